package app.source

/**
 * The source of the song-unlock settings. It declares no members: its users cast it to the
 * feature store that implements it (app.feature3.SelrovexFeatureStore).
 */
interface UnlockRepository
