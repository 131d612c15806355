// Stand-in for Google Sign-In: the signed-in account: here always the one local account of this device user.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

/**
 * Getters return fixed local-account values, unlike Google Sign-In, which returns the signed-in
 * user's data.
 */
public class GoogleSignInAccount {
    static final GoogleSignInAccount LOCAL = new GoogleSignInAccount();

    private GoogleSignInAccount() {
    }

    public String getEmail() {
        return "user@localhost";
    }

    public String getId() {
        return "local";
    }

    public String getGivenName() {
        return "Local";
    }

    public String getFamilyName() {
        return "User";
    }

    public String getDisplayName() {
        return "Local User";
    }

    public String getServerAuthCode() {
        return null;
    }

    public String getIdToken() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public Account getAccount() {
        return new Account(getEmail(), "com.google");
    }
}
