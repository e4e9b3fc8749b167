/*
 * Binds a "hot" group row with a category heading and a nested, non-scrolling list of widgets. The
 * work runs in onViewAttachedToWindow instead of convert, and reads the item from the owning
 * WidgetHotAdapter by binding position. One WidgetListAdapter per row position is kept in
 * positionAdapters and reused on later attaches. Taps on cells in the nested list go to
 * CategoryWidgetsViewModel.itemChildClick, together with the fragment's activity and child
 * fragment manager.
 */
package com.lorvotec.widget.adapter.group

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.adapter.WidgetHotAdapter
import com.lorvotec.widget.adapter.WidgetListAdapter
import com.lorvotec.widget.model.WidgetHot
import com.lorvotec.widget.viewmodel.CategoryWidgetsViewModel
import widgetheme.icon.wallpaper.widgetsart.R

class HotWidgetGroupProvider(
    private val viewModel: CategoryWidgetsViewModel,
    private val fragment: Fragment,
    private val adapter: WidgetHotAdapter
) : BaseItemProvider<Any>() {

    val viewType = 100

    val layoutRes = R.layout.item_hot_widget_group

    /**
     * Keyed by adapter position and never pruned here. A reused entry still shows the current
     * item, because setList replaces its data on every attach.
     */
    private val positionAdapters: HashMap<Int, WidgetListAdapter> = hashMapOf()

    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as WidgetHot
    }

    override fun onViewAttachedToWindow(helper: BaseViewHolder) {
        super.onViewAttachedToWindow(helper)
        // bindingAdapterPosition can be NO_POSITION (-1), which makes the index throw, and a
        // non-WidgetHot element makes the cast throw. Either way data is null and the row is left
        // unbound.
        val data: WidgetHot? = try {
            adapter.data[helper.bindingAdapterPosition] as WidgetHot
        } catch (e: Exception) {
            null
        }
        data?.let { item ->


            val tvCategory = helper.getView<TextView>(R.id.tvCategory)


            val paint = tvCategory.paint

            if ("battery" == item.category) {
                // The gradient runs vertically from y=0 to the text size, and CLAMP holds the end
                // colour for any pixels below that. The icon is sized to 13x16 dp.
                paint.shader = LinearGradient(0f, 0f, 0f, paint.textSize, Color.parseColor("#FF5BD469"), Color.parseColor("#FF07B416"), Shader.TileMode.CLAMP)
                val context = tvCategory.context

                val drawable = context.resources.getDrawable(R.drawable.ic_battery)
                drawable.setBounds(
                    0,
                    0,
                    SystemUtils.dipToPxFloat(13).toInt(),
                    SystemUtils.dipToPxFloat(16).toInt()
                )

                // Set in raw pixels, not dp.
                tvCategory.compoundDrawablePadding = 12
                tvCategory.setCompoundDrawables(drawable, null, null, null)
            } else {
                // Rows are recycled, so without this reset a row last bound as "battery" would
                // keep its gradient and icon under another category.
                paint.shader = null
                tvCategory.compoundDrawablePadding = 0
                tvCategory.setCompoundDrawables(null, null, null, null)
            }

            tvCategory.text = item.getCategoryString(context)
            // Only the "shortcut" and "music" categories hide the more link.
            if ("shortcut" == item.category || "music" == item.category) {
                helper.setVisible(R.id.tvMore, false)
            } else {
                helper.setVisible(R.id.tvMore, true)
            }

            val position = helper.bindingAdapterPosition
            val adapter = positionAdapters[position] ?: WidgetListAdapter(false)

            val rvWidgetsList = helper.getView<RecyclerView>(R.id.rvWidgetsList)
            rvWidgetsList.isNestedScrollingEnabled = false
            val context = rvWidgetsList.context
            // Vertical scrolling is disabled so the inner list lays out at full height inside the
            // outer scroll.
            rvWidgetsList.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }

            rvWidgetsList.adapter = adapter

            adapter.addChildClickViewIds(R.id.cvWidget1, R.id.cvWidget2, R.id.cvWidget3, R.id.theme1, R.id.theme2)
            // The lambda's position shadows the row position: here it is the tapped cell's index
            // within the nested list.
            adapter.setOnItemChildClickListener { _, view, position ->
                // The group and theme detail pages this row once navigated to are not part of
                // the app; a tap opens the widget or theme the same way the category pages do.
                fragment.activity?.let {
                    // Runs only while the fragment has an activity. It passes the nested adapter,
                    // not the outer WidgetHotAdapter.
                    viewModel.itemChildClick(view, position, fragment.childFragmentManager, it, adapter)
                }
            }
            adapter.setList(item.widgetArtGroupList)

            // Caches a freshly created adapter, so the next attach at this position takes the
            // reuse path above.
            if (!positionAdapters.containsKey(position)) {
                positionAdapters[position] = adapter
            }
        }


    }

    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

}
