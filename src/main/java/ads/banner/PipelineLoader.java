/*
 * Holds a shared read-only empty string list and a static hook that loads the native library
 * "imagepipeline" through NativeLibraries.
 */
package ads.banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PipelineLoader {
    public static final List<String> emptyList = Collections.unmodifiableList(new ArrayList<>());

    public static void loadNativeLibrary() {
        NativeLibraries.load("imagepipeline");
    }
}
