package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.MainActivity;

/**
 * Subcomponent bound to MainActivity; its Builder uses the same type.
 */
public interface MainActivitySubcomponent extends f.a.b<MainActivity> {

    abstract class Builder extends f.a.b.a<MainActivity> { }
}
