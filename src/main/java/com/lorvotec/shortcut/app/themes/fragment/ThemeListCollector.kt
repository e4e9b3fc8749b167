/*
 * Feeds ThemeListFragment from its flows. A ThemeBean goes straight to setData, while a removed
 * Theme makes the collector rebuild the adapter list without that theme and hand it back through
 * setList.
 */
package com.lorvotec.shortcut.app.themes.fragment

import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.themes.model.ThemeBean
import com.lorvotec.shortcut.app.themes.product.ProductItem
import kotlinx.coroutines.flow.FlowCollector

// Flow collector for ThemeListFragment: mode 0 applies loaded themes, any other mode removes the emitted theme from the list
class ThemeListCollector(
    private val fragment: ThemeListFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val themeBean = value as ThemeBean
                fragment.setData(themeBean)
            }
            else -> {
                val theme = value as Theme?
                if (theme != null) {
                    // Only Theme items with a different id are kept, so every other item type is
                    // dropped here; ProductItem entries are added back below only when isNew() is
                    // true.
                    val adapterData = ArrayList<Any>()
                    val listData = fragment.themesAdapter.data
                    listData.forEach {
                        if (it is Theme && it.id != theme.id) {
                            adapterData.add(it)
                        }
                    }
                    if (fragment.isNew()) {
                        listData.filterIsInstance<ProductItem>().forEach {
                            // Once there are more than four items, each product goes in at index 3
                            // and pushes earlier ones down: with six themes and products P1 and
                            // P2, P2 ends at index 3 and P1 at 4.
                            if (adapterData.size > 4) {
                                adapterData.add(3, it)
                            } else {
                                adapterData.add(it)
                            }
                        }
                    }
                    fragment.themesAdapter.setList(adapterData)
                }
            }
        }
    }
}
