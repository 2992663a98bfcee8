package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.ExternalActivity;

/**
 * Subcomponent bound to ExternalActivity; its Builder uses the same type.
 */
public interface ExternalActivitySubcomponent extends f.a.b<ExternalActivity> {

    abstract class Builder extends f.a.b.a<ExternalActivity> { }
}
