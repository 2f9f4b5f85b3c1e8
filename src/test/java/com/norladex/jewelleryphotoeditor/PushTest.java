/*
 * Runs the Firebase services the manifest declares. Each service is found by its action, created
 * and sent a start command, and the test checks the notification or log line that follows. A
 * message is built off the main thread, so notificationFor clears old notifications, sends the
 * message and polls for the first new one.
 */
package com.norladex.jewelleryphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {

    /** Creates the service that the manifest names for the action, as Android does for the intent. */
    private static ServiceController<? extends Service> service(Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        intent.setPackage(context.getPackageName());
        // setPackage above limits the lookup to this app; resolveService then picks the service
        // declared for the intent's action.
        String name = context.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
    }

    /** The notification that a message to the service posts, waited for while it works off the main thread. */
    private static Notification notificationFor(ServiceController<? extends Service> service, Bundle data) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes index 0 this message's notification, not one left from an earlier
        // call.
        manager.cancelAll();
        service.withIntent(new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data)).startCommand(0, 1);
        // Up to 100 waits of 50 ms, about five seconds, before reading the notification either
        // way.
        for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(50);
        }
        return shadowOf(manager).getNotification(0);
    }

    private static void assertNotification(Notification notification, String title, String text, String link) {
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent must be a view intent whose data is the message's link.
        Intent view = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    @Test
    public void aPushMessageShowsANotification() throws Exception {
        // A 16x16 PNG is written to a temp file and passed as a file: URL, so the icon can be
        // fetched without a network.
        File icon = File.createTempFile("icon", ".png");
        FileOutputStream out = new FileOutputStream(icon);
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Bundle data = new Bundle();
        data.putString("icon", icon.toURI().toURL().toString());
        data.putString("link", "https://example.com/sale");
        data.putString("message", "New rings");
        data.putString("app_name", "Jewellery");

        ServiceController<? extends Service> service = service(new Intent("com.google.firebase.MESSAGING_EVENT"));
        Notification notification = notificationFor(service, data);
        assertNotification(notification, "Jewellery", "New rings", "https://example.com/sale");
        // The icon fetched from that URL must appear as the notification's big picture.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));

        // Later messages to the same service show none of the earlier ones' icon or texts.
        data = new Bundle();
        // This message carries only a text, so title, link and picture must fall back to defaults,
        // not the previous message's values.
        data.putString("message", "Sale ends");
        notification = notificationFor(service, data);
        assertNotification(notification, "Name of Application", "Sale ends", "https://www.google.com");
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));

        // An empty bundle must give the default text as well.
        notification = notificationFor(service, new Bundle());
        assertNotification(notification, "Name of Application", "Blank Message", "https://www.google.com");
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void aTokenRefreshLogsTheNewToken() throws Exception {
        // The first log entry under the service's tag must read "Refreshed token: " followed by
        // the value the test gets from FirebaseInstanceId.
        service(new Intent("com.google.firebase.INSTANCE_ID_EVENT")).startCommand(0, 1);
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().d(),
                ShadowLog.getLogsForTag("MyFirebaseInstanceIDService").get(0).msg);
    }
}
