/*
 * Value type wrapping a session number: equality and hash code both come from the int alone, so
 * two instances from of() with equal numbers are equal even though they are distinct objects.
 */
package app.services3;

public final class SessionNumber {
    private final int number;

    private SessionNumber(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object other) {
        int number = this.number;
        return (other instanceof SessionNumber) && (number == ((SessionNumber) other).number);
    }

    @Override
    public int hashCode() {
        return this.number;
    }

    @Override
    public String toString() {
        return "SessionNumber(number=" + this.number + ")";
    }

    public static final SessionNumber of(int number) {
        return new SessionNumber(number);
    }
}
