/*
 * Empty subclass of androidx.work.u_2 that adds no behavior of its own.
 */
package app.di4;

public final class SyncWorker extends androidx.work.u_2 {
}
