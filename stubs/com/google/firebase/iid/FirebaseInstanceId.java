// Stand-in for Firebase: nothing is sent.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    /**
     * Always fails here. The real call yields the ID and token.
     */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IllegalStateException("No messaging service"));
    }
}
