package app.enums

import android.os.Bundle
import app.billing6.ValueHolder

/**
 * Lookups of enum entries by name or by the value they hold (app.billing6.ValueHolder), as the
 * entity mappers and adapters read them from stored strings and view types.
 */
object EnumUtils {

    /**
     * The entry whose name equals [name] ignoring case ("stars" finds STARS), or null.
     */
    fun <E : Enum<E>> findByName(values: Array<E>, name: String?): E? =
        values.firstOrNull { it.name.equals(name, ignoreCase = true) }

    /**
     * The entry holding [value]; throws NoSuchElementException when none does.
     */
    fun <E : ValueHolder<*>> findByValue(values: Array<E>, value: Any?): E =
        values.first { it.value == value }

    /**
     * The entry holding [value], or null when none does.
     */
    fun <E : ValueHolder<*>> find(values: Array<E>, value: Any?): E? =
        values.firstOrNull { it.value == value }

    /**
     * The entry of E holding [value], or null when none does.
     */
    inline fun <reified E> valueOf(value: Any?): E? where E : Enum<E>, E : ValueHolder<*> =
        enumValues<E>().firstOrNull { it.value == value }

    /**
     * The string pairs as a Bundle of strings.
     */
    fun toBundle(params: Map<String, String>): Bundle =
        Bundle().apply { params.forEach { (key, value) -> putString(key, value) } }
}
