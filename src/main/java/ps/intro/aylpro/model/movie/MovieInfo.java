/*
 * Holds a movie's descriptive data parsed from JSON. Every value is kept as a string except the
 * backdrop paths, which form a list. Getters return the stored values unchanged.
 */
package ps.intro.aylpro.model.movie;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MovieInfo implements Serializable {
    @com.google.gson.annotations.Expose
    @SerializedName("name")
    private String name;
    @com.google.gson.annotations.Expose
    @SerializedName("cover_big")
    private String coverBig;
    @com.google.gson.annotations.Expose
    @SerializedName("movie_image")
    private String movieImage;
    /**
     * The JSON key releasedate has no underscore, unlike the others.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("releasedate")
    private String releaseDate;
    @com.google.gson.annotations.Expose
    @SerializedName("youtube_trailer")
    private String youtubeTrailer;
    @com.google.gson.annotations.Expose
    @SerializedName("director")
    private String director;
    @com.google.gson.annotations.Expose
    @SerializedName("actors")
    private String actors;
    @com.google.gson.annotations.Expose
    @SerializedName("cast")
    private String cast;
    @com.google.gson.annotations.Expose
    @SerializedName("description")
    private String description;
    @com.google.gson.annotations.Expose
    @SerializedName("plot")
    private String plot;
    /**
     * Age, MPAA and rating stay as the raw strings from the reply, so no number parsing happens
     * here.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("age")
    private String age;
    @com.google.gson.annotations.Expose
    @SerializedName("mpaa")
    private String mpaa;
    @com.google.gson.annotations.Expose
    @SerializedName("genre")
    private String genre;
    /**
     * A string, so the reply's text form is kept as is.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("rating")
    private String rating;
    /**
     * Stays null when the reply has no backdrop_path array.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("backdrop_path")
    private List<String> backdropPath = null;

    /**
     * Returns the held list itself, or null if none was parsed.
     */
    public List<String> getBackdropPath() {
        return backdropPath;
    }

    public String getAge() {
        return age;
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
