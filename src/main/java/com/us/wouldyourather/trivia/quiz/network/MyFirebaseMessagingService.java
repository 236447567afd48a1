/*
 * Receives Firebase Cloud Messaging messages while the app handles them and only logs them: the
 * sender each time, and the notification body when a notification payload is present.
 */
package com.us.wouldyourather.trivia.quiz.network;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();
        Log.d(TAG, "From: " + from);
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
