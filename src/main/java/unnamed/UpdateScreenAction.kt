/*
 * Two update-screen buttons, by kind: 0 relaunches an abandoned update (a new check, which offers
 * the release again); 1 disconnects GitHub (forgets the token; the screen goes back to not
 * checked).
 */
package unnamed

import kotlinx.coroutines.launch

class UpdateScreenAction(@JvmField val session: UpdateSession, @JvmField val kind: Byte) : NoArgFunction {
    override fun run(): Any? {
        if (kind.toInt() == 0) return session.scope.launch { session.verify(true) }
        session.tokenStore.setToken("github", null)
        session.githubConnectedState.value = false
        session.mutableStatus.value = UpdateStatusIdle
        return Unit
    }
}
