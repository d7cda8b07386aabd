/*
 * Wraps one SongsData of any song type as songsData.
 */
package app.model2

interface SongsDataHolder<SongsDataEntityT : SongsData<*>> {
    val songsData: SongsDataEntityT
}
