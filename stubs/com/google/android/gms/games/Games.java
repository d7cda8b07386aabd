// Stand-in for Play Games services' entry: hands out the saved-games (snapshots) client of an account.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    private Games() {}

    public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
        return SnapshotsClient.forAccount(account.getId());
    }
}
