/*
 * Success entry for code 0, named BASS_OK, stored in the lookup table.
 */
package app.bass2;

public final class BassOkError extends BassError {
    public BassOkError() {
        super(0, "BASS_OK", "all is OK");
    }
}
