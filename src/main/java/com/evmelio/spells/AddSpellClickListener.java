package com.evmelio.spells;

import android.view.View;

/**
 * Opens the pick list for this level. sourceId is the header row's bookId, which becomes the
 * target book.
 */
class AddSpellClickListener implements View.OnClickListener
{
	final SpellbookActivity activity;
	final Integer level;
	final Integer sourceId;

	AddSpellClickListener(final SpellbookActivity activity, final Integer level, final Integer sourceId)
	{
		super();
		this.activity = activity;
		this.level = level;
		this.sourceId = sourceId;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.showSpellLevelResults(this.level, this.sourceId);
	}
}
