/*
 * A checked Throwable that carries another throwable as its cause and adds nothing else.
 */
package errorreporting;

public final class WrappedException extends Throwable {

	public WrappedException(final Throwable cause) {
		super(cause);
	}
}
