package ps.intro.aylpro.model;

import java.io.Serializable;
import java.util.List;

import ps.intro.aylpro.model.epg.EpgListing;

public class EpgResponse implements Serializable {
    /**
     * Stays null when nothing is assigned, so callers of getEpgListings must handle null.
     */
    @e.c.b.x.a
    @e.c.b.x.c_2("epg_listings")
    private List<EpgListing> epgListings = null;


    public List<EpgListing> getEpgListings() {
        return epgListings;
    }
}
