/*
 * Clears the saving notification's progress when a job ends: run compares the notification's
 * current task with this request by id and, only on a match, drops that task and redraws the
 * notification.
 */
package tasks;

import com.galratec.musicplayer.savingservice.SavingService;

import notifications.ProgressNotification;

import requests.FileSaveTask;

/**
 * A job has ended (kind 1, the only one): its progress leaves the saving notification.
 */
public final class RequestAction implements Runnable
{
    public final SavingService service;
    public final FileSaveTask request;
    public final int kind;

    public RequestAction(SavingService service, FileSaveTask request, int kind)
    {
        this.service = service;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run()
    {
        ProgressNotification notification = this.service.progressNotification;
        // The id check keeps the end of an older job from wiping the progress of a newer job that
        // has since taken over the notification.
        if (notification.task != null && notification.task.id == this.request.id) {
            notification.task = null;
            notification.update();
        }
    }
}
