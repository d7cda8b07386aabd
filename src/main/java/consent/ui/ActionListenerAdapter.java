/*
 * Waits for consent region information, then asks ConsentController's dialog controller to show
 * the consent dialog for the stored DialogParams and request id.
 */
package consent.ui;

import gdpr.config.ConsentRegionInfo;

public final class ActionListenerAdapter implements CompletionListener {
    final DialogParams target;
    final int requestId;

    ActionListenerAdapter(DialogParams target, int requestId) {
        this.target = target;
        this.requestId = requestId;
    }

    @Override
    public void onResult(ConsentRegionInfo info) {
            ConsentController.INSTANCE.getDialogController()
                .showConsentDialog(target, info, requestId);
    }
}
