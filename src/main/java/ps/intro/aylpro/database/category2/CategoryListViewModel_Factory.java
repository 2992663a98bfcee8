package ps.intro.aylpro.database.category2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a fresh CategoryListViewModel on every call and takes the CategoryDao from
 * providerProvider each time.
 */
public final class CategoryListViewModel_Factory implements Factory<CategoryListViewModel> {
  private final Provider<CategoryDao> providerProvider;

  public CategoryListViewModel_Factory(Provider<CategoryDao> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CategoryListViewModel get() {
    return newInstance(providerProvider);
  }

  public static CategoryListViewModel_Factory create(Provider<CategoryDao> providerProvider) {
    return new CategoryListViewModel_Factory(providerProvider);
  }

  public static CategoryListViewModel newInstance(Provider<CategoryDao> provider) {
    return new CategoryListViewModel(provider.get());
  }
}
