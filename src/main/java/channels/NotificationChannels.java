package channels;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Creates the low-importance channel a service's notification is posted on (API 26+; a no-op
 * below, as NotificationManagerCompat does).
 */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    public static void create(NotificationManagerCompat manager, String channelId, String channelName) {
        // Calling again with an existing id keeps the channel's importance; only its name can
        // change.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(channelName)
                .build());
    }
}
