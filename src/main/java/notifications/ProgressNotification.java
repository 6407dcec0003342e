/*
 * update() turns the active flag, the current task and the progress fraction into the service's
 * foreground state. While the service is active with a task, it posts or replaces the foreground
 * notification; once either is gone, it removes it. The shown flag records that startForeground
 * was called, so stopForeground runs once per showing rather than on every idle update.
 */
package notifications;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.galratec.musicplayer.R;
import com.galratec.musicplayer.savingservice.SavingService;

import requests.FileSaveTask;

/**
 * The saving service's foreground notification: shown with the progress of the running job while
 * the service is active, removed otherwise.
 */
public final class ProgressNotification
{
    public static final int NOTIFICATION_ID = 2;
    public final SavingService service;
    public boolean active;
    public FileSaveTask task;
    public double progress;
    public boolean shown;

    public ProgressNotification(SavingService service)
    {
        this.service = service;
    }

    public void update()
    {
        if (this.active && this.task != null) {
            // Progress is a fraction scaled to 0..1000, so 0.25 draws the bar at 250 of 1000.
            Notification notification = new NotificationCompat.Builder(this.service, "SavingServiceNotification")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(this.service.getString(R.string.saving_file))
                    .setProgress(1000, (int) (this.progress * 1000), false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .build();
            ServiceCompat.startForeground(this.service, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            this.shown = true;
        } else if (this.shown) {
            ServiceCompat.stopForeground(this.service, ServiceCompat.STOP_FOREGROUND_REMOVE);
            this.shown = false;
        }
    }
}
