/*
 * Supplies ChannelViewModel instances to dagger and asks the provider for the DAO only when a view
 * model is requested, not when the factory is built.
 */
package ps.intro.aylpro.database.items;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ChannelViewModel around the ItemListDao the provider gives at that moment.
 */
public final class ChannelViewModel_Factory implements Factory<ChannelViewModel> {
  private final Provider<ItemListDao> daoProvider;

  public ChannelViewModel_Factory(Provider<ItemListDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ChannelViewModel get() {
    return newInstance(daoProvider);
  }

  /**
   * Only stores the provider; no DAO is obtained until get or newInstance runs.
   */
  public static ChannelViewModel_Factory create(Provider<ItemListDao> daoProvider) {
    return new ChannelViewModel_Factory(daoProvider);
  }

  public static ChannelViewModel newInstance(Provider<ItemListDao> daoProvider) {
    return new ChannelViewModel(daoProvider.get());
  }
}
