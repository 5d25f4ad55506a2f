package com.belvolio.membershipportal.ui.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.screens.carouselexpanded.CarouselExpandedFragment
import com.belvolio.membershipportal.ui.screens.discountcodes.DiscountCodeFragment
import com.belvolio.membershipportal.ui.screens.faqview.FaqViewFragment
import com.belvolio.membershipportal.ui.screens.membershipcard.MembershipCardFragment
import com.belvolio.membershipportal.ui.screens.pageview.PageViewFragment
import com.belvolio.membershipportal.ui.screens.restaurants.cover.RestaurantReservationCoverActivity
import com.belvolio.membershipportal.ui.screens.video.VideoPlayerActivity
import com.belvolio.membershipportal.ui.screens.webview.WebViewActivity

internal class NavigatorImpl : Navigator {

    /**
     * Nothing happens while MembershipPortal.navigatorDispatcher holds no value, and URLs whose
     * scheme matches no branch are ignored.
     */
    override fun navigate(url: String) {
        MembershipPortal.navigatorDispatcher.value?.let { fragmentNavigator ->
            val parsedUrl = Uri.parse(url)
            Log.d("Navigation", "Navigating to $parsedUrl")

            if (parsedUrl.scheme == "contentful") {
                when (parsedUrl.host) {
                    "faq" -> {
                        val destination = FaqViewFragment()
                        val args = bundleOf("faq_id" to parsedUrl.lastPathSegment)
                        fragmentNavigator.navigateTo(destination, args)

                    }
                    "carousel" -> {
                        val destination = CarouselExpandedFragment()
                        val args = bundleOf("carousel_id" to parsedUrl.lastPathSegment)
                        fragmentNavigator.navigateTo(destination, args)
                    }
                    "page" -> {
                        val destination = PageViewFragment()
                        val args = bundleOf("page_id" to parsedUrl.lastPathSegment)
                        fragmentNavigator.navigateTo(destination, args)
                    }
                    "discountCode" -> {
                        val destination = DiscountCodeFragment()
                        val args = bundleOf("discountCode_id" to parsedUrl.lastPathSegment)
                        fragmentNavigator.navigateTo(destination, args)
                    }
                    "membershipCardBenefits" -> {
                        val destination = MembershipCardFragment()
                        val args = bundleOf("carousel_id" to parsedUrl.lastPathSegment)
                        fragmentNavigator.navigateTo(destination, args)
                    }
                    "video" -> {
                        // Video and restaurant start activities instead of fragments, and do
                        // nothing if the navigator has no context.
                        val args = bundleOf("video_idz" to parsedUrl.lastPathSegment)
                        fragmentNavigator.context?.startActivity(
                            Intent(fragmentNavigator.context, VideoPlayerActivity::class.java).putExtras(args)
                        )
                    }
                    "restaurant" -> {
                        val args = bundleOf("restaurant_id" to parsedUrl.lastPathSegment)
                        fragmentNavigator.context?.startActivity(
                            Intent(fragmentNavigator.context, RestaurantReservationCoverActivity::class.java).putExtras(args)
                        )
                    }
                }
            } else if (parsedUrl.scheme?.startsWith(Navigator.LinkBehaviour.INAPP_BROWSER.prefix) == true) {
                // Uri.parse takes everything before the first colon as the scheme, so a link from
                // buildLink has a scheme such as internal$https. Removing the prefix restores
                // https and keeps the host, path and query.
                val parsedUrlWithoutPrefix = parsedUrl.buildUpon()
                    .scheme(parsedUrl.scheme?.removePrefix(Navigator.LinkBehaviour.INAPP_BROWSER.prefix))
                    .build()

                fragmentNavigator.context?.let { context ->
                    val sharedPreferences = context.getSharedPreferences(
                        "membership_portal.preferences",
                        Context.MODE_PRIVATE
                    )
                    // Team colours come from JSON stored in shared preferences; when nothing is
                    // stored, the default "{}" is parsed instead.
                    val teamInfoJson =
                        sharedPreferences.getString("membership_portal.preferences.team_info", "{}")
                    val teamInfo = Gson().fromJson(teamInfoJson, TeamInfo::class.java)

                    val isLightStatusBar = teamInfo.statusBarColor == TeamInfo.StatusBarMode.LIGHT

                    // One light or dark choice sets both the tab's colour scheme and the scheme
                    // the header colour params apply to.
                    val intent = CustomTabsIntent
                        .Builder()
                        .setColorScheme(if (isLightStatusBar) CustomTabsIntent.COLOR_SCHEME_LIGHT else CustomTabsIntent.COLOR_SCHEME_DARK)
                        .setColorSchemeParams(
                            if (isLightStatusBar) CustomTabsIntent.COLOR_SCHEME_LIGHT else CustomTabsIntent.COLOR_SCHEME_DARK,
                            CustomTabColorSchemeParams.Builder()
                                .setSecondaryToolbarColor(teamInfo.headerTextColor)
                                .setToolbarColor(teamInfo.headerBackgroundColor)
                                .build()
                        ).build()

                    intent.launchUrl(context, parsedUrlWithoutPrefix)

                    // The event is logged after launch, and only when the URL has an analyticsTag
                    // query parameter (added by buildLink); the parameter stays in the URL that
                    // was opened.
                    fragmentNavigator.context?.let { context ->
                        parsedUrlWithoutPrefix.getQueryParameter("analyticsTag")?.let { analyticsTag ->
                            FirebaseAnalytics.getInstance(context).logEvent(
                                "screen_viewed",
                                bundleOf("analytics_tag" to analyticsTag)
                            )
                        }
                    }
                }
            } else if (parsedUrl.scheme?.startsWith(Navigator.LinkBehaviour.DEEPLINK.prefix) == true) {
                val parsedUrlWithoutPrefix = parsedUrl.buildUpon()
                    .scheme(parsedUrl.scheme?.removePrefix(Navigator.LinkBehaviour.DEEPLINK.prefix))
                    .build()

                val intent = Intent(Intent.ACTION_VIEW)
                    .setData(parsedUrlWithoutPrefix)

                // If no app can handle the URI, the failure is logged instead of thrown.
                try {
                    fragmentNavigator.context?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.w("Navigation", "No activity found to handle $parsedUrlWithoutPrefix", e)
                }
            } else if (parsedUrl.scheme?.startsWith(Navigator.LinkBehaviour.WEBVIEW.prefix) == true) {
                val parsedUrlWithoutPrefix = parsedUrl.buildUpon()
                    .scheme(parsedUrl.scheme?.removePrefix(Navigator.LinkBehaviour.WEBVIEW.prefix))
                    .build()

                // WebViewActivity gets the stripped URI as its intent data.
                fragmentNavigator.context?.let {
                    val intent = Intent(it, WebViewActivity::class.java)
                        .setData(parsedUrlWithoutPrefix)

                    it.startActivity(intent)
                }
            }
        }
    }

    override fun buildLink(url: String, linkBehaviour: Navigator.LinkBehaviour, analyticsTag: String?): String {
        val parsedUrl = Uri.parse(linkBehaviour.prefix + url)

        val parsedUrlBuilder = parsedUrl.buildUpon()

        analyticsTag?.let { parsedUrlBuilder.appendQueryParameter("analyticsTag", it) }

        return parsedUrlBuilder.build().toString()
    }

    override fun buildContentfulUrl(contentType: String, id: String): String {
        return "contentful://$contentType/$id"
    }
}
