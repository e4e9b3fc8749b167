/*
 * Shared single instance carrying one mutable Context, null until assigned.
 */
package app.visibility;

import android.content.Context;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();

    public Context context;
}
