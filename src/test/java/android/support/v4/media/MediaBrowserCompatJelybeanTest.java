package android.support.v4.media;

import org.junit.Test;

public class MediaBrowserCompatJelybeanTest {

    @Test
    public void loadsALibraryOnTheLibraryPath() {
        // libj2gss ships with every JDK, on its boot library path.
        MediaBrowserCompatJelybean.b("j2gss");
    }

    @Test(expected = UnsatisfiedLinkError.class)
    public void unknownLibraryThrows() {
        MediaBrowserCompatJelybean.b("no_such_library_anywhere");
    }
}
