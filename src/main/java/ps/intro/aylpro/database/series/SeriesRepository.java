/*
 * Forwards each call unchanged to the StreamDao given at construction, adding no threading,
 * caching or mapping, so results, errors and blocking behaviour are the DAO's own.
 */
package ps.intro.aylpro.database.series;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.Series;

public class SeriesRepository {
    private final StreamDao seriesDao;

    public SeriesRepository(StreamDao seriesDao) {
        this.seriesDao = seriesDao;
    }

    public Single<List<Series>> getAll() {
        return seriesDao.getAll();
    }

    /**
     * This is the only write here, and it runs the DAO's transaction on the calling thread.
     */
    public void replaceAll(List<Series> series) {
        seriesDao.replaceAll(series);
    }

    public Single<List<Series>> getByCategory(String categoryId) {
        return seriesDao.getStreamsByCategory(categoryId);
    }

    public Single<List<Series>> getRecent() {
        return seriesDao.getNewStreams();
    }

    public Single<List<Series>> getFavorites() {
        return seriesDao.getFavoriteStreams();
    }

    public Single<List<Series>> searchByName(String keyword) {
        return seriesDao.getStreamsByKeyword(keyword);
    }

}
