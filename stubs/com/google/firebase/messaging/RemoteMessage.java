/* Stand-in for Firebase Cloud Messaging (not served here): no Firebase server is reached. */
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Reads the sender from the "from" extra and a notification body from "gcm.notification.body";
 * a data-only message has no notification.
 */
public class RemoteMessage {
	private final Bundle mExtras;

	public RemoteMessage(Bundle extras) {
		mExtras = extras;
	}

	public String getFrom() {
		return mExtras.getString("from");
	}

	public Notification getNotification() {
		String body = mExtras.getString("gcm.notification.body");
		return body == null ? null : new Notification(body);
	}

	public static class Notification {
		private final String mBody;

		Notification(String body) {
			mBody = body;
		}

		public String getBody() {
			return mBody;
		}
	}
}
