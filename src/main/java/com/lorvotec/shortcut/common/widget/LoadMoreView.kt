/*
 * Load-more footer for the adapter library whose layout and state handling depend on type. For the
 * library's default layout, the view lookups use the library's own ids, and convert is handed to
 * the superclass, which switches its loading, complete, end and fail views. The two custom layouts
 * have only a progress bar looked up, and convert just toggles that bar's visibility from the load
 * status.
 */
package com.lorvotec.shortcut.common.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import widgetheme.icon.wallpaper.widgetsart.R

// type 0: horizontal load-more layout, 1: vertical load-more layout, other: the library's default layout.
class LoadMoreView(private val type: Int) : BaseLoadMoreView() {

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return when (type) {
            0 -> {
                null!!
            }

            1 -> {
                null!!
            }

            else -> holder.getView(R.id.load_more_load_complete_view)
        }
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return when (type) {
            0 -> {
                null!!
            }

            1 -> {
                null!!
            }

            else -> holder.getView(R.id.load_more_load_end_view)
        }
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return when (type) {
            0 -> {
                null!!
            }

            1 -> {
                null!!
            }

            else -> holder.getView(R.id.load_more_load_fail_view)
        }
    }

    /**
     * Both custom layouts expose their bar under the same progress_bar id, so types 0 and 1 share
     * one lookup.
     */
    override fun getLoadingView(holder: BaseViewHolder): View {
        return when (type) {
            0 -> holder.getView(R.id.progress_bar)
            1 -> holder.getView(R.id.progress_bar)
            else -> holder.getView(R.id.load_more_loading_view)
        }
    }

    /**
     * The custom layouts are inflated with attachToRoot false, leaving it to the adapter to add
     * the view to the list.
     */
    override fun getRootView(parent: ViewGroup): View {
        return when (type) {
            0 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.view_horizontal_load_more, parent, false)

            1 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.view_load_more, parent, false)

            else -> parent.getItemView(R.layout.brvah_quick_view_load_more)
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        position: Int,
        loadMoreStatus: LoadMoreStatus
    ) {
        // For types 0 and 1 the bar is visible only while Loading and gone after Complete, Fail or
        // End; any other status leaves its visibility as it was.
        when (type) {
            0 -> {
                when (loadMoreStatus) {
                    LoadMoreStatus.Complete, LoadMoreStatus.Fail, LoadMoreStatus.End -> {
                        getLoadingView(holder).visibility = View.GONE
                    }

                    LoadMoreStatus.Loading -> {
                        getLoadingView(holder).visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            1 -> {
                when (loadMoreStatus) {
                    LoadMoreStatus.Complete, LoadMoreStatus.Fail, LoadMoreStatus.End -> {
                        getLoadingView(holder).visibility = View.GONE
                    }

                    LoadMoreStatus.Loading -> {
                        getLoadingView(holder).visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            else -> super.convert(holder, position, loadMoreStatus)
        }
    }

}
