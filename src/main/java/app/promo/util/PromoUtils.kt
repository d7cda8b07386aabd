/*
 * Small promo helpers: a null check that fails with the type's name, a lookup over a sealed
 * hierarchy's objects, and a conversion of level statistics into string parameters.
 */
package app.promo.util

import app.billing6.ValueSource
import app.flowutil.sealedObjects
import app.level.GameLevelStatistics
import app.util.matches
import kotlin.reflect.KClass

object PromoUtils {

/**
 * Throws IllegalStateException with the message "<canonical name> must be set" when value is null.
 */
internal fun requireSet(value: Any?, type: Class<*>) {
    check(value != null) {
        "${type.canonicalName} must be set"
    }
}

// Returns the first object of this type that matches the given value, or null.
@JvmStatic
fun <T : ValueSource<*>> KClass<T>.findFirstMatch(value: Any): T? {
    // Objects are tested in the order sealedObjects returns them, so when several match, the
    // earliest one wins.
    return sealedObjects().firstOrNull {
        it.matches(value)
    }
}

internal fun statsToMap(statistics: GameLevelStatistics): Map<String, String> {
    return mapOf(
        "respawn_count" to statistics.respawnCount.toString(),
        "restart_after_inter_count" to statistics.restartCount.toString(),
        "numbers_heart" to statistics.currentLivesCount.toString(),
        "numbers_max_heart" to statistics.maxLivesCount.toString()
    )
}
}
