package com.dradario.data.persistent

import app.content.AwardDao
import app.dao.CategoryDao
import app.dao.IxreRioDao
import app.dao.InstrumentDao
import app.dao.SongDao
import app.dao.TaskDao
import x0.p_2

/**
 * Accessor names differ from the DAO types they return, for example songDao() returns CategoryDao.
 */
abstract class PianoCrushDatabase: p_2() {
    abstract fun songDao(): CategoryDao
    abstract fun scoreDao(): IxreRioDao
    abstract fun songStatsDao(): InstrumentDao
    abstract fun progressDao(): SongDao
    abstract fun trackDao(): TaskDao

    /**
     * Deprecated with no message, but still abstract, so every implementation must supply it.
     */
    @Deprecated("")
    abstract fun legacyDao(): AwardDao

    companion object
}
