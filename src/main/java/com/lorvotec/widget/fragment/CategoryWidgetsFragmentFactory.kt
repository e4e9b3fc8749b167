/*
 * Builds a CategoryWidgetsFragment carrying the given category string in its arguments under the
 * "widget_category" key.
 */
package com.lorvotec.widget.fragment

import android.os.Bundle

object CategoryWidgetsFragmentFactory {

    @JvmStatic
    fun newInstance(category: String): CategoryWidgetsFragment {
        val fragment = CategoryWidgetsFragment()
        fragment.arguments = Bundle().apply {
            putString("widget_category", category)
        }
        return fragment
    }
}
