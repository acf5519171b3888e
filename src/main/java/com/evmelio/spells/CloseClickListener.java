/*
 * Click handler that finishes the SpellbookActivity it was given, closing that screen when the
 * view is tapped.
 */
package com.evmelio.spells;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final SpellbookActivity activity;

	CloseClickListener(final SpellbookActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
