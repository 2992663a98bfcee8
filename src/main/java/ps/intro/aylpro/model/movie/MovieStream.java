package ps.intro.aylpro.model.movie;

import e.c.b.x.c_2;

import java.io.Serializable;

public class MovieStream implements Serializable {

    /**
     * Boxed Integer, so getStreamId can return null.
     */
    @e.c.b.x.a
    @c_2("stream_id")
    private Integer streamId;
    @e.c.b.x.a
    @c_2("name")
    private String name;
    /**
     * Only the extension is stored; it is not combined with the stream here.
     */
    @e.c.b.x.a
    @c_2("container_extension")
    private String containerExtension;
    @e.c.b.x.a
    @c_2("direct_source")
    private String directSource;

    public String getContainerExtension() {
        return containerExtension;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getName() {
        return name;
    }

    public Integer getStreamId() {
        return streamId;
    }
}
