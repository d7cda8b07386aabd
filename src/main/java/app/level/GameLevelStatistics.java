/*
 * Immutable value holding four per-level counters: respawns, restarts, current lives and maximum
 * lives. Equality, hash and text form are all built from these four fields. Two instances with the
 * same counts therefore compare equal and behave the same as map keys.
 */
package app.level;

public final class GameLevelStatistics {
    private final int respawnCount;
    private final int restartCount;
    private final int currentLivesCount;
    /**
     * Nothing ties current lives to this maximum; the constructor accepts any ints, including
     * negative values or a current count above the maximum.
     */
    private final int maxLivesCount;

    public GameLevelStatistics(int respawnCount, int restartCount, int currentLivesCount, int maxLivesCount) {
        this.respawnCount = respawnCount;
        this.restartCount = restartCount;
        this.currentLivesCount = currentLivesCount;
        this.maxLivesCount = maxLivesCount;
    }

    public final int getCurrentLivesCount() {
        return this.currentLivesCount;
    }

    public final int getMaxLivesCount() {
        return this.maxLivesCount;
    }

    public final int getRespawnCount() {
        return this.respawnCount;
    }

    public final int getRestartCount() {
        return this.restartCount;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. A null or any other type fails instanceof,
        // reaches the else branch and returns false.
        if (this != other) {
            if (other instanceof GameLevelStatistics) {
                GameLevelStatistics statistics = (GameLevelStatistics)other;
                if (this.respawnCount != statistics.respawnCount) {
                    return false;
                }

                if (this.restartCount != statistics.restartCount) {
                    return false;
                }

                if (this.currentLivesCount != statistics.currentLivesCount) {
                    return false;
                }

                if (this.maxLivesCount != statistics.maxLivesCount) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31. For example, counts 1, 2,
        // 3, 4 give ((1*31+2)*31+3)*31+4 = 31810. Larger counts overflow int and wrap silently.
        return ((this.respawnCount * 31 + this.restartCount) * 31 + this.currentLivesCount) * 31 + this.maxLivesCount;
    }

    @Override
    public String toString() {
        return "GameLevelStatistics(" + "respawnCount=" + this.respawnCount + ", " + "restartCount=" + this.restartCount + ", " + "currentLivesCount=" + this.currentLivesCount + ", " + "maxLivesCount=" + this.maxLivesCount + ')';
    }
}
