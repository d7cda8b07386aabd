/*
 * Base fragment for song lists, where subclasses supply the adapter and the RecyclerView id. Once
 * the view exists, the list is wired to that adapter with a vertical LinearLayoutManager.
 * Presenter calls to showSongs go straight to the adapter's updateItems.
 */
package app.songs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Categorized
import app.mvp2.Presenter
import app.songs2.ConfigFlag
import app.play.SongsView
import ui.screens.ScreenDataFragment

abstract class BaseSongListFragment<V : SongsView, P : Presenter<V>, A : SongListAdapter>
internal constructor() : ScreenDataFragment<V, P>(), SongsView {

    protected abstract val adapter: A

    protected abstract fun recyclerViewId(): Int

    protected open fun setupRecyclerView() {
        // If the view is gone or the id matches nothing, setup is skipped without error.
        view?.findViewById<RecyclerView>(recyclerViewId())?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.setHasFixedSize(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun showSongs(songListItems: List<Categorized>, categoryInfo: ConfigFlag?) {
        adapter.updateItems(songListItems, categoryInfo)
    }
}
