package app.flowutil

import nonempty.NonEmptySet

/**
 * The stores' name for a set of ids that holds at least one id.
 */
typealias IdSet<E> = NonEmptySet<E>
