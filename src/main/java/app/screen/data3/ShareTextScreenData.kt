/*
 * Screen argument for sharing text with a subject, both non-null. Two instances are equal when
 * text and subject both match.
 */
package app.screen.data3

class ShareTextScreenData(
    val text: String,
    val subject: String,
) : SerializableSongModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareTextScreenData) return false
        if (text != other.text) return false
        if (subject != other.subject) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Combines the two hashes with the multiplier 31 so that swapping text and subject usually
        // gives a different hash.
        result = 31 * result + subject.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareTextScreenData(text=$text, subject=$subject)"
    }
}
