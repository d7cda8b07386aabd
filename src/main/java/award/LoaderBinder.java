package award;

import ui.MessageDialog;
import injector.Binder;

public final class LoaderBinder implements Binder<AwardInstrumentFragment> {

    /**
     * Overwrites the fragment's errorViewDelegate with the dialog; any previous value is lost.
     */
    public static void bindLoader(AwardInstrumentFragment awardInstrumentFragment, MessageDialog messageDialog) {
        awardInstrumentFragment.errorViewDelegate = messageDialog;
    }
}
