package app.core

/**
 * A base class that cannot be instantiated.
 */
abstract class NonInstantiableBase protected constructor()
