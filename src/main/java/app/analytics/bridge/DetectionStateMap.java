package app.analytics.bridge;

import detection.Detector;

/**
 * Maps each detection state to its branch index in switch statements.
 */
public final class DetectionStateMap {
    /**
     * Indexed by ordinal. States not listed stay 0, so case numbers start at 1.
     */
    public static final int[] STATE_SWITCH_INDEX = new int[Detector.State.values().length];

    static {
        STATE_SWITCH_INDEX[Detector.State.FAKE.ordinal()] = 1;
        STATE_SWITCH_INDEX[Detector.State.LEGAL.ordinal()] = 2;
        STATE_SWITCH_INDEX[Detector.State.NOT_DETECTED.ordinal()] = 3;
    }
}
