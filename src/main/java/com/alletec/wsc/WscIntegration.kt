/*
 * Connects the Blaze SDK to the app's third-party integration and analytics layers through one
 * singleton that acts as both SDK delegates. initialize stores the API key and domain, registers
 * for profile and consent callbacks and starts the SDK. linkedProfileAvailable later restarts the
 * SDK with a resolved user ID, and handleThirdPartyIntent passes links on the stored domain to the
 * SDK. onEventTriggered maps SDK analytics events to AnalyticsManager actions, opening and closing
 * page views whose keys are kept in two fields between events. initialize must run first, because
 * the other methods read the lateinit key and domain.
 */
package com.alletec.wsc

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.belravel.common.android.analytics.AnalyticsAction
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegration
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.util.DLog

/**
 * Being an object, the page-view keys below are shared by every story and moment player in the
 * process.
 */
object WscIntegration : YinzThirdPartyIntegration(), BlazeSDKDelegate, BlazePlayerEntryPointDelegate
{
    private val TAG = WscIntegration::class.simpleName

    // Used as the content type in registered actions and page views; chosen by the event's
    // category.
    private const val MOMENT_RES_MAJOR = "WSC_MOMENT"
    private const val STORY_RES_MAJOR = "WSC_STORY"

    // Key returned by startPageView on STORY_START or MOMENTS_PLAYLIST_START and ended on the
    // matching exit; one field serves both, so a new start replaces whichever key was held.
    private var analyticsPageViewKeyString : String? = null
    // Key of the custom page view for the current story page, set on STORY_PAGE_START and ended on
    // STORY_PAGE_EXIT.
    private var analyticsStoryPageViewKeyString : String? = null
    // Reading this or apiKey before initialize has set them throws
    // UninitializedPropertyAccessException.
    private lateinit var domain : String
    private lateinit var apiKey : String

    fun initialize(apiKey : String, application: Application, userID : String, apiDomain : String)
    {
        DLog.v(TAG, "Blaze SDK initialized")
        // Analytics session
        if(!AnalyticsManager.hasCurrentSession()) AnalyticsManager.startSession(application, true)
        // profile and consent listening
        YinzThirdPartyIntegrationManager.getInstance().addProfileListener(this)
        // Registering here makes the manager call linkedProfileAvailable and consentUpdated on
        // this object later.
        YinzThirdPartyIntegrationManager.getInstance().addConsentUpdateListeners(this);
        // Blaze SDK
        this.apiKey = apiKey
        // Compared, ignoring case, with the host of incoming intents in handleThirdPartyIntent.
        this.domain = apiDomain
        // The userID given here is only the first identity; linkedProfileAvailable may init the
        // SDK again with another.
        BlazeSDK.init(this.apiKey,userID, delegate = this, playerEntryPointDelegate = this)
    }

    override fun linkedProfileAvailable(
        success: Boolean,
        linked: Boolean,
        segment: String?,
        profileMap: HashMap<String, String>?
    ) {
        DLog.v(YinzThirdPartyIntegration.TAG, "Calling segmentProfileAvailable from $TAG.")
        super.linkedProfileAvailable(success, linked, segment, profileMap)
        // yinzID is read after super has returned. Example: success true and yinzID "abc" inits
        // with "abc"; success false, or yinzID null or "", falls back to the analytics ID.
        if(success && !TextUtils.isEmpty(yinzID)) BlazeSDK.init(this.apiKey,yinzID, delegate = this, playerEntryPointDelegate = this)
        else BlazeSDK.init(this.apiKey,AnalyticsManager.getAnalyticsId(), delegate = this, playerEntryPointDelegate = this)
    }

    override fun handleThirdPartyIntent(context: Context, intent: Intent): Intent
    {
        // With no data or no host the receiver is null and equals returns false, so such intents
        // skip the SDK. Example: host "Example.com" matches domain "example.com". The super result
        // is returned in either case.
        if(intent.data?.host.equals(domain, ignoreCase = true))  { BlazeSDK.handleUniversalLink("${intent.data}") }
        return super.handleThirdPartyIntent(context, intent)
    }

    // Consent changes leave the SDK untouched.
    override fun consentUpdated(context: Context) {
    }

    // Each SDK event is reduced to an action name, optional detail, content type and content key,
    // then registered; actions without a branch below return without registering.
    override fun onEventTriggered(eventData: BlazeAnalyticsEvent) {
        super.onEventTriggered(eventData)
        // Null parts print as "null" in the template: story id 42 titled "Final" gives "42|Final",
        // a missing story gives "null|null". Any category other than STORY uses the moment fields.
        var contentKey : String? = if (eventData.event_category == EventCategoryType.STORY) { "${eventData.story?.story_id}|${eventData.story?.story_title}" }
        else { "${eventData.moment?.moment_id}|${eventData.moment?.moment_title}" }
        var contentType : String? = if (eventData.event_category == EventCategoryType.STORY) { STORY_RES_MAJOR }
        else { MOMENT_RES_MAJOR }
        // actionName is assigned in every branch that falls through, which the compiler requires
        // before registerAction.
        val actionName : String; var actionDetail : String? = null
        when(eventData.event_action) {
            // Content type and key are cleared so the init action is not tied to any story or
            // moment.
            EventActionName.SDK_INIT -> { actionName = AnalyticsAction.ActionType.WSC_STORIES_INIT.toString(); contentType = null; contentKey = null }
            // Moment Actions
            EventActionName.MOMENT_START -> {
                actionName = AnalyticsAction.ActionType.WSC_MOMENT_SLIDE_START.toString()
            }
            // Moment Actions
            EventActionName.MOMENT_EXIT -> {
                actionName = AnalyticsAction.ActionType.WSC_MOMENT_SLIDE_EXIT.toString()
                // Detail is navigation type, direction, duration and viewed percent, joined by
                // "|".
                actionDetail = "${eventData.moment?.moment_navigation_type}|${eventData.moment?.moment_navigation_direction}|${eventData.moment?.moment_duration}|${eventData.moment?.moment_duration_viewed_percent}"
            }
            // Story Actions
            EventActionName.STORY_START -> {
                actionName = AnalyticsAction.ActionType.WSC_STORY_START.toString()
                actionDetail = "${eventData.story?.story_start_trigger}"
                if(AnalyticsManager.hasCurrentSession()) {
                    // The page view is opened only when a session exists; otherwise the key keeps
                    // its last value.
                    analyticsPageViewKeyString = AnalyticsManager.startPageView(contentType, contentKey, null, null)
                    DLog.v(TAG, "Starting Story PageView for $analyticsPageViewKeyString with $contentType and $contentKey.")
                }
            }
            EventActionName.STORY_PAGE_START -> {
                actionName = AnalyticsAction.ActionType.WSC_STORY_SLIDE_START.toString()
                if(AnalyticsManager.hasCurrentSession()) {
                    // Kept apart from the key from STORY_START, so the story-level page view's key
                    // is kept once the first page starts.
                    analyticsStoryPageViewKeyString = AnalyticsManager.startCustomPageView(actionName, "${eventData.story?.story_page_id}|${eventData.story?.story_page_index}", contentType, contentKey, null)
                    DLog.v(TAG, "Starting Story Page View for $analyticsStoryPageViewKeyString with $actionName, ${eventData.story?.story_page_id}|${eventData.story?.story_page_index}, $contentType, and $contentKey.")
                }
            }
            // Moment Actions
            EventActionName.MOMENTS_PLAYLIST_START -> {
                actionName = AnalyticsAction.ActionType.WSC_MOMENT_START.toString()
                actionDetail = "${eventData.moment?.moment_start_trigger}"
                if(AnalyticsManager.hasCurrentSession()) {
                    // The log runs before the assignment, so it shows the key held before this
                    // start.
                    DLog.v(TAG, "Starting Moment PageView for $analyticsPageViewKeyString with $contentType and $contentKey.")
                    analyticsPageViewKeyString = AnalyticsManager.startPageView(contentType, contentKey, null, null)

                }
            }
            EventActionName.STORY_PAGE_EXIT -> {
                actionName = AnalyticsAction.ActionType.WSC_STORY_SLIDE_EXIT.toString()
                // Same four-field layout as MOMENT_EXIT, read from the story page.
                actionDetail = "${eventData.story?.story_page_navigation_type}|${eventData.story?.story_page_navigation_direction}|${eventData.story?.story_page_duration}|${eventData.story?.story_page_duration_viewed_percent}"
                // Pages use analyticsStoryPageViewKeyString, so the key held here is the custom
                // page view's key, not the story's.
                if(AnalyticsManager.hasCurrentSession() && !TextUtils.isEmpty(analyticsStoryPageViewKeyString)) {
                    DLog.v(TAG, "Ending Story Page View for $analyticsStoryPageViewKeyString.")
                    // The field keeps its value after the view ends.
                    AnalyticsManager.endCustomPageView(analyticsStoryPageViewKeyString)
                }
            }
            EventActionName.STORY_EXIT -> {
                actionName = AnalyticsAction.ActionType.WSC_STORY_EXIT.toString(); actionDetail = "${eventData.story?.story_exit_trigger}"
                // An empty or null key means no page view was opened, so nothing is ended; a
                // moment start in between would have replaced this key.
                if(AnalyticsManager.hasCurrentSession() && !TextUtils.isEmpty(analyticsPageViewKeyString)) {
                    DLog.v(TAG, "Ending Story PageView for $analyticsPageViewKeyString.")
                    AnalyticsManager.endPageView(analyticsPageViewKeyString)
                }
            }
            EventActionName.MOMENTS_PLAYLIST_EXIT -> {
                actionName = AnalyticsAction.ActionType.WSC_MOMENT_EXIT.toString(); actionDetail = "${eventData.moment?.moment_exit_trigger}"
                // Ends the shared key, which a later STORY_START may have replaced.
                if(AnalyticsManager.hasCurrentSession() && !TextUtils.isEmpty(analyticsPageViewKeyString)) {
                    DLog.v(TAG, "Ending Moment PageView for $analyticsPageViewKeyString.")
                    AnalyticsManager.endPageView(analyticsPageViewKeyString)
                }
            }
            EventActionName.CTA_CLICK -> {
                // No detail is sent for CTA clicks; only the category picks the action name.
                actionName = if(eventData.event_category == EventCategoryType.STORY) AnalyticsAction.ActionType.WSC_STORY_CTA_CLICK.toString() else AnalyticsAction.ActionType.WSC_MOMENT_CTA_CLICK.toString()
            }
            EventActionName.SHARE_CLICK -> {
                actionName = if(eventData.event_category == EventCategoryType.STORY) AnalyticsAction.ActionType.WSC_STORY_SHARE.toString() else AnalyticsAction.ActionType.WSC_MOMENT_SHARE.toString()
            }
            EventActionName.AUDIO -> {
                if(eventData.event_category == EventCategoryType.STORY) {
                    // If story is null, toString on the null value yields the text "null" as
                    // detail.
                    actionName = AnalyticsAction.ActionType.WSC_STORY_AUDIO.toString(); actionDetail = eventData.story?.audio_state.toString()
                } else {
                    actionName = AnalyticsAction.ActionType.WSC_MOMENT_AUDIO.toString(); actionDetail = eventData.moment?.audio_state.toString()
                }
            }
            EventActionName.PLAYBACK_PLAY -> {
                if(eventData.event_category == EventCategoryType.STORY) {
                    // Detail is page id, page index and playback method joined by "|"; the moment
                    // branch uses moment id and index instead.
                    actionName = AnalyticsAction.ActionType.WSC_STORY_PLAYBACK_PLAY.toString(); actionDetail = "${eventData.story?.story_page_id}|${eventData.story?.story_page_index}|${eventData.story?.playback_action_method}"
                } else {
                    actionName = AnalyticsAction.ActionType.WSC_MOMENT_PLAYBACK_PLAY.toString(); actionDetail = "${eventData.moment?.moment_id}|${eventData.moment?.moment_index}|${eventData.moment?.playback_action_method}"
                }
            }
            EventActionName.PLAYBACK_PAUSE -> {
                if(eventData.event_category == EventCategoryType.STORY) {
                    actionName = AnalyticsAction.ActionType.WSC_STORY_PLAYBACK_PAUSE.toString(); actionDetail = "${eventData.story?.story_page_id}|${eventData.story?.story_page_index}|${eventData.story?.playback_action_method}"
                } else {
                    actionName = AnalyticsAction.ActionType.WSC_MOMENT_PLAYBACK_PAUSE.toString(); actionDetail = "${eventData.moment?.moment_id}|${eventData.moment?.moment_index}|${eventData.moment?.playback_action_method}"
                }
            }
            else -> return
        }
        // Only branches that did not return reach here, each with actionName set and the other
        // three values possibly null.
        DLog.v(TAG, "Calling AnalyticsManager.registerAction($actionName, $actionDetail, $contentType, $contentKey).")
        AnalyticsManager.registerAction(actionName, actionDetail, contentType, contentKey)
    }

    // The player callbacks below add no behaviour; each calls the BlazePlayerEntryPointDelegate
    // default by naming that supertype in super.
    override fun onDataLoadComplete(
        playerType: BlazePlayerType,
        sourceId: String?,
        itemsCount: Int,
        result: BlazeResult<Unit>
    ) { super<BlazePlayerEntryPointDelegate>.onDataLoadComplete(playerType, sourceId, itemsCount, result) }

    override fun onDataLoadStarted(
        playerType: BlazePlayerType,
        sourceId: String?
    ) { super<BlazePlayerEntryPointDelegate>.onDataLoadStarted(playerType, sourceId) }

    override fun onPlayerDidAppear(playerType: BlazePlayerType, sourceId: String?)
    { super<BlazePlayerEntryPointDelegate>.onPlayerDidAppear(playerType, sourceId) }

    override fun onPlayerDidDismiss(playerType: BlazePlayerType, sourceId: String?)
    { super<BlazePlayerEntryPointDelegate>.onPlayerDidDismiss(playerType, sourceId) }

    // The Boolean comes unchanged from the interface default.
    override fun onTriggerCTA(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionType: String,
        actionParam: String
    ): Boolean { return super<BlazePlayerEntryPointDelegate>.onTriggerCTA(playerType, sourceId, actionType, actionParam) }

    // The link handling type comes unchanged from the interface default.
    override fun onTriggerPlayerBodyTextLink(
        playerType: BlazePlayerType,
        sourceId: String?,
        actionParam: String
    ): BlazeLinkActionHandleType {
        return super<BlazePlayerEntryPointDelegate>.onTriggerPlayerBodyTextLink(playerType, sourceId, actionParam)
    }

    // Errors go only to the BlazeSDKDelegate default; nothing is logged or registered here.
    override fun onErrorThrown(error: BlazeResult.Error) { super<BlazeSDKDelegate>.onErrorThrown(error) }
}
