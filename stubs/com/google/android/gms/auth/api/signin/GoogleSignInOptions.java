// Stand-in for Google Sign-In: sign-in options (the local account has every scope asked for).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public Builder requestId() {
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            return this;
        }

        /**
         * The requests above are ignored here, while the real builder records each one in the
         * options it builds.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
