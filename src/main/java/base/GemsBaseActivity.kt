/*
 * Base activity that shows the gems balance, a gems entry and a guide on screens whose layout has
 * those views, and hides them for VIP users. On create it sets up the entry and binds the balance
 * LiveData to an animated counter. Unless the source is "gems", it also listens to the
 * repository's gems event: true opens the gems center and false calls gemsUnlock. The VIP state
 * flow and onResume both rerun refreshGemsEntry, and subclasses supply getSource and may override
 * the empty hooks.
 */
package base

import activity.GemsCenterActivity
import analytics.AnalyticsLogger
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.GemsRepositoryImpl
import widgetheme.icon.wallpaper.widgetsart.R

@StabilityInferred(parameters = 0)
abstract class GemsBaseActivity<Bind : ViewBinding> : BaseActivity<Bind>() {

    var showGemsGuide = false

    private val gemsBalance: LiveData<Int> =
        (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).gemsBalanceLiveData()

    abstract fun getSource(): String

    private fun initGemsBalance() {
        // Layouts without a tvGems view skip the balance display entirely.
        val tvGems = binding.root.findViewById<TextView?>(R.id.tvGems) ?: return
        // The text is seeded before observing so the first animation has a numeric start; a null
        // balance gives "null", toInt then throws, and the catch sets the value as plain text.
        tvGems.text = gemsBalance.value.toString()
        gemsBalance.observe(this, LambdaObserver { animator(it.toString(), tvGems, it) })

    }

    // Counts the shown balance up or down to the new value; falls back to plain text
    // when the current text is not a number.
    private fun animator(value: String, tvGems: TextView, endValue: Int) {
        try {
            val startValue = tvGems.text.toString().toInt()
            // For example, with the text showing "120" and a new balance of 150, the counter steps
            // from 120 to 150.
            val animator = ValueAnimator.ofInt(/* values = */ startValue, endValue)
            animator.addUpdateListener {
                val animatedValue = it.animatedValue.toString()
                tvGems.text = animatedValue
            }
            animator.start()
        } catch (e: Exception) {
            tvGems.text = value
        }
    }

    private fun observerGemsNotEnough() {
        val gemsEventSource =
            (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).gemsEventSource
        // Clearing the event first keeps a value left over from another screen from firing as soon
        // as this observer attaches; null is ignored below.
        gemsEventSource.value = null
        // true opens the gems center, false lets the subclass unlock with gems
        gemsEventSource.observe(this,LambdaObserver {
            if (it == null) return@LambdaObserver
            when {
                it -> {
                    GemsCenterActivity.start(
                        this,
                        getSource(),
                        true
                    )
                }

                else -> {
                    gemsUnlock()
                }
            }
        }
        )
    }

    open fun gemsUnlock() {

    }

    override fun initObserves() {
        // Every VIP state emission refreshes the entry views before the subclass hook runs, while
        // the lifecycle scope is alive.
        SubscribeManager.vipStateFlow.onEach {
            refreshGemsEntry()
            subscribeStateChange(it)
        }.launchIn(lifecycleScope)
    }

    open fun subscribeStateChange(isVip: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshGemsEntry()
        initGemsBalance()
        // The gems screen itself does not listen, so it cannot open itself in response to its own
        // events.
        if ("gems" != getSource()) {
            observerGemsNotEnough()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshGemsEntry()
    }

    fun refreshGemsEntry() {
        val source = getSource()
        if ("gems" == source) return
        val llEntry = binding.root.findViewById<View?>(R.id.llGemsEntry)
        val ivGemsBg = binding.root.findViewById<View?>(R.id.bgGems)
        val ll = binding.root.findViewById<View?>(R.id.llTitle)
        val ivGemsGuide = binding.root.findViewById<FrameLayout?>(R.id.tvGemsGuide)

        // The listener is set again on each refresh and replaces the previous one.
        llEntry?.setOnClickListener { onGemsEntryClicked(source) }
        // VIP users get the entry, background and guide hidden, and the hook is told false.
        if (SubscribeManager.isVip()) {
            showGemsGuide = false
            showGemsGuide(false)
            ivGemsGuide?.visibility = View.GONE
            llEntry?.visibility = View.GONE
            ivGemsBg?.visibility = View.GONE
            return
        } else {
            llEntry?.visibility = View.VISIBLE
            ivGemsBg?.visibility = View.VISIBLE
        }

        // Guide decisions are made only when the title row exists and is visible.
        ll ?: return
        if (ll.visibility == View.VISIBLE) {
            // "gems_new" defaults to true, so until it is stored as false the guide shows without
            // asking the repository and without touching tvGemsGuide.
            if (MmkvStore.getBoolean("gems_new", true)) {
                showGemsGuide = true
                showGemsGuide(true)
            } else {
                // Otherwise the repository decides, and the result is applied inside the lifecycle
                // scope so it stops with the activity.
                lifecycleScope.launch {
                    val showGems = async { (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).shouldShowGemsGuide() }
                    if (showGems.await()) {
                        showGemsGuide = true
                        showGemsGuide(true)
                        ivGemsGuide?.visibility = View.VISIBLE
                    } else {
                        showGemsGuide = false
                        showGemsGuide(false)
                        ivGemsGuide?.visibility = View.GONE
                    }
                }
            }
        }
    }

    internal fun onGemsEntryClicked(source: String) {
        // Subclasses can return false from entryEnabled to ignore taps; when it is true the tap is
        // logged with the source before the gems center opens.
        if (entryEnabled()) {
            AnalyticsLogger.logSourcedEvent("coin_entry", "click", source)
            GemsCenterActivity.start(this, source, false)
        }
    }

    open fun showGemsGuide(bool: Boolean) {

    }

    open fun entryEnabled(): Boolean {
        return true;
    }
}
