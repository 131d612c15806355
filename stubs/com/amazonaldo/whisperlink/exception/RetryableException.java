// Stand-in for Amazon WhisperLink (Fire TV SDK): the exception that says a failed connection may be retried.
package com.amazonaldo.whisperlink.exception;

public class RetryableException extends Exception {
    public RetryableException(String message, Throwable cause) {
        super(message, cause);
    }
}
