package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.SeriesDetailsActivity;

/**
 * Subcomponent bound to SeriesDetailsActivity; its Builder uses the same type.
 */
public interface SeriesDetailsSubcomponent extends f.a.b<SeriesDetailsActivity> {

    abstract class Builder extends f.a.b.a<SeriesDetailsActivity> { }
}
