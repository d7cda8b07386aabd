// Stands in for Firebase Dynamic Links (not served): no link service here, so the link is the one the opening intent carries, as the service hands back a link that opened the app.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The link that opened the app (the intent's data), without extensions; none when the intent carries no link. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Task.forResult(intent == null || intent.getData() == null ? null : new PendingDynamicLinkData(intent.getData(), null));
    }
}
