package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.VodActivity;

/**
 * Subcomponent bound to VodActivity; its Builder uses the same type.
 */
public interface VodSubcomponent extends f.a.b<VodActivity> {

    abstract class Builder extends f.a.b.a<VodActivity> { }
}
