/*
 * Wraps one job's progress for the saving notification as a Runnable, so the update can be posted
 * and run later.
 */
package savingcore;

import com.galratec.musicplayer.savingservice.SavingService;

import notifications.ProgressNotification;

import requests.FileSaveTask;

/**
 * Shows a job's progress in the saving notification.
 */
public final class ProgressChangedTask implements Runnable
{
    public final SavingService service;
    public final FileSaveTask task;
    public final double progress;

    public ProgressChangedTask(SavingService service, FileSaveTask task, double progress)
    {
        this.service = service;
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        // The service holds one notification, which is changed in place. Task and progress are set
        // before update so that it shows this job's values.
        ProgressNotification notification = this.service.progressNotification;
        notification.task = this.task;
        notification.progress = this.progress;
        notification.update();
    }
}
