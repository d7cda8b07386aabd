/*
 * Joins characters from a start string and resolved resources, keeping each non-space character
 * only at its first appearance. One set shared across all the strings filters repeats, so the
 * result never holds a character twice.
 */
package app.config4

import localization.AbstractLocalizer
import localization.ScreenRouter

object UniqueCharJoiner {

    fun joinDistinctChars(values: Iterable<String>, startWith: String, localizations: ScreenRouter): String {
        val previous = sortedSetOf<Char>()

        // For example, startWith "ab a" followed by a value resolving to "bca" gives "abc".
        val splitted = StringBuilder(startWith.distinctChars(previous))

        values.forEach {
            // The cast fails with ClassCastException if the router is not an AbstractLocalizer.
            splitted.append((localizations as AbstractLocalizer).resolveResource(it).distinctChars(previous))
        }

        return splitted.toString()
    }

    private fun String.distinctChars(previous: MutableCollection<Char>): String {
        val sb = StringBuilder()
        // previous.add returns false for a repeat, so the character is dropped and the set records
        // first sightings.
        toCharArray()
                .filter { Character.isSpaceChar(it).not() && previous.add(it)}
                .forEach {
                    sb.append(it)
                }
        return sb.toString()
    }
}
