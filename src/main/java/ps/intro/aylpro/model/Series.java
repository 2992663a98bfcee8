/*
 * Holds one series, filled by Gson through the no-argument constructor or rebuilt from a stored
 * row by the sixteen-argument constructor. It has no local favorite or lock flag and no setters,
 * so every value is fixed once built.
 */
package ps.intro.aylpro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A series (row of series_table). id is local only and stays 0 until the row is stored.
 */
public class Series {

    private int id;
    @Expose
    @SerializedName("num")
    private Integer num;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("series_id")
    private Integer seriesId;
    @Expose
    @SerializedName("cover")
    private String cover;
    @Expose
    @SerializedName("plot")
    private String plot;
    @Expose
    @SerializedName("cast")
    private String cast;
    @Expose
    @SerializedName("director")
    private String director;
    @Expose
    @SerializedName("genre")
    private String genre;
    /**
     * Unlike the other keys here, this key is camelCase, so only a JSON key spelled exactly
     * releaseDate fills this field.
     */
    @Expose
    @SerializedName("releaseDate")
    private String releaseDate;
    @Expose
    @SerializedName("last_modified")
    private String lastModified;
    @Expose
    @SerializedName("rating")
    private String rating;
    /**
     * A Double, unlike Movie's String. Gson reads a number or a numeric string such as "4.5" into
     * it, leaves null as null, and throws JsonSyntaxException on non-numeric text, which fails the
     * whole parse.
     */
    @Expose
    @SerializedName("rating_5based")
    private Double rating5based;
    @Expose
    @SerializedName("youtube_trailer")
    private String youtubeTrailer;
    @Expose
    @SerializedName("episode_run_time")
    private String episodeRunTime;
    @Expose
    @SerializedName("category_id")
    private String categoryId;

    public Series() {
    }

    /**
     * Parameters follow the field order, and the run of Strings from cover to lastModified means
     * swapped arguments still compile, so the call site must match this order exactly.
     */
    public Series(int id, Integer num, String name, Integer seriesId, String cover, String plot, String cast,
                  String director, String genre, String releaseDate, String lastModified, String rating,
                  Double rating5based, String youtubeTrailer, String episodeRunTime, String categoryId) {
        this.id = id;
        this.num = num;
        this.name = name;
        this.seriesId = seriesId;
        this.cover = cover;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.lastModified = lastModified;
        this.rating = rating;
        this.rating5based = rating5based;
        this.youtubeTrailer = youtubeTrailer;
        this.episodeRunTime = episodeRunTime;
        this.categoryId = categoryId;
    }

    public int getId() {
        return id;
    }

    public Integer getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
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

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getRating() {
        return rating;
    }

    public Double getRating5based() {
        return rating5based;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public String getEpisodeRunTime() {
        return episodeRunTime;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
