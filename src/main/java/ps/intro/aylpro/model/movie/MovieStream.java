/*
 * Holds a movie's stream data parsed from JSON: the stream id, name, container extension and
 * direct source.
 */
package ps.intro.aylpro.model.movie;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MovieStream implements Serializable {

    @com.google.gson.annotations.Expose
    @SerializedName("stream_id")
    private Integer streamId;
    @com.google.gson.annotations.Expose
    @SerializedName("name")
    private String name;
    @com.google.gson.annotations.Expose
    @SerializedName("container_extension")
    private String containerExtension;
    @com.google.gson.annotations.Expose
    @SerializedName("direct_source")
    private String directSource;

    /**
     * The container extension exactly as the reply gave it.
     */
    public String getContainerExtension() {
        return containerExtension;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getName() {
        return name;
    }

    /**
     * May be null when the reply lacked the key.
     */
    public Integer getStreamId() {
        return streamId;
    }
}
