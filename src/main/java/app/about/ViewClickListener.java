/*
 * Click listener that branches on a mode fixed at construction and reads receiver and argument as
 * different types in each branch. Mode 0 runs a settings-row action after closing an open drawer.
 * Mode 1 flips a toggle row and sends the new state to the player. Any other mode opens a dialog
 * with a number picker set from a slider value. A mismatched mode and objects fail with
 * ClassCastException at click time.
 */
package app.about;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.slider.Slider;

import java.text.DecimalFormat;
import java.util.ArrayList;

import common.EnvCallback;
import audio.decoder.TaskFunction;
import controls.PickerApplyListener;
import controls.PickerFormatter;
import controls.ValueSliderPanel;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import player.PlayerClient;
import player.ToggleCommand;
import settings.SettingsPanel;
import settings.ToggleHandler;
import settings.ToggleRow;
import util.DisplayUtils;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * The types of receiver and argument depend on this value; each branch below casts them.
     */
    public final int mode;
    public final Object receiver;
    public final Object argument;

    public ViewClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SettingsList settingsList = (SettingsList) this.receiver;
                Intrinsics.checkNotNullParameter(settingsList, "this$0");
                Function0 action = (Function0) this.argument;
                Intrinsics.checkNotNullParameter(action, "$action");
                DrawerLayout drawerLayout = settingsList.env.drawer.drawer;
                // Only the start-edge drawer is checked; an open drawer is closed before the
                // action runs, and a closed one is left alone.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawers();
                }
                action.invoke();
                return;
            case 1:
                ToggleRow.OnToggleListener toggleListener = (ToggleRow.OnToggleListener) this.receiver;
                Intrinsics.checkNotNullParameter(toggleListener, "$listener");
                ToggleRow toggleRow = (ToggleRow) this.argument;
                Intrinsics.checkNotNullParameter(toggleRow, "this$0");
                // The row's stored checked value is not changed here; only the inverted value is
                // sent to the player.
                boolean newChecked = !toggleRow.checked;
                // The listener must be a ToggleHandler; any other OnToggleListener implementation
                // throws ClassCastException.
                ToggleHandler toggleHandler = (ToggleHandler) toggleListener;
                SettingsPanel settingsPanel = toggleHandler.owner;
                Intrinsics.checkNotNullParameter(settingsPanel, "this$0");
                ActivityEnvironment activityEnvironment = toggleHandler.env;
                Intrinsics.checkNotNullParameter(activityEnvironment, "$arg");
                PlayerClient playerClient = settingsPanel.playerClient;
                // Throws if the panel has no player client yet.
                Intrinsics.checkNotNull(playerClient);
                playerClient.commands.send(true, new ToggleCommand(newChecked));
                // Turning the option off also passes EnvCallback mode 1 to billing.whenReady;
                // turning it on only sends the command.
                if (!newChecked) {
                    activityEnvironment.billing.whenReady(new EnvCallback(1, activityEnvironment));
                    return;
                }
                return;
            default:
                ActivityEnvironment activityEnvironment2 = (ActivityEnvironment) this.receiver;
                Intrinsics.checkNotNullParameter(activityEnvironment2, "$env");
                ValueSliderPanel sliderPanel = (ValueSliderPanel) this.argument;
                Intrinsics.checkNotNullParameter(sliderPanel, "this$0");
                Slider slider = sliderPanel.valueSlider;
                // An unset lateinit slider throws UninitializedPropertyAccessException, as Kotlin
                // property access would.
                if (slider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("valueSlider");
                    throw null;
                }
                // For example, a slider value of 1.5 becomes index 255 (15 plus 240), while -30
                // gives -300, is clamped to -240 and lands on index 0.
                float value = slider.getValue();
                ValueSliderPanel.PickedValueHandler valueHandler = new ValueSliderPanel.PickedValueHandler(sliderPanel);
                Activity activity = activityEnvironment2.activity;
                Intrinsics.checkNotNullParameter(activity, "context");
                // The pattern writes an explicit sign and at most one fractional digit, so 1.5
                // prints as +1.5 and -2 as -2.
                DecimalFormat decimalFormat = new DecimalFormat("+#.#;-#.#");
                TaskFunction valueFormatter = new TaskFunction(1, decimalFormat);
                NumberPicker numberPicker = new NumberPicker(activity);
                numberPicker.setMinValue(0);
                // 481 positions, index 0 through 480.
                numberPicker.setMaxValue(480);
                numberPicker.setFormatter(new PickerFormatter(valueFormatter));
                // Fixed labels for all 481 positions come from the same formatter; if this fails,
                // the error is printed and the picker keeps only the formatter set above.
                try {
                    IntRange range = new IntRange(0, 480);
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                    IntIterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        arrayList.add(valueFormatter.invoke(iterator.next()));
                    }
                    numberPicker.setDisplayedValues((String[]) arrayList.toArray(new String[0]));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // Picker index 0..480 maps to ten times the value, clamped to -240..240.
                numberPicker.setValue(RangesKt.coerceIn(MathKt.roundToInt(10 * value), -240, 240) + 240);
                // 8 dp margin on every side of the picker, converted to pixels.
                int d = DisplayUtils.dpToPx(activity, 8);
                FrameLayout frameLayout = new FrameLayout(activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                layoutParams.setMargins(d, d, d, d);
                numberPicker.setLayoutParams(layoutParams);
                frameLayout.addView(numberPicker);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                alertBuilder.setView(frameLayout);
                // The set button gets the picker and a handler for this panel through
                // PickerApplyListener; the cancel button uses CancelClickListener mode 2.
                alertBuilder.setPositiveButton(R.string.set, new PickerApplyListener(valueHandler, numberPicker));
                alertBuilder.setNegativeButton(R.string.cancel, new CancelClickListener(2));
                alertBuilder.create().show();
                return;
        }
    }
}
