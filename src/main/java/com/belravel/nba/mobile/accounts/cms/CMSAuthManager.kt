/*
 * Holds the callback URL that CMSAuthActivity watches for and builds the sign-out intent. The
 * RESULT_OK that screen sets is seen only when it was started for a result.
 */
package com.belravel.nba.mobile.accounts.cms

import android.content.Context
import android.content.Intent

/**
 * Sign-in to the content management system, which opens the hidden settings. The CMS answers a
 * sign-in by redirecting to CALLBACK_URL with the user's advancedSettingsType.
 */
object CMSAuthManager {

    enum class AdvancedSettingsType { USER, SUPERUSER }

    const val CALLBACK_URL = "yc://cmsauth"

    /** The CMS sign-out screen; it finishes with RESULT_OK once signed out. */
    fun cmsLogout(context: Context): Intent =
        Intent(context, CMSAuthActivity::class.java).putExtra(CMSAuthActivity.EXTRA_LOGOUT, true)
}
