/*
 * RecyclerView item animator that plays the active award's animation inside a changed item whose
 * new holder is a claimed-gift holder. When that animation ends, it reports the item's adapter
 * position through the claim callback. setActiveAward must be called before the change is
 * animated; until then, changes run only the default animation.
 */
package ixrerio

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.gift.holders.SimpleGiftViewHolder
import app.reward.model.Reward
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.AwardClaimLottieAnimationView

class GiftItemAnimator(
    private val context: Context,
    private val onClaimClick: (Int) -> Unit
) : DefaultItemAnimator() {

    private var awardAnimator: AwardAnimationLoader? = null

    init {
        // A zero change duration makes the default change animation finish at once, so only the
        // award animation is seen.
        changeDuration = 0L
    }

    fun setActiveAward(activeAward: Reward) {
        // Each call starts a new load, replacing the award used for later changes.
        awardAnimator = AwardAnimationLoader(context, activeAward)
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        val superChanged = super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        // A gift that turned claimed plays the award animation, then reports its position
        if (newHolder is SimpleGiftViewHolder) {
            awardAnimator?.let { animator ->
                val animationView: AwardClaimLottieAnimationView =
                    newHolder.itemView.findViewById(R.id.claimAnimation)

                animator.playAnimation(animationView) {
                    // The position is read when the animation ends, so it reflects any moves made
                    // in between, and it is NO_POSITION if the item is gone by then.
                    onClaimClick(newHolder.adapterPosition)
                }
            }
        }
        return superChanged
    }

}
