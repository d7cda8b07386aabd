/*
 * Forwards every click, whatever view was clicked, to the listener's close callback.
 */
package com.dradario.piano.ui.subscription;

import android.view.View;

import com.dradario.presentation.subscription.SubscriptionListener;

final class CloseClickListener implements View.OnClickListener {
   final SubscriptionListener listener;

   @Override
   public final void onClick(View it) {
      this.listener.onCloseClicked();
   }

   CloseClickListener(SubscriptionListener listener) {
      this.listener = listener;
   }
}
