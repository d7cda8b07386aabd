/*
 * Immutable value wrapper around an int sound font id, keeping it apart from other int ids at the
 * type level; equality and hashCode depend only on that id.
 */
package app.bass;

public final class BassSoundFontHandle {
    private final int soundFontId;

    public BassSoundFontHandle(int soundFontId) {
        this.soundFontId = soundFontId;
    }

    public final int getSoundFontId() {
        return this.soundFontId;
    }

    /**
     * Handles of any other type, including a BassMusicHandle holding the same number, are never
     * equal to this one.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BassSoundFontHandle)) return false;
        BassSoundFontHandle that = (BassSoundFontHandle) other;
        return this.soundFontId == that.soundFontId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.soundFontId);
    }

    @Override
    public String toString() {
        return "BassSoundFontHandle(id=" + this.soundFontId + ')';
    }
}
