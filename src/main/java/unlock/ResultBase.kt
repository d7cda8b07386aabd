package unlock

import java.io.Serializable

/**
 * What a screen or dialog hands back to the one that opened it, through the intent's serializable
 * extra.
 */
interface ResultBase : Serializable {

    /**
     * The result of a screen that reports nothing.
     */
    class Empty : ResultBase
}
