/*
 * Creates and upgrades the local SQLite store for spellbooks, holding one table of books and one
 * of the spells in each book. A fresh install runs onCreate with the full current schema, while an
 * existing version 1 store only gains the cast column.
 */
package com.evmelio.spells;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class SpellbookDbHelper extends SQLiteOpenHelper
{
	SpellbookDbHelper(Context context)
	{
		// Schema version 2; raising it makes SQLiteOpenHelper call onUpgrade with the stored and
		// new versions.
		super(context, "spellbooks", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase database)
	{
		database.execSQL("create table spellbooks (_id integer primary key autoincrement, caster text, casterType integer, level integer, ability integer)");
		database.execSQL("create table spellbookEntries(_id integer primary key autoincrement, spellbook INTEGER NOT NULL, spell INTEGER NOT NULL, prepared INTEGER DEFAULT 0, cast INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		Log.w("spellbookDbHelper", "Upgrading DB from "+oldVersion+" to "+newVersion);
		// Version 1 tables lack the cast column, so only that step is needed to reach version 2;
		// onCreate already includes it for new stores.
		if(oldVersion == 1)
		{
			database.execSQL("alter table spellbookEntries ADD COLUMN cast INTEGER DEFAULT 0");
		}
	}
}
