/*
 * Anything that carries an integer id; it declares nothing else.
 */
package app.model2

interface IdentifiedItem {
    val id: Int
}
