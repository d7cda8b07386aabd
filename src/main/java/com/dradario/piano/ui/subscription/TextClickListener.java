/*
 * Forwards every click, whatever view was clicked, to the listener's purchase-text callback.
 */
package com.dradario.piano.ui.subscription;

import android.view.View;

import com.dradario.presentation.subscription.SubscriptionListener;

final class TextClickListener implements View.OnClickListener {
   final SubscriptionListener listener;

   @Override
   public final void onClick(View it) {
      this.listener.onPurchaseTextClicked();
   }

   TextClickListener(SubscriptionListener listener) {
      this.listener = listener;
   }
}
