/*
 * Gives the award fragment its message dialog by assigning the fragment's errorViewDelegate field
 * directly.
 */
package award;

import ui.MessageDialog;

public final class LoaderBinder {

    public static void bindLoader(AwardInstrumentFragment awardInstrumentFragment, MessageDialog messageDialog) {
        awardInstrumentFragment.errorViewDelegate = messageDialog;
    }
}
