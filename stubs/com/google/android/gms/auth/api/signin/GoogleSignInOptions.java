// Stand-in for Google Sign-In's options (Play services): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sign-in options, copied and extended by the builder; scopes sit in a list, so a scope asked for
 * twice appears twice, where Play services keeps a set.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN =
        new GoogleSignInOptions(false, new ArrayList<Scope>(Arrays.asList(new Scope("https://www.googleapis.com/auth/games_lite"))));

    private final boolean idRequested;
    private final List<Scope> scopes;

    private GoogleSignInOptions(boolean idRequested, List<Scope> scopes) {
        this.idRequested = idRequested;
        this.scopes = scopes;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public static final class Builder {
        private boolean idRequested;
        private final List<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            this.idRequested = options.idRequested;
            this.scopes = new ArrayList<>(options.scopes);
        }

        public Builder requestId() {
            idRequested = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idRequested, scopes);
        }
    }
}
