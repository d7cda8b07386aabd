package nonempty

/**
 * A set that holds at least one element; toNonEmptySetOrNull makes one from a set that is not
 * empty.
 */
class NonEmptySet<out E>(elements: Set<E>) : Set<E> by elements
