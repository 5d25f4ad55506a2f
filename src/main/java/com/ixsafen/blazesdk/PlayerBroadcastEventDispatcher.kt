/*
 * Turns one received broadcast Intent into a call on a player source delegate. dispatch reads the
 * event type extra and picks a handler; each handler reads its own extras, builds arguments and
 * invokes a wrapper around playerSourceDelegate. Handlers return quietly when a required extra
 * such as the player type is missing, and report any Throwable to BlazeSDK.globalThrowableCatcher
 * instead of letting it escape. The entry points broadcaster id is swapped for null or for the
 * data source text. For CTA and body text links, the dispatcher may also open the link itself
 * through context.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.web_view.BlazeWebViewActivity

/**
 * Routes the `player_broadcast_event_type` intent extra to the matching player source
 * delegate callback. Each branch is wrapped in its own try/catch and reports failures to the
 * global throwable catcher.
 */
internal class PlayerBroadcastEventDispatcher(
    private val intent: Intent,
    private val broadcasterId: String,
    private val playerSourceDelegate: BlazePlayerSourceDelegate?,
    private val context: Context?,
    private val errorDomain: ErrorSource,
) {
    /**
     * A missing or unreadable event type yields null, which falls to the empty else branch, so the
     * intent is ignored. A new wrapper around the delegate is built on each dispatch, even when
     * the delegate is null.
     */
    fun dispatch() {
        val eventType =
            intent.parcelable<PlayerBroadcastEventType>("player_broadcast_event_type")
        when (eventType) {
            PlayerBroadcastEventType.PLAYER_DID_APPEAR ->
                intent.handlePlayerDidAppear(
                    broadcasterId,
                    PlayerDidAppearReference(playerSourceDelegate)
                )

            PlayerBroadcastEventType.PLAYER_DID_DISMISS ->
                intent.handlePlayerDidDismiss(
                    broadcasterId,
                    PlayerDismissHandler(playerSourceDelegate)
                )

            PlayerBroadcastEventType.ON_TRIGGER_CTA ->
                intent.handleTriggerCta(
                    context,
                    broadcasterId,
                    OnTriggerCtaHandler(playerSourceDelegate)
                )

            PlayerBroadcastEventType.ON_TRIGGER_BODY_TEXT_LINK ->
                intent.handleTriggerBodyTextLink(
                    context,
                    broadcasterId,
                    OnTriggerBodyTextLinkHandler(playerSourceDelegate)
                )

            PlayerBroadcastEventType.ON_DATA_LOAD_STARTED ->
                intent.handleDataLoadStarted(
                    broadcasterId,
                    DataLoadStartedReference(playerSourceDelegate)
                )

            PlayerBroadcastEventType.ON_DATA_LOAD_COMPLETE ->
                intent.handleDataLoadComplete(
                    broadcasterId,
                    errorDomain,
                    DataLoadCompleteReference(playerSourceDelegate)
                )

            PlayerBroadcastEventType.ON_EVENT_TRIGGERED ->
                intent.handlePlayerEventTriggered(
                    broadcasterId,
                    PlayerEventForwarder(playerSourceDelegate)
                )

            else -> {}
        }
    }

    private fun Intent.handlePlayerDidAppear(
        broadcasterId: String,
        onPlayerDidAppear: PlayerDidAppearReference,
    ) {
        try {
            // Without a player type the callback never runs. For example, broadcasterId
            // "entry_points_broadcast_id" reaches the callback as null, while any other id is
            // passed unchanged.
            val type = parcelable<BlazePlayerType>("player_type") ?: return
            // Entry point broadcasts are reported without a broadcaster id.
            onPlayerDidAppear.invoke(
                type,
                if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId
            )
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Follows the same flow as the appear handler: the player type is required, and the entry
     * points id becomes null before the dismiss handler is invoked.
     */
    private fun Intent.handlePlayerDidDismiss(
        broadcasterId: String,
        onPlayerDidDismiss: PlayerDismissHandler,
    ) {
        try {
            val type = parcelable<BlazePlayerType>("player_type") ?: return
            onPlayerDidDismiss.invoke(
                type,
                if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId
            )
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    private fun Intent.handleTriggerCta(
        context: Context?,
        broadcasterId: String,
        onTriggerCTA: OnTriggerCtaHandler,
    ) {
        try {
            // Both the CTA model and the player type are required; if either is missing, neither
            // the delegate nor the link opening runs.
            val ctaModel = parcelable<CtaModel>("on_trigger_cta_key_cta_model") ?: return
            val type = parcelable<BlazePlayerType>("player_type") ?: return
            val sourceId =
                if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId
            // A CTA without a type reports an empty action name, and it then matches no branch
            // below, so nothing is opened.
            val actionType = ctaModel.type?.name ?: ""
            // The link is opened here only when the delegate did not handle it.
            if (!onTriggerCTA.invoke(type, sourceId, actionType, ctaModel.url)) {
                val url = ctaModel.url
                // DEEPLINK hands the URL to any app through a VIEW intent. WEB opens it in the
                // in-app web view, titled with the CTA text. Any other type, or a null context,
                // opens nothing.
                when (ctaModel.type) {
                    BlazeLinkActionHandleType.DEEPLINK -> context?.openExternalLink(url)
                    BlazeLinkActionHandleType.WEB -> context?.openInAppWebView(url, ctaModel.text)
                    else -> {}
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    private fun Intent.handleTriggerBodyTextLink(
        context: Context?,
        broadcasterId: String,
        onTriggerPlayerBodyTextLink: OnTriggerBodyTextLinkHandler,
    ) {
        try {
            val link = getStringExtra("on_trigger_body_text_link_key") ?: return
            val type = parcelable<BlazePlayerType>("player_type") ?: return
            val handleType = onTriggerPlayerBodyTextLink.invoke(
                type,
                if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId,
                link
            )
            // Unlike the CTA path, the handle type returned by the delegate decides the follow-up
            // here. DEEPLINK opens externally, WEB opens the in-app view with no title, and null
            // or other values do nothing.
            when (handleType) {
                BlazeLinkActionHandleType.DEEPLINK -> context?.openExternalLink(link)
                BlazeLinkActionHandleType.WEB -> context?.openWebLink(link)
                else -> {}
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    private fun Intent.handleDataLoadStarted(
        broadcasterId: String,
        onDataLoadStarted: DataLoadStartedReference,
    ) {
        try {
            val type = parcelable<BlazePlayerType>("player_type") ?: return
            // This is null when the extra is absent, and an entry points broadcast then reports a
            // null source.
            val sourceRepresentation =
                getStringExtra("player_broadcast_data_source_representation")
            // Entry point broadcasts are reported by their data source instead.
            onDataLoadStarted.invoke(
                type,
                if (broadcasterId == "entry_points_broadcast_id") sourceRepresentation else broadcasterId
            )
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    private fun Intent.handleDataLoadComplete(
        broadcasterId: String,
        errorDomain: ErrorSource,
        onDataLoadComplete: DataLoadCompleteReference,
    ) {
        try {
            val type = parcelable<BlazePlayerType>("player_type") ?: return
            // A missing count reads as 0, so an error broadcast without a count reports zero
            // items.
            val itemsCount = getIntExtra("on_trigger_data_load_completed_item_counts_key", 0)
            val errorReason =
                parcelable<ErrorCode>("on_trigger_data_load_completed_error_reason_key")
            val errorMessage =
                getStringExtra("on_trigger_data_load_completed_error_message_key")
            val sourceRepresentation =
                getStringExtra("player_broadcast_data_source_representation")
            val sourceId =
                if (broadcasterId == "entry_points_broadcast_id") sourceRepresentation else broadcasterId
            // Only the presence of an error reason picks the result. With a reason, the message is
            // passed even if null; without one, the load counts as success even when a message
            // extra exists.
            val result = if (errorReason != null) {
                BlazeResult.Error(errorDomain, errorReason, errorMessage)
            } else {
                BlazeResult.Success(Unit)
            }
            onDataLoadComplete.invoke(type, sourceId, itemsCount, result)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    private fun Intent.handlePlayerEventTriggered(
        broadcasterId: String,
        onPlayerEventTriggered: PlayerEventForwarder,
    ) {
        try {
            // Both the player type and the event are required, and either one missing skips the
            // callback. The entry points id again becomes null.
            val type = parcelable<BlazePlayerType>("player_type") ?: return
            val event =
                parcelable<BlazePlayerEvent>("player_broadcast_on_event_triggered") ?: return
            onPlayerEventTriggered.invoke(
                type,
                if (broadcasterId == "entry_points_broadcast_id") null else broadcasterId,
                event
            )
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    private fun Context.openExternalLink(url: String) {
        // Failures such as no activity able to handle the URI are caught and reported here, so the
        // calling handler continues normally.
        try {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    private fun Context.openInAppWebView(url: String, title: String) {
        try {
            // The web view screen gets its title and URL together as one parcel extra under the
            // BlazeWebViewArgs key.
            val args = BlazeWebViewArgs(title, url)
            startActivity(
                Intent(this, BlazeWebViewActivity::class.java)
                    .putExtra("BlazeWebViewArgs", args)
            )
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Body text links carry no title, so the web view is opened with an empty one.
     */
    private fun Context.openWebLink(url: String) = openInAppWebView(url, "")

    /**
     * The typed getParcelableExtra is used only on API levels above TIRAMISU. On TIRAMISU and
     * older, an untyped Parcelable is read and cast with as?, so a value of another type gives
     * null instead of throwing.
     */
    private inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>(key) as? T
        }
}
