/*
 * Holds a prepared dialog until the activity's next ON_RESUME, shows it there, and then
 * unregisters itself so later resumes do not show it again.
 */
package com.dradario.gdpr.android.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ConsentDialogShowObserver(
    private val dialog: ConsentDialog,
    private val activity: FragmentActivity
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        dialog.show(activity.supportFragmentManager, dialog.fragmentTag)
        activity.lifecycle.removeObserver(this)
    }

}
