/*
 * Holds a map from reset reason to game event and hands it back unchanged through getEntries.
 */
package app.gameevent;

import java.util.Map;

public final class EntryMap {

    private final Map<GameEvent.ResetReason, GameEvent> entries;

    public EntryMap(Map<GameEvent.ResetReason, ? extends GameEvent> entries) {
        super();
        // The caller's map is kept by reference rather than copied, so later changes to it show
        // through getEntries.
        this.entries = (Map<GameEvent.ResetReason, GameEvent>) entries;
    }

    public final Map<GameEvent.ResetReason, GameEvent> getEntries() {
        return entries;
    }
}
