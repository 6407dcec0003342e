package app.playback;

import app.notification.NotificationController;

import com.galratec.musicplayer.audioservice.AudioService;

/**
 * The notification's Quit: pauses, removes the notification and stops the started service (it
 * lives on while clients are bound). variant is always 0.
 */
public final class QuitTask implements Runnable {
    public final int startId;
    public final int variant;
    public final AudioService service;

    public QuitTask(int startId, int variant, AudioService service) {
        this.startId = startId;
        this.variant = variant;
        this.service = service;
    }

    @Override
    public final void run() {
        AudioService service = this.service;
        service.player.pause();
        NotificationController notification = service.notification;
        // The flag makes stopForeground happen once, however often Quit is pressed.
        if (notification.active) {
            notification.active = false;
            service.stopForeground(true);
        }
        // stopSelf(startId) stops the service only if startId is the latest start request, so a
        // newer start keeps it running.
        service.stopSelf(this.startId);
    }
}
