/*
 * Exercises two push paths: a Parse open broadcast that must start the menuScene2 activity, and
 * Firebase messages fed through the stub FirebaseMessagingService. That stub turns a start
 * intent's extras into a RemoteMessage. Results are read back through Robolectric: the next
 * started activity, and the log lines under the tag "FCM Service".
 */
package com.us.wouldyourather.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.us.wouldyourather.trivia.quiz.network.MyFirebaseMessagingService;
import com.us.wouldyourather.trivia.quiz.scenes.menuScene2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class PushTest extends AppCase {

    private static List<String> fcmLog(Intent message) {
        // startCommand(0, 1) hands the intent to onStartCommand. There the stub builds the
        // RemoteMessage and calls onMessageReceived synchronously, so the log is complete before
        // it is read.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        List<String> lines = new ArrayList<String>();
        // Only lines under this tag are kept, in logged order, and only their message text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM Service")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void parseOpenBroadcastStartsTheGameAsANewTaskWithThePayload() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to the app's own package.
        app.sendBroadcast(new Intent("com.parse.push.intent.OPEN").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", "{\"alert\":\"New questions\"}"));
        // Broadcast delivery is queued on the main looper. Idling it runs the receiver before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(menuScene2.class.getName(), started.getComponent().getClassName());
        // Masking tests only the NEW_TASK bit, so other flags may also be set. Android requires
        // this bit when an activity is started from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("{\"alert\":\"New questions\"}", started.getStringExtra("com.parse.Data"));
    }

    @Test
    public void messageWithANotificationLogsItsSenderAndBody() {
        List<String> log = fcmLog(new Intent().putExtra("from", "sender-1").putExtra("gcm.notification.body", "Hello"));
        assertEquals(java.util.Arrays.asList("From: sender-1", "Notification Message Body: Hello"), log);
    }

    @Test
    public void dataOnlyMessageLogsOnlyItsSender() {
        // "score" is a data extra only. Without gcm.notification.body the stub's getNotification
        // returns null, so only the sender is logged.
        List<String> log = fcmLog(new Intent().putExtra("from", "sender-2").putExtra("score", "7"));
        assertEquals(java.util.Arrays.asList("From: sender-2"), log);
    }
}
