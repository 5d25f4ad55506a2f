/*
 * Service locator for the assign feature. It stores the host SDK's bridge, shares one
 * pending-assigns repository among the banner, list and details view models and the ticket
 * previews, and builds the sender view model with its repository, country lookup and use cases.
 * Each getter returns what its init method built, so the init must run first or the getter throws
 * NullPointerException. An init that reaches repository() while no repository exists builds one
 * from the stored bridge, so the bridge must be set before it.
 */
package com.dranotix.tickets.newarchitecture.assign.core.di

import android.app.Activity
import android.content.Context
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.*
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker.AssignSenderContactsPickerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.*
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import java.util.Locale

/** Builds the assign screens' objects once the tickets SDK hands in its bridge. */
object AssignInjector {
    /**
     * Set by initPSDKBridge and read by repository(), initTicketsPreview and the sender navigator.
     */
    private var psdkBridge: PSDKBridge? = null
    /**
     * Shared by the banner, list and details view models; built lazily by repository() or
     * initPendingAssignsCommon and kept until a new bridge arrives.
     */
    private var pendingAssignsRepository: PendingAssignsRepository? = null
    /**
     * Each view model lives until its init runs again and replaces it.
     */
    private var pendingAssignsBannerViewModel: PendingAssignsBannerViewModel? = null
    private var pendingAssignsListViewModel: PendingAssignsViewModel? = null
    private var assignDetailsViewModel: AssignDetailsViewModel? = null
    private var assignSenderViewModel: AssignSenderViewModel? = null

    fun initPSDKBridge(psdkBridge: PSDKBridge) {
        this.psdkBridge = psdkBridge
        // Dropping the repository makes the next repository() call build one on the new bridge, so
        // pending assigns are no longer read through the previous one.
        pendingAssignsRepository = null
    }

    fun getPSDKBridge() = psdkBridge

    fun initPendingAssignsCommon(psdkBridge: PSDKBridge) {
        // An existing repository is kept, so the bridge passed here is used only when none exists
        // yet: after initPSDKBridge(a) and a repository built on a, initPendingAssignsCommon(b)
        // leaves it on a.
        if (pendingAssignsRepository == null) pendingAssignsRepository = PendingAssignsRepository(psdkBridge)
    }

    fun initPendingAssignsBanner(activity: Activity) {
        // Builds a new view model on the shared repository each time, so the banner and the list
        // read the same repository instance.
        pendingAssignsBannerViewModel = PendingAssignsBannerViewModel(repository())
    }

    /**
     * Throws NullPointerException unless initPendingAssignsBanner ran first; the list, details and
     * sender getters follow the same rule.
     */
    fun getPendingAssignsBannerViewModel() = pendingAssignsBannerViewModel!!

    fun initPendingAssignsList(activity: Activity) {
        pendingAssignsListViewModel = PendingAssignsViewModel(repository())
    }

    fun getPendingAssignsListViewModel() = pendingAssignsListViewModel!!

    fun initAssignDetails(activity: Activity, psdkBridge: PSDKBridge) {
        // Makes sure a repository exists, built on this bridge if none does, before the view model
        // takes it.
        initPendingAssignsCommon(psdkBridge)
        assignDetailsViewModel = AssignDetailsViewModel(repository())
    }

    fun getAssignDetailsViewModel() = assignDetailsViewModel!!

    /** The ticket cards' assign previews read the assigns through the bridge the event list handed in. */
    fun initTicketsPreview() {
        // Does nothing until initPSDKBridge has run.
        psdkBridge?.let { initPendingAssignsCommon(it) }
    }

    fun initAssignSender(activity: Activity, psdkBridge: PSDKBridge) {
        // Contacts are keyed by the first of email, phone and first name that is present; a user
        // with no email but a phone is keyed by the phone.
        val user = psdkBridge.getCurrentUser().let { it.email ?: it.phone ?: it.firstName }
        // A private preferences file with a fixed name, handed together with the user key to
        // ContactsPrefsManager.
        val prefs = activity.getSharedPreferences("assign_sender", Context.MODE_PRIVATE)
        // Combines AssignSenderCacheImpl over the ticket, assign and contact sources, the service
        // created from the bridge's Retrofit, and a contacts picker given the application context
        // rather than the activity.
        val repository = AssignSenderRepositoryImpl(
            AssignSenderCacheImpl(TicketsSource(), AssignSource(), ContactsSource(user, ContactsPrefsManager(prefs, user))),
            AssignSenderNetworkImpl(psdkBridge.getRetrofit().create(AssignSenderService::class.java)),
            AssignSenderContactsPickerImpl(activity.applicationContext)
        )
        // The device country is the default locale's country code, such as US for en_US, and is an
        // empty string when the locale has no country.
        val countries = CountrySelectorRepositoryImpl(DeviceCountry(Locale.getDefault().country), SupportedCountriesSource())
        // One dispatcher holder, Dispatchers.IO by default, shared by the use cases that take it;
        // the others receive only the repository or the country lookup.
        val thread = PostExecutionThread()
        // Every call builds a new view model and replaces the previous one; all its use cases
        // share this call's repository and country lookup.
        assignSenderViewModel = AssignSenderViewModel(
            GetAllTicketsUseCase(repository), SelectOwnerTicketUseCase(repository), GetTicketsForOwnerDependantsUseCase(repository),
            UnselectOwnerTicketUseCase(repository), ConfirmOwnerTicketsUseCase(repository, thread), EditOwnerTicketsUseCase(repository, thread),
            ResetOwnerTicketsUseCase(repository, thread), SelectAssigneeTicketUseCase(repository), UnselectAssigneeTicketUseCase(repository),
            GetTicketsForAssigneeUseCase(repository), GetAvailableAndConfirmedTicketsForAssignee(repository), ContactValidator(),
            GetRecentContactsUseCase(repository), SelectContactUseCase(repository), GetTicketsForAssigneeDependants(repository),
            UnselectContactUseCase(repository), ConfirmAssigneeUseCase(repository, thread), EditAssigneeUseCase(repository, thread),
            DeleteAssigneeUseCase(repository, thread), AreAllTicketsAssigned(repository), CanDeleteOwnerTicketsUseCase(repository),
            CanLaunchTransferFlowFromStep1UseCase(repository), CanLaunchTransferFlowFromStep3UseCase(repository), GetCurrentStepUseCase(repository),
            SaveNewContactUseCase(repository), EditContactUseCase(repository, thread), GetOwnerTicketUseCase(repository),
            GetOwnerDependantsUseCase(repository), AbortAssignUseCase(repository), GetAcceptTicketsMessageUseCase(repository),
            GetTransferSentMessageUseCase(repository), GetTicketsCancelledMessageUseCase(repository), StoreEventUseCase(repository),
            SetAssignInProgressUseCase(repository), GetEventUseCase(repository), GetCountryCodeByCurrentPhoneRegionUseCase(countries),
            GetCountryCodeByPhoneNumberUseCase(countries), GetPhoneNumberWithoutCountryCode(countries), GetCountryCodeOptionsUseCase(countries),
            GetContactDetailsUseCase(repository), GetTicketsForOwnerEdition(repository), GetTicketsForAsigneeEditionUseCase(repository),
            GetConfirmedTicketsForStep3UseCase(repository)
        )
    }

    /**
     * Internal, so only this module reaches the sender view model; throws NullPointerException
     * before initAssignSender has run.
     */
    internal fun getAssignSenderViewModel() = assignSenderViewModel!!

    /**
     * Reuses the stored repository, or builds one on the stored bridge and stores it; with neither
     * present it throws NullPointerException.
     */
    private fun repository() = pendingAssignsRepository ?: PendingAssignsRepository(psdkBridge!!).also {
        pendingAssignsRepository = it
    }
}
