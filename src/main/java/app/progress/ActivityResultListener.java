package app.progress;

import android.content.Intent;

import app.notifications.NotificationManager2;

import domain.contracts.Initializable;

public interface ActivityResultListener extends NotificationManager2, Initializable {
    /**
     * Shared stateless companion; the private constructor keeps INSTANCE as the only instance.
     */
    ListenerCompanion Companion = ListenerCompanion.INSTANCE;

    void onActivityResult(int reqCode, int resultCode, Intent data);

    final class ListenerCompanion {
        static final ListenerCompanion INSTANCE = new ListenerCompanion();

        private ListenerCompanion() {}
    }
}
