// Stand-in for the Facebook SDK GraphRequest: no Graph API request is ever made here; o() (progress callback) does nothing.
package com.facebook;

public class GraphRequest {
    public void o() {
    }
}
