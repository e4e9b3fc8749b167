/*
 * Routes a click on a list row to one of three handlers chosen by type: the unlock handler of
 * ChangeIconAdapter, the unlock handler of CustomIconAdapter, or
 * GemsDailyGiftViewModel.handleConvertClick. The four Object fields keep whatever the chosen
 * constructor was given. onClick casts them back to the types its branch needs, so a mismatch only
 * fails at click time.
 */
package com.lorvotec.shortcut.app.icons.adapter;

import adapter.GemsCenterAdapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvotec.shortcut.databinding.ItemChangeIconBinding;
import com.lorvotec.shortcut.databinding.ItemCustomIconBinding;

import app.parcel.DailyGiftItem;
import com.lorvotec.shortcut.app.icons.model.IconData;
import viewmodel.GemsDailyGiftViewModel;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final int type;

    /**
     * For type 2 this field holds the DailyGiftItem, not an adapter. In that case binding holds
     * the view model and data holds the GemsCenterAdapter.
     */
    public final Object adapter;

    public final BaseViewHolder holder;

    public final Object data;

    public final Object binding;

    /**
     * Callers pass type 0 or 1 here. Any other value falls into the default branch, whose casts
     * expect the fields set by the second constructor.
     */
    public AdapterItemClickListener(ViewDataBinding itemCustomIconBinding, BaseQuickAdapter<?, ?> adapter, BaseViewHolder baseViewHolder, IconData data, int i10) {
        this.type = i10;
        this.binding = itemCustomIconBinding;
        this.adapter = adapter;
        this.holder = baseViewHolder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseViewHolder baseViewHolder = this.holder;
                IconData data = (IconData) this.data;
                ((ChangeIconAdapter) this.adapter).onUnlockClick((ItemChangeIconBinding) this.binding, (BaseViewHolder) baseViewHolder, (IconData) data, (View) view);
                return;
            case 1:
                BaseViewHolder baseViewHolder2 = this.holder;
                IconData data2 = (IconData) this.data;
                ((CustomIconAdapter) this.adapter).handleUnlockClick((ItemCustomIconBinding) this.binding, (BaseViewHolder) baseViewHolder2, (IconData) data2);
                return;
            // Reached for type 2 and for any other value besides 0 and 1.
            default:
                GemsCenterAdapter centerAdapter = (GemsCenterAdapter) this.data;
                BaseViewHolder holder = this.holder;
                GemsDailyGiftViewModel.handleConvertClick((GemsDailyGiftViewModel) this.binding, (DailyGiftItem) this.adapter, (GemsCenterAdapter) centerAdapter, (BaseViewHolder) holder, (View) view);
                return;
        }
    }

    public AdapterItemClickListener(GemsDailyGiftViewModel viewModel, DailyGiftItem dailyGiftItem, GemsCenterAdapter gemsCenterAdapter, BaseViewHolder baseViewHolder) {
        this.type = 2;
        this.binding = viewModel;
        this.adapter = dailyGiftItem;
        this.data = gemsCenterAdapter;
        this.holder = baseViewHolder;
    }
}
