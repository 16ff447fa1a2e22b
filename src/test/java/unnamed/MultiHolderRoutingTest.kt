/*
 * Drives MultiHolder, built with kind 13, using a settable clock, a countdown quota and two
 * runners that record which side ran. Each test builds RoutingRequests through request(), routes
 * them synchronously, and reads either the returned RouteChoice or the ServiceError code.
 * RouteHealth persists across calls within a test, so a failure recorded by one call blocks the
 * remote route for later ones until the clock moves past the backoff; that is why several tests
 * add a minute between calls.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The chat router (MultiHolder kind 13): local or remote choice, fallback by error kind, route health. */
class MultiHolderRoutingTest {
    /**
     * Time comes from the mutable now field, so tests step past backoff windows without sleeping.
     */
    private class Clock(var now: Long) : ClockSource() {
        override fun read(): Any = now
    }

    private val health = RouteHealth()
    private val clock = Clock(1_000_000L)
    private var quotaLeft = 100
    /**
     * The quota lambda decrements quotaLeft on every check and grants while the old value was
     * positive, so setting it to 0 refuses the next remote call.
     */
    private val router = MultiHolder(health, RequestQuota { _, _ -> quotaLeft-- > 0 }, clock, 13.toByte())
    private val ran = mutableListOf<String>()
    private var remoteFailure: RemoteCallException? = null
    private val local: RequestRunner = { ran.add("local") }
    /**
     * The remote runner records itself before throwing, so ran also lists attempts that failed.
     */
    private val remote: RequestRunner = { ran.add("remote"); remoteFailure?.let { throw it } }

    /**
     * Defaults give an AUTO, non-confidential request of 5000 input with a ready local model and
     * no download; 3000 stays local in the first test, so the AUTO threshold lies between 3000 and
     * 5000.
     */
    private fun request(
        mode: ExecutionMode = ExecutionMode.AUTO,
        input: Int = 5000,
        confidential: Boolean = false,
        localReady: Boolean = true,
        downloading: Boolean = false,
    ) = RoutingRequest(
        mode, confidential, localReady, downloading, DownloadLevel.LEGER, DownloadLevel.LEGER, input,
        ConsumptionOrigin.IA_PROD, true,
    )

    private fun route(request: RoutingRequest): RouteChoice = runBlocking { router.dispatch(request, local, remote) {} }

    /**
     * fail throws an AssertionError, which is not a ServiceError, so a route that succeeds fails
     * the test instead of returning an empty code.
     */
    private fun errorCode(request: RoutingRequest): String = try {
        route(request)
        fail("no error")
        ""
    } catch (e: ServiceError) {
        e.code
    }

    @Test
    fun autoKeepsShortOrConfidentialRequestsLocalAndSendsLongOnesRemote() {
        assertEquals(ConsumptionOrigin.LOCAL, route(request(input = 3000)).origin)
        assertEquals(ConsumptionOrigin.LOCAL, route(request(confidential = true)).origin)
        val remoteChoice = route(request())
        assertEquals(ConsumptionOrigin.IA_PROD, remoteChoice.origin)
        assertFalse(remoteChoice.fallback)
        assertEquals(listOf("local", "local", "remote"), ran)
    }

    @Test
    fun autoFallsBackOnlyOnFailuresBeforeOutputThatAreNotRefusals() {
        remoteFailure = RemoteCallException(ErrorKind.LIMITE, true, null, "429")
        val choice = route(request())
        assertEquals(ConsumptionOrigin.LOCAL, choice.origin)
        assertTrue(choice.fallback)
        assertEquals(listOf("remote", "local"), ran)

        // The LIMITE failure above put the remote route into backoff; moving the clock a minute
        // ahead lets it be tried again.
        clock.now += 60_000L
        remoteFailure = RemoteCallException(ErrorKind.REFUSE, true, null, "403")
        // A REFUSE failure yields a plain ERREUR with no fallback. The INDISPONIBLE failure whose
        // second argument is false yields INTERROMPU instead of switching to local.
        assertEquals("ERREUR", errorCode(request()))
        remoteFailure = RemoteCallException(ErrorKind.INDISPONIBLE, false, null, "coupure")
        assertEquals("INTERROMPU", errorCode(request()))
        // Without a ready model the fallback has nowhere to go.
        remoteFailure = RemoteCallException(ErrorKind.INDISPONIBLE, true, null, "injoignable")
        assertEquals("DISTANT_INDISPONIBLE", errorCode(request(localReady = false)))
    }

    @Test
    fun routeHealthBacksOffAfterAFailureAndHonoursTheServersDelay() {
        remoteFailure = RemoteCallException(ErrorKind.INDISPONIBLE, true, null, "injoignable")
        route(request())
        remoteFailure = null
        ran.clear()
        // Blocked for the first backoff step (1 min): the remote runner is not even tried.
        clock.now += 59_999L
        assertTrue(route(request()).fallback)
        assertEquals(listOf("local"), ran)
        clock.now += 1L
        assertEquals(ConsumptionOrigin.IA_PROD, route(request()).origin)
        // A success resets the route's failure count to zero.
        assertEquals(0, health.stateOf(ConsumptionOrigin.IA_PROD).failures)

        remoteFailure = RemoteCallException(ErrorKind.LIMITE, true, 5_000L, "429")
        route(request())
        // A server-given delay of 5000 ms blocks the route until exactly clock.now + 5000, one
        // millisecond earlier still counting as blocked.
        assertFalse(health.isAvailable(ConsumptionOrigin.IA_PROD, clock.now + 4_999L))
        assertTrue(health.isAvailable(ConsumptionOrigin.IA_PROD, clock.now + 5_000L))
    }

    @Test
    fun remoteModeNeverFallsBackAndLocalModeNeedsAModel() {
        // A confidential request in DISTANT mode is refused outright as DISTANT_INTERDIT.
        assertEquals("DISTANT_INTERDIT", errorCode(request(mode = ExecutionMode.DISTANT, confidential = true)))
        remoteFailure = RemoteCallException(ErrorKind.LIMITE, true, null, "429")
        // In DISTANT mode a rate limit surfaces as OCCUPE rather than falling back to the local
        // runner.
        assertEquals("OCCUPE", errorCode(request(mode = ExecutionMode.DISTANT)))
        clock.now += 60_000L
        remoteFailure = RemoteCallException(ErrorKind.CLE_REVOQUEE, true, null, "401")
        assertEquals("DISTANT_INDISPONIBLE", errorCode(request(mode = ExecutionMode.DISTANT)))
        // A revoked key blocks the route whatever the time, until the key is replaced.
        clock.now += 86_400_000L
        ran.clear()
        assertEquals("DISTANT_INDISPONIBLE", errorCode(request(mode = ExecutionMode.DISTANT)))
        assertEquals(emptyList<String>(), ran)
        // Clearing the health entries lifts the revoked-key block; with quotaLeft at 0 the quota
        // then refuses, which is also reported as OCCUPE.
        health.entries.clear()
        quotaLeft = 0
        assertEquals("OCCUPE", errorCode(request(mode = ExecutionMode.DISTANT)))

        // LOCAL mode without a ready model reports EN_TELECHARGEMENT while a download is running,
        // else MODELE_ABSENT.
        assertEquals("EN_TELECHARGEMENT", errorCode(request(mode = ExecutionMode.LOCAL, localReady = false, downloading = true)))
        assertEquals("MODELE_ABSENT", errorCode(request(mode = ExecutionMode.LOCAL, localReady = false)))
    }
}
