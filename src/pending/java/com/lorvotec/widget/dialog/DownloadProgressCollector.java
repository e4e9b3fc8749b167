/*
 * Shows download progress in a widget dialog as a percentage on the action text. When a value of
 * 100 arrives, the dialog switches to a finished state. The widget's id is added to UnlockStore's
 * downloaded set and saved through MmkvStore. Then apply, root and close listeners go to the
 * preview fragment, and the dialog becomes cancelable.
 */
package com.lorvotec.widget.dialog;

import com.lorvotec.shortcut.common.ad.UnlockStore;
import com.lorvotec.shortcut.common.utils.MmkvStore;
import com.lorvotec.shortcut.common.widget.PreviewDialog;
import com.lorvotec.shortcut.databinding.DialogWidgetDownloadBinding;
import com.lorvotec.widget.model.WidgetInfo;

import java.util.Set;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadProgressCollector implements FlowCollector {

    public final DialogWidgetDownloadBinding binding;
    public final WidgetThemePreviewDialogFragment fragment;
    public final PreviewDialog dialogRef;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any Number is accepted and truncated to int; 42 shows as "42%".
        int progress = ((Number) value).intValue();
        DialogWidgetDownloadBinding dialogWidgetDownloadBinding = this.binding;
        dialogWidgetDownloadBinding.tvAction.setText(progress + "%");
        // Only an exact 100 finishes the download; 99 or 101 just update the text.
        if (progress == 100) {
            WidgetThemePreviewDialogFragment previewDialogFragment = this.fragment;
            WidgetInfo widgetInfo = previewDialogFragment.widget;
            String widgetId = widgetInfo != null ? widgetInfo.getId() : null;
            // With no widget or no id, nothing is recorded, but the dialog still moves to its
            // finished state.
            if (widgetId != null) {
                Lazy lazyValue = UnlockStore.downloadedWidgets;
                ((Set)lazyValue.getValue()).add(widgetId);
                // The whole set, now including this id, is written under key_download_widgets in
                // MMKV's persistent storage.
                MmkvStore.putStringSet("key_download_widgets", (Set)lazyValue.getValue());
            } else {
                // Reading the field still initializes the store.
                Lazy lazyValue = UnlockStore.downloadedWidgets;
            }
            dialogWidgetDownloadBinding.tvAction.setVisibility(8);
            dialogWidgetDownloadBinding.ivApplyPreview.setVisibility(0);
            // Each view gets its own listener mode: 3 for the apply button, 4 for the root layout,
            // 5 for the close icon.
            dialogWidgetDownloadBinding.ivApplyPreview.setOnClickListener(new WidgetThemePreviewClickListener(previewDialogFragment, 3));
            dialogWidgetDownloadBinding.rootLayout.setOnClickListener(new WidgetThemePreviewClickListener(previewDialogFragment, 4));
            dialogWidgetDownloadBinding.ivClose.setOnClickListener(new WidgetThemePreviewClickListener(previewDialogFragment, 5));
            dialogWidgetDownloadBinding.ivClose.setVisibility(0);
            // From here on, an outside tap or the back key can dismiss the dialog.
            dialogRef.setCanceledOnTouchOutside(true);
            dialogRef.setCancelable(true);
            return Unit.INSTANCE;
        }
        dialogWidgetDownloadBinding.tvAction.setText(progress + "%");
        return Unit.INSTANCE;
    }

    public DownloadProgressCollector(DialogWidgetDownloadBinding dialogWidgetDownloadBinding, 
            WidgetThemePreviewDialogFragment previewDialogFragment, 
            PreviewDialog previewDialog) {
        this.binding = dialogWidgetDownloadBinding;
        this.fragment = previewDialogFragment;
        this.dialogRef = previewDialog;
    }
}
