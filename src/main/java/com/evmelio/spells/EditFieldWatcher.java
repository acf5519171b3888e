/*
 * Saves the whole spellbook through SpellbookActivity after every edit of a watched field; the
 * other two callbacks do nothing.
 */
package com.evmelio.spells;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the name, level and wisdom fields: every edit saves the book, as the +/- buttons do.
 */
class EditFieldWatcher implements TextWatcher {
    final SpellbookActivity activity;

    EditFieldWatcher(SpellbookActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Runs once per change, so typing a name saves once per character.
        activity.saveSpellbook();
    }
}
