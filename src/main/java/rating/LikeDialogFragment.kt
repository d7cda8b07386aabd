/*
 * Gives BaseOfferDialog its like/don't-like layout and its two buttons, looked up in the created
 * view. Once the view exists, it reloads the clouds image through Glide with corners rounded to
 * the shared corner_radius dimension.
 */
package rating

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dradario.piano.games.music.keyboard.R
import app.mvp.BaseOfferDialog

class LikeDialogFragment : BaseOfferDialog() {
    override fun getLayoutResId(): Int = R.layout.dialog_fragment_like

    /**
     * requireView makes both button lookups valid only while the fragment's view exists.
     */
    override fun getSecondaryButton(): View = requireView().findViewById<Button>(R.id.doNotLikeItBtn)

    override fun getPrimaryButton(): View = requireView().findViewById<Button>(R.id.likeItBtn)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView = view.findViewById<ImageView>(R.id.cloudsImage)
        val requestOptions = RequestOptions()
            .transform(RoundedCorners(imageView.context.resources.getDimensionPixelSize(com.dradario.piano.android.R.dimen.corner_radius)))

        // The image's own current drawable is the load source, so the rounding is applied to
        // whatever the layout already placed in this view.
        Glide.with(imageView.context)
            .asDrawable()
            .load(imageView.drawable)
            .apply(requestOptions)
            .into(imageView)
    }
}
