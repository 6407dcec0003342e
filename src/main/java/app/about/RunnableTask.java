/*
 * Runnable with three roles chosen by kind: running a Uri import, delivering an event to a
 * dispatcher's sink, or passing an outcome to a Function1 callback. target and payload are cast to
 * the types each role expects.
 */
package app.about;

import android.net.Uri;

import dispatch.Dispatcher;
import events.Event;
import events.EventSink;
import events.Outcome;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RunnableTask implements Runnable {
    // 0: import a Uri, 1: forward an event to a dispatcher's sink, otherwise: pass an outcome to a callback
    public final int kind;

    public final Object target;

    public final Object payload;

    public RunnableTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(kind) {
        case 0: {
            SavingController target = (SavingController) this.target;
            Intrinsics.checkNotNullParameter(target, "this$0");
            Uri uri = (Uri) payload;
            Intrinsics.checkNotNullParameter(uri, "$uri");

            try {
                target.importUri(uri);
            } catch (Throwable e) {
                e.printStackTrace();
                target.notifyImported(uri, null);
            }
            return;
        }

        case 1: {
            Dispatcher dispatcher = (Dispatcher) this.target;
            Intrinsics.checkNotNullParameter(dispatcher, "this$0");
            ((EventSink) dispatcher.sink).deliver((Event) payload);
            return;
        }

        default: {
            Function1 l = (Function1) target;
            Intrinsics.checkNotNullParameter(l, "$callback");
            l.invoke((Outcome) payload);
            return;
        }
        }

    }
}
