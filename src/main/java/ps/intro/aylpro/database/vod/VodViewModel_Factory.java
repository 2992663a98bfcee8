/*
 * Creates VodViewModel objects for the dependency graph by pulling a StreamDao from the stored
 * provider and passing it to the VodViewModel constructor; create() and the constructor only store
 * the provider.
 */
package ps.intro.aylpro.database.vod;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() builds a new VodViewModel on every call and asks streamDaoProvider for a StreamDao
 * each time.
 */
public final class VodViewModel_Factory implements Factory<VodViewModel> {
  private final Provider<StreamDao> streamDaoProvider;

  public VodViewModel_Factory(Provider<StreamDao> streamDaoProvider) {
    this.streamDaoProvider = streamDaoProvider;
  }

  @Override
  public VodViewModel get() {
    return newInstance(streamDaoProvider);
  }

  public static VodViewModel_Factory create(Provider<StreamDao> streamDaoProvider) {
    return new VodViewModel_Factory(streamDaoProvider);
  }

  public static VodViewModel newInstance(Provider<StreamDao> streamDaoProvider) {
    // Any caching of the StreamDao depends on the provider passed in, not on this class.
    return new VodViewModel(streamDaoProvider.get());
  }
}
