package ps.intro.aylpro.model.epg;

import e.c.b.x.c_2;

import java.io.Serializable;

/**
 * The field name listingId differs from its tag "id".
 */
public class EpgListing implements Serializable {

    @e.c.b.x.a
    @c_2("id")
    private String listingId;
    @e.c.b.x.a
    @c_2("epg_id")
    private String epgId;
    @e.c.b.x.a
    @c_2("title")
    private String title;
    @e.c.b.x.a
    @c_2("lang")
    private String lang;
    @e.c.b.x.a
    @c_2("start")
    private String start;
    @e.c.b.x.a
    @c_2("end")
    private String end;
    @e.c.b.x.a
    @c_2("description")
    private String description;
    @e.c.b.x.a
    @c_2("channel_id")
    private String channelId;
    /**
     * Both timestamps are kept as strings; callers must parse them before comparing or doing
     * arithmetic.
     */
    @e.c.b.x.a
    @c_2("start_timestamp")
    private String startTimestamp;
    @e.c.b.x.a
    @c_2("stop_timestamp")
    private String stopTimestamp;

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
