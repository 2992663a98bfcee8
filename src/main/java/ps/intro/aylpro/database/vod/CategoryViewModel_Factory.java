package ps.intro.aylpro.database.vod;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a new CategoryViewModel on every call and asks providerProvider for a StreamDao
 * each time.
 */
public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  private final Provider<StreamDao> providerProvider;

  public CategoryViewModel_Factory(Provider<StreamDao> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CategoryViewModel get() {
    return newInstance(providerProvider);
  }

  public static CategoryViewModel_Factory create(Provider<StreamDao> providerProvider) {
    return new CategoryViewModel_Factory(providerProvider);
  }

  public static CategoryViewModel newInstance(Provider<StreamDao> provider) {
    return new CategoryViewModel(provider.get());
  }
}
