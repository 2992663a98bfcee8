package ps.intro.aylpro.database.vod;

import f.b.c_2;

import h.a.a;

/**
 * get() builds a new CategoryViewModel on every call and asks providerProvider for a StreamDao
 * each time.
 */
public final class CategoryViewModel_Factory implements c_2<CategoryViewModel> {
  private final a<StreamDao> providerProvider;

  public CategoryViewModel_Factory(a<StreamDao> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CategoryViewModel get() {
    return newInstance(providerProvider);
  }

  public static CategoryViewModel_Factory create(a<StreamDao> providerProvider) {
    return new CategoryViewModel_Factory(providerProvider);
  }

  public static CategoryViewModel newInstance(a<StreamDao> provider) {
    return new CategoryViewModel(provider.get());
  }
}
