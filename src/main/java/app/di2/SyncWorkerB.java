/*
 * Final subclass of androidx.work.u_2 that adds no members of its own.
 */
package app.di2;

public final class SyncWorkerB extends androidx.work.u_2 {
}
