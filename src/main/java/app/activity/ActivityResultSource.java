/*
 * Lets components register and remove callbacks that receive an activity's request code, result
 * code and result intent.
 */
package app.activity;

import android.content.Intent;

public interface ActivityResultSource {
    interface ActivityResultListener {
        /**
         * Each listener returns a boolean alongside handling the result.
         */
        boolean onActivityResult(int requestCode, int resultCode, Intent intent);
    }

    void addOnActivityResultListener(ActivityResultListener activityResultListener);

    void removeOnActivityResultListener(ActivityResultListener activityResultListener);
}
