package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.VodVlcActivity;

/**
 * Subcomponent bound to VodVlcActivity; its Builder uses the same type.
 */
public interface VodVlcSubcomponent extends f.a.b<VodVlcActivity> {

    abstract class Builder extends f.a.b.a<VodVlcActivity> { }
}
