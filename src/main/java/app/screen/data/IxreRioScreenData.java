/*
 * Screen data that holds the LaunchEvent it was opened from, with value-style equals, hashCode and
 * toString built on that one field.
 */
package app.screen.data;

import analytics.events5.LaunchEvent;

import app.screen.data3.SerializableSongModel;

public final class IxreRioScreenData implements SerializableSongModel {
    private final LaunchEvent source;

    public IxreRioScreenData(LaunchEvent launchEvent) {
        this.source = launchEvent;
    }

    public final LaunchEvent getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Sources are compared by reference, so two distinct LaunchEvent objects make the screens
        // unequal.
        return obj instanceof IxreRioScreenData && this.source == ((IxreRioScreenData) obj).source;
    }

    @Override
    public int hashCode() {
        // A null source throws NullPointerException here.
        return this.source.hashCode();
    }

    @Override
    public String toString() {
        return "IxreRioScreenData(source=" + this.source + ")";
    }
}
