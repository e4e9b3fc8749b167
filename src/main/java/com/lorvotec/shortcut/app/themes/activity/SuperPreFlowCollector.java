/*
 * Feeds flow values into SuperPreActivityOne. Kind 0 expects a Pair of a Theme and a number for
 * download progress; any other kind expects a Theme passed to setTheme. Values are cast unchecked,
 * so the flow type must match kind.
 */
package com.lorvotec.shortcut.app.themes.activity;

import com.lorvotec.shortcut.app.themes.model.Theme;
import com.lorvotec.shortcut.common.subscribe.SubscribeManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuperPreFlowCollector implements FlowCollector {

    public final int kind;
    public final SuperPreActivityOne activity;

    public SuperPreFlowCollector(SuperPreActivityOne activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (kind == 0) {
            return emitDownloadProgress((Pair) value, continuation);
        }
        return emitTheme((Theme) value, continuation);
    }

    private final Object emitDownloadProgress(Pair item, Continuation continuation) {
        // Without VIP status the progress value is ignored.
        if (!SubscribeManager.isVip()) {
            return Unit.INSTANCE;
        }
        int id2 = ((Number) item.getSecond()).intValue();
        // The callback opens the detail screen for the pair's first element, cast to Theme. When
        // it runs is decided by updateDownloadingStatus.
        Object result = activity.updateDownloadingStatus(id2, () -> {
            activity.startDetailActivity((Theme) item.getFirst());
            return Unit.INSTANCE;
        }, continuation);
        // The suspension marker is passed back so the coroutine resumes here later.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    private final Object emitTheme(Theme item, Continuation continuation) {
        activity.setTheme(item);
        return Unit.INSTANCE;
    }
}
