/*
 * Forwards every click, whatever view was clicked, to the listener's purchase-button callback.
 */
package com.dradario.piano.ui.subscription;

import android.view.View;

import com.dradario.presentation.subscription.SubscriptionListener;

final class ButtonClickListener implements View.OnClickListener {
   final SubscriptionListener listener;

   @Override
   public final void onClick(View it) {
      this.listener.onPurchaseButtonClicked();
   }

   ButtonClickListener(SubscriptionListener listener) {
      this.listener = listener;
   }
}
