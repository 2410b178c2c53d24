/*
 * Refreshes the saved-money home-screen widget each time a broadcast arrives. onReceive injects
 * the two repositories through MainApplication if either one is missing, calls updateWidget, then
 * calls Utils.prepareWidget with 1. updateWidget builds a RemoteViews whose tap opens
 * MainActivity, puts the money saved since smoke stop, with a currency sign, into
 * R.string.gespart, and pushes the result to every widget of MyWidgetProvider2.
 */
package de.ralmerel.smokerstop.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.ui.activities.MainActivity;
import de.ralmerel.smokerstop.utils.Utils;

import javax.inject.Inject;

public class MyWidgetAlarmBroadcast2 extends BroadcastReceiver {
	/**
	 * Null until MainApplication.inject fills them, which the check in onReceive triggers.
	 */
	@Inject LocalDataRepository localDataRepository;
	@Inject SmokingBehaviourRepository smokingBehaviourRepository;

	@Override
	public void onReceive( final Context context, Intent intent ) {
		// inject dependencies
		if(localDataRepository == null || smokingBehaviourRepository == null)
		{
			((MainApplication)context.getApplicationContext()).inject(this);
		}

		// If smokingBehaviourRepository is still null here, both attempts in updateWidget throw
		// and are caught, so the widget shows empty text.
		updateWidget(context, localDataRepository, smokingBehaviourRepository);
		Utils.prepareWidget(context, 1, false);
	}

	/**
	 * Static and driven only by its parameters, so it can run without a receiver instance.
	 */
	public static void updateWidget(final Context context, final LocalDataRepository localDataRepository,
									final SmokingBehaviourRepository smokingBehaviourRepository)
	{
		// Uses request code 0 and flags 0, and the pending intent is attached to the whole
		// R.id.widget view below.
		final PendingIntent pending = PendingIntent.getActivity(context, 0, new Intent(context,
				MainActivity.class
		), 0);
		final RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
		updateViews.setOnClickPendingIntent(R.id.widget, pending);

		// The icon is the same on both paths. The empty text stays if both attempts fail.
		int icon = R.drawable.widget_icon_money;
		String widgetText = "";

		// The first attempt passes the currency string as a format argument. If anything throws,
		// the fallback replaces a literal %s in the raw string and queries the repository again.
		try {
			widgetText = Utils.addCurrencySign(context,
					smokingBehaviourRepository.getMoneySinceSmokeStop());
			widgetText = context.getString(R.string.gespart, widgetText);
		} catch( Exception e) {
			try
			{
				widgetText = context.getString(R.string.gespart).replace("%s",
						Utils.addCurrencySign(context, smokingBehaviourRepository.getMoneySinceSmokeStop()));
			} catch ( Exception ex) {
			}
		}

		// Receives the empty string when both attempts failed.
		updateViews.setTextViewText(R.id.text, widgetText);
		updateViews.setImageViewResource(R.id.widget_icon_image, icon);

		//Create ComponentName for the AppWidgetProvider.
		final ComponentName thisWidget = new ComponentName(context, MyWidgetProvider2.class);

		// Push widget update to surface with newly updated RemoteView
		AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, updateViews);
	}
}
