/*
 * Contract for anything that can supply a SerializableSongModel through getScreen.
 */
package app.navigation2;

import app.screen.data3.SerializableSongModel;

public interface ScreenProvider {
    SerializableSongModel getScreen();
}
