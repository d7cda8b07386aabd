/*
 * Global mutable slot for the LocalizationProvider, null until some code assigns it.
 */
package app.localization;

import androidx.annotation.Nullable;

public final class LocalizationHolder {

  @Nullable
  public static LocalizationProvider instance = null;
}
