/*
 * A text view that, when inflated from XML, passes its attributes to ViewUtils.applyDrawables
 * after the superclass has set up. The platform textViewStyle is the default style, so it starts
 * styled like a plain TextView.
 */
package com.dradario.piano.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dradario.piano.ui.util.ViewUtils;

public final class TextViewWithDrawables extends AppCompatTextView {
   public TextViewWithDrawables(Context context) {
      this(context, (AttributeSet)null, android.R.attr.textViewStyle);
   }

   public TextViewWithDrawables(Context context, AttributeSet attrs) {
      this(context, attrs, android.R.attr.textViewStyle);
   }

   public TextViewWithDrawables(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      if(attrs != null) {
         ViewUtils.applyDrawables(this, attrs);
      }

   }
}
