/*
 * Maps any YCUrl to a plain Intent for MembershipPortalLauncherActivity without reading the url or
 * its parameters, and claims the MLSE_MEMBERSHIPS feature.
 */
package com.belravel.nba.mobile.resolver

import android.content.Context
import android.content.Intent

import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.activities.MembershipPortalLauncherActivity

class MembershipPortalResolver : AbstractYcUrlResolver() {
    override fun resolve(ycurl: YCUrl?, origin: Context?): Intent {
        val i: Intent = Intent(origin, MembershipPortalLauncherActivity::class.java)
        return i
    }

    override fun getFeatures(): Array<String> {
        return arrayOf("MLSE_MEMBERSHIPS")
    }
}
