/*
 * Event payload carrying one instrument id, exposed as a single-entry map with the id written as
 * decimal text.
 */
package instrument;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import analytics7.EventPayload;

public final class InstrumentEventParams implements EventPayload {
    private final int instrumentId;

    public InstrumentEventParams(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    @Override
    public Map<String, String> getParams() {
        // For example, an id of 42 yields the read-only map {instrument_id=42}.
        String instrumentIdValue = String.valueOf(instrumentId);
        return MapsKt.mapOf(new Pair<>("instrument_id", instrumentIdValue));
    }
}
