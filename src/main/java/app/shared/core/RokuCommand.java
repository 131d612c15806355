package app.shared.core;

import ads.banner.QueryRequest;
import ads.banner.RequestWrapper;

/** A request and its answer parser, under the name the channel-install guide uses. */
public class RokuCommand extends RequestWrapper {
    public RokuCommand(QueryRequest request, Object parser) {
        super(request, parser);
    }
}
