/*
 * Carries a module's payload together with the config it came from, or only an error; the error
 * constructor leaves payload and config null, so hasError must be checked before reading them.
 */
package app.modules;

import com.dradario.custompromos.loader.ConfigResponse;

public class ModuleData<PayloadT> {
	public final PayloadT payload;
	public final ConfigResponse config;
	private Throwable error;

	public ModuleData(PayloadT payload, ConfigResponse config) {
		this.payload = payload;
		this.config = config;
	}

	public Throwable getError() {
		return error;
	}

	public boolean hasError() {
		return error != null;
	}

	public ModuleData(Throwable error) {
		this.payload = null;
		this.config = null;
		this.error = error;
	}
}
