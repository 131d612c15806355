package ads.banner;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Builds the screen-capture FrameProcessor and gives the background threads requests run on. */
public final class ProcessorFactory {
    private ProcessorFactory() {
    }

    public static FrameProcessor create(ExecutorService executor) {
        return new FrameProcessor(executor);
    }

    public static Executor io() {
        return md1.b();
    }
}
