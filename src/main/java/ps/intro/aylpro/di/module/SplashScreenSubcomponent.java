package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.SplashScreen;

/**
 * Subcomponent bound to SplashScreen; its Builder uses the same type.
 */
public interface SplashScreenSubcomponent extends f.a.b<SplashScreen> {

    abstract class Builder extends f.a.b.a<SplashScreen> { }
}
