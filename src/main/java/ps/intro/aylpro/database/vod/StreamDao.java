package ps.intro.aylpro.database.vod;

import g.a.u;

import java.util.List;

import ps.intro.aylpro.model.Movie;

public abstract class StreamDao {

    abstract void insertAll(List<Movie> data);

    abstract void deleteAll();

    /**
     * Delete comes before insert, so the new rows survive. An empty list leaves no rows.
     */
    void replaceAll(List<Movie> data) {
        deleteAll();
        insertAll(data);
    }

    abstract u<List<Movie>> getAll();

    abstract u<List<Movie>> getByCategory(String categoryId);

    abstract u<List<Movie>> getLive();

    abstract u<Movie> getItem();

    abstract u<List<Movie>> getRecent();

    abstract u<List<Movie>> searchByName(String q);


}
