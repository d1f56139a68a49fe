// Stand-in for Firebase (not served): nothing is sent.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging();
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
