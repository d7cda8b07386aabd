package nonempty

/**
 * A list that holds at least one element; toNonEmptyListOrNull makes one from a list that is not
 * empty.
 */
class NonEmptyList<out E>(elements: List<E>) : List<E> by elements
