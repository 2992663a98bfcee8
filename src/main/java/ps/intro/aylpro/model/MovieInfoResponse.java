package ps.intro.aylpro.model;

import java.io.Serializable;

import ps.intro.aylpro.model.movie.MovieInfo;
import ps.intro.aylpro.model.movie.MovieStream;

/**
 * Pairs the movie's descriptive info with its stream data. Either getter may return null if that
 * part was never set.
 */
public class MovieInfoResponse implements Serializable {
    @e.c.b.x.a
    @e.c.b.x.c_2("info")
    private MovieInfo info;

    @e.c.b.x.a
    @e.c.b.x.c_2("movie_data")
    private MovieStream movieData;

    public MovieInfo getInfo() {
        return info;
    }

    public MovieStream getMovieData() {
        return movieData;
    }
}
