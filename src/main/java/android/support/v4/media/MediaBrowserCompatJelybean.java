/*
 * Loads the native library named by the argument through System.loadLibrary.
 */
package android.support.v4.media;

public class MediaBrowserCompatJelybean {

    public static void b(String libName) {
        System.loadLibrary(libName);
    }

}
