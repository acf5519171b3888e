package com.evmelio.spells;

import android.view.View;

/**
 * Deletes the spell with this title and the row's caster type from the selected book.
 */
public class RemoveSpellClickListener implements View.OnClickListener
{
  final SpellbookActivity activity;
  final String spellTitle;
  final Integer casterType;
  
  RemoveSpellClickListener(final SpellbookActivity activity, final String spellTitle, final Integer casterType)
  {
  	super();
  	this.activity = activity;
  	this.spellTitle = spellTitle;
  	this.casterType = casterType;
  }

	@Override
	public void onClick(View v)
	{
		activity.deleteSpell(spellTitle, casterType);
	}	
}
