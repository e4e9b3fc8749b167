/*
 * Callback interface that receives a BaseQuickAdapter, a View and an int.
 */
package listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i);
}
