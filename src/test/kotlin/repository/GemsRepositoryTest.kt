/*
 * Checks GemsRepositoryImpl against whatever balance it starts with. Adding 100 and then spending
 * 60 leaves start + 40. Spending start + 41, one more than the balance, fails, keeps the balance
 * and sets the error event.
 */
package repository

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GemsRepositoryTest {

    @Test
    fun addedGemsCanBeSpentButNotBeyondTheBalance() {
        val gems = GemsRepositoryImpl()
        val start = gems.gemsFlow().value
        gems.addGems(100)
        assertEquals(start + 100, gems.gemsFlow().value)

        assertTrue(gems.spendGems(60))
        assertEquals(start + 40, gems.gemsFlow().value)
        assertEquals(false, gems.gemsEventSource.value)
        assertEquals(1, gems.counter.get())

        assertFalse(gems.spendGems(start + 41))
        assertEquals(start + 40, gems.gemsFlow().value)
        assertEquals(true, gems.gemsEventSource.value)
        assertEquals(1, gems.checkOnErrorTimes())
    }
}
