package app.shared.common;

/** Receives the link (URL or file path) that a CastHelper step produced. */
public interface LinkCallback {
    void onResult(String link);
}
