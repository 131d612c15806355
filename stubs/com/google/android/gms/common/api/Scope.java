// Stand-in for Google Play services common API: an OAuth scope name (the local account has every scope).
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri) {
    }
}
