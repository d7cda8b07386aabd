package app.screen.data3

/**
 * This class has no state, so every instance equals every other instance.
 */
class LanviTecScreenData : SerializableSongModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanviTecScreenData) return false

        return true
    }

    // All described fields are null, so there is nothing to hash.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "LanviTecScreenData(appId=null, url=null, placementName=null)"
    }
}
