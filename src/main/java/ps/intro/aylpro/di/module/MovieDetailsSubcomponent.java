package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.MovieDetailsActivity;

/**
 * Subcomponent bound to MovieDetailsActivity; its Builder uses the same type.
 */
public interface MovieDetailsSubcomponent extends f.a.b<MovieDetailsActivity> {

    abstract class Builder extends f.a.b.a<MovieDetailsActivity> { }
}
