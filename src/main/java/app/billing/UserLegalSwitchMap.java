package app.billing;

import gdpr.config.LegalInfo;

/**
 * Maps {@link LegalInfo.Status} ordinals to switch case indices.
 */
public final class UserLegalSwitchMap {
    /**
     * Indexed by Status ordinal; every status except LEGAL holds 0.
     */
    public static final int[] statusSwitchMap = new int[LegalInfo.Status.values().length];

    static {
        statusSwitchMap[LegalInfo.Status.LEGAL.ordinal()] = 1;
    }
}
