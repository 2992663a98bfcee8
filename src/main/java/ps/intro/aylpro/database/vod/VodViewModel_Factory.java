package ps.intro.aylpro.database.vod;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a new VodViewModel on every call and asks providerProvider for a StreamDao
 * each time.
 */
public final class VodViewModel_Factory implements Factory<VodViewModel> {
  private final Provider<StreamDao> providerProvider;

  public VodViewModel_Factory(Provider<StreamDao> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public VodViewModel get() {
    return newInstance(providerProvider);
  }

  public static VodViewModel_Factory create(Provider<StreamDao> providerProvider) {
    return new VodViewModel_Factory(providerProvider);
  }

  public static VodViewModel newInstance(Provider<StreamDao> provider) {
    return new VodViewModel(provider.get());
  }
}
