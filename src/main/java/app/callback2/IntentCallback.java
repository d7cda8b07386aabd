/*
 * Callback that receives an Intent, plus a hook that takes a BooleanCallback.
 */
package app.callback2;

import android.content.Intent;

public interface IntentCallback {
    void onIntent(Intent intent);

    void onResult(BooleanCallback callback);
}
