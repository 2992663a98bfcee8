package ps.intro.aylpro.di.module;

import ps.intro.aylpro.fragment.MoviesFragment;

/**
 * Subcomponent bound to MoviesFragment; its Builder uses the same type.
 */
public interface MoviesFragmentSubcomponent extends f.a.b<MoviesFragment> {

    abstract class Builder extends f.a.b.a<MoviesFragment> { }
}
