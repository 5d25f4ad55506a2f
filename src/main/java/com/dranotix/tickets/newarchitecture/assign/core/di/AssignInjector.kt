package com.dranotix.tickets.newarchitecture.assign.core.di

import android.app.Activity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel

/** Builds the assign screens' objects once the tickets SDK hands in its bridge. */
object AssignInjector {
    private var psdkBridge: PSDKBridge? = null
    private var pendingAssignsRepository: PendingAssignsRepository? = null
    private var pendingAssignsBannerViewModel: PendingAssignsBannerViewModel? = null
    private var pendingAssignsListViewModel: PendingAssignsViewModel? = null
    private var assignDetailsViewModel: AssignDetailsViewModel? = null

    fun initPSDKBridge(psdkBridge: PSDKBridge) {
        this.psdkBridge = psdkBridge
        pendingAssignsRepository = null
    }

    fun getPSDKBridge() = psdkBridge

    fun initPendingAssignsCommon(psdkBridge: PSDKBridge) {
        if (pendingAssignsRepository == null) pendingAssignsRepository = PendingAssignsRepository(psdkBridge)
    }

    fun initPendingAssignsBanner(activity: Activity) {
        pendingAssignsBannerViewModel = PendingAssignsBannerViewModel(repository())
    }

    fun getPendingAssignsBannerViewModel() = pendingAssignsBannerViewModel!!

    fun initPendingAssignsList(activity: Activity) {
        pendingAssignsListViewModel = PendingAssignsViewModel(repository())
    }

    fun getPendingAssignsListViewModel() = pendingAssignsListViewModel!!

    fun initAssignDetails(activity: Activity, psdkBridge: PSDKBridge) {
        initPendingAssignsCommon(psdkBridge)
        assignDetailsViewModel = AssignDetailsViewModel(repository())
    }

    fun getAssignDetailsViewModel() = assignDetailsViewModel!!

    /** The ticket cards' assign previews read the assigns through the bridge the event list handed in. */
    fun initTicketsPreview() {
        psdkBridge?.let { initPendingAssignsCommon(it) }
    }

    private fun repository() = pendingAssignsRepository ?: PendingAssignsRepository(psdkBridge!!).also {
        pendingAssignsRepository = it
    }
}
