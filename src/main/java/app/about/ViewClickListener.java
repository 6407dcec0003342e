package app.about;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import common.EnvCallback;
import common.ValueFormatter;
import controls.PickerApplyListener;
import controls.PickerFormatter;
import controls.ValueSliderPanel;
import dialog.AlertBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import listeners.DialogButtonListener;
import player.PlayerClient;
import player.ToggleCommand;
import settings.SettingsPanel;
import settings.ToggleHandler;
import settings.ToggleRow;
import util.DisplayUtils;

/**
 * One click listener for three kinds of views; mode chooses how receiver and argument are cast and
 * used.
 */
public final class ViewClickListener implements View.OnClickListener {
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
                DrawerLayout drawerLayout = settingsList.env.views.drawerLayout;
                // 8388611 is Gravity.START
                View drawer = drawerLayout.e(8388611);
                // An open drawer is closed first, then the row's action runs.
                if (drawer != null ? DrawerLayout.m(drawer) : false) {
                    drawerLayout.c();
                }
                action.invoke();
                return;
            case 1:
                ToggleRow.OnToggleListener toggleListener = (ToggleRow.OnToggleListener) this.receiver;
                Intrinsics.checkNotNullParameter(toggleListener, "$listener");
                ToggleRow toggleRow = (ToggleRow) this.argument;
                Intrinsics.checkNotNullParameter(toggleRow, "this$0");
                // The row's own state is not flipped here; the inverted value is only sent to the
                // player as a ToggleCommand.
                boolean newChecked = !toggleRow.checked;
                ToggleHandler toggleHandler = (ToggleHandler) toggleListener;
                SettingsPanel settingsPanel = toggleHandler.owner;
                Intrinsics.checkNotNullParameter(settingsPanel, "this$0");
                ActivityEnvironment activityEnvironment = toggleHandler.env;
                Intrinsics.checkNotNullParameter(activityEnvironment, "$arg");
                PlayerClient playerClient = settingsPanel.playerClient;
                Intrinsics.checkNotNull(playerClient);
                playerClient.commands.send(true, new ToggleCommand(newChecked));
                // Turning the option off also schedules an EnvCallback for when billing is ready.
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
                u2.g_2 slider = sliderPanel.valueSlider;
                // An unset slider raises the uninitialized-property exception, not a plain NPE.
                if (slider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("valueSlider");
                    throw null;
                }
                float value = slider.getValue();
                ValueSliderPanel.PickedValueHandler valueHandler = new ValueSliderPanel.PickedValueHandler(sliderPanel);
                Activity activity = activityEnvironment2.activity;
                Intrinsics.checkNotNullParameter(activity, "context");
                DecimalFormat decimalFormat = new DecimalFormat("+#.#;-#.#");
                ValueFormatter valueFormatter = new ValueFormatter(1, decimalFormat);
                NumberPicker numberPicker = new NumberPicker(activity);
                numberPicker.setMinValue(0);
                numberPicker.setMaxValue(480);
                numberPicker.setFormatter(new PickerFormatter(valueFormatter));
                try {
                    // One label per picker index 0..480; if the labels fail, the error is logged
                    // and the picker keeps its plain numbers.
                    Y3.a_2 range = new Y3.c_2(0, 480, 1);
                    ArrayList arrayList = new ArrayList(K3.g_2.g(range, 10));
                    Iterator iterator = range.iterator();
                    while (((Y3.b_2) iterator).h) {
                        arrayList.add(valueFormatter.invoke(((K3.p_2) iterator).next()));
                    }
                    numberPicker.setDisplayedValues((String[]) arrayList.toArray(new String[0]));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // Picker index 0..480 maps to ten times the value, clamped to -240..240.
                numberPicker.setValue(E2.d_2.d(D1.a_2.f(10 * value), -240, 240) + 240);
                int d = DisplayUtils.dpToPx(activity, 8);
                FrameLayout frameLayout = new FrameLayout(activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(d, d, d, d);
                numberPicker.setLayoutParams(layoutParams);
                frameLayout.addView(numberPicker);
                AlertBuilder alertBuilder = new AlertBuilder(activity);
                alertBuilder.params.mView = frameLayout;
                alertBuilder.setPositiveButton(R.string.set, new PickerApplyListener(valueHandler, numberPicker));
                alertBuilder.setNegativeButton(R.string.cancel, new DialogButtonListener(2));
                alertBuilder.create().show();
                return;
        }
    }
}
