package com.soldador.sdk.supper.inter.pay;

/**
 * Lets the game show a pre-registration reward in its own way instead of the pay module's dialog.
 */
public interface FetchRewardListener {
    void showReward();
}
