/*
 * Maps each constant to an inclusive level range: 1..2 by default, 1..3 where overridden.
 */
package app.content2

enum class LevelRange(private val start: Int = 1, private val end: Int = 2) {
    DEFAULT,
    HAVANA,
    SENORITA,
    BELLA_CIAO(1, 3),
    SENORITA_NEW(1, 3),
    SUPER_TRACK(1, 3);

    fun asIntRange() = IntRange(start, end)

    companion object
}
