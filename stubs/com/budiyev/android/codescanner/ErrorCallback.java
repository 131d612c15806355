// Replacement for com.budiyev.android.codescanner: receives a scanning error.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}
