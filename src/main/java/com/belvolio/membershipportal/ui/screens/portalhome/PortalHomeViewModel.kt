/*
 * Loads the membership portal for the signed-in user and exposes it as three LiveData values: the
 * team styling, the list of UI components and a screen error. Loading starts as soon as the view
 * model is created and can be run again through loadPortal, which the fragment's error retry uses.
 * Each run may first authenticate with the restaurant reservation repository. It then fetches the
 * team's portal entry, stores and publishes the team info, and maps the visible sections to
 * components. Any exception in that sequence, including an unsupported section type, ends the run
 * and is reported as a NETWORK or GENERIC error.
 */
package com.belvolio.membershipportal.ui.screens.portalhome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.data.ContentfulRepository
import com.belvolio.membershipportal.data.contentful.entries.CallToActionEntry
import com.belvolio.membershipportal.data.contentful.entries.CarouselEntry
import com.belvolio.membershipportal.data.contentful.entries.MembershipHeaderEntry
import com.belvolio.membershipportal.data.contentful.entries.MembershipRepEntry
import com.belvolio.membershipportal.data.contentful.entries.TeamInfoEntry
import com.belvolio.membershipportal.data.contentful.entries.VideoEntry
import com.belvolio.membershipportal.data.contentful.entries.filterVisible
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.exceptions.DataException
import com.belvolio.membershipportal.data.restaurantreservation.RestaurantRepository
import com.belvolio.membershipportal.domain.model.Team
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.components.calltoaction.CallToActionComponent
import com.belvolio.membershipportal.ui.components.carousel.standard.CarouselComponent
import com.belvolio.membershipportal.ui.components.core.Component
import com.belvolio.membershipportal.ui.components.core.parseColor
import com.belvolio.membershipportal.ui.components.header.HeaderComponent
import com.belvolio.membershipportal.ui.components.rep.MembershipRepComponent
import com.belvolio.membershipportal.ui.components.video.VideoComponent
import com.belvolio.membershipportal.ui.extensions.setValueThenClear
import com.belvolio.membershipportal.ui.screens.error.ScreenError
import kotlinx.coroutines.launch

internal class PortalHomeViewModel(
    private val repository: ContentfulRepository,
    private val restaurantReservationRepository: RestaurantRepository,
    internal val coreProvider: PortalPreferences
) : ViewModel() {
    /**
     * Starts as an empty list and is replaced only after every section of a load has mapped
     * without error.
     */
    val components = MutableLiveData<List<Component<*>>>(arrayListOf())
    val screenError = MutableLiveData<ScreenError>()
    val teamInfo = MutableLiveData<TeamInfo>()

    init {
        loadPortal()
    }

    /**
     * Runs on viewModelScope, so the work is cancelled when the view model is cleared. A second
     * call starts a new run and does not cancel one that is still in progress.
     */
    fun loadPortal() {
        viewModelScope.launch {
            try {
                // Restaurant reservations need authentication for these teams only
                val teamsToCheck = arrayOf(Team.RAPTORS, Team.LEAFS)
                // Authentication runs before the portal fetch, so if it throws, the whole load
                // stops and no components are posted.
                if (teamsToCheck.contains(coreProvider.getPortalUserData().team)) {
                    restaurantReservationRepository.authenticate(
                        MembershipPortal.config.sevenRoomsApiKey,
                        coreProvider.getPortalUserData()
                    )
                }

                val entry = repository.getMembershipPortal(coreProvider.getPortalUserData().team)

                // A null team info entry leaves teamInfo unchanged, and the load still goes on to
                // the sections.
                mapEntryToTeamInfo(entry.teamInfo)

                // Sections are filtered by the user's memberships and then mapped by entry type.
                // An unknown type throws, and the catch below turns that into a GENERIC error, so
                // a partial list is never posted. postValue delivers the list later on the main
                // thread, while teamInfo was set directly, so the styling reaches observers first.
                components.postValue(
                    entry.sections
                        .filterVisible(coreProvider.getPortalUserData().memberships)
                        .map { section ->
                            when (section) {
                                is MembershipHeaderEntry -> HeaderComponent(section)
                                is MembershipRepEntry -> MembershipRepComponent(section)
                                is CallToActionEntry -> CallToActionComponent(section)
                                is CarouselEntry -> CarouselComponent(section)
                                is VideoEntry -> VideoComponent(section)
                                else -> throw IllegalStateException("Unsupported type: ${section::class.simpleName}")
                            }
                        }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // A DataException maps to NETWORK. Every other exception maps to GENERIC,
                // including the null team assertion and an unsupported section.
                screenError.setValueThenClear(
                    when (e) {
                        is DataException -> ScreenError.NETWORK
                        else -> ScreenError.GENERIC
                    }
                )
            }
        }
    }

    /**
     * A null entry is skipped. team is asserted non-null, so a missing team throws and the load
     * ends with a GENERIC error. A missing name or image URL becomes an empty string, and a
     * missing status bar mode falls back to LIGHT.
     */
    private fun mapEntryToTeamInfo(entry: TeamInfoEntry?) {
        entry?.let {
            val info = TeamInfo(
                team = entry.team!!,
                portalName = entry.portalName ?: "",
                primaryColor = entry.primaryColor.parseColor(),
                secondaryColor = entry.secondaryColor.parseColor(),
                tertiaryColor = entry.tertiaryColor.parseColor(),
                backgroundColor = entry.backgroundColor.parseColor(),
                headerBackgroundColor = entry.headerBackgroundColor.parseColor(),
                headerTextColor = entry.headerTextColor.parseColor(),
                backgroundImageUrl = entry.backgroundImageUrl ?: "",
                statusBarColor = entry.statusBarColor ?: TeamInfo.StatusBarMode.LIGHT
            )
            // The user data is read before the team info is saved, and afterwards it is written
            // back unchanged.
            val userData = coreProvider.getPortalUserData()
            coreProvider.saveTeamInfo(info)
            coreProvider.savePortalUserData(userData)
            // setValue is allowed here because viewModelScope runs on the main dispatcher.
            teamInfo.value = info
        }
    }
}
