/*
 * Posts and cancels system notifications through the NotificationManager of the App singleton's
 * application context. The two show methods read body and ticker text from the passed Intent's
 * extras, wrap that same Intent in a broadcast or activity PendingIntent and post it under the
 * given tag and id. They share lastNotifyTime, so defaults are skipped when posts from either one
 * come within a second of each other. The cancel methods remove one notification by id, one by tag
 * and id, or all of them.
 */
package com.allalix.haofenshu.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;

public final class NotificationHelper {

    private static final boolean notifyEnabled = App.DEBUG;
    private static final String TAG = NotificationHelper.class.getSimpleName();
    /**
     * Time in ms of the latest post from either show method; -1 makes the first post always count
     * as more than 1000 ms later.
     */
    private static long lastNotifyTime = -1;

    private NotificationHelper() {
    }

    /**
     * Removes every notification this app has posted, whatever its tag or id.
     */
    public static void cancelAll2() {
        Context context = App.getInstance().getApplicationContext();
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    public static void cancelNotification(int notificationId) {
        Context context = App.getInstance().getApplicationContext();
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationId);
    }

    /**
     * Cancels only a notification posted with both this tag and this id; one posted under another
     * tag stays shown.
     */
    public static void cancelNotification(String tag, int notificationId) {
        Context context = App.getInstance().getApplicationContext();
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(tag, notificationId);
    }

    public static final String EXTRA_TITLE_TEXT = "extra_title_text";
    public static final String EXTRA_BODY_TEXT = "extra_body_text";
    public static final String EXTRA_TICKER_TEXT = "extra_ticker_text";
    public static final int NOTIFICATION_ID = 100;

    public static void showBroadcastNotification(
            String tag,
            int notificationId,
            Intent data) {

        // A null Intent posts nothing and returns silently.
        if (data != null) {
            final String bodyText = data.getStringExtra(EXTRA_BODY_TEXT);
            final String textTicker = data.getStringExtra(EXTRA_TICKER_TEXT);
            long when = System.currentTimeMillis();

            // tag must not be null in this method, since its hashCode becomes the request code.
            Context context = App.getInstance().getApplicationContext();
            // The tag gives each notice its own request code, so FLAG_UPDATE_CURRENT does not
            // replace the extras of another notice's broadcast PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, tag.hashCode(), data,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // setAutoCancel removes the notification when the user taps it, which fires the
            // broadcast built from data.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle("成绩助手")
                    .setContentText(bodyText)
                    .setTicker(textTicker)
                    .setLights(Color.GREEN, 2000, 500)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(when)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            long current = System.currentTimeMillis();
            // setDefaults(3) is applied only when more than 1000 ms passed since the previous
            // post; e.g. posts at 0, 600 and 1200 ms apply it only at 0, because every post resets
            // the clock, silent or not.
            if (current - lastNotifyTime > 1000) {
                builder.setDefaults(3);
            }

            lastNotifyTime = current;

            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting again with the same tag and id replaces the shown notification instead of
            // adding another.
            nm.notify(tag, notificationId, builder.build());
        }
    }

    public static void showActivityNotification(
            String tag,
            int notificationId,
            Intent data) {

        if (data != null) {
            final String bodyText = data.getStringExtra(EXTRA_BODY_TEXT);
            final String textTicker = data.getStringExtra(EXTRA_TICKER_TEXT);
            long when = System.currentTimeMillis();

            // A null tag is allowed here and maps to request code 0.
            Context context = App.getInstance().getApplicationContext();
            // The tag gives each notice its own request code, so FLAG_UPDATE_CURRENT does not
            // replace the extras of another notice's activity PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    tag == null ? 0 : tag.hashCode(), data,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle("成绩助手")
                    .setContentText(bodyText)
                    .setTicker(textTicker)
                    .setLights(Color.GREEN, 2000, 500)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(when)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            long current = System.currentTimeMillis();
            // Same one-second rule as the broadcast variant, against the same lastNotifyTime.
            if (current - lastNotifyTime > 1000) {
                builder.setDefaults(3);
            }

            lastNotifyTime = current;

            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(tag, notificationId, builder.build());
        }
    }
}
