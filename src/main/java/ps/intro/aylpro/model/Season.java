/*
 * Holds a season filled through setters, where the getters are named differently from the fields:
 * getNumber returns seasonNumber and getTitle returns name. episodes stays null until set, and the
 * list is kept by reference, not copied.
 */
package ps.intro.aylpro.model;

import java.util.List;

/**
 * A season of a series with its episodes. Built by hand from the get_series_info answer, not by
 * Gson.
 */
public class Season {

    private String seasonNumber;
    private String name;
    private List<Episode> episodes;

    public void setSeasonNumber(String seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    // The season number.
    public String getNumber() {
        return seasonNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    // The season's label.
    public String getTitle() {
        return name;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }
}
