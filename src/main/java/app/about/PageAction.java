package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 opens the "interconnect audio" section: the toolbar shows the section title with a back
 * arrow until the user goes back, and the section lists its two ways of bringing in audio from
 * elsewhere: import a copy (GET_CONTENT, request 202) or open a document in place (SAF, request
 * 201), in the order UriChoiceListener reads them.
 */
public final class PageAction extends Lambda implements Function0, DialogInterface.OnClickListener {
    public final int kind;
    public final MainScreen screen;

    public PageAction(int kind, MainScreen screen) {
        super(0);
        this.kind = kind;
        this.screen = screen;
    }

    /** The two entries of the section and of the "open in place or import a copy?" choice. */
    public static PcmSource[] choices(Activity activity) {
        // Order matters: position 0 imports a copy and position 1 opens in place. onClick and
        // UriChoiceListener go by position, not by title.
        return new PcmSource[]{
            new PcmSource(activity.getString(R.string.import_a_copy), R.drawable.ic_section_audio_interconnction24),
            new PcmSource(activity.getString(R.string.open_in_place), R.drawable.ic_external_action24)
        };
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The kind is not read; every instance opens this same section.
        ActivityEnvironment env = screen.uiEnv;
        Activity activity = env.activity;
        // The toolbar shows the section title with the back arrow until the user goes back.
        env.drawer.showPage(activity.getString(R.string.interconnect_audio_section_title), null);
        new AlertDialog.Builder(activity)
            .setTitle(R.string.interconnect_audio_section_title)
            .setAdapter(new SourceAdapter(activity, choices(activity)), this)
            .show();
        return Unit.INSTANCE;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Position 1 opens in place through SAF (PickAudioAction kind 1). Any other position
        // imports a copy through GET_CONTENT.
        if (which == 1) {
            new PickAudioAction(1, screen).invoke();
        } else {
            new PickMediaAction(screen).invoke();
        }
    }
}
