/*
 * Supplies CategoryListViewModel instances to Dagger by handing the CategoryDao from its provider
 * to the view model constructor.
 */
package ps.intro.aylpro.database.category2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a fresh CategoryListViewModel on every call and takes the CategoryDao from
 * categoryDaoProvider each time.
 */
public final class CategoryListViewModel_Factory implements Factory<CategoryListViewModel> {
  private final Provider<CategoryDao> categoryDaoProvider;

  public CategoryListViewModel_Factory(Provider<CategoryDao> categoryDaoProvider) {
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CategoryListViewModel get() {
    // Passes the provider itself, so newInstance pulls the DAO at construction time rather than
    // when the factory was created.
    return newInstance(categoryDaoProvider);
  }

  public static CategoryListViewModel_Factory create(Provider<CategoryDao> categoryDaoProvider) {
    return new CategoryListViewModel_Factory(categoryDaoProvider);
  }

  public static CategoryListViewModel newInstance(Provider<CategoryDao> categoryDaoProvider) {
    return new CategoryListViewModel(categoryDaoProvider.get());
  }
}
