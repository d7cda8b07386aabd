/*
 * Wraps one SongOrInstrumentScreenData as a SerializableSongModel; it defines no equals or
 * hashCode, so instances compare by identity.
 */
package app.screen.data;

import app.screen.data3.SerializableSongModel;

public final class WrapperScreenData implements SerializableSongModel {
    private final SongOrInstrumentScreenData data;

    public WrapperScreenData(SongOrInstrumentScreenData songOrInstrumentScreenData) {
        this.data = songOrInstrumentScreenData;
    }

    public final SongOrInstrumentScreenData getData() {
        return this.data;
    }
}
