/*
 * Click handler that dismisses whatever dialog the SpellbookActivity currently holds in its dialog
 * field.
 */
package com.evmelio.spells;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
	final SpellbookActivity activity;

	DismissClickListener(final SpellbookActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.dialog.dismiss();
	}
}
