/*
 * Routes a button click to one of four WidgetsFragment handlers, chosen by the action code fixed
 * at construction.
 */
package com.lorvotec.widget.fragment;

import android.view.View;

public final class WidgetsClickListener implements View.OnClickListener {
    public final int action;
    public final WidgetsFragment fragment;

    public WidgetsClickListener(WidgetsFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 goes to the photo handler, 1 to island and 2 to music; every other value, such as
        // 3 or -1, goes to the launcher handler.
        switch (action) {
            case 0:
                this.fragment.onPhotoButtonClick(view);
                break;
            case 1:
                this.fragment.onIslandButtonClick(view);
                break;
            case 2:
                this.fragment.onMusicButtonClick(view);
                break;
            default:
                this.fragment.onLauncherButtonClick(view);
                break;
        }
    }
}
