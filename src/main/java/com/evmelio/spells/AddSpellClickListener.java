package com.evmelio.spells;

import android.view.View;

/**
 * Opens the pick list for this level and the header row's caster type.
 */
class AddSpellClickListener implements View.OnClickListener
{
	final SpellbookActivity activity;
	final Integer level;
	final Integer casterType;

	AddSpellClickListener(final SpellbookActivity activity, final Integer level, final Integer casterType)
	{
		super();
		this.activity = activity;
		this.level = level;
		this.casterType = casterType;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.showSpellLevelResults(this.level, this.casterType);
	}
}
