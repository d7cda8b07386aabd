/*
 * Settings presenter contract adding actions to open audio settings and restore defaults.
 */
package app.settings;

import app.mvp.ViewBase;
import app.mvp2.Presenter;
import app.screen.SettingsScreen;

public interface SettingsPresenter extends Presenter<SettingsView>, SettingsScreen, ViewBase {

  void openAudioSettings();
  void restoreDefaults();
}
