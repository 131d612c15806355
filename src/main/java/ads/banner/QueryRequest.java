package ads.banner;

/**
 * One Roku ECP request: the device URL (as CommandHelper.getDeviceURL gives it, "http://host:port")
 * and the path and HTTP method that the subclass names.
 */
public abstract class QueryRequest {
    public final String url;

    public QueryRequest(String url) {
        this.url = url;
    }

    public abstract String getPath();

    public abstract String getMethod();
}
