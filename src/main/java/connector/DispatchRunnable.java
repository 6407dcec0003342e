/*
 * Runs one of four small tasks picked by type, with target and argument cast to the types that
 * task needs. The tasks are adding a weak listener to a registry, finishing a scheduler job,
 * invoking a callback with a value, or mapping playback state to display state and posting it to
 * the UI handler.
 */
package connector;

import app.display.DisplayState;
import app.display.DisplayUpdater;
import app.player.PlaybackState;
import app.ui.UiUpdateRunnable;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = 0;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.type) {
            case 0:
                ListenerRegistry listenerRegistry = (ListenerRegistry) obj2;
                ArrayList arrayList = listenerRegistry.listeners;
                // Drop cleared references, walking backwards so removals keep the indices valid.
                for (int size = arrayList.size() - 1; size >= 0; size = i - 1) {
                    int i2 = size;
                    i = i2;
                    if (((WeakReference) arrayList.get(i2)).get() == null) {
                        arrayList.remove(i2);
                    }
                    // Stops after index 0. On an empty list size starts at -1, so the loop never
                    // runs.
                    if (i <= 0) {
                        break;
                    }
                }
                // The listener is held weakly, so the registry does not keep it alive; cleared
                // entries are pruned on each add.
                arrayList.add(new WeakReference<>(obj));
                return;
            case 1:
                ((JobInfoSchedulerService) obj2).jobFinished((JobParameters) obj, false);
                return;
            case 2:
                Function1 callback = (Function1) obj2;
                callback.invoke(obj);
                return;
            default:
                PlaybackState playerState = (PlaybackState) obj2;
                DisplayUpdater displayUpdater = (DisplayUpdater) obj;
                DisplayState displayState = null;
                // A null state or a failed mapping still posts an update, with a null display
                // state.
                if (playerState != null) {
                    try {
                        displayState = displayUpdater.mapper.map(playerState);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                // Mapping runs on this thread; only the result is posted to the host's handler.
                displayUpdater.host.handler.post(new UiUpdateRunnable(2, displayUpdater, displayState));
                return;
        }
    }
}
