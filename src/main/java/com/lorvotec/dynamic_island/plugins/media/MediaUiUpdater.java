/*
 * Refreshes the media overlay after an overlay event, choosing its work by the kind fixed at
 * construction. Kinds 0 and 1 act on a MediaSessionPlugin. Kind 0 keeps the play/pause icon, the
 * Lottie animation and delayed hiding in step with the active controller's playback state. Kind 1
 * applies the expanded or collapsed look. Every other kind treats the owner as a
 * MediaSessionCallback and re-applies its metadata.
 */
package com.lorvotec.dynamic_island.plugins.media;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.RelativeCornerSize;
import com.lorvotec.shortcut.common.utils.AppDispatchers;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import notification.OverlayCallback;
import widgetheme.icon.wallpaper.widgetsart.R;

public final class MediaUiUpdater extends OverlayCallback {
    /**
     * Selects the branch in update; it must agree with the owner's runtime type, or the cast there
     * throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public MediaUiUpdater(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void update() {
        switch (kind) {
            case 0:
                MediaSessionPlugin mediaSessionPlugin = (MediaSessionPlugin) owner;
                if (mediaSessionPlugin.getExpanded()) {
                    MediaController mediaController = mediaSessionPlugin.getActiveController();
                    if (mediaController != null) {
                        PlaybackState playbackState = mediaController.getPlaybackState();
                        if (playbackState != null) {
                            // State 3 is PlaybackState.STATE_PLAYING; every other state, such as
                            // paused or buffering, takes the play-icon branch.
                            if (playbackState.getState() == 3) {
                                ImageView imageView = mediaSessionPlugin.getPlayPauseButton();
                                if (imageView != null) {
                                    imageView.setImageResource(R.drawable.ic_media_pause);
                                }
                                LottieAnimationView lottieAnimationView = mediaSessionPlugin.getPlayingAnimation();
                                // Because of the isAnimating checks, repeated updates with an
                                // unchanged playback state leave the animation as it is.
                                if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
                                    lottieAnimationView.resumeAnimation();
                                }
                                // The hide runnable is posted to the main handler rather than run
                                // here; collapsing through kind 1 removes it again if it is still
                                // pending.
                                mediaSessionPlugin.getMainHandler().post(mediaSessionPlugin.getHideRunnable());
                            } else {
                                ImageView imageView2 = mediaSessionPlugin.getPlayPauseButton();
                                if (imageView2 != null) {
                                    imageView2.setImageResource(R.drawable.ic_media_play);
                                }
                                LottieAnimationView lottieAnimationView2 = mediaSessionPlugin.getPlayingAnimation();
                                if (lottieAnimationView2 != null && lottieAnimationView2.isAnimating()) {
                                    lottieAnimationView2.pauseAnimation();
                                }
                            }
                        }
                    }
                } else {
                    MediaController mediaController2 = mediaSessionPlugin.getActiveController();
                    if (mediaController2 != null) {
                        PlaybackState playbackState2 = mediaController2.getPlaybackState();
                        // Only a collapsed overlay whose session is not playing starts a delayed
                        // hide; a null state or a playing session does nothing.
                        if (playbackState2 != null && playbackState2.getState() != 3) {
                            Job job = mediaSessionPlugin.getPauseJob();
                            // The earlier job is cancelled before the new one is stored, so the
                            // plugin keeps only one pending hide coroutine.
                            if (job != null && job.isActive()) {
                                job.cancel(null);
                            }
                            mediaSessionPlugin.setPauseJob(BuildersKt.launch(AppDispatchers.main, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OverlayFinishHideKt.hideAfterOverlay(mediaSessionPlugin, continuation)));
                        }
                    }
                }
                break;
            case 1:
                MediaSessionPlugin mediaSessionPlugin2 = (MediaSessionPlugin) owner;
                if (mediaSessionPlugin2.getExpanded()) {
                    ShapeableImageView shapeableImageView = mediaSessionPlugin2.getCoverImage();
                    if (shapeableImageView != null) {
                        // RelativeCornerSize takes a fraction of the shape's shortest side. A
                        // cover 100 pixels on its short side gets 20-pixel corners, and the
                        // background gets 19 pixels.
                        shapeableImageView.setShapeAppearanceModel(shapeableImageView.getShapeAppearanceModel().toBuilder().setAllCornerSizes(new RelativeCornerSize(0.2f)).build());
                    }
                    ShapeableImageView shapeableImageView2 = mediaSessionPlugin2.getBackgroundImage();
                    if (shapeableImageView2 != null) {
                        shapeableImageView2.setShapeAppearanceModel(shapeableImageView2.getShapeAppearanceModel().toBuilder().setAllCornerSizes(new RelativeCornerSize(0.19f)).build());
                    }
                    List<View> list = mediaSessionPlugin2.getControlViews();
                    if (list != null) {
                        for (View view : list) {
                            if (view != null) {
                                // 0 is View.VISIBLE; null entries in the list are skipped.
                                view.setVisibility(0);
                            }
                        }
                    }
                } else {
                    // The posted hide runnable is removed first so that it cannot fire after the
                    // views have been reset.
                    mediaSessionPlugin2.getMainHandler().removeCallbacks(mediaSessionPlugin2.getHideRunnable());
                    mediaSessionPlugin2.resetViews();
                }
                break;
            default:
                ((MediaSessionCallback) owner).applyMetadata();
                break;
        }
    }
}
