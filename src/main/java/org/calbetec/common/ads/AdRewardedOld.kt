/*
 * Relays the rewarded video ad's callbacks to two listeners and passes the activity to rewardedAd
 * on resume, pause and destroy. The primary listener is cleared after failure, reward, leaving the
 * app or closing, so it hears one of those outcomes at most once. The secondary listener keeps
 * getting every event.
 */
package org.calbetec.common.ads

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import org.calbetec.common.StringRes

class AdRewardedOld : LifecycleObserver, RewardedVideoAdListener {

    private var primaryListener: AdRewardedListener? = null
    private var secondaryListener: AdRewardedListener? = null
    private var rewardedAd: RewardedVideoAd? = null
    private lateinit var activity: AppCompatActivity
    /**
     * Maps the ad error code to a message: 3 yields the no-fill string, and any code outside 0 to
     * 3, say 7, falls back to the unknown-error string.
     */
    private fun getErrorMessage(context: Context, errorCode: Int): String {
        return when (errorCode) {
            0 -> context.getString(StringRes.error_code_internal_error)
            1 -> context.getString(StringRes.error_code_invalid_request)
            2 -> context.getString(StringRes.error_code_network_error)
            3 -> context.getString(StringRes.error_code_no_fill)
            else -> context.getString(StringRes.unknown_query_error)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        rewardedAd?.a(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        rewardedAd?.c(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        rewardedAd?.b(activity)
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        // activity is lateinit, so it must be assigned before any callback arrives or this line
        // throws.
        val errorMessage = getErrorMessage(activity, errorCode)
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        primaryListener?.onAdFailedToLoad(errorMessage)
        // Primary is notified before it is cleared and then secondary is notified, so both see the
        // same message.
        primaryListener = null
        secondaryListener?.onAdFailedToLoad(errorMessage)
    }

    override fun onRewarded(reward: RewardItem?) {
        // coins is null when no reward item is given, and both listeners receive that null.
        val coins = reward?.C()
        primaryListener?.onRewarded(coins)
        primaryListener = null
        secondaryListener?.onRewarded(coins)
    }

    override fun O0() {
        primaryListener?.onAdLoaded()
        secondaryListener?.onAdLoaded()
        rewardedAd?.I()
    }

    override fun I0() {
        primaryListener?.onAdOpened()
        secondaryListener?.onAdOpened()
    }

    /**
     * Only the secondary listener is told the video completed.
     */
    override fun R() {
        secondaryListener?.onVideoCompleted()
    }

    override fun F0() {
        primaryListener?.onAdLeftApplication()
        primaryListener = null
        secondaryListener?.onAdLeftApplication()
    }

    override fun H0() {
        primaryListener?.onAdClosed()
        primaryListener =  null
        secondaryListener?.onAdClosed()
    }


    override fun P() {
        primaryListener?.onVideoStarted()
        secondaryListener?.onVideoStarted()
    }

}
