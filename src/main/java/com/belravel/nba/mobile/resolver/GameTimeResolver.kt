/*
 * Builds the Intent that opens GameTimeLauncherActivity from a YCUrl, copying the resolver's
 * parsed url and several query parameters into extras, and claims the MLSE_GAMETIME feature.
 */
package com.belravel.nba.mobile.resolver

import android.content.Context
import android.content.Intent

import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.web.GameTimeLauncherActivity

class GameTimeResolver : AbstractYcUrlResolver() {
    override fun resolve(ycurl: YCUrl?, origin: Context?): Intent {
        // Initialize intent
        val i = Intent(origin, GameTimeLauncherActivity::class.java)

        // Fills the resolver's url from the YCUrl
        parseYCUrl(ycurl)

        // The url field is only filled by parseYCUrl, so that call has to come before this read.
        i.putExtra("game time url extra", url)
        // The safe calls leave these extras null when ycurl is null.
        i.putExtra("game time id type extra", ycurl?.getQueryParameter("IDType"))
        i.putExtra("game time value passing method extra", ycurl?.getQueryParameter("passingMethod"))
        i.putExtra("game time header string extra", ycurl?.getQueryParameter("header"))
        i.putExtra("game time casting url extra", ycurl?.getQueryParameter("chromecastURL"))

        // set title if it's defined in the URL
        val title = ycurl!!.getQueryParameter("title")
        i.putExtra("YinzMenuActivity title param", title)

        return i
    }

    override fun getFeatures(): Array<String> {
        return arrayOf("MLSE_GAMETIME")
    }
}
