/*
 * Turns widget music-button broadcasts into transport commands on MusicHelper.currentController.
 * Each action first checks MusicHelper.metadataPending and drops the broadcast while it is true,
 * then sets it to true before sending its command. Further taps are therefore ignored until the
 * flag is reset. The flag is raised even when currentController is null and no command goes out. A
 * null or unknown action does nothing. Injection runs once through the same double-checked lock
 * used by EpReceiver.
 */
package com.lorvotec.widget.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.session.PlaybackState
import com.lorvotec.widget.music.MusicHelper
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * 处理小组件音乐控制按钮发出的广播，通过 [MusicHelper] 的当前控制器执行操作
 */
class MusicReceiver : BroadcastReceiver() {

    /**
     * Volatile so that a thread skipping the lock sees the write made inside it.
     */
    @Volatile
    private var initialized = false
    private val lock = Any()

    private fun ensureInjected(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // 获取接收器的注入组件
                    (BroadcastReceiverComponentManager.generatedComponent(context) as MusicReceiverInjector).javaClass
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // 确保已完成注入
        ensureInjected(context, intent)
        val action = intent.action
        if (action != null) {
            when (action) {
                "android.lorvotec.widget.action.PLAY" -> {
                    // Drops the tap while an earlier command is still pending.
                    if (MusicHelper.metadataPending.get()) return
                    MusicHelper.metadataPending.compareAndSet(false, true)
                    MusicHelper.currentController?.transportControls?.play()
                }

                "android.lorvotec.widget.action.PLAY_OR_PAUSE" -> {
                    // Same pending guard as PLAY; the state is read only after the flag is raised.
                    if (MusicHelper.metadataPending.get()) return
                    MusicHelper.metadataPending.compareAndSet(false, true)
                    // Paused, stopped, none or a missing state plays; playing or any other state pauses.
                    val state = MusicHelper.currentController?.playbackState?.state
                    // For example, STATE_BUFFERING or STATE_PLAYING skips this branch and falls
                    // through to pause.
                    if (state == null || state == PlaybackState.STATE_PAUSED ||
                        state == PlaybackState.STATE_STOPPED || state == PlaybackState.STATE_NONE
                    ) {
                        MusicHelper.currentController?.transportControls?.play()
                        // Returns so the pause below is not also sent.
                        return
                    }
                    // 播放的情况下或者其他情况都进行暂停
                    MusicHelper.currentController?.transportControls?.pause()
                }

                "android.lorvotec.widget.action.PAUSE" -> {
                    // Same pending guard as PLAY.
                    if (MusicHelper.metadataPending.get()) return
                    MusicHelper.metadataPending.compareAndSet(false, true)
                    MusicHelper.currentController?.transportControls?.pause()
                }

                "android.lorvotec.widget.action.SKIP_TO_NEXT" -> {
                    // Same pending guard as PLAY.
                    if (MusicHelper.metadataPending.get()) return
                    MusicHelper.metadataPending.compareAndSet(false, true)
                    MusicHelper.currentController?.transportControls?.skipToNext()
                }

                "android.lorvotec.widget.action.SKIP_TO_PREVIOUS" -> {
                    // Same pending guard as PLAY.
                    if (MusicHelper.metadataPending.get()) return
                    MusicHelper.metadataPending.compareAndSet(false, true)
                    MusicHelper.currentController?.transportControls?.skipToPrevious()
                }
            }
        }
    }
}
