/*
 * Injects a VodActivity's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.VodActivity;

public interface VodSubcomponent extends dagger.android.AndroidInjector<VodActivity> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<VodActivity> { }
}
