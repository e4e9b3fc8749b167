/*
 * Serves two roles chosen by type. Built from a list of AnimationFrame objects (type 2), it tracks
 * which frame covers an animation progress value, caching the current frame so that repeated
 * queries in the same range skip the search. As a StateCallback, type 0 starts or stops
 * UpdateScheduler and every other type starts or stops UpdateTimer on each foreground change.
 * linear, overshoot and bounce each create their instance on the first call and return that same
 * instance afterwards.
 */
package app.visibility;

import android.os.Handler;

import java.util.List;

import app.floatwindow.EdgeFloatAnimator;
import app.floatwindow.SessionOwner;
import bridge.BridgeStateCallback;
import frames.AnimationFrame;
import app.media.MultiTypeHandler;
import keyframes.KeyframeSource;
import app.media2.MediaHelper;
import scheduling.UpdateScheduler;
import unnamed.GeneralUtilsKt;
import updates.UpdateTimer;

public final class KeyframeInterpolator implements StateCallback, KeyframeSource, BridgeStateCallback {
    public static KeyframeInterpolator defaultInstance;
    public static KeyframeInterpolator overshootInstance;
    public static KeyframeInterpolator bounceInstance;
    public final int type;

    public float cachedProgress;
    public final Object keyframes;
    public Object previousFrame;
    public Object currentFrame;

    public static KeyframeInterpolator overshoot() {
        if (overshootInstance == null) {
            MultiTypeHandler handler = new MultiTypeHandler(20);
            overshootInstance = new KeyframeInterpolator(1, new MediaHelper(20), handler);
        }
        return overshootInstance;
    }

    public static  KeyframeInterpolator linear() {
        if (defaultInstance == null) {
            MultiTypeHandler handler = new MultiTypeHandler(2);
            defaultInstance = new KeyframeInterpolator(0, new MediaHelper(2), handler);
        }
        return defaultInstance;
    }

    public static KeyframeInterpolator bounce() {
        if (bounceInstance == null) {
            EdgeFloatAnimator animator = new EdgeFloatAnimator();
            bounceInstance = new KeyframeInterpolator(3, new SessionOwner(), animator);
        }
        return bounceInstance;
    }

    @Override // keyframes.KeyframeSource
    public final AnimationFrame getCurrentFrame() {
        return (AnimationFrame) this.currentFrame;
    }

    @Override // keyframes.KeyframeSource
    public final float getStartDelayProgress() {
        // Reads the first frame's start, so the list must not be empty.
        return ((AnimationFrame) ((List) this.keyframes).get(0)).getStartProgress();
    }

    @Override // keyframes.KeyframeSource
    public final float getEndProgress() {
        return ((AnimationFrame) GeneralUtilsKt.getFromEnd((List) this.keyframes, 1)).getEndProgress();
    }

    @Override // keyframes.KeyframeSource
    public final boolean isCachedValue(float progress) {
        // True only when both frame and progress match the previous call; otherwise the pair is
        // recorded, so a second identical call returns true.
        if (this.previousFrame == this.currentFrame && this.cachedProgress == progress) {
            return true;
        }
        this.previousFrame = this.currentFrame;
        this.cachedProgress = progress;
        return false;
    }

    // Finds the frame covering the progress, checking the last frame first and the first frame as fallback.
    public final AnimationFrame findFrame(float progress) {
        List list = (List) this.keyframes;
        AnimationFrame lastFrame = (AnimationFrame) GeneralUtilsKt.getFromEnd(list, 1);
        // Progress at or past the start of the frame that getFromEnd(list, 1) returns selects that
        // frame, even beyond its end progress.
        if (progress >= lastFrame.getStartProgress()) {
            return lastFrame;
        }
        // Scans the middle frames backward from index size - 2 down to 1, skipping currentFrame,
        // which isValueChanged has already tested. Example with frames [0, 0.3), [0.3, 0.7), [0.7,
        // 1]: progress 0.5 fails the first check and matches index 1.
        for (int index = list.size() - 2; index >= 1; index--) {
            AnimationFrame frame = (AnimationFrame) list.get(index);
            if (this.currentFrame != frame && progress >= frame.getStartProgress() && progress < frame.getEndProgress()) {
                return frame;
            }
        }
        // Anything not matched, such as progress 0.1 in that example, falls back to frame 0.
        return (AnimationFrame) list.get(0);
    }

    @Override // keyframes.KeyframeSource
    public final boolean isValueChanged(float progress) {
        AnimationFrame frame = (AnimationFrame) this.currentFrame;
        // Inside the current frame the value changes only if that frame is not static; outside it,
        // a new frame is found and a change is always reported.
        if (progress >= frame.getStartProgress() && progress < frame.getEndProgress()) {
            return !((AnimationFrame) this.currentFrame).isStatic();
        }
        this.currentFrame = findFrame(progress);
        return true;
    }

    @Override // keyframes.KeyframeSource
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Stores type and keyframes only; currentFrame stays null here.
     */
    public KeyframeInterpolator(int type, Object owner, Object keyframes) {
        this.type = type;
        this.cachedProgress = 0.0f;
        this.keyframes = keyframes;
    }

    public KeyframeInterpolator(List list) {
        this.type = 2;
        this.previousFrame = null;
        // With previousFrame null and cachedProgress -1, the first isCachedValue call returns
        // false and records the state.
        this.cachedProgress = -1.0f;
        this.keyframes = list;
        // Picks the starting frame for progress 0.
        this.currentFrame = findFrame(0.0f);
    }

    @Override // app.visibility.StateCallback
    public void onStateChanged(boolean foreground) {
        switch (this.type) {
            case 0:
                if (foreground) {
                    UpdateScheduler.INSTANCE.getClass();
                    UpdateScheduler.start();
                    return;
                }
                // Background: removes the pending tick and nulls the shared handler, so a second
                // background call finds null and does nothing.
                UpdateScheduler.INSTANCE.getClass();
                Handler handler = UpdateScheduler.handler;
                if (handler != null) {
                    handler.removeCallbacks(UpdateScheduler.tickRunnable);
                    UpdateScheduler.handler = null;
                    return;
                }
                return;
            default:
                // Types 1, 2 and 3 all land here and drive UpdateTimer the same way.
                if (foreground) {
                    UpdateTimer.INSTANCE.getClass();
                    UpdateTimer.start();
                    return;
                }
                UpdateTimer.INSTANCE.getClass();
                Handler timerHandler = UpdateTimer.handler;
                if (timerHandler != null) {
                    timerHandler.removeCallbacks(UpdateTimer.tickRunnable);
                    UpdateTimer.handler = null;
                    return;
                }
                return;
        }
    }
}
