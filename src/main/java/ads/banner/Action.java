package ads.banner;

/** A task with no result that ActionCallable runs. */
public interface Action {
    void run();
}
