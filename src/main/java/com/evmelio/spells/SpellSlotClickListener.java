/*
 * Handles a click on a slot's +/- button. Each instance holds either a spell name or a slot
 * number, never both, depending on which constructor built it. A click with a spell name goes to
 * handleSpellClick; otherwise a slot goes to handleSlotClick, with the clicked view cast to
 * TextView.
 */
package com.evmelio.spells;

import android.view.View;
import android.widget.TextView;

public class SpellSlotClickListener implements View.OnClickListener {
    final PerDayActivity activity;
    final String spellName;
    final Integer slot;
    final Integer casterType;

    SpellSlotClickListener(PerDayActivity pActivity, String pSpell, Integer pCasterType) {
        activity = pActivity;
        spellName = pSpell;
        casterType = pCasterType;
        slot = null;
    }

    @Override
    public void onClick(View view) {
        if (spellName != null) {
            activity.handleSpellClick(spellName, casterType);
        } else if (slot != null) {
            activity.handleSlotClick((TextView)view, slot, casterType);
        }
    }

    SpellSlotClickListener(PerDayActivity pActivity, Integer pSlot, Integer pCasterType) {
        activity = pActivity;
        spellName = null;
        casterType = pCasterType;
        slot = pSlot;
    }
}
