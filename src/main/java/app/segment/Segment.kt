/*
 * Immutable value type for a segment whose equality, hash and string form all cover id, name and
 * slug.
 */
package app.segment

class Segment (

    private val id: String,

    private val name: String,

    val slug: String

) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is Segment && id == other.id && name == other.name && slug == other.slug
    }

    // Null-safe, since deserializers may leave the fields unset
    override fun hashCode(): Int {
        // Folds the same three fields that equals compares using multiplier 31, so equal segments
        // always get equal hashes.
        return ((id?.hashCode() ?: 0) * 31 + (name?.hashCode() ?: 0)) * 31 + (slug?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Segment(id=$id, name=$name, slug=$slug)"
    }

}
