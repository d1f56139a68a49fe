// Stand-in for Google Mobile Ads (not served): no ad ever loads.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
