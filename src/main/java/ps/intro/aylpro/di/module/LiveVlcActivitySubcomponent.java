package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.LiveActivityVlc;

/**
 * Subcomponent bound to LiveActivityVlc; its Builder uses the same type.
 */
public interface LiveVlcActivitySubcomponent extends f.a.b<LiveActivityVlc> {

    abstract class Builder extends f.a.b.a<LiveActivityVlc> { }
}
