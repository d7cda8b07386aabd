package app.service;

import ads.callback.AdEventListener;
import ads.callback.Sequencer;

import app.midi.MidiFile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Playback control for a MidiFile loaded together with a listener and a sequencer.
 */
public interface SongPlayer {
    void init();

    void load(MidiFile midiFile, AdEventListener listener, Sequencer sequencer);

    void play();

    void resume();

    void setLooping(boolean looping);

    void seekTo(int position);

    /**
     * It takes a Continuation, so Kotlin callers invoke it as a suspending function.
     */
    Object seekAfterDelay(long delay, Continuation<? super Unit> continuation);

    void stop();

    void dispose();
}
