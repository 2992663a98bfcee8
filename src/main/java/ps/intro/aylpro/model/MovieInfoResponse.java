/*
 * Maps a movie details reply: the info object becomes MovieInfo and the movie_data object becomes
 * MovieStream.
 */
package ps.intro.aylpro.model;

import java.io.Serializable;

import ps.intro.aylpro.model.movie.MovieInfo;
import ps.intro.aylpro.model.movie.MovieStream;

public class MovieInfoResponse implements Serializable {
    /**
     * The info key holds descriptive data, and movie_data holds stream data.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("info")
    private MovieInfo info;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("movie_data")
    private MovieStream movieData;

    public MovieInfo getInfo() {
        return info;
    }

    public MovieStream getMovieData() {
        return movieData;
    }
}
