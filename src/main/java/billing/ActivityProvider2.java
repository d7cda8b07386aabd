/*
 * Supplies the current Android Activity on demand to code that needs one.
 */
package billing;

import android.app.Activity;

public interface ActivityProvider2 {
    Activity getActivity();
}
