/*
 * Injects an ExternalActivity's dependencies, with a Builder through which Dagger creates that
 * injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.ExternalActivity;

public interface ExternalActivitySubcomponent extends dagger.android.AndroidInjector<ExternalActivity> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<ExternalActivity> { }
}
