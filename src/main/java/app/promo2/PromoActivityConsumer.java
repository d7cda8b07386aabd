/*
 * Rx consumer that hands the app component to each emitted PromoActivity through publishProvider.
 */
package app.promo2;

import com.dradario.custompromos.promos.activities.PromoActivity;


import dependencies.AppComponent;
import io.reactivex.functions.Consumer;

final class PromoActivityConsumer<T> implements Consumer {
  final AppComponent promo;

  @Override
  public void accept(Object value) {
    // Null values are skipped; a value of another type fails this cast with a ClassCastException.
    PromoActivity activity = (PromoActivity) value;
    if (activity != null) {
      activity.publishProvider(this.promo);
    }

  }

  PromoActivityConsumer(AppComponent promo) {
    this.promo = promo;
  }
}
