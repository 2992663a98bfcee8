/*
 * Builds SeriesViewModel instances for Dagger: get() and the static newInstance() both pull one
 * StreamDao from the provider per view model, so whether view models share a DAO depends on the
 * provider's binding.
 */
package ps.intro.aylpro.database.series;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewModel_Factory implements Factory<SeriesViewModel> {
  private final Provider<StreamDao> seriesDaoProvider;

  public SeriesViewModel_Factory(Provider<StreamDao> seriesDaoProvider) {
    this.seriesDaoProvider = seriesDaoProvider;
  }

  @Override
  public SeriesViewModel get() {
    return newInstance(seriesDaoProvider);
  }

  public static SeriesViewModel_Factory create(Provider<StreamDao> seriesDaoProvider) {
    return new SeriesViewModel_Factory(seriesDaoProvider);
  }

  public static SeriesViewModel newInstance(Provider<StreamDao> seriesDao) {
    return new SeriesViewModel(seriesDao.get());
  }
}
