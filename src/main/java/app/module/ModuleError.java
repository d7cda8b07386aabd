/*
 * Extends Throwable directly, so it is checked and is not caught by catch Exception.
 */
package app.module;

public class ModuleError extends Throwable {
}
