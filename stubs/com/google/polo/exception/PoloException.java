// Stand-in for Polo (Android TV pairing protocol library): its checked protocol exception.
package com.google.polo.exception;

public class PoloException extends Exception {
    public PoloException(String message) {
        super(message);
    }
}
