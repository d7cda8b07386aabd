/*
 * Shows an onboarding page made of a title and up to five feature lines. XML attributes can set
 * the feature bullet drawable and a shared text color at construction. Setters fill the features
 * from text or string resources, hiding every feature line first so only the given entries stay
 * shown.
 */
package com.dradario.piano.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import app.ui.util.setStartDrawable
import app.ui.util2.setInvisible
import app.ui.util2.setVisible

class OnBoardingFeaturesPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleRes) {

    /**
     * This is lazy because property initializers run before the init block, so an eager lookup
     * would search before the layout is inflated.
     */
    private val featureTextViews: List<TextView> by lazy {
        listOf(
            findViewById(R.id.tvFeature1),
            findViewById(R.id.tvFeature2),
            findViewById(R.id.tvFeature3),
            findViewById(R.id.tvFeature4),
            findViewById(R.id.tvFeature5)
        )
    }

    /**
     * This builds a new list on every read.
     */
    val headerViews: List<View>
        get() = listOf(findViewById<TextView>(R.id.tvTitle),
            findViewById<LinearLayout>(R.id.featuresContainerLayout))

    init {
        inflate(context, R.layout.view_on_boarding_features_page, this)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.OnBoardingFeaturesPageView)
            // Styleable index 0 holds the bullet drawable, and -1 means it is absent, so the
            // bullets are left unchanged.
            typedArray.getResourceId(0, -1).let { bulletResId ->
                if (bulletResId != -1) {
                    setFeaturesBullet(bulletResId)
                }
            }
            // Index 1 is the color. When it is missing, the title's current color is still applied
            // to all the feature lines.
            setTextColor(typedArray.getColor(1,
                findViewById<TextView>(R.id.tvTitle).currentTextColor))

            typedArray.recycle()
        }
    }

    private fun hideFeatureViews() = featureTextViews.forEach { it.setInvisible() }

    /**
     * At most five texts are accepted. A sixth index has no view and throws
     * IndexOutOfBoundsException.
     */
    fun setFeatures(featuresTexts: List<CharSequence>) {
        hideFeatureViews()
        featuresTexts.forEachIndexed { index, feature ->
            featureTextViews[index].setVisible()
            featureTextViews[index].text = feature
        }
    }

    fun setFeaturesBullet(@DrawableRes bulletDrawableResId: Int) {
        featureTextViews.forEach { it.setStartDrawable(bulletDrawableResId)}
    }

    /**
     * This follows the same rule as setFeatures: hide all the lines, then show one per resource
     * id, up to five.
     */
    fun setFeaturesResIds(featuresTextResIds: List<Int>) {
        hideFeatureViews()
        featuresTextResIds.forEachIndexed { index, resId ->
            featureTextViews[index].setVisible()
            featureTextViews[index].setText(resId)
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        findViewById<TextView>(R.id.tvTitle).setTextColor(color)
        featureTextViews.forEach { it.setTextColor(color) }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    fun setTitleResId(@StringRes titleResId: Int) {
        findViewById<TextView>(R.id.tvTitle).setText(titleResId)
    }
}
