package app.reward.model;

/**
 * Value object: two SongAwards are equal exactly when their songId matches.
 */
public final class SongAward extends CoinReward {

    private final int songId;

    public SongAward(int songId) {
        super(null);
        this.songId = songId;
    }

    public final int getSongId() {
        return songId;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SongAward) {
                SongAward songAward = (SongAward) object;

                if (songId == songAward.songId) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is the id itself, so equal awards always share a hash.
        int hashCode = songId;
        return hashCode;
    }

    @Override
    public String toString() {
        return android.support.v4.media.a_2.b(android.support.v4.media.c_2.b("SongAward(songId="), //
                songId, ')');
    }
}
