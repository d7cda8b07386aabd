/*
 * Fills one app card view from an AppModel: title, description, open badge, icon, background image
 * and ribbon. Remote images load through the RequestManager supplied by the subclass. Bundled
 * drawables, looked up by name from the model's name, are used when no URL is given and as Glide
 * thumbnails otherwise.
 */
package app.moreapps2

import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.RequestManager
import com.dradario.moreapps.android.R
import com.dradario.moreapps.model.entity.AppModel
import com.bumptech.glide.request.RequestOptions

abstract class AppCardBinder(private val view: View) {

    private val resources = view.resources
    private val context = view.context.applicationContext

    /**
     * getIdentifier returns 0 when no drawable named, for example, bg_<name> exists in the
     * package.
     */
    private fun getBackgroundResId(model: AppModel) =
            resources.getIdentifier("bg_${model.name}", "drawable", context.packageName)

    private fun getIconResId(model: AppModel) =
            resources.getIdentifier("ic_${model.name}", "drawable", context.packageName)

    fun bind(model: AppModel) {
        view.findViewById<TextView>(R.id.tvAppTitle).text = model.title
        view.findViewById<AppCompatTextView>(R.id.tvAppDesc).text = model.description

        val openBadge = view.findViewById<ImageView>(R.id.ivOpenApp)
        // The product id wins over the installed state; a model with a non-empty productId that is
        // also installed still gets open_badge_inapp.
        val openBadgeResource = "open_badge_${
        when {
            model.productId.isNotEmpty() -> "inapp"
            model.isInstalled -> "on_device"
            else -> "google_play"
        }
        }"
        openBadge.setImageResource(resources.getIdentifier(openBadgeResource, "drawable", context.packageName))

        val icon = view.findViewById<ImageView>(R.id.ivAppIcon)
        // With no icon URL only the bundled ic_<name> drawable is shown; otherwise Glide loads the
        // URL with a placeholder and shows the bundled icon as the thumbnail while it loads.
        if (model.iconUrl.isEmpty()) {
            icon.setImageResource(getIconResId(model))
        } else {
            with(getGlideRequestManager().load(model.iconUrl).apply(RequestOptions().placeholder(R.drawable.ic_placeholder).centerCrop()))
            {
                thumbnail(getGlideRequestManager().load(getIconResId(model)))
                into(icon)
            }
        }

        val background = view.findViewById<ImageView>(R.id.ivAppBackground)

        // Only portrait and landscape are handled explicitly; any other orientation value is
        // logged and falls back to the portrait URL.
        val imageUrl =
                when (view.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> model.bgPortraitUrl
                    Configuration.ORIENTATION_LANDSCAPE -> model.bgLandscapeUrl
                    else -> {
                        Log.e("AppCardBinder", "Unsupported orientation")
                        model.bgPortraitUrl
                    }
                }

        if (imageUrl.isEmpty()) {
            background.setImageResource(getBackgroundResId(model))
        } else {
            with(getGlideRequestManager().asDrawable().load(imageUrl).apply(RequestOptions().placeholder(R.drawable.bg_placeholder).centerCrop())) {
                thumbnail(getGlideRequestManager().load(getBackgroundResId(model)))
                into(background)
            }
        }

        val ribon = view.findViewById<ImageView>(R.id.ivAppRibon)
        // Cards with a productId never show a ribbon; otherwise the new mark takes precedence over
        // the free mark, and the free ribbon also requires hideFreeRibbon to be false.
        if (model.productId.isEmpty()) {
            ribon.visibility = View.VISIBLE
            when {
                model.hasNewMark -> ribon.setImageResource(R.drawable.ribon_new)
                !model.hideFreeRibbon && model.hasFreeMark -> ribon.setImageResource(R.drawable.ribon_free)
                else -> ribon.visibility = View.GONE
            }
        } else ribon.visibility = View.GONE
    }

    /**
     * Supplied by the owner, so that Glide requests follow the lifecycle that owns that manager.
     */
    abstract fun getGlideRequestManager(): RequestManager
}
