// Stand-in for Google Sign-In: sign-in always gives the local account (user@localhost); nothing is sent anywhere.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static volatile boolean signedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The result of the sign-in screen: the local account, now signed in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        signedIn = true;
        return Tasks.forResult(GoogleSignInAccount.LOCAL);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn ? GoogleSignInAccount.LOCAL : null;
    }
}
