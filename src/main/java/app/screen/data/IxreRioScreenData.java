package app.screen.data;

import analytics.events5.LaunchEvent;

import app.screen.data2.ScreenData;

public final class IxreRioScreenData implements ScreenData {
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
        // Sources are compared with ==, so only the same LaunchEvent reference counts as equal.
        return obj instanceof IxreRioScreenData && this.source == ((IxreRioScreenData) obj).source;
    }

    @Override
    public int hashCode() {
        // Source must be non-null here, since it is dereferenced for the hash.
        return this.source.hashCode();
    }

    @Override
    public String toString() {
        return android.support.v4.media.c_2.b("IxreRioScreenData(source=").append(this.source).append(')').toString();
    }
}
