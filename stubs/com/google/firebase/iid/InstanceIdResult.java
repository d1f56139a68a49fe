// Stand-in for Firebase: nothing is sent.
package com.google.firebase.iid;

public interface InstanceIdResult {
}
