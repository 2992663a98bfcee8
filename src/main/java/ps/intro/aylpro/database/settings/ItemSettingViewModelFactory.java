/*
 * Creates ItemSettingViewModel instances for dependency injection, fetching the DAO from the
 * provider each time get() runs, so every call yields a new view model.
 */
package ps.intro.aylpro.database.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemSettingViewModelFactory implements Factory<ItemSettingViewModel> {
  private final Provider<ItemSettingDao> itemSettingDaoProvider;

  public ItemSettingViewModelFactory(Provider<ItemSettingDao> itemSettingDaoProvider) {
    this.itemSettingDaoProvider = itemSettingDaoProvider;
  }

  @Override
  public ItemSettingViewModel get() {
    return newInstance(itemSettingDaoProvider);
  }

  public static ItemSettingViewModelFactory create(Provider<ItemSettingDao> itemSettingDaoProvider) {
    return new ItemSettingViewModelFactory(itemSettingDaoProvider);
  }

  public static ItemSettingViewModel newInstance(Provider<ItemSettingDao> itemSettingDaoProvider) {
    // The provider is asked for the DAO here, when each view model is built, not when the factory
    // is created.
    return new ItemSettingViewModel(itemSettingDaoProvider.get());
  }
}
