/*
 * Turns a MembershipHeaderEntry and the stored user data into a Header and posts it as state.
 * Missing text fields become empty strings, colour strings are converted through ColorUtils2, and
 * the two actions are built as links through the navigator. The greeting comes from the device's
 * current hour.
 */
package com.belvolio.membershipportal.ui.components.header

import com.belvolio.membershipportal.data.contentful.entries.MembershipHeaderEntry
import com.belvolio.membershipportal.data.contentful.entries.linkUrl
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.ui.components.core.ColorUtils2
import com.belvolio.membershipportal.ui.components.core.StateViewModel
import com.belvolio.membershipportal.ui.navigation.Navigator
import java.util.Calendar
import java.util.Locale

class HeaderViewModel(
    val navigator: Navigator,
    val coreProvider: PortalPreferences
): StateViewModel<Header>() {

    fun loadHeader(headerEntry: MembershipHeaderEntry) {
        // Only the first character is upper-cased, so "alex" becomes "Alex" and the rest is kept
        // as is.
        val userName = coreProvider.getPortalUserData().firstName.capitalize(Locale.ROOT)

        // A null cardBenefits leaves cardCTAAction null, which HeaderComponent treats as no
        // action.
        val cardCTAAction = (headerEntry.cardBenefits)?.linkUrl(navigator)

        // Built as a deep-link link, or an empty string when the entry has no ticket deep link.
        val ticketCTAAction = headerEntry.ticketCTADeepLink?.let {
            navigator.buildLink(it, Navigator.LinkBehaviour.DEEPLINK, null)
        } ?: ""

        val calendar = Calendar.getInstance()
        // HOUR_OF_DAY runs from 0 to 23 in the device's default time zone.
        val hours = calendar[Calendar.HOUR_OF_DAY]

        // 4–11 is morning and 12–16 is afternoon; anything else, meaning 17–23 and 0–3, is
        // evening. So 16:59 gives AFTERNOON and 02:00 gives EVENING.
        val greeting = when(hours) {
            in 4..11 -> Header.Greeting.MORNING
            in 12..16 -> Header.Greeting.AFTERNOON
            else -> Header.Greeting.EVENING
        }


        // postValue hands the Header to the main thread, so observers receive it later. If several
        // posts happen before delivery, only the last one arrives.
        state.postValue(
            Header(
                userName = userName,
                heroImageUrl = headerEntry.heroImageUrl.orEmpty(),
                cardCTACopy = headerEntry.cardCTACopy.orEmpty(),
                cardCTACopyColor = ColorUtils2.parseColor(headerEntry.cardCTACopyColor),
                cardCTABackgroundColor =  ColorUtils2.parseColor(headerEntry.cardCTABackgroundColor),
                cardCTAAction = cardCTAAction,

                ticketCTACopy = headerEntry.ticketCTACopy.orEmpty(),
                ticketCTACopyColor = ColorUtils2.parseColor(headerEntry.ticketCTACopyColor),
                ticketCTABackgroundColor = ColorUtils2.parseColor(headerEntry.ticketCTABackgroundColor),
                greetingCopyColor = ColorUtils2.parseColor(headerEntry.greetingCopyColor),
                nextGameCopyColor = ColorUtils2.parseColor(headerEntry.nextGameCopyColor),
                nextGameBackgroundColor = ColorUtils2.parseColor(headerEntry.nextGameBackgroundColor),
                ticketCTAAction = ticketCTAAction,
                greeting = greeting
            )
        )
    }
}
