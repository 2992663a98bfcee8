/*
 * Bundles six content lists so they can be passed around together: live channels with their
 * categories, movies with VOD categories, and series with series categories. The constructor
 * stores each reference as given, and the getters return those same references.
 */
package ps.intro.aylpro.network;

import java.util.List;

import ps.intro.aylpro.model.Category;
import ps.intro.aylpro.entity.SeriesCategory;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.models.VodCategory;
import ps.intro.aylpro.model.Movie;
import ps.intro.aylpro.model.Series;

public class ContentLists {

    /**
     * Live channels, paired with liveCategories.
     */
    private List<Channel> streams;

    private List<Category> liveCategories;

    private List<VodCategory> vodCategories;

    /**
     * Movies, paired with vodCategories.
     */
    private List<Movie> movies;

    /**
     * Series, paired with seriesCategories.
     */
    private List<Series> seriesList;

    private List<SeriesCategory> seriesCategories;

    /**
     * Parameter order differs from field order: movies comes third and vodCategories fourth, so
     * callers must follow this signature.
     */
    public ContentLists(List<Channel> streams, List<Category> liveCategories, List<Movie> movies,
                        List<VodCategory> vodCategories, List<Series> seriesList, List<SeriesCategory> seriesCategories) {
        // Nothing is null-checked or copied. A null argument comes back as null from its getter,
        // and later changes to a passed list show through the getters.
        this.streams = streams;
        this.liveCategories = liveCategories;
        this.movies = movies;
        this.vodCategories = vodCategories;
        this.seriesList = seriesList;
        this.seriesCategories = seriesCategories;
    }

    public List<Category> getLiveCategories() {
        return liveCategories;
    }

    public List<Channel> getStreams() {
        return streams;
    }

    public List<SeriesCategory> getSeriesCategories() {
        return seriesCategories;
    }

    public List<Series> getSeriesList() {
        return seriesList;
    }

    public List<VodCategory> getVodCategories() {
        return vodCategories;
    }

    public List<Movie> getMovies() {
        return movies;
    }
}
