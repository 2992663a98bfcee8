/*
 * Retrofit interface whose every endpoint is a GET to the same player_api.php path. Only the
 * QueryMap entries tell the server which data to return, and each entry becomes one query
 * parameter. List endpoints return RxJava Observables that send the request on subscription and
 * emit one parsed list. Account info, short EPG and VOD info return Calls instead, which the
 * caller must execute or enqueue.
 */
package ps.intro.aylpro.network;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import ps.intro.aylpro.model.Category;
import ps.intro.aylpro.entity.SeriesCategory;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.models.VodCategory;
import ps.intro.aylpro.model.Movie;
import ps.intro.aylpro.model.Series;

import ps.intro.aylpro.model.AccountResponse;
import ps.intro.aylpro.model.EpgResponse;
import ps.intro.aylpro.model.MovieInfoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PlayerApi {
    /**
     * Every method shares this path, so the params map must carry whatever distinguishes the
     * request. The body is parsed as a list of Movie.
     */
    @GET("player_api.php")
    Observable<List<Movie>> fetchMovies(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<Series>> fetchSeries(@QueryMap Map<String, String> params);


    @GET("player_api.php")
    Observable<List<Category>> fetchLiveCategories(@QueryMap Map<String, String> params);

    /**
     * Returns a Call rather than an Observable. RetrofitClient's callback executor delivers
     * enqueue callbacks on the main thread.
     */
    @GET("player_api.php")
    Call<AccountResponse> fetchAccountInfo(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<Channel>> fetchChannels(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<VodCategory>> fetchVodCategories(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<SeriesCategory>> fetchSeriesCategories(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Call<EpgResponse> fetchShortEpg(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Call<MovieInfoResponse> fetchVodInfo(@QueryMap Map<String, String> params);

}
