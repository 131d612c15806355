// Stand-in for Polo (Android TV pairing protocol library): the exception of its bundled JSON parser.
package com.google.polo.json;

public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}
