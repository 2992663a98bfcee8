/* Stand-in for the app's native library "native-lib" (SplashScreen.setTimeZone).
   It decodes nothing and reconstructs nothing: it only gives the JVM the symbol that SplashScreen binds. */
#include <jni.h>

JNIEXPORT void JNICALL Java_ps_intro_aylpro_activities_SplashScreen_setTimeZone(JNIEnv *env, jclass clazz, jstring url)
{
    (void) env;
    (void) clazz;
    (void) url;
}
