/*
 * Screen argument naming a single URL to view. Equality and hash come from the URL string.
 */
package app.screen.data3

class UrlViewerScreenData(
    val url: String,
) : SerializableSongModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlViewerScreenData) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "UrlViewerScreenData(url=$url)"
    }
}
