/*
 * Context wrapper that swaps in lokalized Resources and a LokalizeLayoutInflater. Both are built
 * lazily, once per wrapper, and both read from a single LocalizationProvider kept in
 * LocalizationHolder. Configuration contexts derived from it are wrapped again, so they keep the
 * same resources and inflater behavior.
 */
package com.dradario.customlocalization

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import app.config4.DebugFlags
import androidx.appcompat.view.ContextThemeWrapper
import app.localization.LocalizationHolder
import app.localization.LocalizationProvider
import app.localization.RoomLocalizationStore
import resources.DebugLokalizeResources
import resources.LokalizeResources

class LokalizeContextWrapper(context: Context) : ContextThemeWrapper(context, 0) {

    companion object

    val cache: LocalizationProvider
        get() {
            // Created on first access by any wrapper and then shared by all of them.
            if (LocalizationHolder.instance == null) {
                LocalizationHolder.instance = RoomLocalizationStore(applicationContext)
            }
            return LocalizationHolder.instance!!
        }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val configurationContext = super.createConfigurationContext(overrideConfiguration)
        return LokalizeContextWrapper(configurationContext)
    }

    private val LocalizeResources: Resources by lazy {
        super.getResources().let {
            // The flag is read once, when resources are first requested, and the choice then holds
            // for the whole life of this wrapper.
            if (DebugFlags.getEnabled()) {
                DebugLokalizeResources(baseContext, it, cache)
            } else {
                LokalizeResources(baseContext, it, cache)
            }
        }
    }

    private var inflater: LokalizeLayoutInflater? = null

    override fun getResources(): Resources {
        return LocalizeResources
    }

    override fun getSystemService(name: String): Any? {
        return if (name == Context.LAYOUT_INFLATER_SERVICE) {
            if (inflater == null) {
                inflater = LokalizeLayoutInflater(
                    LayoutInflater.from(baseContext),
                    this,
                    false
                )
            }
            inflater!!
        } else super.getSystemService(name)
    }

}
