/*
 * Checks that MusicReceiver turns the play, next and pause broadcasts into commands on
 * MusicHelper.currentController, and that a second play is dropped while the first awaits
 * metadata. controllerRecording builds a real MediaController whose session token wraps a
 * reflection proxy of the hidden ISessionController interface. The calls the controller makes to
 * its session are recorded by method name and do not reach any system service.
 */
package com.lorvotec.widget.receiver

import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Binder
import android.os.IInterface
import com.lorvotec.widget.music.MusicHelper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MusicReceiverTest {

    /**
     * A controller for a player's session. The session side (the system's session service) only
     * records the commands that reach it.
     */
    private fun controllerRecording(commands: MutableList<String>): MediaController {
        val sessionController = Class.forName("android.media.session.ISessionController")
        // The binder and the proxy refer to each other, so remote is filled in below before
        // anything queries it.
        lateinit var remote: Any
        val binder = object : Binder() {
            override fun queryLocalInterface(descriptor: String): IInterface = remote as IInterface
        }
        remote = Proxy.newProxyInstance(sessionController.classLoader, arrayOf(sessionController)) { _, method, _ ->
            if (method.name == "asBinder") return@newProxyInstance binder
            commands += method.name
            // Primitive return types get false, 0 or 0L, because a proxy that returns null for a
            // primitive throws. Object types get null.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        }
        // Reflection reaches the Token constructor that takes an int and the controller interface,
        // and that constructor is used with 1000 below.
        val tokenConstructor = MediaSession.Token::class.java.getDeclaredConstructor(Integer.TYPE, sessionController)
        tokenConstructor.isAccessible = true
        return MediaController(RuntimeEnvironment.getApplication(), tokenConstructor.newInstance(1000, remote) as MediaSession.Token)
    }

    @Test
    fun aMusicButtonBroadcastReachesTheCurrentMediaController() {
        val app = RuntimeEnvironment.getApplication()
        val commands = mutableListOf<String>()
        MusicHelper.currentController = controllerRecording(commands)
        val receiver = MusicReceiver()

        MusicHelper.metadataPending.set(false)
        receiver.onReceive(app, Intent("android.lorvotec.widget.action.PLAY"))
        // A second tap before the player answers with new metadata is dropped.
        receiver.onReceive(app, Intent("android.lorvotec.widget.action.PLAY"))
        MusicHelper.metadataPending.set(false)
        receiver.onReceive(app, Intent("android.lorvotec.widget.action.SKIP_TO_NEXT"))
        MusicHelper.metadataPending.set(false)
        receiver.onReceive(app, Intent("android.lorvotec.widget.action.PAUSE"))

        // The filter drops the other calls the controller makes to its session, so only the three
        // commands and their order are compared.
        assertEquals(listOf("play", "next", "pause"), commands.filter { it in setOf("play", "next", "pause") })
    }
}
