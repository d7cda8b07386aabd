/*
 * Screen argument for an email with a required address and an optional subject. Equality compares
 * both fields, and the hash combines them.
 */
package app.screen.data3

class EmailScreenData(
    val address: String,
    val subject: String?,
) : SerializableSongModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailScreenData) return false
        if (address != other.address) return false
        // Two null subjects compare equal, so a null subject matches only another null.
        if (subject != other.subject) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        // A null subject adds 0, so the hash equals 31 times the address hash, which keeps it
        // consistent with equals.
        result = 31 * result + (subject?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmailScreenData(address=$address, subject=$subject)"
    }
}
