/*
 * RecyclerView holder that keeps the loader handle for the data it is bound to, and provides a
 * pulsing fade animation for item views.
 */
package com.galratec.musicplayer.library.viewholder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Result;

import app.loader.Loader;

public class AnimatedViewHolder<T> extends RecyclerView.ViewHolder
{
    @Keep
    private Loader.Handle<Result<T>> handle;

    // Pulses the view between full and half opacity until the animation is cleared
    public static void startPulseAnimation(View view)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // Fades from full to half opacity over 1000 ms, then back in reverse, repeating without
        // end, so one full pulse takes 2 seconds until the view's animation is cleared.
        Animation anim = new AlphaAnimation(1.0f, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(-1);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }

    public AnimatedViewHolder(View view)
    {
        super(view);
    }

    public final Loader.Handle<Result<T>> getHandle()
    {
        return handle;
    }

    public final void setHandle(Loader.Handle<Result<T>> handle)
    {
        this.handle = handle;
    }
}
