/*
 * Concrete game-start screen that maps the base class's abstract views to ids in its layout and
 * fills in the song description. Each getter runs findViewById on every access through view!!, so
 * reading one before the view is created or after it is destroyed throws.
 */
package app.ui.gamestart

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.MainActivityComponent
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButton

class GameStartFragment : BaseGameStartFragment() {

    override val rootContent: ConstraintLayout
        get() = view!!.findViewById<ConstraintLayout>(R.id.rootContent)

    override val continueButton: View
        get() = view!!.findViewById<FancyButton>(R.id.continueButton)

    override val noTanksText: View
        get() = view!!.findViewById<TextView>(R.id.noTanksText)

    override val layoutResId: Int
        get() = R.layout.fragment_game_start_xx

    override fun showDescription(songName: String, author: String?) {
        val songText = buildSongTitle(songName, author)
        view!!.findViewById<TextView>(R.id.descriptionText).text = getString(R.string.game_start_description, songText)
    }

    /**
     * Injection goes through the activity's MainActivityComponent, and these casts throw if
     * another activity type hosts the fragment.
     */
    override fun initComponents() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent)
            .themeBuilder()
            .build()
            .inject(this)
    }
}
