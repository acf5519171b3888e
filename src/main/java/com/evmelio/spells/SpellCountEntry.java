/*
 * Wraps a map entry of asset key to count for list display; toString gives a label of the title
 * plus the folder and level taken from the key.
 */
package com.evmelio.spells;

import java.util.Map;

class SpellCountEntry {
    final SpellsActivity activity;
    Map.Entry<String, Integer> entry;
    String label;
    String title;

    public SpellCountEntry(SpellsActivity a, Map.Entry e) {
        activity = a;
        entry = e;
        title = activity.getTitleForFile(entry.getKey());
        label = "";
        // The key needs at least three slash-separated parts: "x/mage/3_fire" gives folder "mage"
        // and level "3".
        String[] entryParts = entry.getKey().split("/");
        String assetDir = entryParts[1];
        String maybeLevel = entryParts[2].replace("_", " ");
        String level = maybeLevel.split(" ")[0];
        label = title + " (" + assetDir + ", " + level + ")";
    }

    public String getSpellKey() {
        return entry.getKey();
    }

    public String toString() {
        return label;
    }
}
