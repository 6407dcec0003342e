/*
 * Shows one entry from the shared AdRegistry list and holds the user on it until a countdown on
 * the close button ends. onCreate picks the slot by an index from the launching intent, fills the
 * views from its ad, and starts updateCountdown on a main-looper handler, which posts a
 * TaskRunnable every 100 ms while time remains. When the shared end time passes, the button gets a
 * close icon and countdownFinished unlocks the back button.
 */
package com.galratec.musicplayer.ads.builtin;

import app.ads.ActionClickListener;
import app.ads.AdClickListener;
import app.ads.AdRegistry;
import app.ads.AdSlot;
import app.ads.TaskRunnable;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import kotlin.ranges.IntRange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.galratec.musicplayer.R;

import java.util.ArrayList;

public final class BuiltinAdActivity extends AppCompatActivity {
    /**
     * Once true it stays true: updateCountdown returns at once and back presses finish the
     * activity.
     */
    public boolean countdownFinished;

    public static final int defaultIndex = 0;

    public static long countdownEndTime = SystemClock.elapsedRealtime();

    public final void updateCountdown(final Handler handler) {
        if (this.countdownFinished) {
            return;
        }

        final MaterialButton closeButton = findViewById(R.id.closeButton);

        final long remaining = BuiltinAdActivity.countdownEndTime - SystemClock.elapsedRealtime();

        if (remaining > 0) {
            // Seconds left are rounded to the nearest whole number with halves going up: 2300 ms
            // shows 2, and 1500 ms also shows 2.
            final int remainingSeconds = MathKt.roundToInt(Math.nextUp((double) remaining / 1000));
            closeButton.setIcon(null);
            closeButton.setText(String.valueOf(remainingSeconds));

            // Only this branch schedules a next tick; the other branch ends the countdown for
            // good.
            handler.postDelayed(new TaskRunnable(0, this, handler), 100);
        } else {
            closeButton.setIconResource(R.drawable.ic_baseline_close_24);
            closeButton.setText("");
            this.countdownFinished = true;
        }
    }

    /**
     * super is not called, so back does nothing until the countdown ends; after that the activity
     * closes with no exit animation.
     */
    @Override
    public final void onBackPressed() {
        if (this.countdownFinished) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_builtin_ad);

        final Intent intent = this.getIntent();
        // A missing intent or extra gives -1, which always fails the range check below.
        final int startIndex = intent != null ? intent.getIntExtra("com.mawges.BuiltinAdActivity.start.index", -1) : -1;
        final ArrayList<AdSlot> items = AdRegistry.items;
        Intrinsics.checkNotNullParameter(items, "<this>");

        // With 3 slots the range is 0..2, so an index of 5 or -1 yields null and slot 0 is used
        // instead.
        final AdSlot slot = (new IntRange(BuiltinAdActivity.defaultIndex, items.size() - 1).contains(startIndex)) ? items.get(startIndex) : null;
        // The registry must hold at least one slot, else get(0) throws IndexOutOfBoundsException.
        final AdSlot chosenSlot = slot != null ? slot : items.get(BuiltinAdActivity.defaultIndex);

        ((ImageView) findViewById(R.id.actionIcon)).setImageResource(chosenSlot.ad.getIconRes(this));
        ((Button) findViewById(R.id.actionButton)).setText(chosenSlot.ad.getButtonText(this));
        ((Button) findViewById(R.id.actionButton)).setOnClickListener(new AdClickListener(chosenSlot, this));
        final TextView labelTextView = findViewById(R.id.actionLabel);
        final String label = chosenSlot.ad.getLabel(this);

        if (label == null) {
            labelTextView.setVisibility(View.GONE); // if ==null set visibility to gone
        } else {
            labelTextView.setVisibility(View.VISIBLE); // else set visibility to visible
            labelTextView.setText(label);
        }

        final TextView descriptionTextView = findViewById(R.id.actionDescription);
        final String description = chosenSlot.ad.getDescription(this);

        descriptionTextView.setText(description);
        ((Button) findViewById(R.id.closeButton)).setOnClickListener(new ActionClickListener(0, this));
        updateCountdown(new Handler(Looper.getMainLooper()));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Keeps any updateCountdown call that is still queued from touching views.
        this.countdownFinished = true;
    }
}
