/*
 * Maps the integer product type codes 1 to 3 to display names and constant-style names, and lists
 * the known codes.
 */
package app.billing6;

import androidx.annotation.NonNull;

public final class ProductTypes {

  @NonNull
  public static final String getTypeName(int type) {
    // Unknown codes reach throw null, which raises a NullPointerException rather than returning a
    // name.
    switch(type) {
      case 1:
        return "nonConsumable";
      case 2:
        return "consumable";
      case 3:
        return "subscription";
      default:
        throw null;
    }
  }

  @NonNull
  public static final String getTypeConstant(int type) {
    // Unlike getTypeName, an unknown code here returns the literal string "null" instead of
    // throwing; for example 2 gives CONSUMABLE.
    switch(type) {
      case 1:
        return "NON_CONSUMABLE";
      case 2:
        return "CONSUMABLE";
      case 3:
        return "SUBSCRIPTION";
      default:
        return "null";
    }
  }

  @NonNull
  public static final String getLegalityStateName(int state) {
    // Codes 1 to 3 as the purchaser maps them; an unknown code gives the string "null".
    switch(state) {
      case 1:
        return "NOT_DETECTED";
      case 2:
        return "FAKE";
      case 3:
        return "LEGAL";
      default:
        return "null";
    }
  }

  @NonNull
  public static final int[] getDefaultTypes() {
    // Every type code, in code order.
    return new int[]{1, 2, 3};
  }
}
