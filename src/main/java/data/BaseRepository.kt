package data

/**
 * The common type of the app's repositories and stores; it declares no members of its own.
 */
interface BaseRepository
