// Replacement for the Connect SDK: ExternalInputInfo, names a TV input by id.
package com.connectsdk.core;

public class ExternalInputInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
