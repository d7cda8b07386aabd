package app.reward.model;

/**
 * Value object keyed on starsCount alone.
 */
public final class StarsAward extends ItemReward {

    private final int starsCount;

    public StarsAward(int starsCount) {
        super(null);
        this.starsCount = starsCount;
    }

    public final int getStarsCount() {
        return starsCount;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof StarsAward) {
                StarsAward starsAward = (StarsAward) object;

                // new StarsAward(3) equals any other StarsAward(3), and both hash to 3.
                if (starsCount == starsAward.starsCount) {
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
        int hashCode = starsCount;
        return hashCode;
    }

    @Override
    public String toString() {
        return android.support.v4.media.a_2.b(android.support.v4.media.c_2.b("StarsAward(starsCount="), //
                 starsCount, ')');
    }
}
