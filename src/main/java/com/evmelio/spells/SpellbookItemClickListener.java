package com.evmelio.spells;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SpellbookItemClickListener implements AdapterView.OnItemClickListener
{
	final SpellbookActivity activity;
	final Integer level, sourceId;
	
	SpellbookItemClickListener(final SpellbookActivity activity, Integer level, Integer sourceId)
	{
		super();
		
		this.activity = activity;
		
		this.level = level;
		this.sourceId = sourceId;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
    // Adds the tapped row's displayed text as the spell, at this level, to the selected book. It
    // then redraws the list and closes the picker dialog, so the list item must be a TextView.
    SpellbookActivity.spellbookDb.addSpellByTitle(SpellbookActivity.selectedBookId, ((TextView)view).getText().toString(), level, this.sourceId);
  	activity.reloadSpellbook();
  	activity.dialog.dismiss();
	}
}
