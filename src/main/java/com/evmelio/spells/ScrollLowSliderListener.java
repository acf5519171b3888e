/*
 * Keeps the low slider's label in step with its value and stops the range from inverting. When the
 * low slider moves above the high one, the high slider is raised to match.
 */
package com.evmelio.spells;

import android.widget.SeekBar;
import android.widget.TextView;

class ScrollLowSliderListener implements SeekBar.OnSeekBarChangeListener {
    final ScrollActivity activity;
	ScrollLowSliderListener(ScrollActivity activity) {
        this.activity=activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((TextView)activity.findViewById(R.id.lowText)).setText(""+progress);
        // Raising the high slider runs its own listener, which updates its label. It does not push
        // back, because the two values are now equal rather than smaller.
        if(progress > ((SeekBar)activity.findViewById(R.id.highSlider)).getProgress()) {
        	((SeekBar)activity.findViewById(R.id.highSlider)).setProgress(progress);
        }
    }
    public void onStartTrackingTouch(SeekBar seekBar) {}
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
