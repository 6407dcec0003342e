/*
 * Links the audio service's player to the platform media session. Session callbacks call
 * AudioPlayer, and a listener on PlaybackState pushes metadata and playback state back to the
 * session. Track changes refresh the metadata, while position, loading and playing changes refresh
 * the state. The constructor publishes both once before activating the session, so controllers see
 * current values from the start.
 */
package app.playback;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galratec.musicplayer.audioservice.AudioService;
import concurrent.MainThreadPoster;

import app.player.AudioPlayer;

/**
 * The service's media session: media buttons and system controls drive the player, and the
 * session shows what PlaybackState says.
 */
public final class AndroidMediaSession {
    public final MediaSessionCompat session;
    public final PlaybackState playback;

    /**
     * Sent with every state update so controllers know which transport controls, seeking included,
     * this session handles.
     */
    public static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO;

    public AndroidMediaSession(AudioService service, MainThreadPoster mainTasks, PlaybackState playback, final AudioPlayer player) {
        this.playback = playback;
        this.session = new MediaSessionCompat(service, "AudioService");
        this.session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                player.play();
            }

            @Override
            public void onPause() {
                player.pause();
            }

            @Override
            public void onSkipToNext() {
                // Both skips start from the player's current playlist position. They differ only
                // in the second argument, which is true for previous.
                player.skip(player.playlistPosition(true), false, true, false);
            }

            @Override
            public void onSkipToPrevious() {
                player.skip(player.playlistPosition(true), true, true, false);
            }

            @Override
            public void onSeekTo(long position) {
                // Seeks go straight to the engine behind the seek control, using the session's
                // position in milliseconds.
                player.seekControl.engine.seekTo(position);
            }
        });
        playback.listeners.add(new PlaybackState.PlaybackListener() {
            @Override
            public void onTrackChanged(PlaybackState state) {
                updateMetadata();
            }

            @Override
            public void onPositionChanged(PlaybackState state) {
                updateState();
            }

            // The loading flag is ignored; the state is rebuilt from the current fields either
            // way.
            @Override
            public void onLoadingChanged(PlaybackState state, boolean loading) {
                updateState();
            }

            @Override
            public void onPlayingChanged(PlaybackState state) {
                updateState();
            }
        });
        updateMetadata();
        updateState();
        // Activated last, so the session only becomes visible after its first metadata and state
        // are set.
        this.session.setActive(true);
    }

    public final void updateMetadata() {
        PlaybackState playback = this.playback;
        this.session.setMetadata(new MediaMetadataCompat.Builder()
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, playback.title)
                .putText(MediaMetadataCompat.METADATA_KEY_ARTIST, playback.subtitle)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, playback.duration)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, playback.artwork)
                .build());
    }

    public final void updateState() {
        PlaybackState playback = this.playback;
        // Anything not playing, loading included, is reported as paused.
        int state = playback.playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        // Speed is reported as 0 unless playing, so controllers hold the position still. For
        // example, at position 30000 and speed 1.5 while playing, they advance 1.5 ms per elapsed
        // ms.
        this.session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, playback.position, playback.playing ? (float) playback.speed : 0f)
                .build());
    }
}
