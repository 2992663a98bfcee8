package ps.intro.aylpro.database.seriescategory;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.entity.Category2;

/**
 * Thin pass-through to the DAO.
 */
public class SeriesCategoryRepository {

    private final SeriesCategoryDao dao;

    public SeriesCategoryRepository(SeriesCategoryDao dao) {
        this.dao = dao;
    }

    public Single<List<Category2>> getAll()  {
        return dao.getAll();
    }

    /**
     * Replaces the stored categories with this list; an empty list clears them.
     */
    public void saveAll(List<Category2> categories) {
        dao.replaceAll(categories);
    }
}
