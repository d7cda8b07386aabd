/*
 * Sealed hierarchy of purchase kinds. Five singleton kinds need a service lookup for their product
 * ID, while MoreAppsKind carries its SKU and prints it in toString.
 */
package purchase2

sealed class PurchaseType {
    abstract class AbstractPurchaseKind : PurchaseType()

    sealed class PurchaseKind : PurchaseType() {
        object RestoreKind : PurchaseKind()
        object RefreshKind : PurchaseKind()
        object SyncKind : PurchaseKind()
        object SubscriptionKind : PurchaseKind()
        object UnlockKind : PurchaseKind()


        data class MoreAppsKind(val sku: String) : PurchaseKind() {
            override fun toString(): String = "MoreApps(sku=$sku)"
        }
    }
}
