package com.dradario.data.persistent

import app.content.AwardDao
import app.dao.CategoryDao
import app.dao.IxreRioDao
import app.dao.InstrumentDao
import app.dao.SongDao
import app.dao.TaskDao
import androidx.room.RoomDatabase

/**
 * Accessor names differ from the DAO types they return, for example scoreDao() returns IxreRioDao.
 */
abstract class PianoCrushDatabase: RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun scoreDao(): IxreRioDao
    abstract fun songStatsDao(): InstrumentDao
    abstract fun songDao(): SongDao
    abstract fun trackDao(): TaskDao

    /**
     * Deprecated with no message, but still abstract, so every implementation must supply it.
     */
    @Deprecated("")
    abstract fun legacyDao(): AwardDao

    companion object
}
