package com.dradario.customlocalization.persistent

import androidx.work.u_2
import data.locale.TranslationWriter
import storage.BaseDatabase

/**
 * Subclasses provide both DAOs: a TranslationWriter and a u_2.
 */
internal abstract class LokalizeDatabase : BaseDatabase() {

    abstract fun localizationDao(): TranslationWriter

    abstract fun workDao(): u_2

}
