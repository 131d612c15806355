// Replacement for the Connect SDK: ServiceCommandError, a failed device command (HTTP status or 0 for I/O errors) and its message.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
