/*
 * Handles a tap in the spell count list by closing SpellsActivity's dialog and loading the asset
 * named by the tapped entry's key.
 */
package com.evmelio.spells;

import android.view.View;
import android.widget.AdapterView;

class SpellsItemClickListener implements AdapterView.OnItemClickListener {
    final SpellsActivity activity;

    SpellsItemClickListener(SpellsActivity a) {
        activity = a;
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.dialog.dismiss();
        // The adapter must hold SpellCountEntry items for this cast to succeed.
        SpellCountEntry entry = (SpellCountEntry)parent.getAdapter().getItem(pos);
        activity.loadAsset(entry.getSpellKey());
    }
}
