/*
 * Tests ThemesViewModel against a local content server in two ways: paging through a category, and
 * dropping a theme once PreviewViewModel blocks it. Each test starts its own server and points
 * RequestManager at it. The page helper subscribes to the view model's list flow before calling
 * loadData, so the single emission is not missed. The block test listens on PreviewViewModel's
 * shared block flow and runs the block on an IO thread. It pumps the main looper until the blocked
 * theme is emitted, then reloads the list to see that the theme is gone.
 */
package com.lorvotec.shortcut.app.themes.viewmodel

import android.os.Looper
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.themes.model.ThemeBean
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.shortcut.common.http.RequestManager
import contentserver.ContentServer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemesViewModelTest {

    @Before
    fun startServer() {
        val port = ContentServer.start(0)
        // The property is set before RequestManager.init is called, so init sees this test's
        // server.
        System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://localhost:$port/")
        RequestManager.init(RuntimeEnvironment.getApplication(), "test-duid")
    }

    // The list has no replay, so the page is awaited by a collector that subscribes before the load.
    private fun ThemesViewModel.page(isLoadMore: Boolean, category: String): ThemeBean = runBlocking {
        // UNDISPATCHED runs the collector at once up to its first suspension, so it is already
        // subscribed when loadData emits.
        val page = async(start = CoroutineStart.UNDISPATCHED) { themeList.first() }
        loadData(isLoadMore, category)
        // The non-null assertion fails the test if the flow emits null.
        page.await()!!
    }

    @Test
    fun theThemeListShowsTheServersPageAndLoadsMore() {
        val viewModel = ThemesViewModel()

        val first = viewModel.page(false, "Anime")

        assertFalse(first.isLoadMore)
        assertTrue(first.hasLoadMore)
        // The first page of "Anime" holds two named themes, and hasLoadMore reports another page.
        assertEquals(listOf("Anime 3", "Anime 4"), first.list!!.map { it.name })
        assertTrue(first.list!![0].icons!!.isNotEmpty())

        val more = viewModel.page(true, "Anime")

        assertTrue(more.isLoadMore)
        assertFalse(more.hasLoadMore)
        assertTrue(more.list!!.isEmpty())
        // Two loads leave pageNum at 2. The second page comes back empty with hasLoadMore false.
        assertEquals(2, viewModel.pageNum)
    }

    @Test
    fun aBlockedThemeLeavesTheLists() {
        val before = ThemesViewModel().page(false, "New").list!!
        val theme = before.first()

        // The block answer is handed to the lists on the main thread, so the main looper is driven
        // until the blocked theme comes out of the shared flow.
        val blocked = CompletableDeferred<Theme>()
        // Unconfined starts the collector in place, so it is subscribed before the block is
        // launched.
        CoroutineScope(Dispatchers.Unconfined).launch { blocked.complete(PreviewViewModel._blockTheme.first()) }
        CoroutineScope(Dispatchers.IO).launch { PreviewViewModel().block(theme) }
        val deadline = System.currentTimeMillis() + 20_000
        while (!blocked.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue("the block was not reported", blocked.isCompleted)
        // assertSame requires the very Theme object that was passed to block, not an equal copy.
        assertSame(theme, runBlocking { blocked.await() })
        val after = ThemesViewModel().page(false, "New").list!!
        // A fresh view model reloads the page, which must be exactly one item shorter and lack the
        // blocked id.
        assertEquals(before.size - 1, after.size)
        assertFalse(after.any { it.id == theme.id })
    }
}
