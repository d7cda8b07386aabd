/*
 * Campaign data with a load timeout counted in whole seconds.
 */
package app.model

interface LoadTimeoutConfig : DataHolder {
    val loadTimeoutSeconds: Int
}
