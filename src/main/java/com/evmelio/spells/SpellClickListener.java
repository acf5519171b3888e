/*
 * Handles a click on a spell name by passing the entry's file to SpellListAdapter.openSpell, which
 * opens it in SpellsActivity.
 */
package com.evmelio.spells;

import android.view.View;

class SpellClickListener implements View.OnClickListener {
    final SpellListAdapter adapter;
    final SpellEntry item;

    SpellClickListener(SpellListAdapter pAdapter, SpellEntry pItem) {
        adapter = pAdapter;
        item = pItem;
    }

    @Override
    public void onClick(View view) {
        adapter.openSpell(item.file);
    }
}
