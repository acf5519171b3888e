/*
 * Turns SpellEntry items into spellbook list rows, where an entry titled "---" is drawn as a
 * header row and any other entry as a spell row. Spell rows get a remove button and a clickable
 * name that opens the spell page. Header rows with a positive level show that level and an add
 * button for it, and the levels -1 and -2 become section titles. The adapter shares its activity
 * with the listeners it creates, so every click lands back on SpellbookActivity or on this
 * adapter.
 */
package com.evmelio.spells;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.Vector;

class SpellbookAdapter extends ArrayAdapter<SpellEntry>
{
	final SpellbookActivity activity;

	public SpellbookAdapter(final SpellbookActivity activity, final Context context, final Vector<SpellEntry> entries)
	{
		super(context, 0, entries);
		this.activity = activity;
	}

	/**
	 * Prefixes the stored asset path with the asset URL scheme and passes it as an extra;
	 * SpellsActivity.onCreate reads that extra and loads it in its WebView instead of the start
	 * page.
	 */
	void openSpell(final String filename)
	{
		Intent intent = new Intent(getContext(), SpellsActivity.class);
		intent.putExtra("com.evmelio.spells.spell_filename_extra", "file:///android_asset/" + filename);
		activity.startActivity(intent);
	}

	/**
	 * Reuses convertView when the list offers one, so every branch must set the visibility of both
	 * the separator and the spell contents, or a recycled header could show as a spell row or the
	 * reverse.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final SpellEntry item = getItem(position);
		if(convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.spellbook_entry, null);
		}
		// "---" is the marker the loader gives header rows, so any entry without that title is
		// treated as a real spell.
		if(!item.title.equals("---"))
		{
			Button deleteButton = (Button)convertView.findViewById(R.id.removeSpell);
			deleteButton.setOnClickListener(new RemoveSpellClickListener(activity, item.title, item.casterType));
			View spellName = convertView.findViewById(R.id.spellName);
			spellName.setOnClickListener(new SpellNameClickListener(this, item));
			
			convertView.findViewById(R.id.separator).setVisibility(View.GONE);
			convertView.findViewById(R.id.spellContentsView).setVisibility(View.VISIBLE);
			
			((TextView)convertView.findViewById(R.id.spellName)).setText(item.title);
		}
		else
		{
			// Only positive levels get an add button, and its listener carries this header's level
			// and caster type into the pick list.
			if (item.level > 0)
			{
				Button addButton = (Button)convertView.findViewById(R.id.addSpell);
				addButton.setOnClickListener(new AddSpellClickListener(activity, item.level, item.casterType));
				((TextView)convertView.findViewById(R.id.separator).findViewById(R.id.levelText)).setText(Integer.toString(item.level));
				convertView.findViewById(R.id.levelText).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.addSpell).setVisibility(View.VISIBLE);
				((TextView)convertView.findViewById(R.id.separator).findViewById(R.id.levelcolon)).setText(R.string.level);
				((TextView)convertView.findViewById(R.id.levelcolon)).setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
			}
			else if(item.level == -1)
			{
				convertView.findViewById(R.id.levelText).setVisibility(View.GONE);
				convertView.findViewById(R.id.addSpell).setVisibility(View.GONE);
				((TextView)convertView.findViewById(R.id.separator).findViewById(R.id.levelcolon)).setText("Magic User Spells");
				((TextView)convertView.findViewById(R.id.levelcolon)).setTextAppearance(getContext(), android.R.style.TextAppearance_Large);
			}
			else if(item.level == -2)
			{
				convertView.findViewById(R.id.levelText).setVisibility(View.GONE);
				convertView.findViewById(R.id.addSpell).setVisibility(View.GONE);
				((TextView)convertView.findViewById(R.id.separator).findViewById(R.id.levelcolon)).setText("Druid Spells");
				((TextView)convertView.findViewById(R.id.levelcolon)).setTextAppearance(getContext(), android.R.style.TextAppearance_Large);
			}
			// Every header row hides the spell contents and shows the separator, whichever level
			// branch ran above.
			convertView.findViewById(R.id.separator).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.spellContentsView).setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
