package app.shared.core;

import ads.banner.KeyRequest;

/** ECP keypress (POST /keypress/KEY) under the name the channel-install guide uses. */
public class KeypressRequest extends KeyRequest {
    public KeypressRequest(String url, String key) {
        super(url, key);
    }
}
