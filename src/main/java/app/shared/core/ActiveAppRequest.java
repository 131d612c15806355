package app.shared.core;

import ads.banner.QueryRequest;

/** ECP GET /query/active-app, asked while the guide waits for the given channel. */
public class ActiveAppRequest extends QueryRequest {
    public final String channelId;

    public ActiveAppRequest(String url, String channelId) {
        super(url);
        this.channelId = channelId;
    }

    @Override
    public String getPath() {
        return "/query/active-app";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
