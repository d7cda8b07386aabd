/*
 * Holds a list of in-app products, storing and returning the given list reference without copying
 * it.
 */
package app.promo2;

import androidx.annotation.NonNull;

import app.billing5.InAppProduct;

import java.util.List;

final public class PromoRuleList {

  @NonNull
  private final List<InAppProduct> rules;

  @NonNull
  public final List<InAppProduct> getRules() {
    return this.rules;
  }

  public PromoRuleList(@NonNull List<InAppProduct> rules) {
    this.rules = rules;
  }
}
