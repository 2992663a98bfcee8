/*
 * Passes reads and writes straight to the DAO, turning saveAll into a full replace of the stored
 * categories.
 */
package ps.intro.aylpro.database.seriescategory;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.entity.SeriesCategory;

public class SeriesCategoryRepository {

    private final SeriesCategoryDao dao;

    public SeriesCategoryRepository(SeriesCategoryDao dao) {
        this.dao = dao;
    }

    public Single<List<SeriesCategory>> getAll()  {
        return dao.getAll();
    }

    /**
     * Every stored category is deleted before the new list is inserted.
     */
    public void saveAll(List<SeriesCategory> categories) {
        dao.replaceAll(categories);
    }
}
