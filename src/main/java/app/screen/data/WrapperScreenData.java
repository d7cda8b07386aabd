package app.screen.data;

import app.screen.data2.ScreenData;

/**
 * No equals or hashCode override here, so two wrappers compare by identity.
 */
public final class WrapperScreenData implements ScreenData {
    private final SongOrInstrumentScreenData data;

    public WrapperScreenData(SongOrInstrumentScreenData songOrInstrumentScreenData) {
        this.data = songOrInstrumentScreenData;
    }

    public final SongOrInstrumentScreenData getData() {
        return this.data;
    }
}
