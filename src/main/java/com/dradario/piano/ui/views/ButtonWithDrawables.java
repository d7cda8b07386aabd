/*
 * A button that, when inflated from XML, passes its attributes to ViewUtils.applyDrawables after
 * the superclass has finished its own setup. Built in code with no attributes, it skips that step.
 */
package com.dradario.piano.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.dradario.piano.ui.util.ViewUtils;

public final class ButtonWithDrawables extends AppCompatButton {
   public ButtonWithDrawables(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public ButtonWithDrawables(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public ButtonWithDrawables(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      if(attrs != null) {
         ViewUtils.applyDrawables(this, attrs);
      }

   }
}
