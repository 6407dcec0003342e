package settings;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galratec.musicplayer.R;
import com.galratec.musicplayer.audioservice.ServiceClient;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import org.json.JSONException;
import org.json.JSONObject;

import app.about.ActivityEnvironment;
import app.about.ViewClickListener;
import app.consent.ConsentCallbacks;
import consent.forms.ConsentInfoProvider;
import controls.ValueSliderPanel;
import kotlin.jvm.internal.Intrinsics;
import pitch.SemitoneFormatter;
import savingcore.CheckCallback;
import player.PlayerClient;
import ui.ActivityResults;

/**
 * Panel of player settings, built into the playback panel's scroll column: the speed control, the
 * pitch control and the Save button; toggles are the play/pause rows. playerClient is the
 * connected player, null until connect(); the sliders send it their values as they move.
 */
public final class SettingsPanel implements ActivityResults.Callback {
    /**
     * Request code of the save document picker. The same code registers this panel on the event
     * bus for the result.
     */
    public static final int REQUEST_SAVE = 203;
    public PlayerClient playerClient;
    public final ActivityEnvironment env;
    public final ToggleRow[] toggles;
    public final ValueSliderPanel pitchPanel;
    /**
     * Both are kept as factors, 1.0 meaning unchanged, and sent as they are to the player and to
     * the save job.
     */
    public double tempo = 1.0;
    public double pitch = 1.0;
    // the current track (its Uri as a string), null for none
    public String trackUri;
    /**
     * The saved file's name, with .wav appended.
     */
    public String trackTitle;

    public SettingsPanel(ActivityEnvironment env, ViewGroup column, View... toggleViews) {
        Intrinsics.checkNotNullParameter(env, "env");
        Intrinsics.checkNotNullParameter(column, "column");
        this.env = env;
        Context context = column.getContext();
        this.toggles = new ToggleRow[toggleViews.length];
        for (int i = 0; i < toggleViews.length; i++) {
            this.toggles[i] = new ToggleRow(toggleViews[i]);
        }

        // Speed: the slider's position v gives the tempo 4^(2v-1), from 0.25x through 100% in the
        // middle to 4x. The button shows it as a whole percentage and sets it back to 100%.
        View speedView = (View) new ConsentInfoProvider(context).provider;
        MaterialButton speedButton = speedView.findViewById(2131230827);
        Slider speedSlider = speedView.findViewById(2131231128);
        // The slider's middle: 4^0 = 1.0, shown as 100%.
        speedSlider.setValue(0.5f);
        speedSlider.addOnChangeListener((slider, value, fromUser) -> {
            // v = 0.75 gives 4^0.5 = 2.0, shown as 200%; v = 0 gives 0.25, shown as 25%.
            this.tempo = Math.pow(4.0, 2.0 * value - 1.0);
            speedButton.setText(Math.round(this.tempo * 100) + "%");
            // Before connect() the value is only kept; connect() sends it.
            if (this.playerClient != null) {
                this.playerClient.service.setTempo(this.tempo);
            }
        });
        // Resetting through the slider runs the change listener, so tempo, label and player all
        // follow.
        speedButton.setOnClickListener(v -> speedSlider.setValue(0.5f));
        column.addView(speedView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

        // Pitch: semitones from -24 to +24 in steps of 0.1, sent as the factor 2^(semitones/12).
        // The button shows the value and opens the precise value dialog.
        this.pitchPanel = new ValueSliderPanel();
        ServiceClient.ValueFormatter formatter = new ConsentCallbacks(new SemitoneFormatter());
        MaterialButton pitchButton = new MaterialButton(context, null, 2130903377);
        pitchButton.setText(formatter.format(0f));
        pitchButton.setOnClickListener(new ViewClickListener(2, env, this.pitchPanel));
        Slider pitchSlider = new Slider(context);
        // Not saved in view state, so after recreation the slider starts at 0, matching pitch =
        // 1.0.
        pitchSlider.setSaveEnabled(false);
        pitchSlider.setValueFrom(-24f);
        pitchSlider.setValueTo(24f);
        pitchSlider.setStepSize(0.1f);
        pitchSlider.setValue(0f);
        pitchSlider.setLabelFormatter(formatter::format);
        pitchSlider.addOnChangeListener((slider, value, fromUser) -> {
            // +12 semitones gives 2.0, -12 gives 0.5, and 0 gives 1.0.
            this.pitch = Math.pow(2.0, value / 12.0);
            pitchButton.setText(formatter.format(value));
            if (this.playerClient != null) {
                this.playerClient.service.setPitch(this.pitch);
            }
        });
        // Handed to the value dialog panel that the pitch button opens.
        this.pitchPanel.valueSlider = pitchSlider;
        column.addView(pitchButton, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        column.addView(pitchSlider, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

        MaterialButton saveButton = new MaterialButton(context, null, 2130903377);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(v -> save());
        column.addView(saveButton, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        // Results for REQUEST_SAVE come back through onActivityResult.
        env.eventBus.callbacks.append(REQUEST_SAVE, this);
    }

    /**
     * The player connected: it takes the panel's tempo and pitch, so what is shown is what is
     * heard and saved, and the play/pause rows start sending to it.
     */
    public final void connect(PlayerClient playerClient) {
        this.playerClient = playerClient;
        // Sent at once; otherwise slider moves made before the player connected would never be
        // heard.
        playerClient.service.setTempo(this.tempo);
        playerClient.service.setPitch(this.pitch);
        // The rows get their click handling only now, so this panel sends nothing from them before
        // connect().
        ToggleHandler toggleHandler = new ToggleHandler(this, this.env);
        for (ToggleRow toggle : this.toggles) {
            toggle.setOnToggleListener(toggleHandler);
        }
    }

    /**
     * Asks for the document to save the current track in: a WAV named after the track.
     */
    public final void save() {
        // With no track, no picker is shown.
        if (this.trackUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("audio/x-wav")
                .putExtra(Intent.EXTRA_TITLE, this.trackTitle + ".wav");
        this.env.activity.startActivityForResult(intent, REQUEST_SAVE);
    }

    /**
     * The document chosen to save in: the saving service gets the job for the current track at
     * the panel's tempo and pitch, after a lasting read grant for a document source.
     */
    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        // A cancelled picker may return no data.
        Uri target = data == null ? null : data.getData();
        // trackUri is checked again, since the track may have been cleared while the picker was
        // open.
        if (resultCode != Activity.RESULT_OK || target == null || this.trackUri == null) {
            return;
        }
        Context context = this.env.activity;
        Uri source = Uri.parse(this.trackUri);
        // Only document Uris get the read grant; other Uris are passed as they are.
        if (DocumentsContract.isDocumentUri(context, source)) {
            context.startService(CheckCallback.intent(context, "TAKE_READ_PERMISSION").setData(source));
        }
        JSONObject request = new JSONObject();
        try {
            // tempo and pitch go as factors (for example 2.0 and 0.5), not as slider positions or
            // semitones.
            request.put("type", 2).put("source_uri", this.trackUri).put("tempo", this.tempo).put("pitch", this.pitch).put("rate", 1.0);
        } catch (JSONException e) {
            // put fails only on NaN or infinite doubles. The formulas give finite values, so this
            // is treated as impossible.
            throw new IllegalStateException(e);
        }
        Intent addItem = CheckCallback.intent(context, "ADD_ITEM").setData(target).putExtra("requestData", request.toString());
        // The write grant lets the service write into the chosen document.
        context.startService(addItem.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }
}
