/*
 * Looks up a song entity by id in a prebuilt map, returning null for an absent id.
 */
package app.content

import com.dradario.data.entity.SongWithInfoEntity

internal class SongLookupFunction(private val indexedMap: Map<Int, SongWithInfoEntity>) :
    (Int) -> SongWithInfoEntity? {

    override fun invoke(id: Int): SongWithInfoEntity? {
        return indexedMap[id]
    }
}
