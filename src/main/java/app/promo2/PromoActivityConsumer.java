package app.promo2;

import com.dradario.custompromos.promos.activities.PromoActivity;

import xy.Consumer2;

import dependencies.AppComponent;

final class PromoActivityConsumer<T> implements Consumer2 {
  final AppComponent promo;

  @Override
  public void accept(Object value) {
    PromoActivity activity = (PromoActivity) value;
    // A null value is ignored; a value that is not a PromoActivity makes the cast throw.
    if (activity != null) {
      activity.publishProvider(this.promo);
    }

  }

  PromoActivityConsumer(AppComponent promo) {
    this.promo = promo;
  }
}
