/*
 * Gives the message alerts a "try again" button together with a cancel button.
 */
package ui

import android.app.Activity
import com.dradario.piano.android.R

class TryAgainDialog(activity: Activity) : MessageDialog(activity) {

    override fun getButtonTextRes() = R.string.try_again

    override fun hasCancelButton() = true

}
