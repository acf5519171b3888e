/*
 * Finishes the ScrollActivity it was built with on any tap of its view; the scroll test taps the
 * cancel button.
 */
package com.evmelio.spells;

import android.view.View;

/**
 * Closes the owning ScrollActivity when the view is tapped.
 */
class ScrollCancelListener implements View.OnClickListener {
    final ScrollActivity activity;

    ScrollCancelListener(ScrollActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
