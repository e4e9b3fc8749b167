/*
 * Checks against a local content server that requests go out signed and decode into icon pages,
 * and that the icon list copes when nothing answers. initAt sets the base URL property and then
 * initialises RequestManager, so the property has to be in place before init reads it.
 */
package com.lorvotec.shortcut.common.http

import com.lorvotec.shortcut.app.icons.api.IconApi
import com.lorvotec.shortcut.app.icons.viewmodel.IconsViewModel
import contentserver.ContentServer
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestManagerTest {

    private fun initAt(port: Int) {
        System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://localhost:$port/")
        RequestManager.init(RuntimeEnvironment.getApplication(), "test-duid")
    }

    @Test
    fun aSignedRequestGetsThePageTheServerComputed() {
        val port = ContentServer.start(0)
        initAt(port)
        assertTrue(RequestManager.client.interceptors.any { it is SignatureInterceptor })

        // Both paging arguments are "2". The assertions below expect a page holding ids 3 and 4,
        // with preview URLs built on the test's own port.
        val result = runBlocking { RequestManager.retrofit!!.create(IconApi::class.java).getIcons("2", "2") }

        assertTrue(result.succeeded)
        val page = result.data!!.list!!
        assertEquals(listOf(3, 4), page.map { it.id })
        assertEquals("http://localhost:$port/img/06d6a0-300x300.png", page[0].preview)
    }

    @Test
    fun anUnreachableServerGivesAnEmptyLastPageAndKeepsThePageNumber() {
        // Binds a free loopback port and closes it again through use, so the client points at a
        // port where nothing listens.
        initAt(ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort })
        val viewModel = IconsViewModel()

        val emitted = runBlocking {
            // Because it starts undispatched, the collector is already waiting on iconList before
            // loadData is called, so the first emission is the one this load produces.
            val first = async(start = CoroutineStart.UNDISPATCHED) { viewModel.iconList.first() }
            viewModel.loadData(isLoadMore = true)
            first.await()
        }!!

        assertTrue(emitted.isLoadMore)
        assertFalse(emitted.hasLoadMore)
        assertTrue(emitted.list!!.isEmpty())
        // The failed load-more leaves pageNum at 1 instead of advancing it.
        assertEquals(1, viewModel.pageNum)
    }
}
