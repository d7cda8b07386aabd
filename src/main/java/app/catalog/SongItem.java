/*
 * Pairs a song of any Song subtype with its category info, exposing both through Categorized.
 */
package app.catalog;

import app.category2.CategoryInfo;

public class SongItem<SongT extends Song<?>> implements Categorized {

    public SongItem(SongT song, CategoryInfo categoryInfo) {
        this.song = song;
        this.categoryInfo = categoryInfo;
    }

    private final SongT song;
    private final CategoryInfo categoryInfo;

    public final SongT getSong() {
        return song;
    }

    @Override
    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    @Override
    public int getCategoryId() {
        // Reads through getCategoryInfo, not the field, so an override of that method also changes
        // the id; a null category info throws here.
        return getCategoryInfo().getId();
    }
}
