package app.player;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.galratec.musicplayer.audioservice.ServiceClient;
import concurrent.MainThreadPoster;

import java.util.Random;

import app.playback.QueueState;
import collection.TrackCollection;
import collection.TrackMetadata;
import engine.EngineListener;
import modes.PlayModes;
import player.PlayModeState;
import service.PlayerEventHandler;
import session.PlaybackSession;
import session.TrackMaker;
import stretch.EffectSettings;

/**
 * The service's player. It plays one TrackPlayer at a time on its PlaybackThread, moves through
 * the queue's collection as the play mode says, and reports to its PlayerListener on the main
 * thread. Called on the main thread.
 */
public final class AudioPlayer extends Player implements AudioSink {
    public final Context context;
    public final MainThreadPoster mainTasks;
    public final ServiceClient client;
    public final PlayerListener listener;
    public final EngineListener engineListener;
    public final PlaybackSession session;
    public final PlaybackThread playbackThread;
    public final SeekControl seekControl;
    public final PlayModeState modeState;
    public final TrackStore store;
    public final Random random = new Random();
    public TrackState request;
    public TrackInfo trackInfo;
    public boolean engineActive;
    public boolean playing;
    public boolean loading;
    /**
     * Counts the engines made. Events and skips that carry an older value are dropped.
     */
    public int generation;
    public int seekCount;
    /**
     * The last known position in ms. seekTo sets it even while no engine is active, and play()
     * resumes from it.
     */
    public long position;

    /**
     * The TrackPlayer of the current track; seeks go to it.
     */
    public static final class SeekControl {
        public TrackPlayer engine;
    }

    public AudioPlayer(Context context, MainThreadPoster mainTasks, ServiceClient client, PlayerListener listener, EngineListener engineListener) {
        this.context = context;
        this.mainTasks = mainTasks;
        this.client = client;
        this.listener = listener;
        this.engineListener = engineListener;
        this.session = new PlaybackSession(new TrackMaker(), new EffectSettings());
        this.playbackThread = new PlaybackThread(this.session, context);
        this.modeState = new PlayModeState(client.storage, mainTasks, listener);
        this.modeState.playerState = this.state;
        this.store = new TrackStore(client.storage);
        this.seekControl = new SeekControl();
        TrackState saved = this.store.load();
        // Without a saved state it starts from an empty seed at offset 0.
        this.request = saved != null ? saved : new TrackState(new PlayerTrackSeed((Uri) null), null, 0L);
        // An engine exists from the start but is not active, so the first play() opens a new one.
        this.seekControl.engine = newEngine(this.request);
        this.state.source = this.request;
        this.state.sink = this;
        this.state.repeatMode = this.modeState.mode;
        // This may run on any thread, under the queue's lock, so it only posts.
        client.queue.onChanged = new Runnable() {
            @Override
            public void run() {
                AudioPlayer.this.mainTasks.post(new Runnable() {
                    @Override
                    public void run() {
                        AudioPlayer.this.listener.onQueueChanged();
                    }
                });
            }
        };
        // Started only after the session and settings it reads are in place.
        this.playbackThread.start();
        // The starting speed is computed once here and reported on the main thread.
        final double speed = this.session.effects.tempo * this.session.effects.rate;
        mainTasks.post(new Runnable() {
            @Override
            public void run() {
                AudioPlayer.this.engineListener.onSpeedChanged(speed);
            }
        });
    }

    private TrackPlayer newEngine(TrackState request) {
        // Incremented before the Events captures it, so only the newest engine's events pass the
        // check.
        this.generation++;
        return new TrackPlayer(this.context, request, new Events(this.generation), new TrackStore.ExtraSaver(this.store, request));
    }

    /**
     * Plays a track from its offset; it starts playing when start is set, else it waits paused.
     */
    public final void play(TrackState request, boolean start) {
        this.request = request;
        this.state.source = request;
        // Saved first, so the request survives a restart even if opening fails.
        this.store.save(request);
        TrackPlayer engine = newEngine(request);
        this.seekControl.engine = engine;
        this.client.queue.setCurrent(new QueueState.Entry(request.seed));
        if (start) {
            engine.play(request);
        }
        // The offset is sought after play is asked. With start false, the engine waits paused at
        // that point.
        if (request.offset > 0L) {
            engine.seekTo(request.offset);
        }
        // Cleared when the engine reports its track loaded.
        setLoading(true);
        this.engineActive = true;
        this.state.active = true;
        // Handed over last, once configured. The playback thread releases the engine it replaces.
        this.playbackThread.setController(engine);
    }

    /**
     * Resumes the current track, opening it again when it ended (from its start) or was never
     * opened (from the last position); either way from a seek made on it meanwhile.
     */
    public final void play() {
        TrackPlayer engine = this.seekControl.engine;
        // Opens a new engine when none is active or the last one ended.
        if (!this.engineActive || engine.ended) {
            // Resumes from a pending seek if there is one, else from 0 after an end, else from the
            // last position. For example, a seek to 30000 made while stopped restarts at 30000.
            play(new TrackState(this.request.seed, this.request.extras, engine.seekRequest.pending ? engine.seekRequest.position : engine.ended ? 0L : this.position), true);
            return;
        }
        engine.play(this.request);
    }

    public final void pause() {
        this.seekControl.engine.pause();
    }

    /**
     * The queue entry playing now (null for none); withPosition is always true at the callers.
     */
    public final QueueState.Entry playlistPosition(boolean withPosition) {
        return this.client.queue.state.current;
    }

    /**
     * Moves from the entry to the next (or previous) track of its collection, reading the library
     * on the data thread. ended says the move is because the track ended, so the play mode
     * decides: REPEAT_ONE replays, ONCE stops, IN_ORDER stops after the last track. Like the
     * engine's events, the move is dropped once another track was started meanwhile, and the
     * end's move once the ended track was sought off its end.
     */
    public final void skip(final QueueState.Entry from, final boolean backward, final boolean start, final boolean ended) {
        // mode, generation and resolver are taken on the main thread. The data thread must not
        // read these fields.
        final int mode = this.modeState.mode;
        final int generation = this.generation;
        final ContentResolver resolver = this.context.getContentResolver();
        this.client.threads.execute(new Runnable() {
            @Override
            public void run() {
                final PlayerTrackSeed seed = neighbour(resolver, from, backward, ended, mode);
                AudioPlayer.this.mainTasks.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dropped if another track was started meanwhile. An end's move is also
                        // dropped once the track was sought off its end.
                        if (generation != AudioPlayer.this.generation || (ended && !seekControl.engine.ended)) {
                            return;
                        }
                        if (seed != null) {
                            play(new TrackState(seed, null, 0L), start);
                        } else if (ended) {
                            // Only an end with nothing to follow stops the engine. A user skip
                            // with no neighbour leaves playback as is.
                            stopEngine();
                        }
                    }
                });
            }
        });
    }

    /**
     * The track to move to, or null for none. Runs on the data thread.
     */
    public final PlayerTrackSeed neighbour(ContentResolver resolver, QueueState.Entry from, boolean backward, boolean ended, int mode) {
        if (from == null) {
            return null;
        }
        // ONCE stops at every end.
        if (ended && mode == PlayModes.ONCE) {
            return null;
        }
        TrackCollection collection = from.collection;
        if ((ended && mode == PlayModes.REPEAT_ONE) || collection == null) {
            // A repeated or single track: the same seed, except that a single track under IN_ORDER
            // stops at its end.
            return ended && mode == PlayModes.IN_ORDER ? null : from.seed;
        }
        int count = collection.trackCount(resolver);
        // An empty collection gives nothing to move to.
        if (count <= 0) {
            return null;
        }
        int index;
        if (mode == PlayModes.SHUFFLE && count > 1) {
            // Any index but the current one. For example, with count 5 at position 2, nextInt(4)
            // gives 0..3, which maps to 3, 4, 0, 1.
            index = (from.seed.positionInCollection + 1 + this.random.nextInt(count - 1)) % count;
        } else {
            index = from.seed.positionInCollection + (backward ? -1 : 1);
            // The step is only ±1, so adding count once wraps. With count 5, index 5 becomes 0 and
            // -1 becomes 4.
            if (index < 0 || index >= count) {
                if (ended && mode == PlayModes.IN_ORDER) {
                    return null;
                }
                index = (index + count) % count;
            }
        }
        TrackMetadata track = collection.trackAt(resolver, index);
        // A track that cannot be read ends the move.
        return track == null ? null : new PlayerTrackSeed(index, track.trackId, collection);
    }

    /**
     * Stops playing the current track and lets the thread go idle; play() opens it again.
     */
    public final void stopEngine() {
        this.engineActive = false;
        this.state.active = false;
        // The playback thread releases the current controller once it sees null.
        this.playbackThread.setController(null);
        setPlaying(false);
    }

    /**
     * Tells the listener everything again (a client asked for the whole state).
     */
    public final void requestState() {
        this.listener.onTrackInfoChanged(this.trackInfo);
        this.listener.onModeChanged(this.modeState.mode);
        this.listener.onPlayingChanged(this.playing);
        this.listener.onLoadingChanged(this.loading);
        this.listener.onPositionChanged(this.seekCount, this.position, false);
        this.listener.onQueueChanged();
    }

    public final void setPlaying(boolean playing) {
        // Listeners are told only of real changes.
        if (this.playing != playing) {
            this.playing = playing;
            this.state.playWhenReady = playing;
            this.listener.onPlayingChanged(playing);
        }
    }

    public final void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            this.listener.onLoadingChanged(loading);
        }
    }

    /**
     * AudioSink: a saved PlaybackState (runDeferredAction) is played back through these.
     */
    @Override
    public final void setSource(AudioSource source) {
        // The source must be a TrackState; any other type throws ClassCastException.
        this.request = (TrackState) source;
        this.state.source = source;
    }

    @Override
    public final void setActive(boolean active) {
        // Activating does nothing here. Only a deactivation stops the engine.
        if (!active && this.engineActive) {
            stopEngine();
        }
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady) {
            play();
        } else if (this.engineActive) {
            pause();
        }
    }

    @Override
    public final void seekTo(int index, long positionMs, boolean resetPosition) {
        // index and resetPosition are ignored. The position is kept even with no active engine.
        this.position = positionMs;
        this.state.position = positionMs;
        if (this.engineActive) {
            this.seekControl.engine.seekTo(positionMs);
        }
    }

    @Override
    public final void setRepeatMode(int repeatMode) {
        // Stored value converted to a play mode, then told to the listener.
        this.modeState.mode = PlayModes.fromStoredValue(repeatMode);
        this.state.repeatMode = this.modeState.mode;
        this.listener.onModeChanged(this.modeState.mode);
    }

    /**
     * Events of one TrackPlayer, from the playback thread. They are handled on the main thread,
     * and dropped once another track was started.
     */
    public final class Events implements PlayerEventHandler {
        public final int generation;

        public Events(int generation) {
            this.generation = generation;
        }

        /**
         * The generation is checked when the task runs on the main thread, so events queued before
         * a newer play() are dropped too.
         */
        private void post(final Runnable task) {
            mainTasks.post(new Runnable() {
                @Override
                public void run() {
                    if (Events.this.generation == AudioPlayer.this.generation) {
                        task.run();
                    }
                }
            });
        }

        @Override
        public void onErrorCode(final int code) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(code);
                    engineListener.onError(0, code, "cannot play " + request.seed.resolveUri());
                    // An error ends the track. The next play() opens it again.
                    stopEngine();
                }
            });
        }

        @Override
        public void onTrackLoaded(LoadedTrack track) {
            // Read on the playback thread before posting, even if the event is then dropped.
            final TrackInfo info = track == null ? null : TrackInfo.read(context, track);
            post(new Runnable() {
                @Override
                public void run() {
                    trackInfo = info;
                    setLoading(false);
                    listener.onTrackInfoChanged(info);
                }
            });
        }

        @Override
        public void onReleased() {
            post(new Runnable() {
                @Override
                public void run() {
                    setPlaying(false);
                }
            });
        }

        @Override
        public void onPositionChanged(final int seekCount, final long position, final boolean dirty) {
            post(new Runnable() {
                @Override
                public void run() {
                    AudioPlayer.this.seekCount = seekCount;
                    AudioPlayer.this.position = position;
                    state.position = position;
                    listener.onPositionChanged(seekCount, position, dirty);
                }
            });
        }

        @Override
        public void onPlayStateChanged(final PlayerController player, final boolean playing, TrackState request, final int lastError) {
            // Read on the playback thread at event time, not when the task runs.
            final boolean ended = ((TrackPlayer) player).ended;
            post(new Runnable() {
                @Override
                public void run() {
                    setPlaying(playing);
                    // Only a clean end, with no error, moves on, and the next track starts
                    // playing.
                    if (!playing && ended && lastError == 0) {
                        skip(playlistPosition(true), false, true, true);
                    }
                }
            });
        }
    }
}
