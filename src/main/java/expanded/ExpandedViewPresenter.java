/*
 * Builds the player screen inside the bound view and keeps it in step with the audio service.
 * onBind adds the screen and wires its buttons and slider, then waits for the player client to
 * hand over the service and registers a Listener. Once the registration is confirmed, it asks the
 * service for its state. The Listener's callbacks write duration, mode and playing into fields
 * that the click and slider handlers read, so seeking and mode stepping use the latest reported
 * values. Previous, next and quit go out as service intents rather than binder calls, and
 * onDestroy reports false through the stored registration.
 */
package expanded;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galratec.musicplayer.audioservice.AudioService;
import com.google.android.material.slider.Slider;

import app.about.ActivityEnvironment;
import app.ui.views.PlayerScreen;
import client.ResultCallback;
import ipc.AudioServiceListener;
import ipc.IAudioService;
import player.PlayerClient;
import registration.IRegisteredCallback;
import settings.SettingsPanel;
import settings.ToggleRow;
import ui.Presenter;

/**
 * The expanding pane under the library (expandingLayout): the player screen. Its mini bar and
 * playback panel show the audio service's track, position and state, and send the controls to it;
 * the settings panel fills the panel's scroll column, and its toggle rows are the play/pause
 * buttons. expand() lets the panel cover the library and collapse() gives the room back.
 */
public final class ExpandedViewPresenter extends Presenter<ActivityEnvironment> {
    public final boolean noExpandedPane;
    /**
     * True from expand() until the next collapse(); the toggle button reads it to choose which of
     * the two to call, and onBind resets it to false.
     */
    public boolean expanded;
    public PlayerScreen screen;
    public SettingsPanel settings;
    public IAudioService service;
    /**
     * Length of the current track in milliseconds, as last reported by onTrackInfo, and 0 when no
     * track is loaded; it scales the slider's 0..1 value to a seek position and back.
     */
    public long duration;
    public boolean playing;
    /**
     * Last play mode the service reported; the mode button derives the next one from it, e.g. 2
     * gives 3, 5 wraps to 1, and the initial 0 gives 1.
     */
    public int mode;
    /**
     * Handle the service gives back once the listener is registered; it stays null until then, in
     * which case onDestroy skips it.
     */
    public ResultCallback registration;

    public ExpandedViewPresenter(Presenter<?> parent, boolean noExpandedPane) {
        super(parent);
        this.noExpandedPane = noExpandedPane;
    }

    @Override
    public final void onBind(View view, ActivityEnvironment env) {
        expanded = false;
        screen = new PlayerScreen(view.getContext());
        ((ViewGroup) view).addView(screen.root, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        settings = new SettingsPanel(env, screen.root.findViewById(2131230913), screen.root.findViewById(2131230813), screen.root.findViewById(2131230800));
        // One button both opens and closes the panel, depending on the expanded flag.
        screen.root.findViewById(2131230799).setOnClickListener(v -> {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
        });
        screen.root.findViewById(2131230814).setOnClickListener(v -> send("PREV"));
        screen.root.findViewById(2131230812).setOnClickListener(v -> send("NEXT"));
        screen.root.findViewById(2131230811).setOnClickListener(v -> send("QUIT"));
        // Steps through the play modes 1..5 (once, repeat one, in order, repeat all, shuffle).
        screen.root.findViewById(2131230810).setOnClickListener(v -> service.setPlayMode(mode % 5 + 1));
        ((Slider) screen.root.findViewById(2131231046)).addOnChangeListener((slider, value, fromUser) -> {
            // setValue in onPositionChanged also fires this listener, so only user drags may seek;
            // otherwise each position update would send a seek back. Example: value 0.25 with a
            // duration of 200000 seeks to 50000.
            if (fromUser) {
                service.seekTo((long) (value * duration));
            }
        });
        env.player().withClient(client -> {
            service = ((PlayerClient) client).service;
            settings.connect((PlayerClient) client);
            // requestState is called only after the service confirms the registration, so whatever
            // it sends in reply reaches a listener that is already registered.
            service.registerListener(new Listener(), new IRegisteredCallback.Stub() {
                @Override
                public void onRegistered(ResultCallback registration) {
                    ExpandedViewPresenter.this.registration = registration;
                    service.requestState();
                }
            });
            return null;
        });
    }

    /** Releases this screen's registration on the audio service. */
    @Override
    public void onDestroy() {
        // Nothing is released when the registration was never confirmed.
        if (registration != null) {
            try {
                registration.onResult(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends a transport action to the audio service, as the notification's buttons do. */
    public final void send(String action) {
        // The intent action is the fixed prefix followed by the action name, e.g. NEXT, and is
        // sent to AudioService.
        env.activity.startService(new Intent(env.activity, AudioService.class).setAction("com.galratec.audio.music.speed.changer." + action));
    }

    /** Opens the playback panel over the library. */
    public final void expand() {
        expanded = true;
        screen.root.findViewById(2131230888).setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Reassigning the params is what applies the new height, making the pane fill its parent;
        // collapse() does the same with wrap content.
        view.setLayoutParams(params);
    }

    public final void collapse() {
        expanded = false;
        screen.root.findViewById(2131230888).setVisibility(View.GONE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    /** "m:ss" of a time in milliseconds. */
    public static String time(long ms) {
        // Integer division drops the milliseconds, and minutes are not wrapped into hours: 65999
        // gives "1:05" and 3600000 gives "60:00".
        long seconds = ms / 1000;
        return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
    }

    /** Hears the audio service on the main thread and shows what it says. */
    public final class Listener extends AudioServiceListener.Stub {
        @Override
        public void onTrackInfo(String uri, long trackId, String title, String artist, String album, long duration, int collectionType, long collectionId, int position) {
            // Duration is stored before the labels change, so the next slider update and seek use
            // the new track's length; the subtitle is hidden when there is no artist.
            ExpandedViewPresenter.this.duration = duration;
            settings.trackUri = uri;
            settings.trackTitle = title;
            ((TextView) screen.root.findViewById(2131230804)).setText(title);
            TextView subtitle = screen.root.findViewById(2131230803);
            subtitle.setText(artist);
            subtitle.setVisibility(artist == null ? View.GONE : View.VISIBLE);
            ((TextView) screen.root.findViewById(2131230878)).setText(time(duration));
        }

        @Override
        public void onTrackInfoMissing() {
            // A zero duration makes the slider rest at 0 and makes any drag seek to 0, until a new
            // track is reported.
            duration = 0;
            settings.trackUri = null;
            ((TextView) screen.root.findViewById(2131230804)).setText(2131689618);
            screen.root.findViewById(2131230803).setVisibility(View.GONE);
            ((TextView) screen.root.findViewById(2131230878)).setText(time(0));
        }

        @Override
        public void onPositionChanged(int seekCount, long position) {
            ((TextView) screen.root.findViewById(2131231111)).setText(time(position));
            ((Slider) screen.root.findViewById(2131231046)).setValue(duration > 0 ? Math.min(1f, (float) position / duration) : 0f);
        }

        /**
         * Queue, result, loading and collection-type changes do not affect this screen.
         */
        @Override
        public void onQueueChanged() {
        }

        @Override
        public void onResult(int result) {
        }

        @Override
        public void onModeChanged(int mode) {
            // Only stored; it is read the next time the mode button is clicked.
            ExpandedViewPresenter.this.mode = mode;
        }

        @Override
        public void onPlayingChanged(boolean playing) {
            // Every toggle row mirrors the playing state, both in its checked flag and in its
            // activated view state.
            ExpandedViewPresenter.this.playing = playing;
            for (ToggleRow toggle : settings.toggles) {
                toggle.checked = playing;
                toggle.view.setActivated(playing);
            }
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }

        @Override
        public void onCollectionTypeChanged(int type) {
        }
    }
}
