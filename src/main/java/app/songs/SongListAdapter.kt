/*
 * Shows a flat list of category headers, songs and footers, maps each item to a view type, and
 * leaves song holder creation to subclasses. It also tracks one playing song through
 * activePosition. Clicks start or stop playback through PlaybackController, each song holder is
 * told whether its row is active, and a scroll listener stops playback once that row leaves the
 * visible range. updateItems swaps the whole list and category flag and rebinds every row.
 */
package app.songs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.AllSelected
import app.catalog.Categorized
import app.catalog.NoSelection
import app.catalog.PartialSelection
import app.catalog.SelectionBase
import app.catalog.UnsupportedLock
import app.category.CategoryFooter
import app.category.CategoryHeader
import app.play.ReadinessSource
import app.playback.PlaybackController
import app.song.SongWithCategory
import app.songs2.ConfigFlag
import app.songs2.SongBadge
import app.ui.util.obtainBaseGlideRequestOptions
import app.util.replaceAll
import com.dradario.piano.android.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.launch
import ui.songs.holders.BaseSongViewHolder
import ui.songs.holders.CategoryViewHolder

abstract class SongListAdapter(
        context: Context,
        private val playbackController: PlaybackController,
        private val accessChecker: ReadinessSource
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rounded-corner placeholder options, with the radius taken from the corner_radius dimension,
     * for subclasses to use in their holders.
     */
    protected val placeholderRequest: RequestOptions =
            obtainBaseGlideRequestOptions(R.drawable.default_category_placeholder)
                    .transform(RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.corner_radius))) as RequestOptions

    private val items = ArrayList<Categorized>()
    private var categoryInfo: ConfigFlag? = null
    private val scrollListener = ScrollPlaybackListener()
    /**
     * Latest clicked position. A start deferred through runOnReady uses it, so a newer click wins
     * over the one that caused the stop.
     */
    private var pendingPosition: Int? = null
    @Volatile
    private var activePosition = -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The listener is paired with attach and detach so it only watches the list this adapter
        // is bound to.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType: category holders only get CategoryHeader rows and
        // song holders only get SongWithCategory rows.
        val item = items[position]
        if (holder is CategoryViewHolder) {
            holder.bind(item as CategoryHeader)
        } else if (holder is BaseSongViewHolder<*>) {
            (item as SongWithCategory).song.also {
                holder.bind(it, categoryInfo, position == activePosition)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal returned by getItemViewType, so it indexes back into values().
        val itemViewType = ItemViewType.values()[viewType]

        return if (itemViewType == ItemViewType.FREE_SONG || itemViewType == ItemViewType.REWARDED_SONG
                || itemViewType == ItemViewType.PREMIUM_SONG || itemViewType == ItemViewType.SONG_FOR_STARS) {

            createItemViewHolder(parent, itemViewType)

        } else LayoutInflater.from(parent.context)
                .let {
                    val layoutId = when (itemViewType) {
                        ItemViewType.CATEGORY_HEADER -> R.layout.item_category
                        ItemViewType.CATEGORY_FOOTER -> R.layout.layout_category_footer
                        else -> throw IllegalStateException(itemViewType.message)
                    }
                    it.inflate(layoutId, parent, false)
                }
                .let {
                    when (itemViewType) {
                        ItemViewType.CATEGORY_HEADER -> CategoryViewHolder(it)
                        ItemViewType.CATEGORY_FOOTER -> CategoryFooterViewHolder(it)
                        else -> throw IllegalStateException(itemViewType.message)
                    }
                }
    }

    /**
     * Returns the enum ordinal. A song that is premium, or whose category is expanded, is
     * FREE_SONG whatever its lockType.
     */
    override fun getItemViewType(position: Int) = items[position].run {
        when (this) {
            is CategoryHeader -> ItemViewType.CATEGORY_HEADER
            is SongWithCategory -> song.run {
                when {
                    premium -> ItemViewType.FREE_SONG
                    this@SongListAdapter.categoryInfo?.getExpanded() == true -> ItemViewType.FREE_SONG
                    else -> when (lockType) {
                        NoSelection -> ItemViewType.FREE_SONG
                        // Example: lockType PartialSelection with categoryInfo null gives
                        // REWARDED_SONG; if GetSelection returns AllSelected, it gives
                        // PREMIUM_SONG instead.
                        PartialSelection -> resolveItemType(ItemViewType.REWARDED_SONG)
                        AllSelected -> resolveItemType(ItemViewType.PREMIUM_SONG)
                        is SongBadge.StarsBadge -> ItemViewType.SONG_FOR_STARS
                        is UnsupportedLock, is SelectionBase -> throw IllegalStateException("Unsupported lock type $lockType")
                    }
                }
            }
            is CategoryFooter -> ItemViewType.CATEGORY_FOOTER
            else -> throw IllegalStateException("Unknown item ${javaClass.simpleName} in songs adapter")
        }.ordinal
    }

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: ItemViewType): BaseSongViewHolder<*>

    /**
     * Valid only at song positions; header or footer rows throw ClassCastException.
     */
    protected fun getItem(position: Int) = items[position] as SongWithCategory


    /**
     * Acts only while isReady() returns false. Example: with row 3 active, a click on 5 clears row
     * 3 and starts pendingPosition once the controller is ready. With nothing active, a click on 5
     * starts at once. A click on 3 while row 3 is active stops it.
     */
    protected fun onSongClicked(position: Int) {
        pendingPosition = position
        if (!accessChecker.isReady()) {
            // A single read of the volatile field, so the comparisons and the row passed to
            // notifyItemChanged agree.
            val activePosition = activePosition
            if (position != activePosition) {
                if (activePosition != -1) {
                    this.activePosition = -1
                    notifyItemChanged(activePosition)
                    playbackController.runOnReady {
                        startPlayback(pendingPosition ?: position)
                    }
                } else {
                    startPlayback(position)
                }
            } else {
                stopPlayback(this.activePosition)
            }
        }
    }

    /**
     * Marks and rebinds the row, then hands the song to the controller. The completion callback
     * clears activePosition and rebinds the same row inside a launched coroutine.
     */
    private fun startPlayback(position: Int) {
        activePosition = position
        notifyItemChanged(position)
        val song = getItem(position).song

        playbackController.runWithItem(song) {
            androidx.media.a_2.e().launch {
                activePosition = -1
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Clears the active row and rebinds it, then passes the optional callback to runOnReady.
     */
    private fun stopPlayback(position: Int, onStopped: (() -> Unit)? = null) {
        activePosition = -1
        notifyItemChanged(position)
        playbackController.runOnReady(onStopped)
    }

    /**
     * A non-null selection in categoryInfo overrides the type derived from lockType. A null
     * categoryInfo or a null selection keeps itemType.
     */
    private fun resolveItemType(itemType: ItemViewType) = categoryInfo?.GetSelection()
            ?.let {
                when (it) {
                    NoSelection -> ItemViewType.FREE_SONG
                    PartialSelection -> ItemViewType.REWARDED_SONG
                    AllSelected -> ItemViewType.PREMIUM_SONG
                }
            } ?: itemType

    fun updateItems(list: List<Categorized>, categoryInfo: ConfigFlag?) {
        items.replaceAll(list)
        this.categoryInfo = categoryInfo
        // A full refresh is needed because a changed categoryInfo can change the view type of
        // every song row.
        notifyDataSetChanged()
    }

    class CategoryFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class ScrollPlaybackListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val position = activePosition
            // Example: with rows 4 to 9 visible and row 2 active, row 2 is outside the range, so
            // playback stops. Layout managers other than LinearLayoutManager skip the check.
            if (position == -1) return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            if (firstPosition > position || position > lastPosition) {
                stopPlayback(position)
            }
        }
    }

    enum class ItemViewType {
        CATEGORY_HEADER,
        FREE_SONG,
        REWARDED_SONG,
        PREMIUM_SONG,
        SONG_FOR_STARS,
        CATEGORY_FOOTER;

        /**
         * Computed once per constant and used as the IllegalStateException text for unhandled
         * types.
         */
        val message by lazy { "Unhandled case for $name view type" }
    }
}
