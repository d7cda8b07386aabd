package ui.screens;

import com.dradario.piano.android.OrientationDetector;

public final class OrientationAwareScreen_MembersInjector {
    /**
     * Assigns the orientation listener directly; it must be set before onViewCreated.
     */
    public static void injectCommonOrientationListener(OrientationAwareScreen<?, ?, ?> instance, OrientationDetector commonOrientationListener) {
        instance.commonOrientationListener = commonOrientationListener;
    }
}
