package settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galratec.musicplayer.audioservice.ServiceClient;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import app.about.ActivityEnvironment;
import app.about.ViewClickListener;
import app.consent.ConsentCallbacks;
import consent.forms.ConsentInfoProvider;
import controls.ValueSliderPanel;
import kotlin.jvm.internal.Intrinsics;
import pitch.SemitoneFormatter;
import player.PlayerClient;

/**
 * Panel of player settings, built into the playback panel's scroll column: the speed control and
 * the pitch control; toggles are the play/pause rows. playerClient is the connected player, null
 * while disconnected; the sliders send it their values as they move.
 */
public final class SettingsPanel {
    public PlayerClient playerClient;
    public final ActivityEnvironment env;
    public final ToggleRow[] toggles;
    public final ValueSliderPanel pitchPanel;
    public double tempo = 1.0;
    public double pitch = 1.0;

    public SettingsPanel(ActivityEnvironment env, ViewGroup column, View... toggleViews) {
        Intrinsics.checkNotNullParameter(env, "env");
        Intrinsics.checkNotNullParameter(column, "column");
        this.env = env;
        Context context = column.getContext();
        ToggleHandler toggleHandler = new ToggleHandler(this, env);
        this.toggles = new ToggleRow[toggleViews.length];
        for (int i = 0; i < toggleViews.length; i++) {
            this.toggles[i] = new ToggleRow(toggleViews[i]);
            this.toggles[i].setOnToggleListener(toggleHandler);
        }

        // Speed: the slider's position v gives the tempo 4^(2v-1), from 0.25x through 100% in the
        // middle to 4x. The button shows it as a whole percentage and sets it back to 100%.
        View speedView = (View) new ConsentInfoProvider(context).provider;
        MaterialButton speedButton = speedView.findViewById(2131230827);
        Slider speedSlider = speedView.findViewById(2131231128);
        speedSlider.setValue(0.5f);
        speedSlider.addOnChangeListener((slider, value, fromUser) -> {
            this.tempo = Math.pow(4.0, 2.0 * value - 1.0);
            speedButton.setText(Math.round(this.tempo * 100) + "%");
            if (this.playerClient != null) {
                this.playerClient.service.setTempo(this.tempo);
            }
        });
        speedButton.setOnClickListener(v -> speedSlider.setValue(0.5f));
        column.addView(speedView, new LinearLayout.LayoutParams(-1, -2));

        // Pitch: semitones from -24 to +24 in steps of 0.1, sent as the factor 2^(semitones/12).
        // The button shows the value and opens the precise value dialog.
        this.pitchPanel = new ValueSliderPanel();
        ServiceClient.ValueFormatter formatter = new ConsentCallbacks(new SemitoneFormatter());
        MaterialButton pitchButton = new MaterialButton(context, null, 2130903377);
        pitchButton.setText(formatter.format(0f));
        pitchButton.setOnClickListener(new ViewClickListener(2, env, this.pitchPanel));
        Slider pitchSlider = new Slider(context);
        pitchSlider.setSaveEnabled(false);
        pitchSlider.setValueFrom(-24f);
        pitchSlider.setValueTo(24f);
        pitchSlider.setStepSize(0.1f);
        pitchSlider.setValue(0f);
        pitchSlider.setLabelFormatter(formatter::format);
        pitchSlider.addOnChangeListener((slider, value, fromUser) -> {
            this.pitch = Math.pow(2.0, value / 12.0);
            pitchButton.setText(formatter.format(value));
            if (this.playerClient != null) {
                this.playerClient.service.setPitch(this.pitch);
            }
        });
        this.pitchPanel.valueSlider = pitchSlider;
        column.addView(pitchButton, new LinearLayout.LayoutParams(-1, -2));
        column.addView(pitchSlider, new LinearLayout.LayoutParams(-1, -2));
    }
}
