/*
 * Holds a JSON reply whose epg_listings array is parsed into EpgListing objects.
 */
package ps.intro.aylpro.model;

import java.io.Serializable;
import java.util.List;

import ps.intro.aylpro.model.epg.EpgListing;

public class EpgResponse implements Serializable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("epg_listings")
    private List<EpgListing> epgListings = null;


    public List<EpgListing> getEpgListings() {
        return epgListings;
    }
}
