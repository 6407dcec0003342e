/*
 * On a click of the dialog button it is attached to, passes the picker's current index to
 * PickedValueHandler, which sets the panel's slider from it.
 */
package controls;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * The dialog's Set button: hands the picker's index to the handler.
 */
public final class PickerApplyListener implements DialogInterface.OnClickListener {
    public final ValueSliderPanel.PickedValueHandler handler;
    public final NumberPicker picker;

    public PickerApplyListener(ValueSliderPanel.PickedValueHandler handler, NumberPicker picker) {
        this.handler = handler;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button id is ignored; the raw index passes unchanged, so index 255 becomes slider
        // value (255 - 240) / 10 = 1.5.
        handler.onPicked(picker.getValue());
    }
}
