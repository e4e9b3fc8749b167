/*
 * Receives flow values and hands them to PreviewActivityOne, with kind choosing how each value is
 * treated. Kind 0 expects a Pair carrying download progress, 1 a ThemeBean shown as list data, and
 * anything else a ThemeBean to store. Values are cast without checks, so the emitted type must
 * match kind or a ClassCastException follows.
 */
package com.lorvotec.shortcut.app.themes.activity;

import com.lorvotec.shortcut.app.themes.model.ThemeBean;
import com.lorvotec.shortcut.common.subscribe.SubscribeManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreviewFlowCollector implements FlowCollector {

    public final int kind;
    public final PreviewActivityOne activity;

    public PreviewFlowCollector(PreviewActivityOne activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                return emitDownloadProgress((Pair) value, continuation);
            case 1:
                return emitThemeData((ThemeBean) value, continuation);
            default:
                return storeThemeBean((ThemeBean) value, continuation);
        }
    }

    private final Object emitDownloadProgress(Pair item, Continuation continuation) {
        // For users without VIP status the value is dropped and no download status update happens.
        if (!SubscribeManager.isVip()) {
            return Unit.INSTANCE;
        }
        // The pair's second element must be a Number; its int value goes to
        // updateDownloadingStatus.
        int id2 = ((Number) item.getSecond()).intValue();
        Object result = activity.updateDownloadingStatus(id2, new PreviewThemeSelectedAction(activity, item), continuation);
        // The suspension marker is returned unchanged so the coroutine can resume this emit later.
        // Otherwise the call has finished and Unit ends the emit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    private final Object emitThemeData(ThemeBean item, Continuation continuation) {
        PreviewActivityOne target = activity;
        // A null item is passed on with loadMore false rather than rejected.
        boolean loadMore = item != null && item.isLoadMore();
        target.setData(item, loadMore);
        return Unit.INSTANCE;
    }

    private final Object storeThemeBean(ThemeBean item, Continuation continuation) {
        activity.setThemeBean(item);
        return Unit.INSTANCE;
    }
}
