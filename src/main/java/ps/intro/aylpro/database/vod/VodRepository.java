/*
 * Passes each call straight to the StreamDao given at construction, with no caching, threading or
 * checks of its own. The read methods hand back the DAO's Singles unchanged, so no query runs
 * until the caller subscribes.
 */
package ps.intro.aylpro.database.vod;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.Movie;

public class VodRepository {
    private final StreamDao dao;

    public VodRepository(StreamDao dao) {
        this.dao = dao;
    }

    public Single<List<Movie>> getVodsWithoutCategory() {
        return dao.getWithoutCategory();
    }
    
    public Single<List<Movie>> getVodsByCategory(String id){
        return dao.getByCategory(id);
    }
    
    public void replaceAll(List<Movie> vods){
        dao.replaceAll(vods);
    }

    public Single<List<Movie>> getFavorites() {
        return dao.getFavorites();
    }

    public Single<List<Movie>> searchByName(String name){
        return dao.searchByName(name);
    }

    public Single<Movie> getLatestVod(){
        return dao.getLatest();
    }

    public Single<List<Movie>> getRecentVods(){
        return dao.getRecent();
    }
    

}
