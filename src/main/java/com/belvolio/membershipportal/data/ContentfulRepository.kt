/*
 * Fetches Contentful entries for the portal. fetchEntry checks connectivity and then requests one
 * entry by id. Each get method either hands the repository to a per-type loader that calls
 * fetchEntry back, or, for FAQs, calls fetchEntry and parses the entry itself.
 */
package com.belvolio.membershipportal.data

import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry
import com.belvolio.membershipportal.data.extensions.ensureSuccess
import com.belvolio.membershipportal.data.network.ConnectivityMonitor
import com.belvolio.membershipportal.data.contentful.entries.FaqEntry
import com.belvolio.membershipportal.data.contentful.entries.parseEntry
import com.belvolio.membershipportal.domain.model.Team
import kotlinx.coroutines.reactive.awaitFirst

class ContentfulRepository(private val client: CDAClient, private val connectivityProvider: ConnectivityMonitor) {

    suspend fun fetchEntry(id: String, contentType: String, include: Int): CDAEntry {
        // Runs before the request is built, so the connectivity check happens ahead of any network
        // call.
        connectivityProvider.ensureSuccess()
        // include sets how many levels of linked entries Contentful resolves into the response,
        // and awaitFirst suspends until the single-entry Flowable emits.
        return client.observe(CDAEntry::class.java)
            .withContentType(contentType)
            .include(include)
            .one(id)
            .awaitFirst()
    }

    suspend fun getMembershipPortal(team: Team) = MembershipPortalLoader(this, team).load()

    suspend fun getCarousel(id: String) = CarouselLoader(this, id).load()

    suspend fun getPage(id: String) = PageLoader(this, id).load()

    suspend fun getDiscountCode(id: String) = DiscountCodeLoader(this, id).load()

    suspend fun getMembershipCard(id: String) = MembershipCardBenefitsLoader(this, id).load()

    suspend fun getRestaurantById(id: String) = RestaurantLoader(this, id).load()

    suspend fun getVideo(id: String) = VideoLoader(this, id).load()

    suspend fun getFaq(id: String) = fetchEntry(id, FaqEntry.CONTENT_TYPE, 2).parseEntry(FaqEntry.PARSER)
}
