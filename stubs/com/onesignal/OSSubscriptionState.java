// Stand-in for the OneSignal push SDK's subscription state: the user id and push token.
package com.onesignal;

public class OSSubscriptionState {
    private final String userId;
    private final String pushToken;

    public OSSubscriptionState(String userId, String pushToken) {
        this.userId = userId;
        this.pushToken = pushToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getPushToken() {
        return pushToken;
    }
}
