/*
 * Subclasses AnyViewIndicator with the three usual View constructors through @JvmOverloads;
 * getIndicatorCount is overridden only to return the base count.
 */
package com.dradario.moreapps.android.view

import android.content.Context
import android.util.AttributeSet
import com.kingfisher.easyviewindicator.AnyViewIndicator

class CycledViewIndicator @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0
) : AnyViewIndicator(context, attrs, defStyleAttr) {
    override fun getIndicatorCount(): Int = super.getIndicatorCount()
}
