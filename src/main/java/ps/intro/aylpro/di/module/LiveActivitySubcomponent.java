package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.LiveActivity;

/**
 * Subcomponent bound to LiveActivity; its Builder uses the same type.
 */
public interface LiveActivitySubcomponent extends f.a.b<LiveActivity> {

    abstract class Builder extends f.a.b.a<LiveActivity> { }
}
