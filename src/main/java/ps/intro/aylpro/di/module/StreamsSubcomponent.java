package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.StreamsActivity;

/**
 * Subcomponent bound to StreamsActivity; its Builder uses the same type.
 */
public interface StreamsSubcomponent extends f.a.b<StreamsActivity> {

    abstract class Builder extends f.a.b.a<StreamsActivity> { }
}
