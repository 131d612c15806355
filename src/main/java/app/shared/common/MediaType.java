package app.shared.common;

/** The kinds of local media MediaScanner lists. */
public enum MediaType {
    IMAGE, VIDEO
}
