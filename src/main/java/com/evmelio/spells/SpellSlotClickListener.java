package com.evmelio.spells;

import android.view.View;
import android.widget.TextView;

/**
 * Only one of spellName and slot is set, depending on the constructor used, and that decides which
 * activity handler a tap reaches.
 */
public class SpellSlotClickListener implements View.OnClickListener {
    final PerDayActivity activity;
    final String spellName;
    final Integer slot;
    final Integer level;

    SpellSlotClickListener(PerDayActivity pActivity, String pSpell, Integer pLevel) {
        activity = pActivity;
        spellName = pSpell;
        level = pLevel;
        slot = null;
    }

    @Override
    public void onClick(View view) {
        // A spell name takes priority; if neither field is set, the tap is ignored.
        if (spellName != null) {
            activity.handleSpellClick(spellName, level);
        } else if (slot != null) {
            activity.handleSlotClick((TextView)view, slot, level);
        }
    }

    SpellSlotClickListener(PerDayActivity pActivity, Integer pSlot, Integer pLevel) {
        activity = pActivity;
        spellName = null;
        level = pLevel;
        slot = pSlot;
    }
}
