package androidx.work;

/**
 * The base of the app's member-less module classes (app.di2.SyncWorker*, app.di4.SyncWorker,
 * app.di4.ReminderWorker), which factories take as their module (PresenterFactory takes a
 * SyncWorkerH1): written from them, it declares nothing either.
 */
public abstract class u_2 {
}
