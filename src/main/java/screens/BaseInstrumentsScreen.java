/*
 * Generic SerializableSongModel that wraps a source of any ScreenItem subtype, so getSource
 * returns the narrowed type without casts.
 */
package screens;

import app.screen.data3.SerializableSongModel;
import analytics9.ScreenItem;

public class BaseInstrumentsScreen<InstrumentsScreenSourceT extends ScreenItem> implements SerializableSongModel {

    private final InstrumentsScreenSourceT source;

    public BaseInstrumentsScreen(InstrumentsScreenSourceT source) {
        this.source = source;
    }

    public final InstrumentsScreenSourceT getSource() {
        return this.source;
    }
}
