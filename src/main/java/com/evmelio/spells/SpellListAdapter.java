/*
 * Builds the rows of the per-day spell list from SpellEntry items, choosing one of three row kinds
 * by title: "---" is a level separator, an empty title is an open slot, and any other title is a
 * prepared spell. Rows get click handlers bound to the PerDayActivity: SpellSlotClickListener on
 * the +/- button, SpellCastClickListener on the cast radio button, and SpellClickListener on the
 * name, which calls back into openSpell here. Rows are recycled, so each branch sets the
 * visibility of the parts that the other kinds show or hide.
 */
package com.evmelio.spells;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Vector;

class SpellListAdapter extends ArrayAdapter<SpellEntry> {
    final PerDayActivity activity;

    /**
     * Passes 0 as the row resource because getView inflates its own per_day_entry rows.
     */
    public SpellListAdapter(PerDayActivity pActivity, Context context, Vector<SpellEntry> spellItems) {
        super(context, 0, spellItems);
        this.activity = pActivity;
    }

    void openSpell(String file) {
        if (file.length() == 0)
            return;

        Intent target = new Intent(getContext(), SpellsActivity.class);
        String url = "file:///android_asset/" + file;
        target.putExtra("com.evmelio.spells.spell_filename_extra", url);
        activity.startActivity(target);
    }

    @Override
    public View getView(int position, View eachView, ViewGroup parent) {
        final SpellEntry item = getItem(position);

        // Inflates a new row only when there is no recycled view to reuse.
        if (eachView == null) {
            eachView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.per_day_entry, null);
        }
        // Every title other than "---" is a slot row, either empty or holding a spell.
        if (!item.title.equals("---")) {
            Button b = (Button) eachView.findViewById(R.id.removeSpell);
            if (item.title.equals("")) {
                // Empty Slot
                // Hide cast (radio) button
                eachView.findViewById(R.id.castRadioButton).setVisibility(View.GONE);

                // Show slot button
                b.setVisibility(View.VISIBLE);
                b.setText("+");
                // The + button carries the entry's level as its slot number, so
                // SpellSlotClickListener sends its click to handleSlotClick.
                b.setOnClickListener(new SpellSlotClickListener(activity, item.level, item.casterType));
            } else {
                // Slot with spell
                // Show cast (radio) button
                eachView.findViewById(R.id.castRadioButton).setVisibility(View.VISIBLE);
                ((RadioButton) eachView.findViewById(R.id.castRadioButton)).setChecked(item.checked);
                // The checked state comes from the entry, and a click starts AddSpellsTask with
                // this title.
                eachView.findViewById(R.id.castRadioButton).setOnClickListener(new SpellCastClickListener(activity, item.title));

                // Show slot button
                b.setVisibility(View.VISIBLE);
                b.setText("-");
                // The - button carries the spell title instead, so its click goes to
                // handleSpellClick.
                b.setOnClickListener(new SpellSlotClickListener(activity, item.title, item.casterType));
            }

            eachView.findViewById(R.id.spellName).setOnClickListener(new SpellClickListener(this, item));

            // A recycled view may last have shown a separator, so the spell layout is shown and
            // the separator hidden on every call.
            eachView.findViewById(R.id.spellLayout).setVisibility(View.VISIBLE);
            eachView.findViewById(R.id.separator).setVisibility(View.GONE);


            ((TextView) eachView.findViewById(R.id.spellName)).setText(item.title);
        } else {
            // The colon is made visible first because a recycled header row may have hidden it;
            // only the -1 and -2 headers hide it again.
            eachView.findViewById(R.id.levelcolon).setVisibility(View.VISIBLE);
            eachView.findViewById(R.id.separator).setVisibility(View.VISIBLE);
            eachView.findViewById(R.id.spellLayout).setVisibility(View.GONE);

            ((TextView) eachView.findViewById(R.id.levelText)).setText(item.level.toString());

            // Standard size if a number is shown, not a text
            ((TextView) eachView.findViewById(R.id.levelText)).setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);

            // Negative levels mark the headers of the separate spell lists.
            if (item.level == -1) {
                // Header rows replace the level number with the list name and drop the colon.
                eachView.findViewById(R.id.levelcolon).setVisibility(View.GONE);
                ((TextView) eachView.findViewById(R.id.levelText)).setText("  Magic User Spells");
                ((TextView) eachView.findViewById(R.id.levelText)).setTextAppearance(getContext(), android.R.style.TextAppearance_Large);
            } else if (item.level == -2) {
                eachView.findViewById(R.id.levelcolon).setVisibility(View.GONE);
                ((TextView) eachView.findViewById(R.id.levelText)).setText("  Druid Spells");
                ((TextView) eachView.findViewById(R.id.levelText)).setTextAppearance(getContext(), android.R.style.TextAppearance_Large);
            }
        }
        return eachView;
    }
}
