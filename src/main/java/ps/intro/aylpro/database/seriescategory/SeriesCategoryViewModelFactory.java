package ps.intro.aylpro.database.seriescategory;

import h.a.a;

/**
 * Builds a fresh SeriesCategoryViewModel on every get(), using the dao the provider returns at
 * that moment.
 */
public final class SeriesCategoryViewModelFactory implements f.b.c_2<SeriesCategoryViewModel> {
  private final a<SeriesCategoryDao> daoProvider;

  public SeriesCategoryViewModelFactory(a<SeriesCategoryDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SeriesCategoryViewModel get() {
    return newInstance(daoProvider);
  }

  public static SeriesCategoryViewModelFactory create(
      a<SeriesCategoryDao> daoProvider) {
    return new SeriesCategoryViewModelFactory(daoProvider);
  }

  /**
   * Calls daoProvider.get() once per instance created.
   */
  public static SeriesCategoryViewModel newInstance(a<SeriesCategoryDao> daoProvider) {
    return new SeriesCategoryViewModel(daoProvider.get());
  }
}
