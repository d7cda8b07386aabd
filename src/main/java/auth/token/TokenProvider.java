/*
 * Declares a token source that returns the token directly or as a Play services Task, and that
 * accepts listener registration.
 */
package auth.token;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenProvider {

    @KeepForSdk
    interface TokenListener {
    }

    @KeepForSdk
    void addTokenListener(TokenListener tokenListener);

    @KeepForSdk
    String getToken();

    @KeepForSdk
    Task<String> getTokenTask();
}
