package controls;

import com.google.android.material.slider.Slider;

/**
 * Panel around a slider from -24.0 to +24.0 in steps of 0.1 (semitones); valueSlider is set once
 * the panel's view is built.
 */
public final class ValueSliderPanel {
    public Slider valueSlider;

    /**
     * Takes a picker index 0..480 back to the slider value (index - 240) / 10.
     */
    public static final class PickedValueHandler {
        public final ValueSliderPanel panel;

        public PickedValueHandler(ValueSliderPanel panel) {
            this.panel = panel;
        }

        public final void onPicked(int index) {
            Slider slider = panel.valueSlider;
            // A pick made before the panel's view is built is dropped.
            if (slider != null) {
                // Example: index 0 gives -24.0, 240 gives 0.0, 480 gives +24.0. Dividing by 10f
                // keeps the tenths.
                slider.setValue((index - 240) / 10f);
            }
        }
    }
}
