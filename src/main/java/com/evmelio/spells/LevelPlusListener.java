/*
 * Raises the caster level shown in the spellbook by one and saves the book. Text that does not
 * parse as an integer is replaced by 1 and the stack trace is printed.
 */
package com.evmelio.spells;

import android.view.View;

class LevelPlusListener implements android.view.View.OnClickListener {
    final SpellbookActivity activity;
	LevelPlusListener(SpellbookActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    	Integer lvl = 0;
        try {
        	lvl = Integer.parseInt(""+this.activity.levelView.getText());
        	this.activity.levelView.setText(Integer.toString( lvl+1 ));
        }catch(Exception E) {
        	this.activity.levelView.setText("1");
        	E.printStackTrace();
        }
        this.activity.saveSpellbook();
    }
}
