package app.about;

import com.galratec.musicplayer.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 opens the "interconnect audio" section: the toolbar shows the section title with a back
 * arrow until the user goes back.
 */
public final class PageAction extends Lambda implements Function0 {
    public final int kind;
    public final MainScreen screen;

    public PageAction(int kind, MainScreen screen) {
        super(0);
        this.kind = kind;
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ActivityEnvironment env = screen.uiEnv;
        env.drawer.showPage(env.activity.getString(R.string.interconnect_audio_section_title), null);
        return Unit.INSTANCE;
    }
}
