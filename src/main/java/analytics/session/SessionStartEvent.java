/*
 * Immutable result that carries one session number. Equality and hashing depend only on that
 * number. toString passes a prefix, the number and a closing parenthesis to a shared builder
 * helper.
 */
package analytics.session;

import app.share.PlayStoreLinks;
import app.results.ServiceResult;

public final class SessionStartEvent implements ServiceResult {

    private final int sessionNumber;

    public SessionStartEvent(int sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public final int getSessionNumber() {
        return this.sessionNumber;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Otherwise only another SessionStartEvent with the
        // same number is equal, and null or any other type gives false.
        if (this != other) {
            if (other instanceof SessionStartEvent) {
                SessionStartEvent event = (SessionStartEvent) other;
                return this.sessionNumber == event.sessionNumber;
            }

            return false;
        }

        return true;
    }

    public int hashCode() {
        return Integer.valueOf(this.sessionNumber).hashCode();
    }

    public String toString() {
        return PlayStoreLinks.appendToBuilder(new StringBuilder("SessionStartEvent(sessionNumber="), this.sessionNumber, ")");
    }
}
