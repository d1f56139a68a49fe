// Stand-in for Google Mobile Ads: no ad ever loads.
package com.google.android.gms.ads.rewarded;

public interface RewardedAdCallback {

    void onRewardedAdOpened();

    void onRewardedAdClosed();

    void onUserEarnedReward(RewardItem rewardItem);

    void onRewardedAdFailedToShow(int errorCode);
}
