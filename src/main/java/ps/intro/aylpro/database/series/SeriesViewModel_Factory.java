package ps.intro.aylpro.database.series;

import f.b.c_2;

import h.a.a;

/**
 * Builds a SeriesViewModel from a provider of StreamDao.
 */
public final class SeriesViewModel_Factory implements c_2<SeriesViewModel> {
  private final a<StreamDao> seriesDaoProvider;

  public SeriesViewModel_Factory(a<StreamDao> seriesDaoProvider) {
    this.seriesDaoProvider = seriesDaoProvider;
  }

  @Override
  public SeriesViewModel get() {
    // Each get() call creates a new view model.
    return newInstance(seriesDaoProvider);
  }

  public static SeriesViewModel_Factory create(a<StreamDao> seriesDaoProvider) {
    return new SeriesViewModel_Factory(seriesDaoProvider);
  }

  public static SeriesViewModel newInstance(a<StreamDao> seriesDao) {
    // The provider is asked once per instance, and the DAO is fixed for that view model's life.
    return new SeriesViewModel(seriesDao.get());
  }
}
