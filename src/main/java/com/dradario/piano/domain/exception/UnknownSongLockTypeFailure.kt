/*
 * CommonSongDataFailure carrying the unmatched lock type name; equality compares that name.
 */
package com.dradario.piano.domain.exception

data class UnknownSongLockTypeFailure(val lockTypeName: String) : CommonSongDataFailure()
