/*
 * Plain row holder for the spellbook list, filled by loadEntries for both spells and "---" level
 * headers.
 */
package com.evmelio.spells;

class SpellEntry {
	public String title = "";
	public String file = "";
	public Integer level = -1;
	public Integer casterType = null;
	public boolean checked = false;
}
