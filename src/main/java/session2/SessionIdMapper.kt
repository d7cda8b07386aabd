/*
 * Builds session info by passing the result of userIdSource.getDataUseCase to sessionIdProvider;
 * the Unit input is unused.
 */
package session2

import app.preferences2.Executable

class SessionIdMapper(
    private val sessionIdProvider: SessionIdProviderUseCase,
    private val userIdSource: UserPropertiesUseCase
) : Executable<Unit, SessionInfo> {

    override fun execute(input: Unit) = sessionIdProvider.execute(userIdSource.getDataUseCase())
}
