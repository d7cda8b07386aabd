/*
 * Declares an empty class whose companion object has no members.
 */
package app.deeplink

class LinkExtractor {

    companion object

}
