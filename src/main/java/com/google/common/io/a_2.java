/*
 * Static one-line wrappers, each forwarding to a single platform call: creating and reading
 * notification channels, turning on vibration and lights, StrictMode and WebView settings,
 * registering broadcast receivers on two services, and creating a temporary directory. No state is
 * kept between calls.
 */
package com.google.common.io;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.StrictMode;
import android.webkit.WebSettings;

import com.lorvotec.dynamic_island.plugins.notification.NotificationReceiver;
import com.lorvotec.dynamic_island.plugins.notification.NotificationReceiverService;
import com.lorvotec.dynamic_island.service.DynamicIslandAccessibilityService;
import com.lorvotec.dynamic_island.service.SettingsBroadcastReceiver;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

// Helpers wrapping platform API calls.
public abstract class a_2 {
   public static void D(NotificationChannel channel) {
      channel.enableVibration(true);
   }

   /**
    * Importance 4 is NotificationManager.IMPORTANCE_HIGH; the id is fixed, so every call describes
    * the same channel.
    */
   public static NotificationChannel c() {
      return new NotificationChannel("NotificationBuilder", "Tp", 4);
   }

   public static NotificationChannel d(int importance, String id, String name) {
      return new NotificationChannel(id, name, importance);
   }

   /**
    * Returns null when no channel with this id exists on the manager; f builds a channel with the
    * same id at IMPORTANCE_DEFAULT (3).
    */
   public static NotificationChannel e(NotificationManager manager) {
      return manager.getNotificationChannel("fcm_fallback_notification_channel");
   }

   public static NotificationChannel f(String name) {
      return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
   }

   /**
    * Files.createTempDirectory accepts a null prefix, so the new directory gets a generated name
    * inside the given parent.
    */
   public static Path i(Path directory, FileAttribute[] attributes) throws IOException {
      return java.nio.file.Files.createTempDirectory(directory, null, attributes);
   }

   /**
    * Parses to exactly OWNER_READ and OWNER_WRITE; group and others get no permissions.
    */
   public static Set s() {
      return PosixFilePermissions.fromString("rw-------");
   }

   public static void u(NotificationChannel channel) {
      channel.enableLights(true);
   }

   public static void v(StrictMode.ThreadPolicy.Builder builder) {
      builder.detectUnbufferedIo();
   }

   public static void w(WebSettings settings) {
      settings.setSafeBrowsingEnabled(false);
   }

   /**
    * Flag 2 is Context.RECEIVER_EXPORTED, so the receiver also accepts broadcasts sent by other
    * apps; y and z pass the same flag.
    */
   public static void x(NotificationReceiverService service, NotificationReceiver receiver, IntentFilter filter) {
      service.registerReceiver(receiver, filter, 2);
   }

   public static void y(DynamicIslandAccessibilityService service, BroadcastReceiver receiver, IntentFilter filter) {
      service.registerReceiver(receiver, filter, 2);
   }

   public static void z(DynamicIslandAccessibilityService service, SettingsBroadcastReceiver receiver, IntentFilter filter) {
      service.registerReceiver(receiver, filter, 2);
   }
}
