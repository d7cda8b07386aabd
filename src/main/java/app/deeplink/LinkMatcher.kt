/*
 * Declares an empty class with an empty companion object.
 */
package app.deeplink

class LinkMatcher {

    companion object

}
