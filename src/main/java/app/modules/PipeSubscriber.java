package app.modules;

import android.util.Log;

/** package-private */
class PipeSubscriber extends jz.b_2 {
	final ModulesPipe pipe;

	PipeSubscriber(ModulesPipe pipe) {
		this.pipe = pipe;
	}

	@Override
	public void f(Object t) {
		pipe.outputSubject.f((ModuleData) t);
	}

	/**
	 * Errors reach outputSubject as a ModuleData through the same call as normal values, not as an
	 * error signal.
	 */
	@Override
	public void onError(Throwable t) {
		ModulesPipe.getLogger(this.pipe).info(
			"ModulesPipe",
			"can't handle error " + t.getClass() + " stackTrace:\n" + Log.getStackTraceString(t));
		pipe.outputSubject.f(new ModuleData(t));
	}

	@Override
	public void onComplete() {
		pipe.outputSubject.onComplete();
	}
}
