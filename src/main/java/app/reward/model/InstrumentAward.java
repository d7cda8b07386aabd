package app.reward.model;

/**
 * Value object: equality and hash depend only on instrumentId.
 */
public final class InstrumentAward extends CoinReward {

    private final int instrumentId;

    public InstrumentAward(int instrumentId) {
        super(null);
        this.instrumentId = instrumentId;
    }

    public final int getInstrumentId() {
        return instrumentId;
    }

    @Override
    public boolean equals(Object object) {
        // The same reference is equal at once; otherwise only another InstrumentAward with the
        // same id matches.
        if (this != object) {
            if (object instanceof InstrumentAward) {
                InstrumentAward instrumentAward = (InstrumentAward) object;

                if (instrumentId == (instrumentAward.instrumentId)) {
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
        // The hash is the id itself, e.g. 7 for id 7, which stays consistent with equals.
        int hashCode = instrumentId;
        return hashCode;
    }

    @Override
    public String toString() {
        return android.support.v4.media.a_2.b(android.support.v4.media.c_2.b("InstrumentAward(instrumentId="), //
                instrumentId, ')');
    }
}
