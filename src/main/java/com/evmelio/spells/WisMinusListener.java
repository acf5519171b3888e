/*
 * Lowers the ability modifier shown in the spellbook by one and saves the book. Text that does not
 * parse as an integer is replaced by 16, and there is no lower bound.
 */
package com.evmelio.spells;

import android.view.View;

class WisMinusListener implements android.view.View.OnClickListener {
    final SpellbookActivity activity;
	WisMinusListener(SpellbookActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    	Integer wis = 0;
        try {
        	wis = Integer.parseInt(""+this.activity.wisModView.getText());
        	this.activity.wisModView.setText(Integer.toString( wis-1 ));
        }catch(Exception E) {
        	this.activity.wisModView.setText("16");
        }
        this.activity.saveSpellbook();
    }
}
