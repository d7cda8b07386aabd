package app.billing6;

import androidx.annotation.NonNull;

import q.CacheType;

public final class ProductTypes {
  public static final CommonFragmentK companion = new CommonFragmentK(null);


  @NonNull
  public static final String getTypeName(int type) {
    // Only codes 1 to 3 have names; any other code throws.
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
    // Uses the same codes as getTypeName, but an unknown code gives the string "null" instead of
    // throwing.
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
  public static final int[] getDefaultTypes() {
    return CacheType.of(3);
  }
}
