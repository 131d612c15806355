package app.shared.common;

/** Receives the link (URL or file path) that a CastHelper step produced. */
public interface StringCallback {
    void onResult(String link);
}
