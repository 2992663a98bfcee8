/*
 * Injects a SettingsActivity's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.SettingsActivity;

public interface SettingsSubcomponent extends dagger.android.AndroidInjector<SettingsActivity> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<SettingsActivity> { }
}
