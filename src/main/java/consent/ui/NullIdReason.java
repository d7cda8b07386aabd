/*
 * A ConsentConfig whose advertising id is always the fixed marker "id_is_null".
 */
package consent.ui;

import gdpr.config.ConsentConfig;

public final class NullIdReason implements ConsentConfig {
    @Override
    public String fetchAdvertisingId() {
        return "id_is_null";
    }
}
