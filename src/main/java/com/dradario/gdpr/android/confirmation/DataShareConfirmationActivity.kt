/*
 * Screen asking the user to confirm data sharing. Confirming runs the action ConsentController
 * holds as pending and then closes the screen. The toolbar's back arrow closes it without running
 * that action.
 */
package com.dradario.gdpr.android.confirmation

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dradario.gdpr.android.R
import com.google.android.material.appbar.MaterialToolbar
import consent.ui.ConsentController
import consent.ui.DialogOrientation

internal class DataShareConfirmationActivity : ConfirmationActivity() {

    override val layoutResId: Int = R.layout.al_gdpr_activity_data_share

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.btn_data_confirmation_confirm).setOnClickListener {
            // The pending action runs before the screen closes. The navigation listener below only
            // calls onBackPressed, so leaving that way does not run it.
            ConsentController.instance.runPendingAction()
            onBackPressed()
        }
        findViewById<MaterialToolbar>(R.id.tb_data_confirmation).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    companion object {

        fun start(activity: FragmentActivity, themeResId: Int, screenOrientation: DialogOrientation) {
            activity.startActivity(createIntent(activity, themeResId, screenOrientation, DataShareConfirmationActivity::class.java))
        }
    }
}
