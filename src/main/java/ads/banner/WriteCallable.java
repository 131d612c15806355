/*
 * Does the socket write for one StreamTask on the stream's pool. Action 1 sends the HTTP headers,
 * 2 sends the task's frame, and any other value writes nothing. An IOException reaches the waiting
 * Future.
 */
package ads.banner;

import java.io.IOException;
import java.util.concurrent.Callable;

public class WriteCallable implements Callable<Object> {
    public final StreamTask task;

    public WriteCallable(StreamTask task) {
        this.task = task;
    }

    @Override
    public Object call() throws IOException {
        if(this.task.action == 1) {
            this.task.stream.writeHeaders();
        }
        if(this.task.action == 2) {
            this.task.stream.writeFrame(this.task.frame);
        }
        return null;
    }
}
