/*
 * Serializable category record whose equality and hash depend only on id, so infos with different
 * names are equal.
 */
package app.category2

import java.io.Serializable

class CategoryInfo(
    val id: Int,
    val name: String,
) : Serializable {

    override fun equals(other: Any?) = this === other || (other is CategoryInfo
            && other.id == id)

    override fun hashCode() = id

    override fun toString() = "CategoryInfo(id=$id, name=$name)"

}
