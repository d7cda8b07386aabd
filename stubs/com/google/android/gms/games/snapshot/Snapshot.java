// Stand-in for Play Games services' saved-game snapshot: a name and its contents.
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    private final String uniqueName;
    private final SnapshotContents snapshotContents;

    public Snapshot(String uniqueName, byte[] bytes) {
        this.uniqueName = uniqueName;
        this.snapshotContents = new SnapshotContents(bytes);
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public SnapshotContents getSnapshotContents() {
        return snapshotContents;
    }
}
