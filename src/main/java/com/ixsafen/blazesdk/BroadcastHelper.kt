package com.ixsafen.blazesdk

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Carries the players' events to their source as local broadcasts: the action is the source's broadcaster id
 * (a widget's id, or "entry_points_broadcast_id" for the SDK's entry points), and a receiver registered for it
 * hands the event to that source's delegate.
 */
internal object BroadcastHelper {
    const val ENTRY_POINTS_ID = "entry_points_broadcast_id"

    /** Entry-point events sent before the entry-point receiver was registered, replayed when it is. */
    val pendingIntents = CopyOnWriteArrayList<Intent>()
    private val receivers = ConcurrentHashMap<String, PlayerSourceBroadcastReceiver>()

    /** Waits until the SDK has started, before which players send no events. */
    suspend fun initializeState() = CoroutineDelayer.initialized.await()

    fun registerDelegate(broadcasterId: String, delegate: BlazePlayerSourceDelegate?, errorSource: ErrorSource): PlayerSourceBroadcastReceiver? {
        val context = BlazeSDK.application ?: return null
        val receiver = PlayerSourceBroadcastReceiver(broadcasterId, delegate, errorSource)
        receivers.put(broadcasterId, receiver)?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(broadcasterId))
        if (broadcasterId == ENTRY_POINTS_ID) pendingIntents.clear()
        return receiver
    }

    /** Forgets a player source's receiver; the entry points' receiver is the SDK's own and stays. */
    fun removeDelegate(type: BlazePlayerType, broadcasterId: String) {
        if (broadcasterId == ENTRY_POINTS_ID) return
        val receiver = receivers.remove(broadcasterId) ?: return
        BlazeSDK.application?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
    }

    fun handleIntent(action: String, delegate: BlazePlayerSourceDelegate?, errorSource: ErrorSource, intent: Intent, context: Context?) {
        PlayerBroadcastEventDispatcher(intent, action, delegate, context, errorSource).dispatch()
    }

    fun send(
        broadcasterId: String?,
        eventType: PlayerBroadcastEventType,
        type: BlazePlayerType,
        extras: Intent.() -> Unit = {},
    ) {
        val id = broadcasterId ?: ENTRY_POINTS_ID
        val intent = Intent(id).putExtra("player_broadcast_event_type", eventType as Parcelable)
            .putExtra("player_type", type as Parcelable).apply(extras)
        if (id == ENTRY_POINTS_ID && !receivers.containsKey(id)) pendingIntents.add(intent)
        BlazeSDK.application?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
    }

    fun sendPlayerEvent(type: BlazePlayerType, broadcasterId: String?, event: BlazePlayerEvent) =
        send(broadcasterId, PlayerBroadcastEventType.ON_EVENT_TRIGGERED, type) {
            putExtra("player_broadcast_on_event_triggered", event)
        }

    fun notifyPlayerAppeared(type: BlazePlayerType, broadcasterId: String?) =
        send(broadcasterId, PlayerBroadcastEventType.PLAYER_DID_APPEAR, type)

    /** Also tells the caller of BlazeSDK's play functions, whose players send as the entry points, that its player closed. */
    fun notifyPlayerClosed(type: BlazePlayerType, broadcasterId: String?) =
        send(broadcasterId, PlayerBroadcastEventType.PLAYER_DID_DISMISS, type).also {
            if (broadcasterId == ENTRY_POINTS_ID) {
                if (type == BlazePlayerType.STORIES) BlazeSDK.onStoriesPlayerDismissed?.invoke() else BlazeSDK.onMomentsPlayerDismissed?.invoke()
            }
        }

    fun triggerCta(type: BlazePlayerType, broadcasterId: String?, cta: CtaModel) =
        send(broadcasterId, PlayerBroadcastEventType.ON_TRIGGER_CTA, type) {
            putExtra("on_trigger_cta_key_cta_model", cta)
        }

    fun triggerBodyTextLink(type: BlazePlayerType, broadcasterId: String?, link: String) =
        send(broadcasterId, PlayerBroadcastEventType.ON_TRIGGER_BODY_TEXT_LINK, type) {
            putExtra("on_trigger_body_text_link_key", link)
        }
}
