/*
 * Injects a VodVlcActivity's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.VodVlcActivity;

public interface VodVlcSubcomponent extends dagger.android.AndroidInjector<VodVlcActivity> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<VodVlcActivity> { }
}
