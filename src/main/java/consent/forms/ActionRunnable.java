/*
 * Packs several unrelated deferred jobs into one Runnable. An integer task id picks the job, and
 * the single payload object is cast to the type that job expects. A mismatched id and payload
 * fails with ClassCastException when run, not when built. The jobs report consent-form failures
 * and send app name, icon and stored infos to a form page. They also set player volume, poll a
 * video preload that reposts itself on the main looper until it ends, recheck a saved settings
 * value, and report load failure to an ad listener.
 */
package consent.forms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.Base64;

import client.AdLoadListener;
import client.AdLoadRequest;
import client.Flags;

import com.google.android.gms.internal.ads.Ab;
import com.google.android.gms.internal.ads.Bb;
import com.google.android.gms.internal.ads.Cb;
import com.google.android.gms.internal.ads.Cl;
import com.google.android.gms.internal.ads.Dl;
import com.google.android.gms.internal.ads.Fl;
import com.google.android.gms.internal.ads.Il;
import com.google.android.gms.internal.ads.J8;
import com.google.android.gms.internal.ads.K_2;
import com.google.android.gms.internal.ads.Kb;
import com.google.android.gms.internal.ads.My;
import com.google.android.gms.internal.ads.RK;
import com.google.android.gms.internal.ads.Rl;
import com.google.android.gms.internal.ads.U00;
import com.google.android.gms.internal.ads.Xn;
import com.google.android.gms.internal.ads.Zl;
import com.google.android.gms.internal.ads.bA;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.cM;
import com.google.android.gms.internal.ads.eJ;
import com.google.android.gms.internal.ads.eZ;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.pl;
import com.google.android.gms.internal.ads.rZ;
import com.google.android.gms.internal.ads.t00;
import com.google.android.gms.internal.ads.uZ;
import com.google.android.gms.internal.ads.ul;

import consent.ConsentState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import services.ServiceRegistry;

import support.AdLog;
import support.UiHandlers;
import support.VersionInfo;

import util.MainLooper;
import util.SharedSettings;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: ids 0 to 9 each have a case, and any other value falls to the
     * load-failure default.
     */
    public final int taskId;
    /**
     * Its runtime type must match the task id, for example a FormHost for id 1, an Rl for id 5 and
     * an AdLoadRequest for unlisted ids.
     */
    public final Object payload;

    public ActionRunnable(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Fixes the task id at 9 and ignores the second argument.
     */
    public ActionRunnable(U00 payload, eZ unused) {
        this.taskId = 9;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((ConsentState.FailureListener) payload).onFailure(new FormException("No consentInformation.", 1).toError());
                return;

            case 1:
                FormHost e2 = (FormHost) payload;
                // getClass() here only makes a null payload fail with NullPointerException before
                // any work starts.
                e2.getClass();
                JSONObject json = new JSONObject();
                Context ctx = e2.context;

                try {
                    // Label and icon both come from the package manager for the host's own
                    // application info.
                    json.put("app_name", ctx.getPackageManager().getApplicationLabel(ctx.getApplicationInfo()).toString());
                    Drawable drawable = ctx.getPackageManager().getApplicationIcon(ctx.getApplicationInfo());

                    String iconDataUrl = null;
                    if (drawable != null) {
                        // The icon is drawn at its intrinsic size, with bounds set to the full
                        // canvas, so the PNG holds the whole drawable unscaled.
                        Bitmap bitmap = Bitmap.createBitmap(
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888
                        );
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                        // NO_WRAP keeps the Base64 text free of line breaks, so the data URL stays
                        // one unbroken string.
                        String base64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                        iconDataUrl = "data:image/png;base64," + base64;
                    }

                    // With org.json, putting a null value removes the key, so a missing icon
                    // leaves app_icon out of the JSON.
                    json.put("app_icon", iconDataUrl);
                    json.put("stored_infos_map", e2.infoStore.readAll());
                } catch (JSONException ignored) {
                }

                // Reached whether or not filling succeeded, so the page gets a configure call with
                // whatever was collected.
                e2.page.bridge.dispatch("UMP_configureFormWithAppAssets", json.toString());
                return;

            case 2:
                ((J8) payload).c(3);
                return;

            case 3:
                ((bl) payload).c("firstFrameRendered", new String[]{});
                return;

            case 4:
                ul holder = (ul) payload;
                pl player = holder.g;
                // Volume is 0.0 when player.e is set or player.c is clear; otherwise it is
                // player.f.
                float vol = player.e || !player.c ? 0.0f : player.f;

                try {
                    // keeps the checked handler below valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    Zl video = holder.m;
                    // With no video view, only a warning is logged; with a view but a null inner
                    // player, the volume is skipped silently.
                    if (video != null) {
                        h00 exo = video.n;
                        if (exo != null) {
                            exo.y(vol);
                        }
                    } else {
                        AdLog.warn("Trying to set volume before player is initialized.");
                    }
                } catch (IOException e) {
                    AdLog.error("", e);
                }
                return;

            case 5:
                Rl vp = (Rl) payload;
                String vpLabel = Rl.s(vp.j);
                String failureReason = "error";

                // leaving this block ends the preload; finishing it normally schedules another check
                finished:
                {
                    Flags settings;
                    try {
                        // Each poll reads three flags: a limit in seconds turned into milliseconds
                        // (30 gives 30000 ms), a threshold compared with vp.i.r, and whether extra
                        // cache stats go with progress events.
                        Cb q = Kb.r;
                        settings = Flags.instance;
                        long timeMs = (Long) settings.store.get(q) * 1000L;

                        Bb retryBuffer = Kb.q;
                        int bufferRetries = ((Integer) settings.store.get(retryBuffer)).intValue();

                        Ab callbacksFlag = Kb.F1;
                        boolean trackCallbacks = ((Boolean) settings.store.get(callbacksFlag));

                        // All checks and the update of vp.o happen while holding the lock on vp.
                        synchronized (vp) {
                            ServiceRegistry.instance.clock.getClass();
                            long now = System.currentTimeMillis();
                            // If more than timeMs has passed since vp.n, the preload fails with
                            // reason downloadTimeout.
                            if (now - vp.n > timeMs) {
                                failureReason = "downloadTimeout";
                                throw new IOException("Timeout reached. Limit: " + timeMs + " ms");
                            }
                            if (vp.k) {
                                failureReason = "externalAbort";
                                throw new IOException("Abort requested before buffering finished. ");
                            }
                            // When vp.l is set, polling ends through the cleanup path without an
                            // error report.
                            if (vp.l) {
                                break finished;
                            }
                            h00 exoPlayer = vp.i.n;
                            if (exoPlayer == null) {
                                failureReason = "exoPlayerReleased";
                                throw new IOException("ExoPlayer was released during preloading.");
                            }
                            long duration = exoPlayer.t();
                            // Until duration is positive, nothing is reported and another poll is
                            // scheduled.
                            if (duration > 0) {
                                long buffered = vp.i.n.s();
                                // Progress is posted only when the buffered value differs from the
                                // last one stored in vp.o, so repeated polls send no duplicate
                                // events.
                                if (buffered != vp.o) {
                                    boolean persistent = buffered > 0;
                                    String url = vp.j;

                                    long cached = -1L;
                                    long start = -1L;
                                    long total = -1L;

                                    // The three extra stats stay -1 unless the flag is on; cached
                                    // is forced to 0 when v.z exists and has o set.
                                    if (trackCallbacks) {
                                        Zl v = vp.i;
                                        if (v.z != null && v.z.o) {
                                            cached = 0L;
                                        } else {
                                            cached = v.r;
                                        }
                                        start = vp.i.s();
                                        total = vp.i.o();
                                    }

                                    int mem = el.f.get();
                                    int dsk = el.g.get();

                                    UiHandlers.main.post(new Fl(vp, url, vpLabel, buffered, duration, cached, start, total, persistent, mem, dsk));
                                    vp.o = buffered;
                                }

                                // Full buffering posts the completion event and stops polling; for
                                // example, duration 5000 with 5000 buffered ends here.
                                if (buffered >= duration) {
                                    String url = vp.j;
                                    UiHandlers.main.post(new Il(vp, url, vpLabel, duration));
                                    break finished;
                                }

                                // Polling also ends without error once vp.i.r reaches the
                                // threshold and some data is buffered, for example threshold 3, r
                                // 3 and 1200 buffered.
                                if (vp.i.r >= bufferRetries && buffered > 0) {
                                    break finished;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AdLog.warn("Failed to preload url " + vp.j + " Exception: " + e.getMessage());
                        ServiceRegistry.instance.runtimeState.reportException("VideoStreamExoPlayerCache.preload", e);
                        vp.release();
                        String errMsg = Rl.t(failureReason, e);
                        vp.j(vp.j, vpLabel, failureReason, errMsg);
                        break finished;
                    }
                    // Reaching here means no end condition was met, so a fresh task 5 for the same
                    // Rl is posted after the configured delay in milliseconds.
                    Cb q2 = Kb.s;
                    long delay = (Long) settings.store.get(q2);
                    MainLooper.handler.postDelayed(new ActionRunnable(5, vp), delay);
                    return;
                }

                // Every path that leaves the labelled block removes vp.m from the preload
                // registry's collection f.
                Dl cleaner = ServiceRegistry.instance.preloads;
                Cl ref = vp.m;
                cleaner.f.remove(ref);
                return;

            case 6:
                ServiceRegistry.instance.scheduler.getClass();
                bA.g(new K_2(7, (eJ) payload));
                return;

            case 7:
                refreshConsentState();
                return;

            case 8:
                ((My) payload).b();
                return;

            case 9:
                U00 w = (U00) payload;
                w.getClass();
                int typeMax = cM.a;
                rZ r = (rZ) w.b;
                r.getClass();
                int category = uZ.T;
                uZ exoPlayer = r.f;
                exoPlayer.getClass();
                t00 events = exoPlayer.p;
                events.B(events.F(), 1007, new RK(24));
                return;

            default:
                // Any unlisted id treats the payload as an AdLoadRequest and reports failure code
                // 1, but only if a listener is set.
                AdLoadRequest wrapper = (AdLoadRequest) payload;
                AdLoadListener callback = wrapper.listener;
                if (callback != null) {
                    try {
                        // keeps the checked handler below valid for the compiler
                        if (false) {
                            throw (RemoteException) null;
                        }
                        callback.onLoadFailed(1);
                    } catch (RemoteException e) {
                        AdLog.error("Could not notify onAdFailedToLoad event.", e);
                    }
                }
        }
    }

    /**
     * Checks the saved value against the verifier for the task's context and version name, and
     * clears it when they differ.
     */
    private final void refreshConsentState() {
        Xn task = (Xn) payload;
        task.getClass();

        ServiceRegistry app = ServiceRegistry.instance;
        boolean ready = app.runtimeState.settings().isCheckEnabled();
        // Nothing happens while the check flag is off.
        if (!ready) return;

        SharedSettings prefs = app.runtimeState.settings();
        // savedValue is read only after waitForLoad returns, and under prefs.lock.
        prefs.waitForLoad();
        String saved;
        synchronized (prefs.lock) {
            saved = prefs.savedValue;
        }

        Context ctx = task.f;
        VersionInfo info = task.g;
        boolean same = app.verifier.verify(ctx, saved, info.versionName);

        // On a mismatch the flag is turned off and the value emptied, so later runs stop at the
        // ready test until the flag is enabled again.
        if (!same) {
            app.runtimeState.settings().setCheckEnabled(false);
            app.runtimeState.settings().setSavedValue("");
        }
    }
}
