/*
 * Stores one resource per accidental and lets callers pick one by Accidental, iterate over both,
 * or transform both. Every operation handles flat first, then sharp.
 */
package app.resource

import app.billing6.KeyNote.Accidental
import kotlin.jvm.JvmStatic

/**
 * A pair of resources according to the accidental type: flat or sharp.
 */
open class ResPair<out ResT : Any>(private val flatRes: ResT, private val sharpRes: ResT) {
    constructor(other: ResPair<ResT>) : this(other.flatRes, other.sharpRes)

    fun forEach(action: (ResT) -> Unit) {
        action(flatRes)
        action(sharpRes)
    }

    /**
     * The when has no else branch, so adding an Accidental value stops this from compiling.
     */
    operator fun get(noteType: Accidental): ResT {
        return when (noteType) {
            Accidental.FLAT -> flatRes
            Accidental.SHARP -> sharpRes
        }
    }

    /**
     * Always returns a plain ResPair, never a subclass such as ColorPair.
     */
    fun <OutputT : Any> mapTo(transform: (ResT) -> OutputT): ResPair<OutputT> = ResPair(transform(flatRes), transform(sharpRes))

    fun toList(): List<ResT> = listOf(flatRes, sharpRes)

    companion object {
        @JvmStatic
        fun <ResT : Any> create(creation: (Accidental) -> ResT): ResPair<ResT> {
            return ResPair(creation(Accidental.FLAT), creation(Accidental.SHARP))
        }
    }
}
