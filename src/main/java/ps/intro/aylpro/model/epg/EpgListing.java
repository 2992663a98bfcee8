/*
 * One programme-guide entry parsed from JSON. Every field, timestamps included, is kept as the raw
 * string from the reply. Getters expose only the description, title and start and stop timestamps.
 */
package ps.intro.aylpro.model.epg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EpgListing implements Serializable {

    /**
     * The JSON key id is stored as listingId.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("id")
    private String listingId;
    @com.google.gson.annotations.Expose
    @SerializedName("epg_id")
    private String epgId;
    @com.google.gson.annotations.Expose
    @SerializedName("title")
    private String title;
    @com.google.gson.annotations.Expose
    @SerializedName("lang")
    private String lang;
    @com.google.gson.annotations.Expose
    @SerializedName("start")
    private String start;
    @com.google.gson.annotations.Expose
    @SerializedName("end")
    private String end;
    @com.google.gson.annotations.Expose
    @SerializedName("description")
    private String description;
    @com.google.gson.annotations.Expose
    @SerializedName("channel_id")
    private String channelId;
    /**
     * Kept as text; callers must parse it themselves before doing any time arithmetic.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("start_timestamp")
    private String startTimestamp;
    @com.google.gson.annotations.Expose
    @SerializedName("stop_timestamp")
    private String stopTimestamp;

    /**
     * Returns null when the entry had no description.
     */
    public String getDescription() {
        return description;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getStopTimestamp() {
        return stopTimestamp;
    }

    public String getTitle() {
        return title;
    }
}
