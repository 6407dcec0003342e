/*
 * Carries one deferred step, picked by variant, for the object given as argument. The steps are:
 * registering an environment callback for MainActivity, clearing an interstitial loader's loading
 * flag, pushing saved playback state into the audio sink, unbinding a service connector and
 * marking a restart as pending, updating every entry an UpdateTracker lists, or refreshing a
 * Synchronizer.
 */
package app.about;

import ads.nativead.InterstitialLoader;
import app.player.AudioSink;
import app.player.AudioSource;
import app.player.PlaybackState;
import app.player.Player;
import app.player.StateRestoredEvent;
import connector.BaseServiceConnector;
import library.ContentRegistry;
import service.PlayerServiceConnector;
import sync.Synchronizer;
import updates.UpdateTracker;

import com.galratec.musicplayer.MainActivity;
import com.galratec.musicplayer.audioservice.AudioServiceBinder;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import java.util.Set;

public final class DeferredAction implements Runnable{
	public final int variant;
	public final Object argument;
	
	public DeferredAction(int variant, Object argument) {
		this.variant = variant;
		this.argument = argument;
	}
	
	@Override
	public final void run() {
		switch(variant) {
			case 0:{
				final MainActivity activity = (MainActivity) argument;
				ActivityEnvironment env = activity.env;
				MainActivity.EnvCallback lis;
                {
		lis = new MainActivity.EnvCallback(activity);
                }
                env.callbacks.add(lis);
				
				break;
			}
			case 1:{
				final InterstitialLoader loader = (InterstitialLoader)argument;
				loader.loading = false;
				
				break;
			}
			case 2:{
				final AudioServiceBinder service = (AudioServiceBinder)argument;
				Player player = service.player;
				PlaybackState st = player.state;
				AudioSource source = st.source;
				AudioSink sink = st.sink;
				sink.setSource(source);
				// Both branches apply the same two values; only their order differs with the saved
				// active flag, and that order is kept as is.
				if(st.active){
					sink.setActive(true);
					sink.setPlayWhenReady(st.playWhenReady);
				}else{
					sink.setPlayWhenReady(st.playWhenReady);
					sink.setActive(false);
				}
				// The seek comes after setSource so that it applies to the restored source.
				// StateRestoredEvent is posted last, once the sink holds the whole state.
				sink.seekTo(st.index, st.position, true);
				sink.setRepeatMode(st.repeatMode);
				player.events.post(new StateRestoredEvent());
				
				break;
			}
			case 3:{
				final BaseServiceConnector connector = (PlayerServiceConnector)argument;
				connector.unbind();
				// The flag is set only after unbind has returned.
				connector.restartPending = true;
				
				break;
			}
			case 4:{
				UpdateTracker needUpdate = (UpdateTracker) argument;
				Set<ContentRegistry.Entry> keys = needUpdate.needUpdate.keySet();
				// Iterates over a copy of the keys, so update may change the needUpdate map while
				// the loop is running.
				ArrayList<ContentRegistry.Entry> keyList = (ArrayList<ContentRegistry.Entry>) CollectionsKt.toMutableList(keys);
				for(Iterator<ContentRegistry.Entry> iterator = keyList.iterator(); iterator.hasNext();){
					ContentRegistry.Entry entry = iterator.next();
					needUpdate.update(entry);
				}
				break;
			}
			default:{
				Synchronizer state = (Synchronizer)argument;
				state.refresh();
			}
		}
	}
}
