/*
 * Callback contract that receives an Exception through its single onError method.
 */
package app.events2;

public interface ErrorHandler {
	void onError(Exception exc);
}
