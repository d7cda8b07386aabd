/*
 * Single-method callback that receives an Android Uri through onUri.
 */
package app.callback2;

import android.net.Uri;

public interface UriCallback {
    void onUri(Uri uri);
}
