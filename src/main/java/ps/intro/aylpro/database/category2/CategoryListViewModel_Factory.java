package ps.intro.aylpro.database.category2;

import f.b.c_2;

import h.a.a;

/**
 * get() builds a fresh CategoryListViewModel on every call and takes the CategoryDao from
 * providerProvider each time.
 */
public final class CategoryListViewModel_Factory implements c_2<CategoryListViewModel> {
  private final a<CategoryDao> providerProvider;

  public CategoryListViewModel_Factory(a<CategoryDao> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CategoryListViewModel get() {
    return newInstance(providerProvider);
  }

  public static CategoryListViewModel_Factory create(a<CategoryDao> providerProvider) {
    return new CategoryListViewModel_Factory(providerProvider);
  }

  public static CategoryListViewModel newInstance(a<CategoryDao> provider) {
    return new CategoryListViewModel(provider.get());
  }
}
