/*
 * Immutable value linking a song to a category at a given position, with equality, hashing and
 * text form built from all three ints.
 */
package app.dao;

public final class CategorySongJoin {

    private final int position;

    private final int categoryId;

    private final int songId;

    public CategorySongJoin(int position, int categoryId, int songId) {
        this.position = position;
        this.categoryId = categoryId;
        this.songId = songId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final int getSongId() {
        return this.songId;
    }

    /**
     * Two joins are equal only when position, category id and song id all match; any object of
     * another type is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategorySongJoin)) {
            return false;
        }
        CategorySongJoin other = (CategorySongJoin) obj;
        if (this.position != other.position) {
            return false;
        }
        if (this.categoryId != other.categoryId) {
            return false;
        }
        return this.songId == other.songId;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in the same order equals checks them; for
        // position 1, category 2, song 3: 1*31+2=33, then 33*31+3=1026.
        int result = this.position;
        result = 31 * result + this.categoryId;
        result = 31 * result + this.songId;
        return result;
    }

    @Override
    public String toString() {
        return "CategorySongJoin(position=" + this.position + ", categoryId=" + this.categoryId + ", songId=" + this.songId + ')';
    }
}
