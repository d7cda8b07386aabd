/*
 * Immutable OnBoardingConfig value holding one LevelRange. Its equality, hashing and text are all
 * derived from that range alone.
 */
package app.onboarding2;

import app.content2.LevelRange;
import app.content2.OnBoardingConfig;

public final class FreeInteractiveOnBoardingData implements OnBoardingConfig {
    private final LevelRange audioPack;

    public FreeInteractiveOnBoardingData(LevelRange levelRange) {
        this.audioPack = levelRange;
    }

    @Override
    public LevelRange getAudioPack() {
        return this.audioPack;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FreeInteractiveOnBoardingData)) {
            return false;
        }
        // Compares the ranges by reference identity rather than equals(). hashCode stays
        // consistent with this, because identical references always give the same hash.
        return this.audioPack == ((FreeInteractiveOnBoardingData) obj).audioPack;
    }

    @Override
    public int hashCode() {
        return this.audioPack.hashCode();
    }

    @Override
    public String toString() {
        // For a range whose toString is R, this yields FreeInteractiveOnBoardingData(audioPack=R).
        StringBuilder b = new StringBuilder("FreeInteractiveOnBoardingData(audioPack=");
        b.append(this.audioPack);
        b.append(')');
        return b.toString();
    }
}
