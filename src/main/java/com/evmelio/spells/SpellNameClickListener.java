/*
 * Click handler for a spell row's name that hands the entry's asset file to the adapter, which
 * opens it in SpellsActivity.
 */
package com.evmelio.spells;

import android.view.View;

class SpellNameClickListener implements View.OnClickListener
{
	final SpellbookAdapter adapter;
	final SpellEntry item;
	SpellNameClickListener(final SpellbookAdapter adapter, final SpellEntry item)
	{
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		adapter.openSpell(item.file);
	}
}
