/*
 * Stand-in for Google Sign-In, which no registry here serves, and a sign-in service that is not
 * rebuilt: only the members that the Auth plugin calls.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN =
        new GoogleSignInOptions(new Scope[] { new Scope("games_lite") });

    private final Scope[] scopes;

    private GoogleSignInOptions(Scope[] scopes) {
        this.scopes = scopes;
    }

    public Scope[] getScopeArray() {
        return scopes.clone();
    }

    public static final class Builder {
        private final Scope[] scopes;

        public Builder(GoogleSignInOptions options) {
            scopes = options.scopes;
        }

        /** Every account here has a server auth code, made from the account. */
        public Builder requestServerAuthCode(String serverClientId) {
            // The client id is dropped, unlike the real builder, which stores it in the options.
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes);
        }
    }
}
