/*
 * Turns intent extras into a web view launch: a URL, a header name, a casting URL, an id type and
 * a passing method. onCreate parses the extras into fields, then passingMethodMap fills the header
 * map and calls openWebView. openWebView passes everything to MembershipPortal and finishes this
 * activity. Only the HEADER method adds an id header. COOKIE, PARAM and UNKNOWN add nothing beyond
 * the DeviceID entry, which every path adds.
 */
package com.belravel.nba.mobile.web

import android.os.Bundle
import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.domain.model.Team
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.application.NBAMobileApplication
import java.util.HashMap

class GameTimeLauncherActivity : YinzMenuActivity() {
    var url: String? = null
    var headerString: String? = null
    var castingUrl: String? = null
    lateinit var idType: GameTimeIdType
    lateinit var passingMethod: GameTimePassingMethod
    /**
     * This map is filled by passingMethodMap and then passed whole to the portal.
     */
    var headers: HashMap<String, String> = HashMap()

    companion object{
        const val GAMETIME_URL = "game time url extra"
        const val GAMETIME_HEADER_STRING = "game time header string extra"
        const val GAMETIME_CASTINGURL = "game time casting url extra"
        const val GAMETIME_ID_TYPE = "game time id type extra"
        const val GAMETIME_PASSING_METHOD = "game time value passing method extra"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra(GAMETIME_URL)
        headerString = intent.getStringExtra(GAMETIME_HEADER_STRING)
        castingUrl = intent.getStringExtra(GAMETIME_CASTINGURL)
        // A missing extra becomes the text "null" and then "NULL", which maps to UNKNOWN.
        // Uppercasing makes the match case-insensitive.
        idType = GameTimeIdType.getType(intent.getStringExtra(GAMETIME_ID_TYPE).toString().uppercase())
        passingMethod = GameTimePassingMethod.getType(intent.getStringExtra(GAMETIME_PASSING_METHOD).toString().uppercase())
        // This call must come after every field above is set, because it reads idType,
        // headerString, url and castingUrl.
        passingMethodMap(passingMethod)
    }


    private fun passingMethodMap(passingMethod: GameTimePassingMethod) {
        when (passingMethod) {
            // The header value comes from getIdTypeValue, and only YINZCAMTICKET gives a non-empty
            // one.
            GameTimePassingMethod.HEADER -> headers[headerString ?: ""] = getIdTypeValue(idType)
            GameTimePassingMethod.COOKIE -> {
            }
            GameTimePassingMethod.PARAM -> {
            }
            else -> {}
        }
        // DeviceID is written after the id header, so it replaces that header if headerString is
        // also "DeviceID".
        headers["DeviceID"] = (application as NBAMobileApplication).getInstallID()
        // A null url or casting URL is passed on as an empty string.
        openWebView(url ?: "", headers, castingUrl ?: "")
    }

    private fun openWebView(url: String, headers: HashMap<String, String>, chromeCastUrl: String) {
        val title = getmTitle()
        MembershipPortal.openWebView(this, Team.LEAFS, url, headers, title, chromeCastUrl)
        // Finishing right after the hand-off means pressing back skips this launcher.
        finish()
    }

    private fun getIdTypeValue(idType: GameTimeIdType): String {
        return when(idType){
            // A signed-in user sends the cached access ticket, and anyone else sends the literal
            // "guest". Every other id type yields an empty value.
            GameTimeIdType.YINZCAMTICKET -> if(BelravelAccountManager.isUserAuthenticated() ) BelravelAccountManager.getCachedAccessTicket() else "guest"
            else -> ""
        }
    }

    enum class GameTimeIdType {
        YINZID, INSTALLID, YINZCAMTICKET, GENERATEDID, UNKNOWN;

        companion object {
            /**
             * The match is exact, so callers must uppercase first, as onCreate does. Anything else
             * becomes UNKNOWN.
             */
            fun getType(type: String): GameTimeIdType {
                return when (type) {
                    "YINZID" -> YINZID
                    "INSTALLID" -> INSTALLID
                    "GENERATEDID" -> GENERATEDID
                    "YINZCAMTICKET" -> YINZCAMTICKET
                    else -> UNKNOWN
                }
            }
        }
    }

    enum class GameTimePassingMethod {
        HEADER, COOKIE, PARAM, UNKNOWN;

        companion object {
            /**
             * The match is exact against uppercase names, and unmatched text becomes UNKNOWN.
             */
            fun getType(type: String): GameTimePassingMethod {
                return when (type) {
                    "PARAM" -> PARAM
                    "COOKIE" -> COOKIE
                    "HEADER" -> HEADER
                    else -> UNKNOWN
                }
            }
        }
    }
}
