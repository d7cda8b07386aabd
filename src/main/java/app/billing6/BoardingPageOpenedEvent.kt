/*
 * An event carrying the number of the boarding page that opened.
 */
package app.billing6

data class BoardingPageOpenedEvent(val pageNumber: Int) : SealedHierarchy()
