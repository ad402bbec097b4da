/*
 * Settings activity that shows a settings fragment and acts as that fragment's rewarded-ad host.
 * It builds one RewardedAdLoader on the first request and reuses it for every later one.
 */
package org.calbetec.common.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import org.calbetec.common.AnimRes
import org.calbetec.common.IdRes
import org.calbetec.common.LayoutRes
import org.calbetec.common.ads.AdRewardedListener
import org.calbetec.common.ads.RewardedAdHost
import org.calbetec.common.ads.RewardedAdLoader

open class ActivitySettingsRewarded : BaseActivity(), RewardedAdHost {

    private var adLoader: RewardedAdLoader? = null

    override fun finish() {
        super.finish()
        // Applies the closing animation pair right after finish, so leaving the screen uses it.
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit)
    }

    override fun attachRewardedListener(adRewardedListener: AdRewardedListener) {
        if (adLoader == null) {
            adLoader = RewardedAdLoader(this)
        }
        adLoader?.show(adRewardedListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activitySettings)
        C()?.r(true)
        val settingsFragment: SettingsFragment = SettingsFragment()
        // The host is handed to the fragment before the fragment is added, so ad requests from it
        // reach attachRewardedListener.
        settingsFragment.setRewardedHost(this)
        val transaction: FragmentTransaction = t().l()
        transaction.n(IdRes.settingsContainer, settingsFragment)
        transaction.h()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
