package ps.intro.aylpro.database.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ViewModel around a DAO taken from the provider at that
 * moment.
 */
public final class ItemSettingViewModelFactory implements Factory<ItemSettingViewModel> {
  private final Provider<ItemSettingDao> daoProvider;

  public ItemSettingViewModelFactory(Provider<ItemSettingDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ItemSettingViewModel get() {
    return newInstance(daoProvider);
  }

  public static ItemSettingViewModelFactory create(Provider<ItemSettingDao> daoProvider) {
    return new ItemSettingViewModelFactory(daoProvider);
  }

  public static ItemSettingViewModel newInstance(Provider<ItemSettingDao> daoProvider) {
    return new ItemSettingViewModel(daoProvider.get());
  }
}
