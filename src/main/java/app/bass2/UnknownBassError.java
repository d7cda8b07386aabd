/*
 * Fallback for any unmapped code; it keeps the code but uses the BASS_ERROR_ADDON name.
 */
package app.bass2;

public final class UnknownBassError extends BassError {
    public UnknownBassError(int code) {
        super(code, "BASS_ERROR_ADDON", "Error code is unknown. Probably it is used by some addon.");
    }
}
