package com.belravel.nba.mobile.home.recycler.customviewholders

import com.belravel.common.android.bus.events.UserSSOConfigLoadedEvent
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.api.AccountRequestType
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse

/**
 * Only GET_COMBINED_PROFILE results are acted on; every other request type reaching this listener
 * is ignored in both callbacks.
 */
class ProfileSettingListener : BelravelAccountManager.AccountRequestListener {

    // Once the combined profile request finishes, notify observers that the SSO config has been loaded
    override fun onSuccess(type: AccountRequestType?, extra: Any?) {
        if (type == AccountRequestType.GET_COMBINED_PROFILE) {
            RxBus.getInstance().post(UserSSOConfigLoadedEvent())
        }
    }

    // Observers are notified on failure as well
    override fun onFailure(type: AccountRequestType?, responseCode: Int, response: SSOErrorResponse?) {
        // Posting the same event on failure means observers waiting on the SSO config are released
        // whether or not the profile loaded, so they must not assume success.
        if (type == AccountRequestType.GET_COMBINED_PROFILE) {
            RxBus.getInstance().post(UserSSOConfigLoadedEvent())
        }
    }

}
