/*
 * Immutable value holder for one star count, with equality, hashing and text form all derived from
 * that single int.
 */
package app.screen.data;

import app.screen.data3.SerializableSongModel;

public final class CompleteTrophyScreenData implements SerializableSongModel {
    private final int currentStarsCount;

    public CompleteTrophyScreenData(int currentStarsCount) {
        this.currentStarsCount = currentStarsCount;
    }

    public final int getCurrentStarsCount() {
        return this.currentStarsCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs this exact class and the same count, so a CompleteSplitScreenData holding
        // an equal count never compares equal.
        return obj instanceof CompleteTrophyScreenData && this.currentStarsCount == ((CompleteTrophyScreenData) obj).currentStarsCount;
    }

    @Override
    public int hashCode() {
        // The hash is the count itself, so 5 stars hashes to 5, which matches equals.
        return this.currentStarsCount;
    }

    @Override
    public String toString() {
        return "CompleteTrophyScreenData(currentStarsCount=" + this.currentStarsCount + ')';
    }
}
