/*
 * Declares no members beyond a shared, memberless companion holder instance.
 */
package app.settings3;

public interface PreferenceConstants {
    ConstantsHolder Companion = ConstantsHolder.INSTANCE;

    public static final class ConstantsHolder {
        static final ConstantsHolder INSTANCE = new ConstantsHolder();

        private ConstantsHolder() {
        }
    }
}
