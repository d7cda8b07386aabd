/*
 * Click listener that forwards every click to the presenter obtained from its CardsDisplayer
 * owner, ignoring the clicked view.
 */
package app.moreapps2;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
   final CardsDisplayer owner;

   @Override
   public final void onClick(View view) {
      CardsDisplayer.getPresenter(this.owner).onViewClicked();
   }

   ClickForwarder(CardsDisplayer owner) {
      this.owner = owner;
   }
}
