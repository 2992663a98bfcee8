/*
 * Holds one VOD stream, filled by Gson through the no-argument constructor or rebuilt from a
 * stored row by the long constructor. Every field is fixed once built: there are no setters.
 */
package ps.intro.aylpro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A VOD stream (row of vod_table). id and favorite are local only; id stays 0 until the row is
 * stored.
 */
public class Movie {

    private int id;
    @Expose
    @SerializedName("num")
    private Integer num;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("stream_type")
    private String streamType;
    @Expose
    @SerializedName("stream_id")
    private Integer streamId;
    @Expose
    @SerializedName("stream_icon")
    private String streamIcon;
    /**
     * Both ratings are Strings here, while Series keeps rating_5based as a Double. Gson reads a
     * JSON number into a String field as its text, but a JSON null leaves the field null unless
     * Strings are read through StringAdapter, which gives "".
     */
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("rating_5based")
    private String rating5based;
    @Expose
    @SerializedName("added")
    private String added;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    /**
     * Kept as sent; Episode's file name uses the same key in the form
     * "<id>.<container_extension>".
     */
    @Expose
    @SerializedName("container_extension")
    private String containerExtension;
    @Expose
    @SerializedName("custom_sid")
    private String customSid;
    @Expose
    @SerializedName("direct_source")
    private String directSource;
    private boolean favorite;

    /**
     * For Gson; id and favorite keep their defaults, 0 and false, after parsing.
     */
    public Movie() {
    }

    /**
     * Rebuilds a movie from a stored row. favorite has no setter, so this constructor is the only
     * way to make a Movie whose favorite is true.
     */
    public Movie(int id, Integer num, String name, String streamType, Integer streamId, String streamIcon,
                 String rating, String rating5based, String added, String categoryId,
                 String containerExtension, String customSid, String directSource, boolean favorite) {
        this.id = id;
        this.num = num;
        this.name = name;
        this.streamType = streamType;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.rating = rating;
        this.rating5based = rating5based;
        this.added = added;
        this.categoryId = categoryId;
        this.containerExtension = containerExtension;
        this.customSid = customSid;
        this.directSource = directSource;
        this.favorite = favorite;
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

    public String getStreamType() {
        return streamType;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getRating() {
        return rating;
    }

    public String getRating5based() {
        return rating5based;
    }

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public String getCustomSid() {
        return customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
