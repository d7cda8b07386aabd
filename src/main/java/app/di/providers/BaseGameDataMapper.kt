/*
 * A stateless function object that wraps prepared base game data in a ForwardingLevelContext, so
 * it can be passed directly to map.
 */
package app.di.providers

import app.level.BaseGameDataImpl
import app.level.ForwardingLevelContext

internal object BaseGameDataMapper : (BaseGameDataImpl) -> ForwardingLevelContext {
    override fun invoke(baseGameData: BaseGameDataImpl): ForwardingLevelContext = ForwardingLevelContext(baseGameData)
}
