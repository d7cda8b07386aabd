// Stand-in for Google Sign-In's API (Play services): reads a sign-in result; here never signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    /** Status code of Play services' SIGN_IN_REQUIRED. */
    static final int SIGN_IN_REQUIRED = 4;

    /** Null without an intent; otherwise a failed result, since no account service signs anyone in. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return new GoogleSignInResult(null, new Status(SIGN_IN_REQUIRED, "Google sign-in is not available"));
    }
}
