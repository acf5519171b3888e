package com.evmelio.spells;

import android.view.View;

/**
 * Deletes the spell with this title from the book of the row it was shown in. sourceId is that
 * row's bookId.
 */
public class RemoveSpellClickListener implements View.OnClickListener
{
  final SpellbookActivity activity;
  final String spellTitle;
  final Integer sourceId;
  
  RemoveSpellClickListener(final SpellbookActivity activity, final String spellTitle, final Integer sourceId)
  {
  	super();
  	this.activity = activity;
  	this.spellTitle = spellTitle;
  	this.sourceId = sourceId;
  }

	@Override
	public void onClick(View v)
	{
		activity.deleteSpell(spellTitle, sourceId);
	}	
}
