/*
 * STAND-IN for net.idik.lib.cipher.so.CipherClient, the class that the cipher.so Gradle plugin
 * generates at build time to hide the panel address in a native library. That generated class is a
 * build product no registry serves. This stand-in decodes nothing: absher() returns the panel
 * address from a setting, the Java system property "aylpro.panel.url", whose default is the panel
 * server of stubs/server on the loopback address.
 */
package net.idik.lib.cipher.so;

public final class CipherClient {

    private CipherClient() {
    }

    /** The panel's base URL, ending in "/" (Retrofit resolves player_api.php against it). */
    public static String absher() {
        return System.getProperty("aylpro.panel.url", "http://127.0.0.1:8085/");
    }
}
