/*
 * Callback that receives a purchase together with the list of payload strings built for it.
 */
package analytics7;

import java.util.List;

public interface EventPayloadCallback {

	void onPayload(
		PurchaseInfo purchase,
		List<String> payload
	);
}
