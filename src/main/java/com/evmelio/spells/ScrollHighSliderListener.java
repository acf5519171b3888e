/*
 * Keeps the high slider's label in step with its value and stops the range from inverting. When
 * the high slider moves below the low one, the low slider is pulled down to match.
 */
package com.evmelio.spells;

import android.widget.SeekBar;
import android.widget.TextView;

class ScrollHighSliderListener implements SeekBar.OnSeekBarChangeListener {
    final ScrollActivity activity;
	ScrollHighSliderListener(ScrollActivity activity) {
        this.activity=activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((TextView)activity.findViewById(R.id.highText)).setText(""+progress);
        // Moving the low slider runs its own listener, which updates its label. It does not push
        // back, because the two values are now equal rather than greater.
        if(progress < ((SeekBar)activity.findViewById(R.id.lowSlider)).getProgress()) {
        	((SeekBar)activity.findViewById(R.id.lowSlider)).setProgress(progress);
        }
    }
    public void onStartTrackingTouch(SeekBar seekBar) {}
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
