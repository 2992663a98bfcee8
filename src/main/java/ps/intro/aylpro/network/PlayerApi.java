package ps.intro.aylpro.network;

import g.a.l;

import java.util.List;
import java.util.Map;

import ps.intro.aylpro.content.Category;
import ps.intro.aylpro.content.Category2;
import ps.intro.aylpro.content.Channel;
import ps.intro.aylpro.content.LiveCategory;
import ps.intro.aylpro.content.Movie;
import ps.intro.aylpro.content.Series;

import ps.intro.aylpro.model.AccountResponse;
import ps.intro.aylpro.model.EpgResponse;
import ps.intro.aylpro.model.MovieInfoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Every endpoint requests the same path, player_api.php; the query map alone decides which data
 * the server returns, so callers must put the matching action keys in params.
 */
public interface PlayerApi {
    @GET("player_api.php")
    l<List<Movie>> fetchMovies(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    l<List<Series>> fetchSeries(@QueryMap Map<String, String> params);


    @GET("player_api.php")
    l<List<Category>> fetchCategories(@QueryMap Map<String, String> params);

    /**
     * Unlike the list endpoints, this returns a Retrofit Call, which sends nothing until it is
     * executed or enqueued.
     */
    @GET("player_api.php")
    Call<AccountResponse> fetchAccountInfo(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    l<List<Channel>> fetchChannels(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    l<List<LiveCategory>> fetchLiveCategories(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    l<List<Category2>> fetchCategory2List(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Call<EpgResponse> fetchUserInfo(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Call<MovieInfoResponse> fetchServerInfo(@QueryMap Map<String, String> params);

}
