/*
 * Immutable ResultBase recording whether a purchase was made, with value equality on that single
 * flag.
 */
package app.gameflow2;


import org.jetbrains.annotations.Nullable;

import unlock.ResultBase;

public final class SubscriptionScreenResult implements ResultBase {
    private final boolean hasBeenPurchased;

    public SubscriptionScreenResult(boolean hasBeenPurchased) {
        this.hasBeenPurchased = hasBeenPurchased;
    }

    public final boolean getHasBeenPurchased() {
        return this.hasBeenPurchased;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        boolean b;
        if (this == object) {
            b = true;
        } else {
            boolean equals;
            if (object instanceof SubscriptionScreenResult) {
                SubscriptionScreenResult subscriptionScreenResult = (SubscriptionScreenResult)object;
                // Two results are equal exactly when their flags match, so any two results built
                // with true compare equal.
                equals = hasBeenPurchased == subscriptionScreenResult.hasBeenPurchased;
            } else {
                equals = false;
            }

            b = equals;
        }

        return b;
    }

    @Override
    public int hashCode() {
        boolean b = this.hasBeenPurchased;
        // Maps the flag to 1 for true and 0 for false. The following if only assigns the same 1
        // again, so the result is always 1 or 0.
        int i = b ? 1 : 0;
        if (b) {
            i = 1;
        }

        return i;
    }

    @Override
    public String toString() {
        return "SubscriptionScreenResult(hasBeenPurchased=" + this.hasBeenPurchased + ")";
    }
}
