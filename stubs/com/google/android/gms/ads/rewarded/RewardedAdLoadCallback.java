// Stand-in for Google Mobile Ads: no ad ever loads.
package com.google.android.gms.ads.rewarded;

public interface RewardedAdLoadCallback {

    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(int errorCode);
}
