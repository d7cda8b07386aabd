/*
 * Immutable value wrapper around an int channel id, so a channel handle travels and compares as
 * its own type; two handles are equal exactly when their ids match, and hashCode follows the same
 * id.
 */
package app.bass;

public final class BassMusicHandle {
    private final int channelId;

    public BassMusicHandle(int channelId) {
        this.channelId = channelId;
    }

    public final int getChannelId() {
        return this.channelId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BassMusicHandle)) return false;
        BassMusicHandle that = (BassMusicHandle) other;
        return this.channelId == that.channelId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.channelId);
    }

    @Override
    public String toString() {
        return "BassMusicHandle(channelId=" + this.channelId + ')';
    }
}
