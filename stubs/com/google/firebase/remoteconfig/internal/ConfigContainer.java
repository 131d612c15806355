// Stand-in for Firebase Remote Config: a set of config values as a JSON object.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ConfigContainer {
    /**
     * Only the values are kept here, and the real container also holds the fetch time and
     * experiment data.
     */
    private final JSONObject configs;

    private ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public static class Builder {
        private JSONObject configs = new JSONObject();

        public Builder replaceConfigsWith(Map<String, String> configsMap) {
            configs = new JSONObject(configsMap == null ? new HashMap<String, String>() : configsMap);
            return this;
        }

        public ConfigContainer build() throws JSONException {
            return new ConfigContainer(configs);
        }
    }
}
