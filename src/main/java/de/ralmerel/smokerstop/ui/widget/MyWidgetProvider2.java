/*
 * Keeps a home-screen widget in step with its lifecycle. Enabling injects the repositories if
 * needed, prepares the widget and triggers an immediate update. Disabling cancels the alarm whose
 * broadcast targets MyWidgetAlarmBroadcast2.
 */
package de.ralmerel.smokerstop.ui.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.utils.Utils;

import javax.inject.Inject;

/**
 * Implementation of App Widget functionality.
 */
public class MyWidgetProvider2 extends AppWidgetProvider {

    @Inject
    LocalDataRepository localDataRepository;

    @Inject
    SmokingBehaviourRepository smokingBehaviourRepository;

    @Override
    public void onDisabled(Context context) {
        // AlarmManager.cancel finds alarms by comparing intents, so this intent and request code 0
        // must match the ones used when the alarm was scheduled.
        Intent intent = new Intent(context, MyWidgetAlarmBroadcast2.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }

        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        // Both repositories are passed to updateWidget below, so the fields are filled from the
        // application object whenever either one is still null.
        if (localDataRepository == null || smokingBehaviourRepository == null) {
            ((MainApplication) context.getApplicationContext()).inject(this);
        }

        Utils.prepareWidget(context);

        MyWidgetAlarmBroadcast2.updateWidget(context, localDataRepository, smokingBehaviourRepository);
    }
}
