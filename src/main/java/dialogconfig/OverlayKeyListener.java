package dialogconfig;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the dim view laid over the activity while a picker shows: back closes the
 * picker.
 */
public final class OverlayKeyListener implements View.OnKeyListener {
    private final Dialog dialog;

    public OverlayKeyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
            }
            return true;
        }
        return false;
    }
}
