/*
 * Handles a tap in the spell pick list by adding the tapped spell, with this listener's caster
 * type and level, to the selected book.
 */
package com.evmelio.spells;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SpellbookItemClickListener implements AdapterView.OnItemClickListener
{
	final SpellbookActivity activity;
	final Integer casterType, level;
	
	SpellbookItemClickListener(final SpellbookActivity activity, Integer casterType, Integer level)
	{
		super();
		
		this.activity = activity;
		
		this.casterType = casterType;
		this.level = level;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
    // Casts the row view to TextView and uses its text as the spell title, so the pick list rows
    // must be plain TextViews.
    SpellbookActivity.spellbookDb.addSpellByTitle(SpellbookActivity.selectedBookId, ((TextView)view).getText().toString(), casterType, level);
  	// Reloads before dismissing so the spellbook list already shows the added spell when the
  	// dialog closes.
  	activity.reloadSpellbook();
  	activity.dialog.dismiss();
	}
}
