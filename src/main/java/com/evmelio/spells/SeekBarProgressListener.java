/*
 * Shows a seek bar's position in the ScrollActivity's numSpellsText label as progress plus one, so
 * position 0 reads "1"; touch start and stop do nothing.
 */
package com.evmelio.spells;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final ScrollActivity activity;

    SeekBarProgressListener(ScrollActivity pActivity) {
        this.activity = pActivity;
    }
    /**
     * Runs for user drags and programmatic changes alike, since fromUser is not checked.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((TextView)activity.findViewById(R.id.numSpellsText)).setText("" + (progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
