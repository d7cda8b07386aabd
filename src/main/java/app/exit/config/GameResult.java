/*
 * Immutable value holding a game's score, star count, maximum score and whether that maximum was
 * reached. copy builds a new instance that mixes fields from an existing result with explicit
 * arguments, picking each field by one bit of a mask. equals and hashCode both cover all four
 * fields, so equal results hash alike and can serve as map keys or set members.
 */
package app.exit.config;

public final class GameResult {
    private final int score;
    private final int starsCount;
    private final int maxScore;
    private final boolean maxScoreReached;

    public GameResult(int score, int starsCount, int maxScore, boolean maxScoreAchieved){
        super();
        this.score = score;
        this.starsCount = starsCount;
        this.maxScore = maxScore;
        this.maxScoreReached = maxScoreAchieved;
    }

    // Each set bit in mask takes the matching value from result instead of the argument.
    public static GameResult copy(GameResult result, int score, int starsCount, int maxScore, boolean maxScoreReached, int mask) {
        // Bits 1, 2, 4 and 8 pick score, starsCount, maxScore and the flag. For example, mask 5
        // keeps score and maxScore from result and takes starsCount and maxScoreReached from the
        // arguments. With mask 0, result is never read, so it may even be null.
        int newScore = (mask & 1) != 0 ? result.score : score;
        int newStarsCount = (mask & 2) != 0 ? result.starsCount : starsCount;
        int newMaxScore = (mask & 4) != 0 ? result.maxScore : maxScore;
        boolean newMaxScoreReached = (mask & 8) != 0 ? result.maxScoreReached : maxScoreReached;
        return new GameResult(newScore, newStarsCount, newMaxScore, newMaxScoreReached);
    }

    public final int getMaxScore() {
        return maxScore;
    }

    public final int getScore() {
        return score;
    }

    public final int getStarsCount() {
        return starsCount;
    }

    public final boolean isMaxScoreReached() {
        return maxScoreReached;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GameResult)) {
            return false;
        } else {
            GameResult otherResult = (GameResult)other;
            if (this.score != otherResult.score) {
                return false;
            } else if (this.starsCount != otherResult.starsCount) {
                return false;
            } else if (this.maxScore != otherResult.maxScore) {
                return false;
            } else {
                return this.maxScoreReached == otherResult.maxScoreReached;
            }
        }
    }

    @Override
    public int hashCode() {
        int scoreHash = this.score;
        int starsHash = this.starsCount;
        int maxScoreHash = this.maxScore;
        byte reachedHash = this.maxScoreReached? (byte)1: 0;
        // Folds the fields with multiplier 31 in the order equals checks them, counting the flag
        // as 1 or 0. Int overflow just wraps, which does no harm to a hash.
        return ((scoreHash * 31 + starsHash) * 31 + maxScoreHash) * 31 + reachedHash;
    }

    @Override
    public String toString() {
        // The flag is printed under the label isMaxScore.
        return "GameResult(score=" + this.score + ", starsCount=" + this.starsCount + ", " +
                "maxScore=" + this.maxScore + ", isMaxScore=" + this.maxScoreReached + ')';
    }
}
