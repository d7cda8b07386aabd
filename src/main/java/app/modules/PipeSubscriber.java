/*
 * Final observer of the pipe. It forwards each stage output into outputSubject, logs an error that
 * got past both retry stages with its stack trace and pushes it as error ModuleData, and completes
 * the subject on completion.
 */
package app.modules;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/** package-private */
class PipeSubscriber extends DisposableObserver {
	final ModulesPipe pipe;

	PipeSubscriber(ModulesPipe pipe) {
		this.pipe = pipe;
	}

	@Override
	public void onNext(Object t) {
		pipe.outputSubject.onNext((ModuleData) t);
	}

	@Override
	public void onError(Throwable t) {
		ModulesPipe.getLogger(this.pipe).info(
			"ModulesPipe",
			"can't handle error " + t.getClass() + " stackTrace:\n" + Log.getStackTraceString(t));
		// Once onError has run the upstream chain is terminated, so configs accepted later yield
		// no further output.
		pipe.outputSubject.onNext(new ModuleData(t));
	}

	@Override
	public void onComplete() {
		pipe.outputSubject.onComplete();
	}
}
