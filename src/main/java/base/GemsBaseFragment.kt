/*
 * Base fragment that, for non-VIP users whose layout has a gemsUnlock view, listens to the
 * repository's gems event for the lifetime of the view. A true event opens the gems center. A
 * false event calls gemsUnlock, but only while the fragment is resumed and attached. userVisible
 * is set in onResume and cleared in onPause for that check.
 */
package base

import activity.GemsCenterActivity
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.lorvotec.shortcut.common.base.BaseFragment
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import repository.GemsRepositoryImpl
import widgetheme.icon.wallpaper.widgetsart.R

@StabilityInferred(parameters = 0)
abstract class GemsBaseFragment<Bind : ViewBinding> : BaseFragment<Bind>() {
    var userVisible = false
    abstract fun getSource(): String
    abstract fun gemsUnlock()
    override fun onResume() {
        super.onResume()
        userVisible = true;
    }

    override fun onPause() {
        super.onPause()
        userVisible = false;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (SubscribeManager.isVip()) return
        val activity =this.activity ?: return
        // The view is only checked for presence; without it no listener is registered.
        val freezeUnlock = binding.root.findViewById<View?>(R.id.gemsUnlock) ?: return
        observerGemsNotEnough(activity)
    }

    private fun observerGemsNotEnough(activity: FragmentActivity) {
        val gemsEventSource = (GemsRepositoryImpl.getInstance() as GemsRepositoryImpl).gemsEventSource
        // The stale event is cleared so that a value from an earlier screen does not trigger an
        // action on attach.
        gemsEventSource.value = null
        // Unlocking only happens while this fragment is shown and attached
        gemsEventSource.observe(viewLifecycleOwner, FunctionObserver {
            if (it == null) {
                return@FunctionObserver
            }
            when {
                it -> {
                    GemsCenterActivity.start(activity, getSource(), false)
                }

                userVisible && isAdded && !isDetached && fragmentManager != null -> {
                    gemsUnlock()
                }
            }
        }
        )
    }
}
