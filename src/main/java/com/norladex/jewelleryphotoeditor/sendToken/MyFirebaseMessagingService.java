/*
 * Turns an incoming FirebaseMessagingService message into a status-bar notification.
 * onMessageReceived clears the instance fields, then fills them from the string map returned by
 * b() under the keys icon, link, message and app_name. It downloads and decodes the icon URL into
 * a bitmap on the calling thread. sendNotification then swaps any empty field for a fixed
 * placeholder and builds a notification that opens link when tapped. The two methods share state
 * only through these fields, so sendNotification must run after they are set in the same call.
 */
package com.norladex.jewelleryphotoeditor.sendToken;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norladex.jewelleryphotoeditor.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Per-message state written by onMessageReceived and read by sendNotification instead of being
     * passed as arguments.
     */
    String iconUrlText, link, messageBody, appName;
    URL iconUrl = null;
    Bitmap iconBitmap = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.a());

        // Reset at the start of every call so that values from an earlier message never carry over
        // into this notification when keys are absent.
        iconUrlText = link = messageBody = appName = null;
        iconUrl = null;
        iconBitmap = null;
        // Lookups run only when the map from b() has entries; otherwise every field stays null and
        // sendNotification uses its placeholders with no icon.
        if (remoteMessage.b().size() > 0) {

            Log.d(TAG, "Message data payload: " + remoteMessage.b());

            iconUrlText = remoteMessage.b().get("icon");
            Log.e("icon", iconUrlText + "    icon");

            link = remoteMessage.b().get("link");
            Log.e("link", link + "    link");

            messageBody = remoteMessage.b().get("message");
            Log.e("msg", messageBody + "    mesg");

            appName = remoteMessage.b().get("app_name");
            Log.e("AppName", appName + "    app name");

            // A null or unparsable icon string throws MalformedURLException, so iconUrl stays null
            // and the download below is skipped.
            try {
                iconUrl = new URL(iconUrlText);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (iconUrl != null) {
                // try-with-resources closes the stream. On an I/O error, or when decodeStream
                // cannot decode the data, iconBitmap stays null and the notification gets no large
                // icon or picture.
                try (InputStream in = iconUrl.openConnection().getInputStream()) {
                    iconBitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (remoteMessage.c() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.c().a());
        }
        // The argument is read again from the map, but sendNotification builds its text from the
        // messageBody field, not from this parameter.
        sendNotification(remoteMessage.b().get("message"));
    }

    private void sendNotification(String message) {
        // Null or empty values get fixed placeholders, so the title, text and tap target are never
        // null. For example, a payload with no link opens the default page when tapped.
        if (link == null || link.isEmpty()) link = "https://www.google.com";
        if (messageBody == null || messageBody.isEmpty()) messageBody = "Blank Message";
        if (appName == null || appName.isEmpty()) appName = "Name of Application";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        // Request code 0 with FLAG_ONE_SHOT, so this pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_noti)
                .setLargeIcon(iconBitmap)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(iconBitmap))
                .setOngoing(true)
                .setColor(getResources().getColor(R.color.colorAccent))
                .setContentText(messageBody)
                .setContentTitle(appName)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification uses id 0, so a new message replaces the one already shown instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
