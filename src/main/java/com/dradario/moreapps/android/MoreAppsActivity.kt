/*
 * Shows MoreAppsFragment full screen inside a FrameLayout built in code and configures the
 * fragment as it attaches. The fragment is added only on first creation. onAttachFragment runs
 * both for that fragment and for one restored after recreation, so each gets the feature from the
 * intent extra, a SoundPoolPlayer and a LanviTecTracker. The fragment's onClose callback leads
 * back through back-press handling.
 */
package com.dradario.moreapps.android

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dradario.moreapps.model.entity.MoreAppsFeature
import app.bratazo.LanviTecTracker
import app.moreapps.MoreAppsFragment
import app.sound.SoundPoolPlayer

open class MoreAppsActivity : FragmentActivity(), MoreAppsFragment.ClickListener {

    private var lanviTecEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both window calls come before any content is set, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)

        val frameLayout = FrameLayout(this)

        // The container needs a resource id so that the transaction and a restored fragment can
        // find it.
        frameLayout.id = R.id.more_apps_container
        setContentView(frameLayout)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would give two copies.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = MoreAppsFragment()
            transaction.add(frameLayout.id, fragment, "more_apps_fragment")
            transaction.commit()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        (fragment as? MoreAppsFragment)?.run {
            // as? gives null when the extra is missing or holds another type.
            setFeature(intent.getSerializableExtra(MoreAppsActivity.FEATURE_KEY)
                    as? MoreAppsFeature)
            setResolver(null)
            setResourceProvider(SoundPoolPlayer(application))
            lanviTec = LanviTecTracker(application)
            this@MoreAppsActivity.lanviTecEnabled = this@MoreAppsActivity.lanviTecEnabled
        }
    }

    override fun onClose() {
        // The fragment was not added to a back stack, so this finishes the activity.
        super.onBackPressed()
    }

    override fun onAppClicked(android: String) {

    }

    companion object {
        private const val FEATURE_KEY = "com.dradario.moreapps.android.view.FeatureKey"
    }
}
