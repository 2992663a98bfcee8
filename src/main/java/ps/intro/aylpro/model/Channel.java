/*
 * Holds one live stream, filled by Gson through the no-argument constructor or rebuilt in full
 * from a stored row by the long constructor. The panel's numeric fields are boxed Integers, so an
 * absent value stays null, and getPosition gives callers a null-free number for ordering. Only
 * favorite and locked can change after construction.
 */
package ps.intro.aylpro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A live stream (row of live_table). id, favorite and locked are local only and never read from
 * the panel's JSON; id stays 0 until the row is stored.
 */
public class Channel {

    private int id;
    /**
     * Integer rather than int, so a stream without num keeps null instead of a made-up 0.
     */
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
    @Expose
    @SerializedName("epg_channel_id")
    private String epgChannelId;
    @Expose
    @SerializedName("added")
    private String added;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("custom_sid")
    private String customSid;
    /**
     * Boxed like tvArchiveDuration, so an absent value stays null and must be checked before
     * unboxing.
     */
    @Expose
    @SerializedName("tv_archive")
    private Integer tvArchive;
    @Expose
    @SerializedName("direct_source")
    private String directSource;
    @Expose
    @SerializedName("tv_archive_duration")
    private Integer tvArchiveDuration;
    private boolean favorite;
    private boolean locked;

    public Channel() {
    }

    /**
     * Parameters follow the field order, and several neighbouring ones are Strings (streamIcon,
     * epgChannelId, added, categoryId, customSid), so passing two of them in swapped order still
     * compiles.
     */
    public Channel(int id, Integer num, String name, String streamType, Integer streamId, String streamIcon,
                   String epgChannelId, String added, String categoryId, String customSid, Integer tvArchive,
                   String directSource, Integer tvArchiveDuration, boolean favorite, boolean locked) {
        this.id = id;
        this.num = num;
        this.name = name;
        this.streamType = streamType;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.epgChannelId = epgChannelId;
        this.added = added;
        this.categoryId = categoryId;
        this.customSid = customSid;
        this.tvArchive = tvArchive;
        this.directSource = directSource;
        this.tvArchiveDuration = tvArchiveDuration;
        this.favorite = favorite;
        this.locked = locked;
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

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCustomSid() {
        return customSid;
    }

    public Integer getTvArchive() {
        return tvArchive;
    }

    public String getDirectSource() {
        return directSource;
    }

    public Integer getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    // The channel number, 0 when the panel sent none.
    public int getPosition() {
        // Without the null check, unboxing a null num into the int return would throw
        // NullPointerException; e.g. num 7 gives 7 and null gives 0.
        return num == null ? 0 : num;
    }
}
