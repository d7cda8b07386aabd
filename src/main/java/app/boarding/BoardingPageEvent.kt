/*
 * A boarding page event whose name is the page's formatted screen name.
 */
package app.boarding

import java.util.Locale

class BoardingPageEvent(val pageNumber: Int) : BoardingEvent() {
    val name = String.format(Locale.US, "onboarding_boarding_%d", PageNumber(pageNumber).pageNumber)
}
