/*
 * Callback that receives a ServiceResult through its single onResult method.
 */
package app.services3;

import app.results.ServiceResult;

public interface Listener {

    void onResult(ServiceResult result);
}
