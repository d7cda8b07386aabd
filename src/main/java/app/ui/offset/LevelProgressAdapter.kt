/*
 * Shows level progress in a RecyclerView. Number items get an animated green stripe, a background
 * fade and an arrow that slides or fades in, while the empty state gets a static locked layout.
 * setItems swaps the whole list, and onCreateViewHolder picks a holder by view type. bind starts
 * up to four animators and keeps their handles, so that a later bind or RecycledViewHolderCleaner
 * can cancel them. When a transition is disabled, its animator starts at the end value and runs to
 * that same value, so the view simply shows the final state.
 */
package app.ui.offset

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import app.ui.util2.setWidth
import com.dradario.piano.games.music.keyboard.R
import app.level2.LevelState as LevelProgressItem

/**
 * The passed list is held by reference, and setItems clears and refills that same instance.
 */
class LevelProgressAdapter(
        private val items: MutableList<LevelProgressItem>
) : RecyclerView.Adapter<LevelProgressAdapter.BaseViewHolder>() {

    private companion object {
        private const val VIEW_TYPE_NUMBER = 1
        private const val VIEW_TYPE_EMPTY = 2
    }

    /**
     * notifyDataSetChanged rebinds every visible row, and each bind cancels and restarts that
     * row's animations.
     */
    fun setItems(items: List<LevelProgressItem>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when needs no else, because each LevelState maps to one of the two types;
        // LevelStateEmpty is matched by equality as a single instance.
        return when (items[position]) {
            is LevelProgressItem.LevelNumber -> VIEW_TYPE_NUMBER
            LevelProgressItem.LevelStateEmpty -> VIEW_TYPE_EMPTY
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // setRecyclerListener keeps just one listener, so this replaces any listener the
        // RecyclerView already had.
        recyclerView.setRecyclerListener(RecycledViewHolderCleaner)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.run {
            val item = items[position]
            // Only number holders need binding, since the locked holder shows its layout as
            // inflated. The cast relies on getItemViewType giving LevelNumberViewHolder only to
            // LevelNumber items.
            when (this) {
                is LevelNumberViewHolder -> bind(item as LevelProgressItem.LevelNumber)
            }
        }
    }


    /**
     * The else branch is reached only if a view type other than the two constants is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        VIEW_TYPE_NUMBER -> LevelNumberViewHolder(parent)
        VIEW_TYPE_EMPTY -> LockedLevelViewHolder(parent)
        else -> throw IllegalArgumentException("Unknown view type: $viewType")
    }

    /**
     * The view argument is used only for its context. Inflating with a null root means the
     * layout's root attributes are not resolved against a parent.
     */
    abstract class BaseViewHolder(view: View, @LayoutRes layout: Int)
        : RecyclerView.ViewHolder(View.inflate(view.context, layout, null))

    class LockedLevelViewHolder(view: View) : BaseViewHolder(view, R.layout.item_level_locked)

    @SuppressLint("InflateParams")
    class LevelNumberViewHolder(view: View) : BaseViewHolder(view, R.layout.item_level) {
        private val context = itemView.context

        /**
         * These hold the animators started by the latest bind, and each stays null until its
         * branch first runs.
         */
        private var stripeAnimator: Animator? = null
        private var triangleSlideAnimator: Animator? = null
        private var triangleFadeAnimator: Animator? = null
        private var backgroundAnimator: Animator? = null

        fun bind(item: LevelProgressItem.LevelNumber) {
            // Cancelling first stops a recycled holder's old animators from writing stale values
            // into views that are now being reused.
            cancelAnimations()

            val isLevelPassed = item.isLevelPassed
            // For example, a passed level that is not the current one gives true, while a passed
            // current level gives false.
            val isCurrentLevelFinished = isLevelPassed && !item.isCurrentLevel

            // === STRIPE TRANSITION ===
            val isStripeTransitionEnabled = item.isPreviousLevel && item.stripeTransitionInfo.isDurationPositive
            // The stripe width is the full stripe dimension minus its half dimension, both in
            // pixels.
            val stripeMaxWidth = context.resources.getDimensionPixelSize(R.dimen.stripeLevelWidth) -
                                 context.resources.getDimensionPixelSize(R.dimen.stripeLevelWidthHalf)
            // A finished level with the transition enabled animates from 0 to max; with it
            // disabled, it stays at max to max; an unfinished level stays at 0 to 0.
            val stripeFrom = if (isCurrentLevelFinished && !isStripeTransitionEnabled) stripeMaxWidth else 0
            val stripeTo = if (isCurrentLevelFinished) stripeMaxWidth else 0

            // The start width is applied right away, so the row looks correct during startDelay,
            // before the first update.
            itemView.findViewById<View>(R.id.stripeViewGreen).setWidth(stripeFrom)

            ValueAnimator.ofInt(stripeFrom, stripeTo).apply {
                interpolator = DecelerateInterpolator()
                duration = item.stripeTransitionInfo.transitionDurationMillis
                startDelay = item.stripeTransitionInfo.transitionDelayMillis

                addUpdateListener(StripeWidthListener(this@LevelNumberViewHolder))

                start()
                stripeAnimator = this
            }

            // === NUMBER BACKGROUND TRANSITION ===
            val isNumberBgTransitionEnabled = item.isCurrentLevel && item.numberBgTransitionInfo.isDurationPositive
            // For a passed level, alpha fades 0 to 1 when this is the current level with a
            // positive duration; otherwise it is 1 to 1. A level that is not passed stays at 0.
            val triangleAlphaFrom = if (isLevelPassed && !isNumberBgTransitionEnabled) 1f else 0f
            val triangleAlphaTo = if (isLevelPassed) 1f else 0f

            val imgItemBgGreen = itemView.findViewById<AppCompatImageView>(R.id.imgItemBgGreen)
            imgItemBgGreen.alpha = triangleAlphaFrom
            if (isLevelPassed) {
                itemView.findViewById<AppCompatImageView>(R.id.imgItemBgViolet).setVisible()
                itemView.findViewById<AppCompatImageView>(R.id.imgItemBgGreen).setVisible()
            }

            ValueAnimator.ofFloat(triangleAlphaFrom, triangleAlphaTo).apply {
                interpolator = DecelerateInterpolator()
                duration = item.numberBgTransitionInfo.transitionDurationMillis
                startDelay = item.numberBgTransitionInfo.transitionDelayMillis

                addUpdateListener(BackgroundAlphaListener(this@LevelNumberViewHolder))
                // The listener gets isLevelPassed, so the violet background is hidden only after a
                // passed level's fade ends.
                addListener(VioletHideListener(isLevelPassed, this@LevelNumberViewHolder))

                start()
                backgroundAnimator = this
            }

            // === ARROW MOVE / APPEAR TRANSITION ===
            this@LevelNumberViewHolder.itemView.findViewById<AppCompatImageView>(R.id.imgTriangle).setInvisible()

            // An item that is both previous and current takes this branch. Here isPreviousLevel is
            // true, so the arrow slides 0 to the full stripe width when enabled, or stays at that
            // width otherwise.
            if (item.isPreviousLevel) {
                val isArrowMoveTransitionEnabled = item.isPreviousLevel && item.arrowMoveTransitionInfo.isDurationPositive
                val triangleSlideWidth = context.resources.getDimensionPixelSize(R.dimen.stripeLevelWidth)
                val triangleSlideFrom = if (item.isPreviousLevel && !isArrowMoveTransitionEnabled) triangleSlideWidth else 0
                val triangleSlideTo = if (item.isPreviousLevel) triangleSlideWidth else 0

                itemView.findViewById<AppCompatImageView>(R.id.imgTriangle).translationX = triangleSlideFrom.toFloat()
                if (item.isPreviousLevel) {
                    itemView.findViewById<AppCompatImageView>(R.id.imgTriangle).setVisible()
                }

                ValueAnimator.ofInt(triangleSlideFrom, triangleSlideTo).apply {
                    interpolator = DecelerateInterpolator()
                    duration = item.arrowMoveTransitionInfo.transitionDurationMillis
                    startDelay = item.arrowMoveTransitionInfo.transitionDelayMillis

                    addUpdateListener(TriangleTranslationListener(this@LevelNumberViewHolder))

                    start()
                    triangleSlideAnimator = this
                }
            } else if (item.isCurrentLevel) {
                val isArrowAppearTransitionEnabled = item.isCurrentLevel && item.arrowAppearTransitionInfo.isDurationPositive
                // The arrow fades 0 to 1 when the appear transition has a positive duration, and
                // otherwise stays at 1 to 1.
                val triangleAlphaFrom = if (item.isCurrentLevel && !isArrowAppearTransitionEnabled) 1f else 0f
                val triangleAlphaTo = if (item.isCurrentLevel) 1f else 0f

                // The offset is reset because a recycled holder may still carry an earlier slide
                // offset.
                itemView.findViewById<AppCompatImageView>(R.id.imgTriangle).translationX = 0f
                itemView.findViewById<AppCompatImageView>(R.id.imgTriangle).alpha = triangleAlphaFrom
                if (item.isCurrentLevel) {
                    itemView.findViewById<AppCompatImageView>(R.id.imgTriangle).setVisible()
                }

                ValueAnimator.ofFloat(triangleAlphaFrom, triangleAlphaTo).apply {
                    interpolator = AccelerateInterpolator()
                    duration = item.arrowAppearTransitionInfo.transitionDurationMillis
                    startDelay = item.arrowAppearTransitionInfo.transitionDelayMillis

                    addUpdateListener(TriangleAlphaListener(this@LevelNumberViewHolder))

                    start()
                    triangleFadeAnimator = this
                }
            }

            // The level number is formatted through the formatted_number string resource.
            itemView.findViewById<TextView>(R.id.textLevelNumber).text = context.getString(R.string.formatted_number, item.number)
        }

        /**
         * This runs from bind and from RecycledViewHolderCleaner. Cancelling leaves each view at
         * the last value its animator wrote.
         */
        fun cancelAnimations() {
            stripeAnimator?.cancel()
            triangleSlideAnimator?.cancel()
            triangleFadeAnimator?.cancel()
            backgroundAnimator?.cancel()
        }
    }
}
