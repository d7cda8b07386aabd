/*
 * Contract for syncing progress that is driven by activity results and sign-in, and it extends
 * Initializable. Its Companion constant points at a singleton with a private constructor and no
 * state.
 */
package app.progress;

import android.content.Intent;

import domain.contracts.Initializable;

public interface ActivityResultListener extends Initializable {
    ListenerCompanion Companion = ListenerCompanion.INSTANCE;

    void onActivityResult(int reqCode, int resultCode, Intent data);

    void signInSilently();

    void syncContentProgress();

    void syncTasksProgress();

    final class ListenerCompanion {
        static final ListenerCompanion INSTANCE = new ListenerCompanion();

        private ListenerCompanion() {}
    }
}
