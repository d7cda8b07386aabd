/*
 * Abstract base that only hands an activity provider up to BaseBillingFeature and adds no members
 * of its own.
 */
package app.billing

import billing.ActivityProvider2
import billing.BaseBillingFeature

abstract class AbstractBillingController(
    activityProvider: ActivityProvider2,
): BaseBillingFeature(activityProvider) {

    companion object {
    }
}
