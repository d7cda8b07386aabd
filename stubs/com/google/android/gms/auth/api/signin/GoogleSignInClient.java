// Stand-in for Google Sign-In's client (Play services); no account is signed in here, so silent
// sign-in fails as it does for a user who never signed in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return Task.forException(new IllegalStateException("Sign-in required: no signed-in Google account"));
    }
}
