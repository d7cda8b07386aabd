/*
 * Holds a song item together with its lock type and its purchase source as one serializable model.
 */
package app.screen.data3;

import app.catalog.Song;
import app.catalog.SongItem;
import app.catalog.SongLockTypeNone;
import analytics7.PurchaseSource;

/**
 * Because the model is Serializable, serializing an instance needs the three stored objects to be
 * serializable too, or writeObject throws NotSerializableException.
 */
public class SongCategoryEntry<SongT extends Song<?>, SongWithCategoryInfoT extends SongItem<SongT>> implements SerializableSongModel {
    private final SongWithCategoryInfoT songWithCategory;
    /**
     * Holds the lock type passed to the constructor.
     */
    private final SongLockTypeNone categoryInfo;
    /**
     * Holds the purchase source passed to the constructor.
     */
    private final PurchaseSource stats;

    public SongCategoryEntry(SongWithCategoryInfoT songWithCategoryInfoT, SongLockTypeNone lockType, PurchaseSource purchaseSource) {
        this.songWithCategory = songWithCategoryInfoT;
        this.categoryInfo = lockType;
        this.stats = purchaseSource;
    }

    public PurchaseSource getStats() {
        throw null;
    }

    public SongLockTypeNone getCategoryInfo() {
        throw null;
    }

    public SongWithCategoryInfoT getSongWithCategory() {
        throw null;
    }
}
