package app.billing6;

import androidx.annotation.NonNull;

/**
 * Holds product data:
 *  - name
 *  - description
 *  - price
 *  - currency
 */
public interface ProductInfo {

  @NonNull
  public String getName();

  @NonNull
  public String getDescription();

  @NonNull
  public String getPrice();

  @NonNull
  public String getCurrency();

  /**
   * A primitive int, so unlike the string getters it can never be null.
   */
  int getId();
}
