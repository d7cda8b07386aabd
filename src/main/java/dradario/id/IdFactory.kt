package dradario.id

/**
 * Stands behind the making of fresh ids, which SharedIdProvider does when no stored id is found.
 */
class IdFactory
