// Stand-in for Google Sign-In: the sign-in screen; it shows nothing and returns RESULT_OK at once (the local account).
// Needs a manifest entry, as the real library's manifest declares it.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
