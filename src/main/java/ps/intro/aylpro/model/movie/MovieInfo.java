package ps.intro.aylpro.model.movie;

import e.c.b.x.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Every field except backdropPath is a String, including rating and age, so numeric use needs
 * parsing.
 */
public class MovieInfo implements Serializable {
    @e.c.b.x.a
    @c_2("name")
    private String name;
    @e.c.b.x.a
    @c_2("cover_big")
    private String coverBig;
    @e.c.b.x.a
    @c_2("movie_image")
    private String movieImage;
    @e.c.b.x.a
    @c_2("releasedate")
    private String releaseDate;
    @e.c.b.x.a
    @c_2("youtube_trailer")
    private String youtubeTrailer;
    @e.c.b.x.a
    @c_2("director")
    private String director;
    @e.c.b.x.a
    @c_2("actors")
    private String actors;
    @e.c.b.x.a
    @c_2("cast")
    private String cast;
    @e.c.b.x.a
    @c_2("description")
    private String description;
    @e.c.b.x.a
    @c_2("plot")
    private String plot;
    @e.c.b.x.a
    @c_2("age")
    private String age;
    @e.c.b.x.a
    @c_2("mpaa")
    private String mpaa;
    @e.c.b.x.a
    @c_2("genre")
    private String genre;
    @e.c.b.x.a
    @c_2("rating")
    private String rating;
    /**
     * Defaults to null, so getBackdropPath returns null rather than an empty list when it was
     * never set.
     */
    @e.c.b.x.a
    @c_2("backdrop_path")
    private List<String> backdropPath = null;

    public List<String> getBackdropPath() {
        return backdropPath;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getPlot() {
        return plot;
    }

    public String getRating() {
        return rating;
    }

    public String getMpaa() {
        return mpaa;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
