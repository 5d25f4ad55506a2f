/*
 * Opens the membership portal inside this activity's container and fills its user data from the
 * signed-in account. For authenticated users the segmentation token is first split into
 * segmentList, then the profile is fetched. Both Rx chains run on the io scheduler and deliver on
 * the main thread, and the profile's arrival calls launchMemberships. Unauthenticated users get
 * the portal at once, with empty names and lists. The portalOpened flag is saved in the instance
 * state so a recreated activity does not open the portal a second time.
 */
package com.belravel.nba.mobile.activities

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.domain.model.PortalUserData
import com.belvolio.membershipportal.domain.model.Team
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.util.DLog
import com.belravel.memberships.data.model.XmlParser.Node
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.data.SegmentationToken
import com.belravel.nba.mobile.profile.Profile
import com.belravel.nba.mobileapp.R

import rx.Observer
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MembershipPortalLauncherActivity : YinzMenuActivity() {

    /**
     * Holds whichever Rx chain is running, so launchMemberships and onDestroy can cancel it.
     */
    private var mSubscription: Subscription? = null
    private var portalOpened = false
    /**
     * Filled by mapSegments and passed to the portal; it stays empty when no token value arrives.
     */
    private val segmentList: ArrayList<String> = arrayListOf()
    private val idLinks: ArrayList<String> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_membershipportal_launcher)
        super.hideTitlebar()

        // A fresh start, or a saved state from before the portal opened, starts the load.
        if (savedInstanceState == null || !savedInstanceState.getBoolean(KEY_PORTAL_OPENED)) {
            if (BelravelAccountManager.isUserAuthenticated()) {
                getSegmentation()
            } else {
                launchMemberships("", "", "", idLinks, segmentList)
            }
        } else {
            // On recreation after the portal was opened, it is only pointed at the new activity
            // instead of being opened again.
            portalOpened = true
            MembershipPortal.updateActivity(this)
        }
    }



    /**
     * A cached token is used at once. Otherwise the token is fetched first, and the profile is
     * requested only when that stream ends, whether it completes or fails.
     */
    private fun getSegmentation() {
        if (BelravelAccountManager.getSegmentationToken() != null) {
            DLog.v("Alex", "getSegmentationToken() != null")
            val token = BelravelAccountManager.getSegmentationToken().token
            mapSegments(token)
            getUserInfo()

        } else {
            val tokenObservable = BelravelAccountManager.getSegmentationTokenObservable()

            mSubscription = tokenObservable.map { segtoken: SegmentationToken? ->
                if (segtoken == null) SegmentationToken(Node()).token!! else segtoken.token!!
            }.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<String>() {
                    override fun onCompleted() {
                        Log.d("memsdk", "getSegmentationTokenObservable() - onCompleted")
                        getUserInfo()

                    }

                    override fun onError(t: Throwable) {
                        // On error the profile is still fetched, so the portal opens with the
                        // segments mapped so far.
                        Log.d("memsdk", "getSegmentationTokenObservable() - onError")
                        getUserInfo()
                    }

                    override fun onNext(token: String) {
                        Log.d("memsdk", "getSegmentationTokenObservable() - onNext")
                        mapSegments(token)
                    }
                })

        }
    }

    /**
     * Splits on the pipe character, so "A|B" adds "A" and "B", while an empty string adds one
     * empty entry.
     */
    private fun mapSegments(segments:String) {
        segmentList.addAll(segments.split("|").toTypedArray())
    }

    private fun getUserInfo() {
        this.mSubscription = null
        // Replaces the held subscription with the profile chain, so later cancellation applies to
        // this request.
        this.mSubscription =  Profile.getTicketMasterArcticsProfileObservable()
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<Profile> {
                override fun onCompleted() {
                    Log.d("memsdk", "getTicketMasterArcticsProfileObservable() - onCompleted")
                }

                // Without a profile the portal never opens; the user sees a toast and the activity
                // closes.
                override fun onError(e: Throwable) {
                    Log.d("memsdk", "getTicketMasterArcticsProfileObservable() - onError")
                    Toast.makeText(this@MembershipPortalLauncherActivity, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun onNext(profile: Profile) {
                    Log.d("memsdk", "getTicketMasterArcticsProfileObservable() - onNext ")

                    // The segments gathered earlier are sent along with the profile fields.
                    launchMemberships(profile.firstName, profile.lastName, profile.email, profile.tmIdLinks, segmentList)
                }

            })

    }


    private fun launchMemberships(firstName: String, lastName: String, email: String, id_links:ArrayList<String>, segments:ArrayList<String>) {
        // The team is fixed to LEAFS for every launch.
        MembershipPortal.openPortal(this, R.id.membershipPortalContainer, PortalUserData(firstName, lastName, email, Team.LEAFS, id_links, segments) )
        // Recorded so onSaveInstanceState can stop a recreated activity from opening the portal
        // again.
        portalOpened = true
        mSubscription?.unsubscribe()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_PORTAL_OPENED, portalOpened)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending load before the portal is closed along with the activity.
        mSubscription?.unsubscribe()
        MembershipPortal.closePortal()
    }

    companion object {
        private const val KEY_PORTAL_OPENED = "portal_opened"
    }
}
