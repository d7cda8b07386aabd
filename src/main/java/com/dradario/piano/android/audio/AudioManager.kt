/*
 * Stops all sounds when the whole app process moves to the background. Calling init registers this
 * object with the process lifecycle, and dispose removes it, so onStop fires only between those
 * two calls. Each process-level ON_STOP runs the injected use case once.
 */
package com.dradario.piano.android.audio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import domain.contracts.Initializable
import app.sound.usecase.StopAllSoundsUseCase

class AudioManager(private val audioEngine: StopAllSoundsUseCase) : LifecycleObserver, Initializable {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        audioEngine.execute()
    }

    override fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun dispose() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
