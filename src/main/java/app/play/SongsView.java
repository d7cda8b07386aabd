/*
 * Screen view that receives a list of categorized items together with a configuration flag.
 */
package app.play;

import app.catalog.Categorized;

import app.songs2.ConfigFlag;

import app.ui.view.ScreenView;

import java.util.List;

public interface SongsView extends ScreenView {
    void showSongs(List<? extends Categorized> list, ConfigFlag configFlag);
}
