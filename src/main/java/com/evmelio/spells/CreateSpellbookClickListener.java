package com.evmelio.spells;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Implement a listener for taps on spell book creation in the new spell book dialog.
 * Closes the dialog, sets up a progress dialog, and spawns an AsyncTask to create the spell book
 */
class CreateSpellbookClickListener implements View.OnClickListener {
    final PerDayActivity activity;

    CreateSpellbookClickListener(PerDayActivity a) {
        activity = a;
    }

    /**
     * The owner activity is read from the old dialog before activity.dialog is replaced. Storing
     * the progress dialog there lets CreateSpellbookTask dismiss it.
     */
    public void onClick(View view) {
        // Get selected class and caster name from details
        EditText caster = (EditText) activity.dialog.findViewById(R.id.casterNameEdit);
        String casterName = caster.getText().toString();
        Spinner classview = (Spinner) activity.dialog.findViewById(R.id.clSpinner);
        // The spinner position is passed on directly as the caster type for createSpellbook.
        Integer classIndex = classview.getSelectedItemPosition();

        // Close the creation dialog
        activity.dialog.dismiss();
        // Show a progress dialog (can take some time)
        activity.dialog = ProgressDialog.show(activity.dialog.getOwnerActivity(), "", "Creating...", true);
        // Create the spell book
        new CreateSpellbookTask(activity, casterName, classIndex).execute();
    }
}
