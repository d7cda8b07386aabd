/*
 * Sealed root type that declares no members of its own.
 */
package app.billing6

sealed class SealedHierarchy
