/*
 * Builds a pressable frame that holds a text label and an optional left icon, inflated on top of
 * FancyFrameLayout's delegate wiring. XML attributes set the text appearance, the text, a maximum
 * auto-size, and the icon's image, width, height and end margin. An absent attribute leaves the
 * layout's own value in place. The label is set to auto-size uniformly between the app's
 * min_text_size dimension and that maximum. Public setters let code change text and icon later
 * through the same paths init uses, and getTextViews exposes the label to TextViewProvider users.
 */
package com.dradario.piano.ui.views.fancy

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.item_fancy_button_icon.view.*
import ui.text.TextViewProvider
import app.ui.util.setEndMargin
import app.ui.util2.setGone as gone
import app.ui.util2.setWidth
import app.ui.util2.setVisible as visible

open class FancyButtonWithIcon @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FancyFrameLayout(
    context = context,
    attributeSet = attributeSet,
    defStyleAttr = defStyleAttr
), TextViewProvider {

    init {
        inflate(context, R.layout.item_fancy_button_icon, this)

        val typedArray =
            getContext().obtainStyledAttributes(attributeSet, R.styleable.FancyButtonWithIcon)

        // try/finally recycles the TypedArray even if a lookup below throws.
        try {
            val textAppearanceId = typedArray.getResourceId(
                R.styleable.FancyButtonWithIcon_buttonTextAppearance,
                0
            ).takeIf { it != 0 }

            // 0 means no text attribute; setButtonText(null) then gives the label an empty text.
            val textId = typedArray.getResourceId(
                R.styleable.FancyButtonWithIcon_buttonText,
                0
            ).takeIf { it != 0 }

            // With no attribute the cap is Int.MAX_VALUE, so auto-size is bounded only by the
            // space the view has.
            val maxTextSize = typedArray.getDimensionPixelSize(
                R.styleable.FancyButtonWithIcon_buttonMaxTextSize,
                Int.MAX_VALUE
            )

            val leftIconId = typedArray.getResourceId(
                R.styleable.FancyButtonWithIcon_leftIcon,
                0
            ).takeIf { it != 0 }

            val leftIconWidth = typedArray.getOptionalDimension(
                R.styleable.FancyButtonWithIcon_leftIconWidth
            )

            val leftIconHeight = typedArray.getOptionalDimension(
                R.styleable.FancyButtonWithIcon_leftIconHeight
            )

            val leftIconMarginEnd = typedArray.getOptionalDimension(
                R.styleable.FancyButtonWithIcon_leftIconMarginEnd
            )

            if (textAppearanceId != null) TextViewCompat.setTextAppearance(buttonTextView, textAppearanceId)
            setButtonText(textId)

            // API 27 and up call the platform method directly. Below that, auto-size is applied
            // only if the text view implements AutoSizeableTextView and is skipped otherwise. A
            // step of 1 with COMPLEX_UNIT_PX lets the size change one pixel at a time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                buttonTextView.setAutoSizeTextTypeUniformWithConfiguration(
                    resources.getDimensionPixelSize(com.dradario.piano.android.R.dimen.min_text_size),
                    maxTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            } else if (buttonTextView is AutoSizeableTextView) {
                (buttonTextView as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                    resources.getDimensionPixelSize(com.dradario.piano.android.R.dimen.min_text_size),
                    maxTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }

            // A null id hides the icon with gone, so it takes no room beside the text.
            this.setLeftDrawable(leftIconId)

            leftIconWidth?.let { leftIconView.setWidth(it) }
            leftIconHeight?.let(this::setLeftIconHeight)
            leftIconMarginEnd?.let { leftIconView.setEndMargin(it) }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Returns null when the attribute is not set, so init can leave the icon's layout size alone
     * instead of forcing a value.
     */
    private fun TypedArray.getOptionalDimension(index: Int): Int? =
        if (hasValue(index)) getDimensionPixelSize(index, Int.MAX_VALUE) else null

    /**
     * Writes the height into the icon's current params and assigns them back; the assignment
     * triggers a new layout pass, which changing the field alone would not.
     */
    private fun setLeftIconHeight(height: Int) {
        with(leftIconView) {
            val params = layoutParams
            params.height = height
            layoutParams = params
        }
    }

    override fun getTextViews(): List<TextView> = listOf(buttonTextView)

    fun setButtonText(@StringRes buttonTextResId: Int?) {
        // A null id skips the resource lookup and yields an empty string.
        val text = buttonTextResId?.let(resources::getString).orEmpty()
        setButtonText(text)
    }

    @SuppressLint("SetTextI18n")
    fun setButtonText(buttonText: String?) {
        buttonTextView.text = buttonText
    }

    fun setLeftDrawable(@DrawableRes iconResId: Int?) {
        if (iconResId != null) {
            leftIconView.visible()
            leftIconView.setImageResource(iconResId)
        } else {
            leftIconView.gone()
        }
    }

    /**
     * The color resource becomes a single-color list, so the icon gets the same tint in every
     * state.
     */
    fun setLeftDrawableTint(@ColorRes tintColorResId: Int) {
        ImageViewCompat.setImageTintList(
            leftIconView,
            ColorStateList.valueOf(ContextCompat.getColor(context, tintColorResId))
        )
    }

    /**
     * Converts the dimension resource to pixels and then takes the same path as the leftIconHeight
     * attribute.
     */
    fun setLeftIconHeightWithResId(@DimenRes heightResId: Int) =
        setLeftIconHeight(resources.getDimensionPixelSize(heightResId))

    fun setLeftIconWidthWithResId(@DimenRes widthResId: Int) {
        val newWidth = resources.getDimensionPixelSize(widthResId)
        leftIconView.setWidth(newWidth)
    }
}
