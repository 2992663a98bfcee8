/*
 * Declares Movie storage: replaceAll runs deleteAll then insertAll, and each lookup, whether by
 * category, favorites, latest, recent, name search or no category, returns a Single for the caller
 * to subscribe to.
 */
package ps.intro.aylpro.database.vod;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.Movie;

public abstract class StreamDao {

    abstract void insertAll(List<Movie> data);

    abstract void deleteAll();

    void replaceAll(List<Movie> data) {
        deleteAll();
        insertAll(data);
    }

    abstract Single<List<Movie>> getWithoutCategory();

    abstract Single<List<Movie>> getByCategory(String categoryId);

    abstract Single<List<Movie>> getFavorites();

    abstract Single<Movie> getLatest();

    abstract Single<List<Movie>> getRecent();

    abstract Single<List<Movie>> searchByName(String name);


}
