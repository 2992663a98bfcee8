package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.SettingsActivity;

/**
 * Subcomponent bound to SettingsActivity; its Builder uses the same type.
 */
public interface SettingsSubcomponent extends f.a.b<SettingsActivity> {

    abstract class Builder extends f.a.b.a<SettingsActivity> { }
}
