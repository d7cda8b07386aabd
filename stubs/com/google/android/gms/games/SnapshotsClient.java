// Stand-in for Play Games services' saved games: named snapshots of an account, kept in memory.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each account's snapshots in process memory, with one client per account id, so saved games
 * last only while the process runs, where Play Games services store them on their servers.
 */
public final class SnapshotsClient {
    private static final Map<String, SnapshotsClient> CLIENTS = new HashMap<>();

    private final Map<String, byte[]> saved = new HashMap<>();

    static synchronized SnapshotsClient forAccount(String accountId) {
        SnapshotsClient client = CLIENTS.get(accountId);
        if (client == null) {
            client = new SnapshotsClient();
            CLIENTS.put(accountId, client);
        }
        return client;
    }

    /** Opens the named snapshot with its saved bytes; creates an empty one when allowed. */
    public synchronized Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        // The conflict policy is ignored and no conflict is ever returned here, where Play Games
        // services can report one.
        byte[] bytes = saved.get(name);
        if (bytes == null) {
            if (!createIfNotFound) {
                return Task.forException(new FileNotFoundException("No snapshot " + name));
            }
            bytes = new byte[0];
        }
        return Task.forResult(new DataOrConflict<>(new Snapshot(name, bytes), null));
    }

    /** Stores the snapshot's contents under its name. */
    public synchronized Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        saved.put(snapshot.getUniqueName(), snapshot.getSnapshotContents().readFully());
        return Task.forResult(new SnapshotMetadata(snapshot.getUniqueName(), change.getDescription()));
    }

    /** Closes the snapshot without storing its contents. */
    public synchronized Task<Void> discardAndClose(Snapshot snapshot) {
        return Task.forResult(null);
    }

    /** Keeps the given snapshot as the resolved one. */
    public synchronized Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        saved.put(snapshot.getUniqueName(), snapshot.getSnapshotContents().readFully());
        return Task.forResult(new DataOrConflict<>(snapshot, null));
    }

    public static final class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    public static final class SnapshotConflict {
        private final String conflictId;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;

        SnapshotConflict(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
            this.conflictId = conflictId;
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictId;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }
    }
}
