/*
 * Shows a bottom-anchored sheet for the edit-widget activity, made of a header with title, cancel
 * and OK views, a one-line divider, an OptionWheelLayout and an empty spacer. The constructor sets
 * up the window and calls create(), so onCreate builds the view tree at once and the title setters
 * can post to the title view. Items and a default position stored beforehand reach the wheel only
 * in onAttachedToWindow. While the sheet is showing, onShow adds a full-width overlay view to the
 * activity's window manager and onDismiss removes it. OK hands the wheel's current position and
 * item to the listener before dismissing.
 */
package widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvotec.picker.dialog.DialogColor;
import com.lorvotec.picker.widget.OptionWheelLayout;
import com.lorvotec.widget.activity.EditWidgetActivity;

import java.util.ArrayList;
import java.util.List;

import dialogconfig.DialogConfig;
import dialogconfig.OverlayKeyListener;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class WheelPickerDialog extends Dialog implements View.OnClickListener,
        DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener {

    public final EditWidgetActivity activity;
    public LinearLayout contentLayout;
    public  TextView titleView, cancelButton, okButton;
    public OptionWheelLayout wheelLayout;
    public  View headerView;
    public  View dividerView;
    public  View spacerView;
    /**
     * Overlay added to the activity's window in onShow and removed in onDismiss; it is null until
     * the first show.
     */
    public  View overlayView;
    /**
     * Wheel index to preselect; -1 means none and skips setDefaultPosition on attach.
     */
    public  int defaultPosition;
    /**
     * Set through onInternalSelectedListener and called only when OK is tapped; it may stay null,
     * in which case OK just dismisses.
     */
    public  OnInternalSelectedListener pendingAction;
    /**
     * Copy of the caller's list, handed to the wheel on attach; an empty copy is passed on as
     * null.
     */
    public  ArrayList items;

    /**
     * Becomes true in onAttachedToWindow; the constructor sets it false after create().
     */
    public  boolean attached;

    /** Receives the wheel's position and item when OK is tapped. */
    public interface OnInternalSelectedListener {
        void onSelected(int position, Object item);
    }

    public WheelPickerDialog(EditWidgetActivity activity) {
        super(activity, R.style.DialogTheme_Sheet);
        this.activity = activity;
        setOwnerActivity(activity);
        DialogColor color = DialogConfig.color;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The base-class setters register this dialog's own callbacks unwrapped; passing this to
        // the overrides below would run each callback twice.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
        Window window = super.getWindow();
        if (window != null) {
            window.requestFeature(1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Height -2 is WRAP_CONTENT; width is the full display width in pixels.
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels, -2);
            window.setGravity(17);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        // These later calls settle the final state: both a back press and an outside touch cancel
        // the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
        // Re-applies the full width while keeping the height already set, then moves the window
        // from the centre to the bottom.
        this.getWindow().setLayout(widthPixels, this.getWindow().getAttributes().height);
        this.getWindow().setGravity(Gravity.BOTTOM);
        DialogColor defaultColor = DialogConfig.color;
        // create() runs onCreate now, so contentLayout, titleView and both buttons exist once the
        // constructor returns.
        this.create();
        this.attached = false;
        this.defaultPosition = -1;
    }

    /**
     * Copies the list so later changes by the caller don't reach the wheel; a null list throws
     * from the ArrayList constructor. The items take effect only at the next attach to a window.
     */
    public final void setInternalItems(List items) {
        this.items = new ArrayList(items);
    }

    public final int getInternalDefaultPosition() {
        return this.defaultPosition;
    }

    public final void setInternalDefaultPosition(int position) {
        this.defaultPosition = position;
    }

    public final void onInternalSelectedListener(OnInternalSelectedListener listener) {
        this.pendingAction = listener;
    }

    @Override
    public final void dismiss() {
        // Does nothing unless the dialog is showing, and swallows any exception from the base
        // dismiss, so repeated or late calls have no effect.
        if (this.isShowing() == false) return;
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // The wheel receives null both when no items were set and when the list was empty.
        if (this.items != null && this.items.size() == 0) {
            this.items = null;
        }
        this.wheelLayout.setData(this.items);
        if (this.defaultPosition != -1) {
            this.wheelLayout.setDefaultPosition(this.defaultPosition);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Any other view id is ignored; only the two header buttons have this listener.
        if (id == R.id.dialog_modal_cancel) {
            this.dismiss();
        } else if (id == R.id.dialog_modal_ok) {
            if (this.pendingAction != null) {
                // Position and item are read from the wheel at click time.
                int position = this.wheelLayout.getWheelView().getCurrentPosition();
                Object item = this.wheelLayout.getWheelView().getCurrentItem();
                this.pendingAction.onSelected(position, item);
            }

            // Dismissal comes after the callback, so the listener runs while the dialog is still
            // showing.
            this.dismiss();
        }

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the view tree only once; a second onCreate keeps the existing views.
        if (this.contentLayout == null) {
            AppCompatActivity host = this.activity;
            LinearLayout layout = new LinearLayout(host);
            layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(17);
            layout.setPadding(0, 0, 0, 0);
            DialogColor color = DialogConfig.color;
            // The header layout must supply the cancel, title and OK ids that are looked up below.
            this.headerView = View.inflate(host, R.layout.dialog_header_style_default, null);
            // A zero-sized placeholder stands in for a null inflate, after which the id lookups
            // below throw.
            if (this.headerView == null) {
                this.headerView = new View(host);
                this.headerView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }

            layout.addView(this.headerView);
            View divider = new View(host);
            // Divider height is one dp truncated to whole pixels; for example, density 2.75 gives
            // 2 px.
            divider.setLayoutParams(new LinearLayout.LayoutParams(-1, (int)(host.getResources().getDisplayMetrics().density * 1.0F)));
            divider.setBackgroundColor(DialogConfig.getColor().topLineColor());
            this.dividerView = divider;
            layout.addView(this.dividerView);
            this.wheelLayout = new OptionWheelLayout(host);
            // Zero height with weight 1 lets the wheel take all the height left after the header
            // and the divider.
            layout.addView(this.wheelLayout, new LinearLayout.LayoutParams(-1, 0, 1.0F));
            this.spacerView = null;
            this.spacerView = new View(host);
            LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, 0);
            this.spacerView.setLayoutParams(spacerParams);
            layout.addView(this.spacerView);
            this.contentLayout = layout;
            this.contentLayout.setFocusable(true);
            this.contentLayout.setFocusableInTouchMode(true);
            this.setContentView(this.contentLayout);
            int backgroundColor = DialogConfig.getColor().contentBackgroundColor();
            View content = this.contentLayout;
            if (content != null) {
                float density = content.getResources().getDisplayMetrics().density;

                this.contentLayout.setLayerType(1, null);

                ColorDrawable drawable = new ColorDrawable(backgroundColor);

                this.contentLayout.setBackground(drawable);
            }

            // Lookups run in the order cancel, title, OK; the first missing id throws
            // IllegalArgumentException, which escapes create() and so the constructor.
            this.cancelButton = (TextView)this.contentLayout.findViewById(R.id.dialog_modal_cancel);
            if (this.cancelButton == null) {
                throw new IllegalArgumentException("Cancel view id not found");
            } else {
                this.titleView = (TextView)this.contentLayout.findViewById(R.id.dialog_modal_title);
                if (this.titleView == null) {
                    throw new IllegalArgumentException("Title view id not found");
                } else {
                    this.okButton = (TextView)this.contentLayout.findViewById(R.id.dialog_modal_ok);
                    if (this.okButton == null) {
                        throw new IllegalArgumentException("Ok view id not found");
                    } else {
                        this.titleView.setTextColor(DialogConfig.getColor().titleTextColor());
                        this.cancelButton.setTextColor(DialogConfig.getColor().cancelTextColor());
                        this.okButton.setTextColor(DialogConfig.getColor().okTextColor());
                        // Both buttons route to onClick, which tells them apart by id.
                        this.cancelButton.setOnClickListener(this);
                        this.okButton.setOnClickListener(this);
                    }
                }
            }
        }
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Removal failures are swallowed so dismissal still completes; the overlayView reference
        // itself is kept.
        if (this.overlayView != null) {
            try {
                this.activity.getWindowManager().removeViewImmediate(this.overlayView);
            } catch (Exception ignored) {
            }
        }
    }
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        EditWidgetActivity host = this.activity;
        DialogColor color = DialogConfig.color;
        // Any failure while building or adding the overlay is swallowed, so the dialog stays shown
        // without it.
        try {
            // The dialog's own dim is turned off before the overlay view is added.
            this.getWindow().setDimAmount(0.0F);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = -1;
            Point size = new Point();
            host.getWindowManager().getDefaultDisplay().getRealSize(size);
            // The navigation bar height is looked up from the framework dimen by name; an
            // identifier of 0 means it was not found, which leaves the height at 0.
            int identifier = host.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = 0;
            if (identifier != 0) {
                navigationBarHeight = host.getResources().getDimensionPixelSize(identifier);
            }

            // Overlay height is the real screen height minus the bar, measured from the top; for
            // example, 2400 px with a 126 px bar gives 2274 px.
            params.height = size.y - navigationBarHeight;
            params.gravity = Gravity.TOP;
            // From API 28 the overlay may extend into short-edge display cutouts.
            if (Build.VERSION.SDK_INT >= 28) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            params.systemUiVisibility = 1280;
            params.type = 1000;
            params.format = -3;
            // The token of the activity's decor view ties the overlay to the activity's window.
            params.token = host.getWindow().getDecorView().getWindowToken();
            params.softInputMode = 18;
            this.overlayView = new View(host);
            this.overlayView.setBackgroundColor(2130706432);
            this.overlayView.setFitsSystemWindows(false);
            this.overlayView.setOnKeyListener(new OverlayKeyListener(this));
            host.getWindowManager().addView(this.overlayView, params);
        } catch (Exception ignored) {
        }

    }
    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // A null listener is ignored and leaves the current one in place, so this method cannot
        // clear it.
        if (onDismissListener == null) {
            return;
        }
        // Wraps the caller's listener so this dialog's onDismiss still runs first and removes the
        // overlay.
        super.setOnDismissListener(dialog -> {
            onDismiss(dialog);
            onDismissListener.onDismiss(dialog);
        });
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        // As with dismiss listeners, null is ignored, and the wrapper runs this dialog's onShow
        // before the caller's.
        if (onShowListener == null) {
            return;
        }
        super.setOnShowListener(dialog -> {
            onShow(dialog);
            onShowListener.onShow(dialog);
        });
    }

    @Override
    public final void setTitle( CharSequence sequence) {
        // After construction titleView is set, so the text is posted to its queue and applied on
        // the UI thread later; the base title is used only while titleView is null.
        View title = this.titleView;
        if (title != null) {
            title.post(() -> this.titleView.setText(sequence));
        } else {
            super.setTitle(sequence);
        }
    }
    @Override
    public final void show() {
        // Ignores calls while already showing and swallows any exception from the base show.
        if (this.isShowing()) return;
        try {
            super.show();
        } catch (Exception ignored) {
        }
    }
    @Override
    public final void setTitle(int titleId) {
        View title = this.titleView;
        if (title != null) {
            // TaskRunnable kind 0 sets titleView's text from this resource id once the post runs.
            title.post(new TaskRunnable(this, titleId, 0));
        } else {
            super.setTitle(titleId);
        }
    }
}
