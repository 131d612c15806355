// Stand-in for com.supermods.aditya.StubLoaded: a third party's hook injected into a repackaged build, not part of
// this app or any SDK; it does nothing.
package com.supermods.aditya;

import android.app.Activity;

public final class StubLoaded {
    public static void aditya(Activity activity) {
    }
}
