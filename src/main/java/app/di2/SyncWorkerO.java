/*
 * Final subclass of androidx.work.u_2; all of its behavior is inherited unchanged.
 */
package app.di2;

public final class SyncWorkerO extends androidx.work.u_2 {
}
