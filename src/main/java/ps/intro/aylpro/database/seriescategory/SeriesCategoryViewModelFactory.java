/*
 * Dagger factory for SeriesCategoryViewModel: get() resolves the DAO from the provider and builds
 * a new view model with it. The static helpers let generated code create the factory and build
 * instances without holding one.
 */
package ps.intro.aylpro.database.seriescategory;

import javax.inject.Provider;

public final class SeriesCategoryViewModelFactory implements dagger.internal.Factory<SeriesCategoryViewModel> {
  private final Provider<SeriesCategoryDao> daoProvider;

  public SeriesCategoryViewModelFactory(Provider<SeriesCategoryDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SeriesCategoryViewModel get() {
    // Each get() call returns a new view model, not a cached one.
    return newInstance(daoProvider);
  }

  public static SeriesCategoryViewModelFactory create(
      Provider<SeriesCategoryDao> daoProvider) {
    return new SeriesCategoryViewModelFactory(daoProvider);
  }

  public static SeriesCategoryViewModel newInstance(Provider<SeriesCategoryDao> daoProvider) {
    // The DAO is resolved from the provider at construction time, once per view model.
    return new SeriesCategoryViewModel(daoProvider.get());
  }
}
