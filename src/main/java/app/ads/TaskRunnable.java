/*
 * Runnable shared by four jobs chosen by kind. Kind 0 advances a built-in ad's countdown with the
 * given Handler. Kind 1 picks which item a queue should load and reports it to the queue's
 * callback. Kind 2 cancels a loader handle if the tracker still holds it. Any other kind wraps a
 * completion callback and enqueues it on a connector's dispatcher. target and argument are cast to
 * each branch's types, so they must match kind or run throws ClassCastException.
 */
package app.ads;

import app.actions.HandleTracker;

import app.callbacks.CompletionCallback;

import app.client.Connector;

import app.dispatch.Dispatcher;
import app.dispatch.QueuedCall;

import app.loader.Loader;

import app.media.ContentInfo;
import app.media.MediaItem;

import app.playback.SharedDataProvider;

import app.player.LoadTask;

import app.player.Queue;

import app.player.QueueItem;

import app.player.ShuffleOrder;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;

import com.galratec.musicplayer.ads.builtin.BuiltinAdActivity;
import com.galratec.musicplayer.audioservice.ServiceClient;

/**
 * Shared runnable; kind picks the branch, and target and argument hold that branch's receiver and
 * its argument.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                BuiltinAdActivity builtinAdActivity = (BuiltinAdActivity) this.target;
                Intrinsics.checkNotNullParameter(builtinAdActivity, "this$0");
                Handler handler = (Handler) this.argument;
                Intrinsics.checkNotNullParameter(handler, "$handler");
                builtinAdActivity.updateCountdown(handler);
                return;
            case 1:
                ServiceClient.Task task = (ServiceClient.Task) this.target;
                Intrinsics.checkNotNullParameter(task, "$task");
                ServiceClient serviceClient = (ServiceClient) this.argument;
                Intrinsics.checkNotNullParameter(serviceClient, "this$0");
                // The task must be a LoadTask. Its content info, owning queue, callback, shuffle
                // flag, start index and exhausted flag decide what gets loaded.
                LoadTask loadTask = (LoadTask) task;
                ContentInfo info = loadTask.info;
                Intrinsics.checkNotNullParameter(info, "$ci");
                Queue owner = loadTask.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Queue.Callback callback = loadTask.callback;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                SharedDataProvider provider = serviceClient.sharedDataProvider;
                Intrinsics.checkNotNullParameter(provider, "sharedDataProvider");
                // count is the number of items the provider reports for this content.
                int count = provider.count(info);
                boolean shuffle = loadTask.shuffle;
                int index = loadTask.index;
                int i = 0;
                // When shuffling, the next index comes from the queue's shuffle order
                if (shuffle && count > 0) {
                    // The queue's shuffle order is replaced with one built from the count and the
                    // requested index whenever its length no longer matches the item count.
                    if (owner.order.length != count) {
                        owner.order = new ShuffleOrder(count, index);
                    }
                    ShuffleOrder order = owner.order;
                    if (order.length <= 0) {
                        index = 0;
                    } else {
                        // When position has run past the end of values, refill(null) is called
                        // before the next value is read.
                        if (order.position >= order.values.length) {
                            order.refill(null);
                        }
                        int[] values = order.values;
                        int position = order.position;
                        index = values[position];
                        order.position = position + 1;
                    }
                }
                // A negative index falls back to the last item: count 5 with index -1 gives 4, and
                // count 0 gives 0.
                if (index < 0) {
                    index = Math.max(0, count - 1);
                }
                // An index at or past the end reports onEmpty unless the task is exhausted. In
                // that case i stays 0, so count 3 with index 3 loads item 0.
                if (index >= count) {
                    if (!loadTask.exhausted) {
                        callback.onEmpty();
                        return;
                    }
                } else {
                    i = index;
                }
                MediaItem item = provider.getItem(info, i);
                // A missing item is still reported as onLoaded(null), so the callback is answered
                // in both cases.
                if (item == null) {
                    callback.onLoaded(null);
                } else {
                    callback.onLoaded(new QueueItem(i, item.source, info));
                }
                return;
            case 2:
                HandleTracker tracker = (HandleTracker) this.target;
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                Loader.Handle handle = (Loader.Handle) this.argument;
                Intrinsics.checkNotNullParameter(handle, "$h");
                // Only handles still tracked are cancelled, so a run after the handle was removed
                // does nothing.
                if (tracker.handles.containsKey(handle)) {
                    tracker.cancel(handle);
                }
                return;
            default:
                Connector connector = (Connector) this.target;
                Intrinsics.checkNotNullParameter(connector, "this$0");
                CompletionCallback ccb = (CompletionCallback) this.argument;
                Intrinsics.checkNotNullParameter(ccb, "$ccb");
                // The completion callback is wrapped before the dispatcher receives it as a queued
                // call.
                Connector.CallbackWrapper cb = new Connector.CallbackWrapper(ccb);
                Dispatcher dispatcher = connector.dispatcher;
                dispatcher.enqueue(new QueuedCall(dispatcher, cb));
                return;
        }
    }
}
