package ps.intro.aylpro.database.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ViewModel around a DAO taken from the provider at that
 * moment.
 */
public final class ItemSettingViewModelFactory implements Factory<ItemSettingViewModel> {
  private final Provider<ItemSettingDao> repositoryProvider;

  public ItemSettingViewModelFactory(Provider<ItemSettingDao> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemSettingViewModel get() {
    return newInstance(repositoryProvider);
  }

  public static ItemSettingViewModelFactory create(Provider<ItemSettingDao> repositoryProvider) {
    return new ItemSettingViewModelFactory(repositoryProvider);
  }

  public static ItemSettingViewModel newInstance(Provider<ItemSettingDao> repositoryProvider) {
    return new ItemSettingViewModel(repositoryProvider.get());
  }
}
