/*
 * Counts down a load deadline for one slot's ad units, ticking every 100 ms, and reports through
 * the loader's callback whether an ad loaded. Both onTick and onFinish read the loader's unitIds,
 * loadStates and checker. Both guard on its notified flag so only the first report goes out, then
 * call AdLoadTimeout.finish.
 */
package app.ads.timeout;

import android.os.CountDownTimer;

import adcallback.AdLoadCallback;

import com.synovik.mediation.model.Slot;

import java.util.ArrayList;
import java.util.Arrays;

public final class LoadTimeoutTimer extends CountDownTimer {
    public final AdLoadTimeout loader;
    public final Slot slot;

    /**
     * The tick interval is fixed at 100 ms; millisInFuture is the whole deadline, after which
     * onFinish makes the final decision.
     */
    public LoadTimeoutTimer(long millisInFuture, AdLoadTimeout loader, Slot slot) {
        super(millisInFuture, 100L);
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onFinish() {
        AdLoadTimeout loader = this.loader;
        // 已经通知回调不需要再处理所以跳出。
        if (loader.notified) {
            return;
        }

        // The flag is set before any callback, so a tick arriving later sees the loader as already
        // reported.
        loader.notified = true;

        // 根据当前是否有已加载的广告校验成功还是失败
        String[] unitIds = loader.unitIds;
        // Units are checked in order, and the first loaded one counts as success; here the slot id
        // is reported, not the unit id.
        for (String unitId : unitIds) {
            if (unitId != null && loader.checker.isLoaded(unitId)) {
                "time finish ".concat(unitId);
                AdLoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onAdLoaded(slot.getSlotId());
                }
                AdLoadTimeout.finish(loader);
                return;
            }
        }
        // No unit was loaded when time ran out, so the slot is reported as failed.
        AdLoadCallback callback = loader.callback;
        if (callback != null) {
            callback.onAdFailed(slot.getSlotId());
        }
        AdLoadTimeout.finish(loader);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        AdLoadTimeout loader = this.loader;
        Boolean[] loadStates = loader.loadStates;
        // Collects the load states that are still false; only their count is used.
        ArrayList<Boolean> pending = new ArrayList<>();
        for (Boolean state : loadStates) {
            if (!state) {
                pending.add(state);
            }
        }
        int pendingCount = pending.size();
        SlotChecker checker = loader.checker;
        // 仍有未完成的加载时，仅当首个广告单元已完成且已加载才提前通知
        if (pendingCount != 0) {
            String[] unitIds = loader.unitIds;
            // With no unit ids, the gate is skipped and the tick goes straight on to the checks
            // below.
            if (unitIds.length > 0) {
                String firstUnitId = unitIds[0];
                // Only index 0 is inspected; e.g. states [false, true] return here and wait, even
                // though the second unit finished.
                Object[] firstStates = Arrays.copyOfRange(loader.loadStates, 0, 1);
                ArrayList<Object> firstPending = new ArrayList<>();
                for (Object state : firstStates) {
                    if (!(Boolean) state) {
                        firstPending.add(state);
                    }
                }
                int firstPendingCount = firstPending.size();
                int firstLength = Arrays.copyOfRange(loader.loadStates, 0, 1).length;
                if (firstPendingCount != 0) {
                    return;
                }
                // The first unit has finished, but an early report goes ahead only if the checker
                // also says it is loaded.
                String[] firstUnitIds = Arrays.copyOfRange(loader.unitIds, 0, 1);
                ArrayList<String> loaded = new ArrayList<>();
                for (String unitId : firstUnitIds) {
                    if (unitId != null && checker.isLoaded(unitId)) {
                        loaded.add(unitId);
                    }
                }
                if (loaded.size() <= 0) {
                    return;
                }
            }
        }
        // 已经通知回调不需要再处理所以跳出。
        if (loader.notified) {
            return;
        }
        // This is reached when all states are true, or the first unit finished and is loaded; e.g.
        // states [true, false] with unit "a" loaded report onAdLoaded("a").
        String[] unitIds = loader.unitIds;
        for (String unitId : unitIds) {
            if (unitId != null && checker.isLoaded(unitId) && !loader.notified) {
                AdLoadCallback callback = loader.callback;
                loader.notified = true;
                if (callback != null) {
                    callback.onAdLoaded(unitId);
                }
                AdLoadTimeout.finish(loader);
                return;
            }
        }
        // No unit is loaded, so failure is reported at once instead of waiting for onFinish.
        AdLoadCallback callback = loader.callback;
        if (callback != null) {
            callback.onAdFailed(slot.getSlotId());
        }
        loader.notified = true;
        AdLoadTimeout.finish(loader);
    }
}
