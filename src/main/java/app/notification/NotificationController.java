/*
 * Keeps a media notification for a service in step with a PlaybackState. The constructor registers
 * a listener whose track and playing callbacks call updateNotification, which does nothing until
 * active is set. Each rebuild wires previous, play or pause, next and an optional quit button to
 * PendingIntents aimed at AudioService, opens MainActivity on tap and sends the QUIT action on
 * dismissal. While playing, while canQuit is true, or on any device at API 31 and later, the
 * notification goes through startForeground with id 1; otherwise the service leaves the foreground
 * and the same id is posted as a plain notification.
 */
package app.notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import kotlin.jvm.internal.Intrinsics;

import app.playback.PlaybackState;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import com.galratec.musicplayer.MainActivity;
import com.galratec.musicplayer.R;
import com.galratec.musicplayer.audioservice.AudioService;

import java.util.Arrays;

import androidx.media.app.NotificationCompat.MediaStyle;

public final class NotificationController {
    /**
     * Gate for updateNotification; while false, listener callbacks and direct calls build nothing.
     */
    public boolean active;
    /**
     * True after a startForeground call has succeeded; reset only when stopForeground is called on
     * the pre-31 path.
     */
    public boolean foreground;
    public final Service service;
    public final PlaybackState playback;
    /**
     * When false the quit button is added and, before API 31, a paused player lets the service
     * leave the foreground.
     */
    public boolean canQuit;

    public NotificationController(Service service, PlaybackState info) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
        this.playback = info;
        this.canQuit = true;
        PlaybackState.PlaybackListener listener = new PlaybackState.PlaybackListener() {
            @Override
            public void onTrackChanged(PlaybackState state) {
                Intrinsics.checkNotNullParameter(state, "info");
                updateNotification();
            }

            // Position ticks do not rebuild the notification, which shows no progress.
            @Override
            public void onPositionChanged(PlaybackState state) {
            }

            @Override
            public void onLoadingChanged(PlaybackState state, boolean loading) {
                Intrinsics.checkNotNullParameter(state, "info");
            }

            @Override
            public void onPlayingChanged(PlaybackState state) {
                updateNotification();
            }
        };
        info.listeners.add(listener);
    }

    /**
     * All actions share request code 0, so the action string alone tells the resulting
     * PendingIntents apart; each one starts AudioService with that action.
     */
    public final PendingIntent createPendingIntent(String action) {
        Service service = this.service;
        // 33554432 = PendingIntent.FLAG_MUTABLE
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(service, AudioService.class));
        PendingIntent pendingIntent = PendingIntent.getService(service, 0, intent, flags);
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getService(service, 0, intent, flags)");
        return pendingIntent;
    }

    public final void updateNotification() {
        int flags;
        NotificationCompat.Action playPauseAction;
        if (!this.active) {
            return;
        }
        PlaybackState playbackState = this.playback;
        boolean playing = playbackState.playing;
        Service service = this.service;
        if (playing) {
            playPauseAction = new NotificationCompat.Action(R.drawable.label_pause_white, service.getString(R.string.playback_pause), createPendingIntent("com.galratec.audio.music.speed.changer.PAUSE"));
        } else {
            playPauseAction = new NotificationCompat.Action(R.drawable.label_play_white, service.getString(R.string.playback_play), createPendingIntent("com.galratec.audio.music.speed.changer.PLAY"));
        }
        NotificationCompat.Action nextAction = new NotificationCompat.Action(R.drawable.ic_label_forward_white, service.getString(R.string.playback_next), createPendingIntent("com.galratec.audio.music.speed.changer.NEXT"));
        NotificationCompat.Action prevAction = new NotificationCompat.Action(R.drawable.ic_label_backward_white, service.getString(R.string.playback_prev), createPendingIntent("com.galratec.audio.music.speed.changer.PREV"));
        NotificationCompat.Action quitAction = new NotificationCompat.Action(R.drawable.label_quit_white, service.getString(R.string.playback_quit), createPendingIntent("com.galratec.audio.music.speed.changer.QUIT"));
        Service activityService = this.service;
        if (Build.VERSION.SDK_INT >= 31) {
            flags = PendingIntent.FLAG_MUTABLE;
        } else {
            flags = 0;
        }
        PendingIntent activity = PendingIntent.getActivity(activityService, 0, new Intent(activityService, MainActivity.class), flags);
        // The service stays in the foreground while playing or while quitting is not offered
        boolean keepForeground = playing || this.canQuit;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "AudioServiceNotification");
        builder.setContentTitle(playbackState.title);
        builder.setContentText(playbackState.subtitle);
        builder.setLargeIcon(playbackState.artwork);
        builder.setContentIntent(activity);
        // Dismissing the notification sends the same QUIT action as the quit button.
        builder.setDeleteIntent(createPendingIntent("com.galratec.audio.music.speed.changer.QUIT"));
        // 2 = Notification.FLAG_ONGOING_EVENT
        builder.setOngoing(playing);
        builder.setShowWhen(false);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Action order fixes the indexes used below: previous is 0, play or pause is 1, next is 2
        // and quit, when added, is 3.
        builder.addAction(prevAction);
        builder.addAction(playPauseAction);
        builder.addAction(nextAction);
        if (!this.canQuit) {
            builder.addAction(quitAction);
        }
        builder.setSmallIcon(R.drawable.label_play_white);
        MediaStyle mediaStyle = new MediaStyle();
        // Only index 1, the play or pause button, appears in the collapsed media view.
        int[] compactActions = Arrays.copyOf(new int[]{1}, 1);
        mediaStyle.setShowActionsInCompactView(compactActions);
        builder.setStyle(mediaStyle);
        // Before API 31, a paused player with canQuit false drops out of the foreground;
        // stopForeground(false) keeps the notification, and notify with the same id 1 replaces it
        // in place.
        if (!keepForeground && Build.VERSION.SDK_INT < 31) {
            if (this.foreground) {
                this.foreground = false;
                service.stopForeground(false);
            }
            NotificationManagerCompat.from(service).notify(null, 1, builder.build());
            return;
        }
        // A failing startForeground is printed and swallowed; foreground then keeps its previous
        // value.
        try {
            // From API 29 the media-playback service type is passed along with the notification.
            if (Build.VERSION.SDK_INT >= 29) {
                ServiceCompat.startForeground(service, 1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                service.startForeground(1, builder.build());
            }
            this.foreground = true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
