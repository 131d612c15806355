package ads.banner;

import java.util.ArrayList;
import java.util.List;

/** Holds Disposables and disposes them all at once (RecordService on destroy). */
public class DisposableContainer {
    private final List<Disposable> items = new ArrayList<>();

    public synchronized void add(Disposable disposable) {
        items.add(disposable);
    }

    public synchronized void dispose() {
        for (Disposable d : items) {
            d.dispose();
        }
        items.clear();
    }
}
