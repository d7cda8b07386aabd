/*
 * Pairs an identifier string with the epoch-millisecond time it was created.
 */
package dradario.id

data class DradarioId(val uuid: String, val timeCreatedInMillis: Long)
