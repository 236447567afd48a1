/*
 * Handles a tap on a Parse push notification. It logs an app-open and a CustomPushOpen event to
 * Parse Analytics, then starts menuScene2 carrying the push intent's extras.
 */
package com.us.wouldyourather.trivia.quiz;

import android.content.Context;
import android.content.Intent;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;
import com.us.wouldyourather.trivia.quiz.scenes.menuScene2;

import java.util.HashMap;
import java.util.Map;

public class MyReceiver extends ParsePushBroadcastReceiver {
	  
	  @Override
	  public void onPushOpen(Context context, Intent intent) {
	    ParseAnalytics.trackAppOpenedInBackground(intent);
	 
	    Map<String,String> dimensions = new HashMap<String,String>();
	    dimensions.put("AppIsOpen", "Open");
	    ParseAnalytics.trackEventInBackground("CustomPushOpen", dimensions); 
	    
	    Intent mIntent = new Intent(context, menuScene2.class);
	    mIntent.putExtras(intent.getExtras());
	    // A receiver's context is not an activity, so Android requires NEW_TASK to start an
	    // activity from it.
	    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(mIntent);
	  }
	}
