/*
 * Forwards every click, whatever view was clicked, to the listener's purchase-title callback.
 */
package com.dradario.piano.ui.subscription;

import android.view.View;

import com.dradario.presentation.subscription.SubscriptionListener;

final class TitleClickListener implements View.OnClickListener {
   final SubscriptionListener listener;

   @Override
   public final void onClick(View it) {
      this.listener.onPurchaseTitleClicked();
   }

   TitleClickListener(SubscriptionListener listener) {
      this.listener = listener;
   }
}
