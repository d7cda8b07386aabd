/*
 * Callback that receives a ConsentRegionInfo result, as ActionListenerAdapter does.
 */
package consent.ui;

import gdpr.config.ConsentRegionInfo;

public interface CompletionListener {

    void onResult(ConsentRegionInfo info);
}
