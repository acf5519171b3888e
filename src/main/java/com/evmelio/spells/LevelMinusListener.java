/*
 * Lowers the caster level shown in the spellbook by one and saves the book. Text that does not
 * parse as an integer is replaced by 1, and there is no lower bound, so 0 gives -1.
 */
package com.evmelio.spells;

import android.view.View;

class LevelMinusListener implements android.view.View.OnClickListener {
    final SpellbookActivity activity;
	LevelMinusListener(SpellbookActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    	Integer lvl = 0;
        try {
        	lvl = Integer.parseInt(""+this.activity.levelView.getText());
        	this.activity.levelView.setText(Integer.toString( lvl-1 ));
        }catch(Exception E) {
        	this.activity.levelView.setText("1");
        }
        this.activity.saveSpellbook();
    }
}
