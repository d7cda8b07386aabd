/*
 * Keeps the current GameResult in a plain mutable field, which is null until setSession is called.
 */
package di.singletons;

import app.exit.config.GameResult;

public final class SessionHolder {
    private GameResult session;

    public final GameResult getSession() {
        return this.session;
    }

    public final void setSession(GameResult session) {
        this.session = session;
    }
}
