/*
 * Extends the titled gift row with a glow image and two ray layers that subclasses supply. bind
 * first runs the parent chain, which sets the award icon, the triangle and the day title. It then
 * swaps the glow drawable by highlight state. Both ray layers are shown and animated only when the
 * award reports isNone, and are hidden otherwise.
 */
package app.gift.holders

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.dradario.piano.games.music.keyboard.R
import daily.gift.IxreRio

abstract class AnimatedGiftViewHolder(parent: ViewGroup, layoutId: Int) :
    IxreRioViewHolder(parent, layoutId) {

    abstract val glowImage: ImageView

    abstract val raysImage1: View

    abstract val raysImage2: View

    override fun bind(gift: IxreRio, isHighlighted: Boolean) {
        super.bind(gift, isHighlighted)
        glowImage.setImageResource(
            if (isHighlighted) {
                R.drawable.ic_claim_default_glow_active
            } else {
                R.drawable.ic_claim_default_glow
            }
        )
        // Each rays layer runs its own animation resource
        if (gift.award.isNone()) {
            raysImage1.setVisible()
            raysImage1.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_daily_gift_rays_1))
            raysImage2.setVisible()
            raysImage2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_daily_gift_rays_2))
        } else {
            // Hiding both layers here matters when a holder is bound again: a row that showed rays
            // for an earlier gift would otherwise keep them.
            raysImage1.setGone()
            raysImage2.setGone()
        }
    }

}
