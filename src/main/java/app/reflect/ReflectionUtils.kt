/*
 * Reflection and character helpers, plus a header source that supplies no headers.
 */
package app.reflect

import ads.headers.HeadersSource
import chartable.CharByteTable
import java.lang.reflect.Method

class ReflectionUtils: HeadersSource {

    companion object {

        /**
         * Searches public methods, inherited ones included, and returns the first whose name
         * matches, made accessible. Any further overloads are ignored.
         */
        fun findMethodByName(cls: Class<*>, name: String): Method? =
            cls.methods.firstOrNull { it.name == name }
                ?.apply { isAccessible = true }


        /**
         * Codes 126 and above map to 0. Smaller codes index the table directly.
         */
        fun charToByte(c: Char): Byte = if (c.code < 126) CharByteTable.bytes[c.code] else 0
    }

    override val headers: Map<String, String>
        get() = emptyMap()

}
