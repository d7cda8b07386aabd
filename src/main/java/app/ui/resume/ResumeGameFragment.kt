/*
 * Start screen for resuming a game. It injects itself through the hosting activity's progress
 * subcomponent and supplies its views to BaseGameStartFragment through findViewCached, which
 * memoizes lookups in viewCache until onDestroyView.
 */
package app.ui.resume

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.MainActivityComponent
import app.ui.gamestart.BaseGameStartFragment
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButton

class ResumeGameFragment : BaseGameStartFragment() {

    private val viewCache = mutableMapOf<Int, View>()

    override val layoutResId: Int get() = R.layout.fragment_resume_game

    override fun initComponents() {

        // The host must be a BaseActivity whose subcomponent is a MainActivityComponent, or these
        // casts throw.
        val baseActivity = activity as BaseActivity<*>

        val progressSubComponent = (baseActivity.activitySubComponent as MainActivityComponent).progressBuilder().build()

        progressSubComponent.inject(this)
    }

    /**
     * These getters throw when the lookup returns null, as before the view exists, because null
     * cannot be cast to a non-null type.
     */
    override val rootContent: View get() = findViewCached(R.id.rootContent) as ConstraintLayout

    override val noTanksText: View get() = findViewCached(R.id.noTanksText) as TextView

    override val continueButton: View get() = findViewCached(R.id.confirmButton) as FancyButton

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun showDescription(songName: String, author: String?) {

        val total = buildSongTitle(songName, author)

        (findViewCached(R.id.descriptionText) as TextView).text = getString(R.string.game_resume_description_for_song, total)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here keeps views from a destroyed hierarchy from being returned after
        // the view is recreated.
        viewCache.clear()
    }

    /**
     * Only views that are found get cached, so a missing id is searched again on every call.
     */
    fun findViewCached(id: Int): View? {

        var view = viewCache[id]

        if (view == null) {
            view = getView()?.findViewById(id)

            if (view != null)
                viewCache.put(id, view)
        }

        return view
    }
}
