/*
 * Song category entry that also carries a level type and a source of a generic type. The
 * constructor forwards host, router and stateHolder to SongCategoryEntry and also keeps its own
 * references. The overridden getters return those references.
 */
package song.lock;

import app.catalog.SongItem;
import app.catalog.SongLockTypeNone;
import app.level.LevelType;
import app.screen.data3.SongCategoryEntry;
import app.song.SongWithCategory;
import analytics7.PurchaseSource;

public class SplitScreenBinding<SplitScreenSourceT> extends SongCategoryEntry {
    private final SongWithCategory host;
    private final SongLockTypeNone router;
    private final PurchaseSource stateHolder;
    /**
     * Generic payload whose type is fixed at each use site; this class only stores and returns it.
     */
    private final SplitScreenSourceT source;
    private final LevelType settings;

    public SplitScreenBinding(SongWithCategory host, SongLockTypeNone router, PurchaseSource stateHolder, SplitScreenSourceT source, LevelType settings) {
        super(host, router, stateHolder);
        this.host = host;
        this.router = router;
        this.stateHolder = stateHolder;
        this.source = source;
        this.settings = settings;
    }

    @Override
    public PurchaseSource getStats() {
        return stateHolder;
    }

    @Override
    public SongLockTypeNone getCategoryInfo() {
        return router;
    }

    /**
     * Returns the same host as getHost, typed as SongItem.
     */
    @Override
    public SongItem getSongWithCategory() {
        return host;
    }


    public final LevelType getSettings() {
        return settings;
    }

    /**
     * Unlike getSettings and getSource, this getter is not final, so subclasses may override it.
     */
    public SongWithCategory getHost() {
        return host;
    }


    public final SplitScreenSourceT getSource() {
        return source;
    }

}
