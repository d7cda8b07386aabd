/*
 * Contract for a player that handles note events and exposes its score tracker. It supports start,
 * pause, resume, reset and speed changes. It reports start, pause and end to a callback of the
 * declared type.
 */
package app.service;

import ads.callback.TileSequencer;

import app.targeting.ShotTracker;

public interface GamePlayer<ScoreTrackerT extends ShotTracker, CallbackT extends GamePlayer.PlayerCallback> extends TileSequencer.NoteEventHandler {
    GamePlayer.CompanionHolder Companion = GamePlayer.CompanionHolder.INSTANCE;

    ScoreTrackerT getScoreTracker();

    void start2();

    boolean resume();

    void pause();

    void reset();

    void setSpeed(float speed);

    void setCallback(CallbackT callback);

    public interface PlayerCallback {
        void onStart();

        void onPause();

        void onEnd();
    }

    public static final class CompanionHolder {
        static final CompanionHolder INSTANCE = new CompanionHolder();

        private CompanionHolder() {
        }
    }
}
