// Stand-in for Google Sign-In's account (Play services): the signed-in user's id.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
