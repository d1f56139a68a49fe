// Stand-in for Firebase (not served): nothing is sent.
package com.google.firebase.iid;

public interface InstanceIdResult {
}
