package ps.intro.aylpro.network;

import java.util.List;

import ps.intro.aylpro.model.Category;
import ps.intro.aylpro.entity.SeriesCategory;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.models.VodCategory;
import ps.intro.aylpro.model.Movie;
import ps.intro.aylpro.model.Series;

public class ContentLists {

    private List<Channel> streams;

    private List<Category> categories;

    private List<VodCategory> vodStreams;

    private List<Movie> episodes;

    private List<Series> seriesList;

    private List<SeriesCategory> epgs;

    /**
     * Parameter order differs from field order: episodes comes third and vodStreams fourth, so
     * callers must follow this signature.
     */
    public ContentLists(List<Channel> streams, List<Category> categories, List<Movie> episodes,
                        List<VodCategory> vodStreams, List<Series> seriesList, List<SeriesCategory> epgs) {
        this.streams = streams;
        this.categories = categories;
        this.episodes = episodes;
        this.vodStreams = vodStreams;
        this.seriesList = seriesList;
        this.epgs = epgs;
    }

    /**
     * The getters return the stored references as given, so they may be null, and changes a caller
     * makes to a list show up here.
     */
    public List<Category> getCategories() {
        return categories;
    }

    public List<Channel> getStreams() {
        return streams;
    }

    public List<SeriesCategory> getEpgs() {
        return epgs;
    }

    public List<Series> getSeriesList() {
        return seriesList;
    }

    public List<VodCategory> getVodStreams() {
        return vodStreams;
    }

    public List<Movie> getEpisodes() {
        return episodes;
    }
}
