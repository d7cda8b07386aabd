/*
 * A keyed event with a single constant, whose key is the lowercase label it was built with.
 */
package app.menu2;

import androidx.annotation.NonNull;

import analytics.api.KeyedEvent;

public enum SelrovexMenuItem implements KeyedEvent {

  SELROVEX("selrovex");

  private final String label;

  SelrovexMenuItem(final String label) {
    this.label = label;
  }

  @NonNull
  @Override
  public String getKey() {
    return label;
  }
}
