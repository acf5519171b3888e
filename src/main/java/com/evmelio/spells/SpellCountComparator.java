/*
 * Orders spell count entries by their count, largest first: compare returns 1 when a's value is
 * smaller, so values 3 and 5 sort as 5, 3.
 */
package com.evmelio.spells;

import java.util.Comparator;

class SpellCountComparator implements Comparator<SpellCountEntry> {
    final SpellsActivity activity;

    SpellCountComparator(SpellsActivity a) {
        activity = a;
    }

    public int compare(SpellCountEntry a, SpellCountEntry b) {
        if(a.entry.getValue() < b.entry.getValue())      return 1;
        else if(a.entry.getValue() > b.entry.getValue()) return -1;
        else                                            return 0;
    }
}
