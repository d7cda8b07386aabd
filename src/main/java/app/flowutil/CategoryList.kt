package app.flowutil

import nonempty.NonEmptyList

/**
 * The catalog's name for a list that holds at least one element.
 */
typealias CategoryList<E> = NonEmptyList<E>
