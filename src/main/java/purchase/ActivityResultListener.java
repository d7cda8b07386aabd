/*
 * Purchase resolver that is also Initializable and receives Android activity results through
 * handleActivityResult, which returns a boolean.
 */
package purchase;

import android.content.Intent;

import domain.contracts.Initializable;

public interface ActivityResultListener extends PurchaseResolver, Initializable {

    /**
     * Process activity result
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
