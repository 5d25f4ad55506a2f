/*
 * Tests the tracker's player and game repositories end to end. Before each test, start launches a
 * local server from src/test/resources/standin, registers the AppSync handler on it and builds a
 * Koin container whose modules use a TrackingClient pointed at that server. Tests take
 * repositories from that container and wait up to 20 seconds on their flows for a success, then
 * check the decoded and formatted values. start must run before any repository is fetched, and
 * stop shuts the server down after each test.
 */
package com.belvolio.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvolio.tracking.aws.AwsConfig
import com.belvolio.tracking.di.TrackingClient
import com.belvolio.tracking.di3.createModules
import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.models.GameMarker
import com.belvolio.tracking.models.MatchStatus
import com.belvolio.tracking.models.Player
import com.belvolio.tracking.repository.GameTrackingRepository
import com.belvolio.tracking.repository.PlayerTrackingRepository
import com.belvolio.tracking.ui.markers.Marker
import java.io.File
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import standin.AppSyncStandIn
import standin.StandInServer

/** The tracker's repositories, through the AppSync client, against the stand-in AppSync API. */
@RunWith(RobolectricTestRunner::class)
class TrackingDataTest {
    private lateinit var koin: Koin

    @Before
    fun start() {
        val server = StandInServer.start(File("src/test/resources/standin"))
        AppSyncStandIn.register(server)
        // The endpoint is the server's base URL followed by AppSyncStandIn.PATH with its first
        // character dropped.
        val config = AwsConfig(server.baseUrl() + AppSyncStandIn.PATH.substring(1), "ca-central-1", "test-key", "tracking")
        // koinApplication builds a container that is not registered globally, so each test gets
        // its own graph bound to its own server.
        koin = koinApplication {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(createModules(TrackingClient(config)))
        }.koin
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Non-success results are skipped by filterIsInstance, and the first success is taken. If none
     * arrives within 20 seconds, withTimeout throws and the test fails. The result is the player
     * map keyed by player id.
     */
    private suspend fun players() = withTimeout(20_000) {
        koin.get<PlayerTrackingRepository>().getPlayers().filterIsInstance<LoadResult.Success<Map<String, Player>>>().first()
    }.value

    @Test
    fun matchupTeamsAndLiveScore() = runBlocking {
        // The summary flow may emit earlier successes. Only the first one whose score reports
        // period 2 is kept, and a null gameScore never matches.
        val last = withTimeout(20_000) {
            koin.get<GameTrackingRepository>().getTeamSummary(true)
                .filterIsInstance<LoadResult.Success<MatchStatus>>().first { it.value.gameScore?.period == 2 }
        }.value
        assertEquals("Maple Leafs", last.matchup.homeTeamName)
        assertEquals("Montreal", last.matchup.visitorTeamCity)
        assertEquals("2", last.homeScoreText)
        assertEquals("1", last.visitorScoreText)
        // Period 2 is expected to render as the ordinal status text "2nd".
        assertEquals("2nd", last.statusText)
        assertEquals("7:05", last.clockText)
    }

    @Test
    fun playersOfTheEarliestEventWithTheirTeams() = runBlocking {
        val players = players()
        assertEquals(setOf("34", "16", "14"), players.keys)
        assertEquals("TOR", players.getValue("16").team.code)
        assertEquals("MTL", players.getValue("14").team.code)
        // The position and the number are joined with a bullet: position C and number 34 give "C •
        // #34".
        assertEquals("C \u2022 #34", players.getValue("34").numberWithPosition)
    }

    @Test
    fun aGoalNamesItsAssisterNotItsScorer() = runBlocking {
        val players = players()
        // A goal by player 34 with player 16 as assister. The marker's detail is built from the
        // players map loaded above.
        val goal = GameMarker("E2101", "M9", 0.0, minorType = "EVENT_GOAL", isOfficial = true, period = 2,
            clockMinutes = 5, clockSeconds = 0, clockTenths = 0, shooterId = "34", shotAssisterId = "16")
        // Player 16 is named by first initial and surname, and the shooter does not appear. The !!
        // fails the test if create returns null for this marker.
        assertEquals("Assisted: M. Marner", Marker.create(goal, players, "", "")!!.detail)
    }
}
