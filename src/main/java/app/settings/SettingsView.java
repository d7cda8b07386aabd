/*
 * Settings view contract adding the display of a text message.
 */
package app.settings;

import app.mvp2.View2;
import app.purchase.price.ViewLifecycle;

public interface SettingsView extends View2, ViewLifecycle {

  void showMessage(String text);

}
