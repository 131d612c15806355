package com.connectsdk.util;

/** What a RequestTask runs: an ECP keypress, the active-app query or the installed-apps query. */
public enum RokuRequestTypes {
    keypress,
    query_active_app,
    query_apps
}
