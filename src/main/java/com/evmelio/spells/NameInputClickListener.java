/*
 * Runs a spell search with the text the EditText holds when its dialog button is clicked; the
 * dialog and button arguments are ignored.
 */
package com.evmelio.spells;

import android.content.DialogInterface;
import android.widget.EditText;

class NameInputClickListener implements DialogInterface.OnClickListener {
    final SpellsActivity activity;
    final EditText text;

    NameInputClickListener(SpellsActivity a, EditText e) {
        activity = a;
        text = e;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Perform search and show results
        String textValue = text.getText().toString();
        activity.searchSpells(textValue);
    }
}
