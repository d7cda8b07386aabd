/*
 * Builds a horizontal row holding a title text and a toggle from an inflated layout, with setters
 * that write straight to those two child views. The constructor sends each XML attribute through
 * the same public setters a caller would use. With fullClickable on, a tap anywhere on the row is
 * passed to the toggle. The toggle then runs the listener given to setStateChangeListener.
 */
package com.dradario.piano.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.item_on_boarding_toggle.view.*

class OnBoardingToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_Piano_OnBoardingToggleView
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var fullClickable = false

    init {
        // Inflation comes first because every setter below, including the overridden setEnabled,
        // writes to the inflated toggle and title views.
        inflate(context, R.layout.item_on_boarding_toggle, this)
        attrs?.let {
            val typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.OnBoardingToggleView)

            isEnabled = typedArray.getBoolean(R.styleable.OnBoardingToggleView_android_enabled, isEnabled)
            setFullClickable(typedArray.getBoolean(R.styleable.OnBoardingToggleView_fullClickable, fullClickable))

            typedArray.getText(R.styleable.OnBoardingToggleView_title)?.let {
                setTitle(it)
            }

            // -1 marks an absent attribute, so the title keeps the layout's own text appearance
            // unless one is given.
            typedArray.getResourceId(R.styleable.OnBoardingToggleView_titleTextAppearance, -1).takeIf { it != -1 }?.let {
                setTitleTextAppearance(it)
            }

            // Defaulting to toggle.isChecked keeps the state the inflated layout gave the toggle
            // when the attribute is missing.
            setChecked(typedArray.getBoolean(R.styleable.OnBoardingToggleView_android_checked, toggle.isChecked))

            typedArray.getColorStateList(R.styleable.OnBoardingToggleView_thumbTint)?.let {
                setThumbTint(it)
            }

            typedArray.getColorStateList(R.styleable.OnBoardingToggleView_trackTint)?.let {
                setTrackTint(it)
            }

            typedArray.recycle()
        }

        // This is set after the attributes are read, so it wins over any orientation given in XML
        // or the style.
        orientation = HORIZONTAL
    }

    fun setTitle(value: CharSequence) {
        tvToggle.text = value
    }

    fun setChecked(value: Boolean) {
        toggle.isChecked = value
    }

    fun setThumbTint(value: ColorStateList?) {
        toggle.thumbTintList = value
    }

    fun setTrackTint(value: ColorStateList?) {
        toggle.trackTintList = value
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        toggle.isEnabled = enabled
    }

    fun setFullClickable(value: Boolean) {
        fullClickable = value

        if (value) {
            // performClick flips the toggle and fires its checked-change listener, as if the
            // toggle itself had been tapped.
            setOnClickListener { toggle.performClick() }
        } else {
            setOnClickListener(null)
        }

        // setOnClickListener(null) does not clear the clickable flag an earlier listener turned
        // on, so this line is what stops the row taking taps when the value is false.
        isClickable = value
    }

    fun setStateChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        toggle.setOnCheckedChangeListener(listener)
    }

    fun setTitleTextAppearance(styleResId: Int) {
        // API 23 added the one-argument form; older releases need the deprecated form that takes a
        // Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvToggle.setTextAppearance(styleResId)
        } else {
            @Suppress("DEPRECATION")
            tvToggle.setTextAppearance(context, styleResId)
        }
    }
}
