package com.dradario.customlocalization.persistent

import androidx.room.RoomDatabase
import data.locale.TranslationDao
import data.locale.TranslationWriter

/**
 * Subclasses provide both DAOs: a TranslationWriter and a TranslationDao.
 */
internal abstract class LokalizeDatabase : RoomDatabase() {

    abstract fun localizationDao(): TranslationWriter

    abstract fun workDao(): TranslationDao

}
