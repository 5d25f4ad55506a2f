package com.belvolio.membershipportal.data

import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry
import com.belvolio.membershipportal.data.extensions.ensureSuccess
import com.belvolio.membershipportal.data.network.ConnectivityMonitor
import kotlinx.coroutines.reactive.awaitFirst

class ContentfulRepository(private val client: CDAClient, private val connectivityProvider: ConnectivityMonitor) {

    /**
     * Checks connectivity before querying, then suspends until the Contentful client emits the
     * single entry matching id and contentType.
     */
    suspend fun fetchEntry(id: String, contentType: String, include: Int): CDAEntry {
        ensureSuccess(connectivityProvider)
        // include sets how many levels of linked entries and assets Contentful resolves inline;
        // awaitFirst throws if nothing is emitted.
        return client.observe(CDAEntry::class.java)
            .withContentType(contentType)
            .include(include)
            .one(id)
            .awaitFirst()
    }
}
