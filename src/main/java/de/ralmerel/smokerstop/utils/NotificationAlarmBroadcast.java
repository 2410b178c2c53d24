/*
 * A broadcast receiver that, on each broadcast, checks the settings and posts a notification for a
 * newly fulfilled goal or health status. Repositories are injected through the application at the
 * start of onReceive. If both notification kinds are off, it cancels the alarm tied to this intent
 * and stops. Otherwise each enabled kind compares the latest fulfilled item's id with the last
 * notified id stored in local data, notifies on a change and stores the new id.
 */
package de.ralmerel.smokerstop.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.Goal;
import de.ralmerel.smokerstop.domain.model.HealthStatus;
import de.ralmerel.smokerstop.domain.model.Settings;
import de.ralmerel.smokerstop.domain.repository.interfaces.GoalRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.HealthStatusRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.ui.activities.MainActivity;

import javax.inject.Inject;

public class NotificationAlarmBroadcast extends BroadcastReceiver {
    @Inject
    GoalRepository goalRepository;
    @Inject
    HealthStatusRepository healthStatusRepository;
    @Inject
    LocalDataRepository localDataRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        MainApplication mainApplication = (MainApplication) context.getApplicationContext();
        // The system creates the receiver, so the fields stay null until the application injects
        // them here.
        mainApplication.inject(this);
        Settings settings = localDataRepository.loadSettings();
        // Rebuilding the PendingIntent from the received intent with request code 0 lets
        // AlarmManager cancel a matching scheduled alarm, so no further broadcasts arrive from it.
        if (!settings.isNotifyGoals() && !settings.isNotifyHealthStatus()) {
            // Settings say Don't notify so stop
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null && pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
            return;
        }
        // Notify about reached goals
        if (settings.isNotifyGoals()) {
            Goal goal = goalRepository.loadLastFulfilledGoal();
            // Saving the id after notifying means the same last goal stays silent on later
            // broadcasts; only a different id triggers a new notification.
            if (goal != null && goal.getId() != localDataRepository.loadLastNotifiedGoal()) {
                showNotification(goal.getName(), context);
                localDataRepository.saveLastNotifiedGoal(goal.getId());
            }
        }
        // Notify about reached health status
        if (settings.isNotifyHealthStatus()) {
            HealthStatus healthStatus = healthStatusRepository.loadLastFulfilledHealthStatus();
            if (healthStatus != null && healthStatus.getId() != localDataRepository.loadLastNotifiedHealthStatus()) {
                // Health statuses use their title resource as the name shown in the notification.
                showNotification(context.getString(healthStatus.getTitleRes()), context);
                localDataRepository.saveLastNotifiedHealthStatus(healthStatus.getId());
            }
        }

    }

    /**
     * Shows a notification that informs about the reached <tt>name</tt>.
     * @param name the name of the reached goal or health status
     * @param context the context
     */
    private void showNotification(String name, Context context) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true)
                        .setContentText(context.getString(R.string.gluckwunsch_sie_haben_das_ziel_erreicht, name))
                        .setContentTitle(context.getString(R.string.notification_title));

        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        builder.setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        // The fixed id 1 makes each notification replace the previous one, so when a goal and a
        // health status both fire in one broadcast only the health status remains visible.
        notificationManager.notify(1, notification);
    }
}
