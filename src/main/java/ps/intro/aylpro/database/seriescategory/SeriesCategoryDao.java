/*
 * Declares the storage operations for series categories and builds replaceAll from two of them: it
 * calls deleteAll and then insertAll, in that order.
 */
package ps.intro.aylpro.database.seriescategory;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.entity.SeriesCategory;

public abstract class SeriesCategoryDao {

    abstract void deleteAll();

    abstract void insertAll(List<SeriesCategory> categories);

    /**
     * The list is written only after every existing row has been removed.
     */
    void replaceAll(List<SeriesCategory> categories){
        deleteAll();
        insertAll(categories);
    }

    abstract Single<List<SeriesCategory>> getAll();
}
