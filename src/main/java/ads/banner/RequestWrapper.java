package ads.banner;

/** A request with the parser for its answer; the callers pass no parser and read no answer. */
public class RequestWrapper {
    public final QueryRequest request;
    public final Object parser;

    public RequestWrapper(QueryRequest request, Object parser) {
        this.request = request;
        this.parser = parser;
    }
}
