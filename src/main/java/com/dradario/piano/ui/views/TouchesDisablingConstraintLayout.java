/*
 * A ConstraintLayout that can keep touches from its children. disableTouches sets a flag that
 * makes onInterceptTouchEvent claim every event, and enableTouches clears the flag and restores
 * normal interception.
 */
package com.dradario.piano.ui.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class TouchesDisablingConstraintLayout extends ConstraintLayout {
   /**
    * False by default, so touches pass normally until disableTouches is called. It is read on each
    * event, so a change applies from the next event.
    */
   private boolean touchesDisabled;

   public TouchesDisablingConstraintLayout(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public TouchesDisablingConstraintLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public TouchesDisablingConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   // While touches are disabled, every touch is intercepted so children never receive it.
   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      boolean intercept;
      if(this.touchesDisabled) {
         intercept = true;
      } else {
         intercept = super.onInterceptTouchEvent(ev);
      }

      return intercept;
   }

   public final void disableTouches() {
      this.touchesDisabled = true;
   }

   public final void enableTouches() {
      this.touchesDisabled = false;
   }
}
