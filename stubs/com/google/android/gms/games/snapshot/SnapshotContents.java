// Stand-in for Play Games services' snapshot contents: the bytes of a saved game.
package com.google.android.gms.games.snapshot;

import java.util.Arrays;

public final class SnapshotContents {
    private byte[] bytes;

    SnapshotContents(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    public boolean writeBytes(byte[] content) {
        bytes = Arrays.copyOf(content, content.length);
        return true;
    }

    public byte[] readFully() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
