/*
 * Holds the view model, activities, fragment manager, widget, shared size reference and preview
 * dialog as a DialogCallbackMarker. The class declares no methods of its own, so it only carries
 * these values.
 */
package com.lorvotec.widget.viewmodel

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.lorvotec.widget.dialog.DialogCallbackMarker
import com.lorvotec.widget.dialog.WidgetPreviewDialogFragment
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import kotlin.jvm.internal.Ref

class PreviewButtonClickListener(
    val viewModel: CategoryWidgetsViewModel,
    val activity: Activity,
    val fragmentManager: FragmentManager,
    val widgetInfo: WidgetInfo,
    val size: Ref.ObjectRef<WidgetSize?>,
    val previewDialog: WidgetPreviewDialogFragment
) : DialogCallbackMarker
