/*
 * Menu actions reported as keyed analytics events.
 */
package app.menu2;

import androidx.annotation.NonNull;

import analytics.api.KeyedEvent;

public enum MenuAction implements KeyedEvent {

  SHOW("show"),
  INSTRUMENTS("instruments"),
  MORE_APPS("more_apps"),
  PRIVACY_SETTINGS("privacy_settings"),
  REVIEW_US("review_us"),
  HELP("help"),
  CONTACT_US("contact_us"),
  CLOSE("close"),
  UPGRADE_TO_PRO("upgrade_to_pro");

  private final String label;

  MenuAction(final String label) {
    this.label = label;
  }

  @NonNull
  @Override
  public String getKey() {
    // Returns the snake-case label the constant was built with; for example UPGRADE_TO_PRO gives
    // upgrade_to_pro.
    return label;
  }
}
