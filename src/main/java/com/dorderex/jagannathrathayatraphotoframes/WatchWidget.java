/*
 * Makes each home-screen widget open SplashScreen when its image view is tapped. onUpdate builds
 * one RemoteViews and applies it to every widget id it is given.
 */
package com.dorderex.jagannathrathayatraphotoframes;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WatchWidget extends AppWidgetProvider {
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget);

		Intent launchIntent = new Intent(context, SplashScreen.class);

		// Request code 0 and flags 0 give every widget instance the same PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				launchIntent, 0);

		views.setOnClickPendingIntent(R.id.image, pendingIntent);

		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}

}
