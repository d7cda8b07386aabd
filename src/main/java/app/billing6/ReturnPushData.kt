/*
 * Carries whether a push is needed, plus an optional title and body.
 */
package app.billing6

data class ReturnPushData(val isNeedPush: Boolean, val pushTitle: String?, val pushBody: String?)
