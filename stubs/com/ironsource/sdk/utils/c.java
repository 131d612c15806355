// Stand-in for an IronSource internal string hash: not available here, so callers take their own fallback.
package com.ironsource.sdk.utils;

public class c {
    public static String a(String input) {
        throw new UnsupportedOperationException("IronSource hash is not available in this stand-in");
    }
}
