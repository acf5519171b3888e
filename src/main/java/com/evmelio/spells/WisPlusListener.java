/*
 * Raises the ability modifier shown in the spellbook by one and saves the book. Text that does not
 * parse as an integer is replaced by 16 and the stack trace is printed.
 */
package com.evmelio.spells;

import android.view.View;

class WisPlusListener implements android.view.View.OnClickListener {
    final SpellbookActivity activity;
	WisPlusListener(SpellbookActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    	Integer wis = 0;
        try {
        	wis = Integer.parseInt(""+this.activity.wisModView.getText());
        	this.activity.wisModView.setText(Integer.toString( wis+1 ));
        }catch(Exception E) {
        	this.activity.wisModView.setText("16");
        	E.printStackTrace();
        }
        this.activity.saveSpellbook();
    }
}
