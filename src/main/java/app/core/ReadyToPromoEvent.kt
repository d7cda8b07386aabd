package app.core

/**
 * Sent through the promo events channel once the app is ready to show promos.
 */
object ReadyToPromoEvent : NonInstantiableBase()
