/*
 * Waits for a fragment result, then hands the widget-preview context captured at construction to
 * CategoryWidgetsViewModel.handleDownloadResult. The preview dialog, the activity, the widget
 * info, the size and the image and progress views are each stored once. They are forwarded
 * unchanged, so the view model acts on the same views that were present when the listener was
 * created.
 */
package com.lorvotec.widget.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentResultListener;

import com.lorvotec.widget.dialog.WidgetPreviewDialogFragment;
import com.lorvotec.widget.model.WidgetInfo;
import com.lorvotec.widget.model.WidgetSize;

public final class PreviewResultListener implements FragmentResultListener {
    public final WidgetPreviewDialogFragment previewFragment;
    public final CategoryWidgetsViewModel viewModel;
    public final Activity activity;
    public final WidgetInfo widgetInfo;
    public final WidgetSize size;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    /**
     * The parameters arrive in a different order from the one handleDownloadResult takes; each
     * value is stored by name, and the forwarding call puts them in its own order.
     */
    public PreviewResultListener(Activity activity, ImageView imageView, ProgressBar progressBar, WidgetPreviewDialogFragment previewFragment, WidgetInfo widgetInfo, WidgetSize size, CategoryWidgetsViewModel viewModel) {
        super();
        this.previewFragment = previewFragment;
        this.viewModel = viewModel;
        this.activity = activity;
        this.widgetInfo = widgetInfo;
        this.size = size;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        ImageView imageView = this.imageView;
        ProgressBar progressBar = this.progressBar;
        // The request key and bundle are not read; any result means the download has finished.
        this.viewModel.handleDownloadResult(this.previewFragment, this.activity, this.widgetInfo, this.size, imageView, progressBar);
    }
}
