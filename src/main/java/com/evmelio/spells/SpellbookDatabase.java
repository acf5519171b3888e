/*
 * Wraps the app's spell book SQLite database: open() gets the writable database from
 * SpellbookDbHelper and attaches the search database as searchDB, so open() must run before any
 * other method touches the database field. Spell books live in spellbooks, their spells in
 * spellbookEntries as (spellbook, spell) rows with prepared and cast counts, and spell details in
 * spells. Caster type numbers become the class names stored in spells through getClassName.
 * Methods returning a Cursor leave closing it to the caller; the rest close their own cursors and
 * report failed lookups with a Toast instead of an exception.
 */
package com.evmelio.spells;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;
import java.util.Vector;

public class SpellbookDatabase {

    /**
     * Null until open() runs; every query goes through it.
     */
    private SQLiteDatabase database;
    private Context context;
    private SpellbookDbHelper dbHelper;
    /**
     * Used only for its file path, which open() attaches to database.
     */
    private SQLiteDatabase searchDatabase;

    /**
     * Builds the helper but opens nothing; call open() before querying.
     */
    public SpellbookDatabase(Context context, SQLiteDatabase searchDb) {
        this.context = context;
        this.dbHelper = new SpellbookDbHelper(this.context);
        this.searchDatabase = searchDb;
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Returns every spell book's id, caster and level, sorted by caster name; the caller closes
     * the cursor.
     */
    Cursor queryAllSpellbooks() {
        String query = "select _id, caster, level from spellbooks ORDER BY caster";
        Cursor queryResult = database.rawQuery(query, null);
        return queryResult;
    }

    /**
     * Returns this so construction and opening can be chained.
     */
    public SpellbookDatabase open() {
        database = dbHelper.getWritableDatabase();
        // Attaching lets SQL on this connection reach the search database's tables under the
        // searchDB prefix; the path is bound as a parameter.
        this.database.execSQL("ATTACH DATABASE ? AS searchDB ", new String[]{searchDatabase.getPath()});
        return this;
    }

    /**
     * Inserts the pair only when no row for this spell book and spell exists, so a repeated add
     * leaves one row and shows a Toast instead.
     */
    void addSpellToSpellbook(Integer spellbookId, Integer spellId) {
        String query = "SELECT spellbook, spell from spellbookEntries WHERE spellbook=? AND spell=?";
        Cursor queryResult = database.rawQuery(query, new String[]{spellbookId.toString(), spellId.toString()});
        int count = queryResult.getCount();
        queryResult.close();

        if(count == 0) {
            database.execSQL("INSERT into spellbookEntries(spellbook, spell) VALUES(" + spellbookId + "," + spellId + ")");
        }
        else {
            Toast.makeText(context, "Spell already exists in spellbook!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes every entry row for the pair; nothing happens when none exists.
     */
    void removeSpellFromSpellbook(Integer spellbookId, Integer spellId) {
        database.execSQL("DELETE FROM spellbookEntries WHERE spellbook = " + spellbookId + " AND spell = " + spellId);
    }

    /**
     * Returns the spell book's id, caster, type, level and ability; the caller closes the cursor.
     */
    Cursor querySpellbookById(int spellbookId) {
        String query = "select _id, caster, casterType, level, ability from spellbooks where _id = " + spellbookId;
        Cursor queryResult = database.rawQuery(query, null);
        return queryResult;
    }

    /**
     * Joins spells to spellbookEntries, so the cursor carries the columns of both tables: the
     * book's spells of one class, sorted by spell level, then title. The caller closes it.
     */
    Cursor querySpellsInSpellbookByClass(Integer spellbookId, Integer casterType) {
        String query = "select * from spells INNER JOIN spellbookEntries ON spells._id = spellbookEntries.spell " +
                "WHERE spellbook = ? AND spells.class = ? "
                        + "ORDER BY spells.level, title ";
        String className = getClassName(casterType);
        Cursor queryResult = database.rawQuery(
                query, new String[] {
                        spellbookId.toString(),
                        className
                }
        );
        return queryResult;
    }

    /**
     * Exact match on level and caster name; CreateSpellbookTask takes the first row as the book it
     * just created. The caller closes the cursor.
     */
    Cursor querySpellbooksByLevelAndCaster(String caster, Integer level) {
         String query = "select * from spellbooks where level = ? AND caster = ?";
        Cursor queryResult = database.rawQuery(query, new String[]{level.toString(), caster});
        return queryResult;
    }

    /**
     * Lists the titles of all spells of the class and level that the book does not yet hold,
     * sorted by title.
     */
    Vector<String> getSpellTitlesNotInSpellbook(Integer casterType, Integer level, Integer spellbookId) {
        String className = getClassName(casterType);
        Vector<String> spellList = new Vector<String>();
        String query = "SELECT _id, title " +
                "from spells where class = ? and level = ? and spells._id not in " +
                // Ensure no spells we already have in the spellbook end up in the new spells list
                "( SELECT spell from spellbookEntries WHERE spellbook = ? ) ORDER BY title";
        Cursor queryResult = database.rawQuery(query, new String[] {className, level.toString(), spellbookId.toString()});
        while (queryResult.moveToNext()) {
            spellList.add(queryResult.getString(queryResult.getColumnIndex("title")));
        }
        queryResult.close();
        return spellList;
    }

    /**
     * Returns null, not a default, when no spell book has this id.
     */
    Integer getCasterType(Integer spellbookId) {
        String query = "select _id, casterType from spellbooks where _id = ?";
        Cursor queryResult = database.rawQuery(query, new String[] {spellbookId.toString()});
        if(queryResult.moveToFirst()) {
            Integer casterType = queryResult.getInt(queryResult.getColumnIndex("casterType"));
            queryResult.close();
            return casterType;
        }
        else {
            queryResult.close();
            return null;
        }
    }

    /**
     * Title and class are matched with LIKE, so ASCII case is ignored and % or _ in the title act
     * as wildcards; the spell's level must equal spellbookLevel. With no match it shows a Toast
     * and adds nothing; otherwise addSpellToSpellbook applies its duplicate check.
     */
    public void addSpellByTitle(Integer spellbookId, String title, Integer casterType, Integer spellbookLevel) {
        Integer spellId;
        String className = getClassName(casterType);

        String query = "select _id, title from spells where level = ? and title like ? and class like ?";
        Cursor queryResult = database.rawQuery(query, new String[] {spellbookLevel.toString(), title, className});
        if(queryResult.moveToFirst()) {
            spellId = queryResult.getInt(queryResult.getColumnIndex("_id"));
        }
        else {
            Toast.makeText(context, "Could not add spell " + title, Toast.LENGTH_SHORT).show();
            queryResult.close();
            return;
        }

        addSpellToSpellbook(spellbookId, spellId);

        queryResult.close();
    }

    /**
     * The method takes spellId before spellbookId, but the bound array follows the SQL
     * placeholders: value, spell book, spell.
     */
    public void setPrepared(Integer value, Integer spellId, Integer spellbookId) {
        database.execSQL("UPDATE spellbookEntries SET prepared = ? WHERE spellbook = ? AND spell = ?",
                new String[]{
                        value.toString(),
                        spellbookId.toString(),
                        spellId.toString()
                });
    }

    /**
     * Titles of the book's spells of one class and one level, sorted by title; empty when none
     * match.
     */
    Vector<String> getSpellTitlesInSpellbook(Integer spellbookId, Integer casterType, Integer level) {
        Vector<String> spellList = new Vector<String>();
        String query = "select title from spells INNER JOIN spellbookEntries ON spells._id = spellbookEntries.spell " +
                "WHERE spellbook = ? AND spells.class = ? AND spells.level = ? " +
                "ORDER BY title";
        String className = getClassName(casterType);
        Cursor queryResult = database.rawQuery(query, new String[] {
                spellbookId.toString(),
                className,
                level.toString()
        });
        while (queryResult.moveToNext()) {
            spellList.add(queryResult.getString(queryResult.getColumnIndex("title")));
        }
        queryResult.close();
        return spellList;
    }

    /**
     * Zeroes the cast count of every entry in the book and leaves the prepared counts unchanged.
     */
    void resetCasts(Integer spellbookId) {
        SQLiteStatement update = database.compileStatement("update spellbookEntries SET cast = 0 WHERE spellbook = ?");
        update.bindLong(1, spellbookId);
        update.execute();
        update.close();
    }

    /**
     * Returns 0 when either id is null or no entry row exists; only the missing-row case shows a
     * Toast.
     */
    public Integer getPrepared(Integer spellId, Integer spellbookId) {
        Integer prepVal = 0;
        if(spellId != null && spellbookId != null) {
            String query = "SELECT prepared FROM spellbookEntries WHERE spellbook = ? AND spell = ?";
            Cursor queryResult = database.rawQuery(query, new String[]{spellbookId.toString(),spellId.toString()});
            if(queryResult.moveToFirst()) {
                prepVal = queryResult.getInt(queryResult.getColumnIndex("prepared"));
                Log.d("DB", "Got prepval for " + spellId);
            }
            else {
                Toast.makeText(context, "Could not get prepval for " + spellId, Toast.LENGTH_SHORT).show();
            }
            queryResult.close();
        }
        return prepVal;
    }

    /**
     * Returns the id of the first spell of the class whose title matches by LIKE at any level
     * above 0, or null when none does.
     */
    Integer findSpellId(Integer casterType, String title) {
        Integer spellId = null;

        String className = getClassName(casterType);
        String query = "select _id from spells where class like ? and title like ?  and level > 0";

        Cursor queryResult = database.rawQuery(query, new String[] {className, title});
        if(queryResult.moveToFirst()) {
            spellId = queryResult.getInt(queryResult.getColumnIndex("_id"));
        }
        queryResult.close();
        return spellId;
    }

    /**
     * Collects the ids of all spells of one class and level; with no rows the vector comes back
     * empty.
     */
    Vector<Integer> getSpellIdsByClassAndLevel(Integer casterType, Integer level) {
        Vector<Integer> spells = new Vector<Integer>();

        String className = getClassName(casterType);

        String query = "select _id from spells where class = ? and level = ?";
        Cursor queryResult = database.rawQuery(query,
                new String[] {className, level.toString()});
        if (queryResult.moveToFirst()) {
            while(!queryResult.isAfterLast()) {
                spells.add(queryResult.getInt(queryResult.getColumnIndex("_id")));
                queryResult.moveToNext();
            }
        }
        queryResult.close();
        return spells;
    }

    /**
     * A null id does nothing, and an id with no spell book row shows a Toast; otherwise the book
     * row is deleted, then all of its entry rows.
     */
    void deleteSpellbook(Integer spellbookId) {
        if(spellbookId == null){
            return;
        }
        String query = "SELECT _id from spellbooks where _id = ?";
        Cursor queryResult = database.rawQuery(query, new String[]{spellbookId.toString()});
        if(queryResult.moveToFirst()) {
            Integer id = queryResult.getInt(queryResult.getColumnIndex("_id"));
            queryResult.close();
            database.execSQL("DELETE FROM spellbooks WHERE _id = " + id);
            database.execSQL("DELETE FROM spellbookEntries WHERE spellbook = " + id);
        }
        else {
            queryResult.close();
            Toast.makeText(context, "Failed to delete spellbook for caster id " + spellbookId.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same join as querySpellsInSpellbookByClass, narrowed to one level and sorted by title only;
     * the caller closes the cursor.
     */
    Cursor querySpellsInSpellbookByLevelAndClass(Integer spellbookId, Integer level, Integer casterType) {
        String query = "select * from spells INNER JOIN spellbookEntries ON spells._id = spellbookEntries.spell " +
                "WHERE spellbook = ? AND spells.level = ? and spells.class = ? ORDER BY title";
        String classname = getClassName(casterType);
        Cursor queryResult = database.rawQuery(query, new String[] {spellbookId.toString(), level.toString(), classname});
        return queryResult;
    }

    /**
     * Maps caster types to class names: 0 and 6 to mage, 1 to illusionist, 2 and 5 to druid, 3 and
     * 4 to cleric, and any other value to the empty string. The resource text loses its spaces and
     * is lower-cased with Locale.ROOT so the result does not change with the device locale; a text
     * such as "Some Class" becomes "someclass". A null type throws when the switch unboxes it.
     */
    String getClassName(Integer casterType) {
        String classname = "";
        switch(casterType) {
            case 0:
            case 6:
                classname = context.getString(R.string.mage).replace(" ", "").toLowerCase(Locale.ROOT);
                break;
            case 1:
                classname = context.getString(R.string.illusionist).replace(" ", "").toLowerCase(Locale.ROOT);
                break;
            case 2:
            case 5:
                classname = context.getString(R.string.druid).replace(" ", "").toLowerCase(Locale.ROOT);
                break;
            case 3:
            case 4:
                classname = context.getString(R.string.cleric).replace(" ", "").toLowerCase(Locale.ROOT);
                break;
        }
        return classname;
    }

    /**
     * Looks the title up by LIKE only among spells already in the book and returns the first
     * match's id, or null.
     */
    Integer findSpellbookSpellId(Integer spellbookId, String title) {
        Integer spellId = null;

        String query = "select spells._id from spells INNER JOIN spellbookEntries ON spells._id = spellbookEntries.spell " +
                "WHERE spellbook = ? AND spells.title like ?";
        Cursor queryResult = database.rawQuery(query, new String[] { spellbookId.toString(), title });
        if(queryResult.moveToFirst()) {
            spellId = queryResult.getInt(queryResult.getColumnIndex("_id"));
        }
        queryResult.close();
        return spellId;
    }

    /**
     * Adds one cast only while casts stay within prepared: with prepared at 2, a cast count of 1
     * becomes 2, but a count of 2 stays because 3 would exceed it. The title must match an entry
     * in the book, since the resolved id goes straight into the query arguments.
     */
    void incrementCast(Integer spellbookId, String title) {
        Integer spellId = findSpellbookSpellId(spellbookId, title);

        String query = "select * from spellbookEntries WHERE spellbook = ? AND spell = ? ";
        Cursor queryResult = database.rawQuery(query, new String[] {spellbookId.toString(), spellId.toString()});
        if(queryResult.moveToFirst()) {
            Integer castVal = queryResult.getInt(queryResult.getColumnIndex("cast"));
            castVal += 1;
            Integer prepVal = queryResult.getInt(queryResult.getColumnIndex("prepared"));
            if (prepVal >= castVal) {
                database.execSQL("update spellbookEntries SET cast = ? WHERE spellbook = ? and spell = ?",
                        new String[] { castVal.toString(), spellbookId.toString(), spellId.toString() } );
            }
        }
        queryResult.close();
    }

    /**
     * Inserts the book, then fills it with every spell of the levels its type may know, from the
     * highest level down: types 2 and 3 get levels 7 to 1, type 4 levels 4 to 1, and types 5 and 6
     * levels 3 to 1 of the type 5 class. Other types get an empty book. Each spell goes through
     * addSpellToSpellbook, so its duplicate check applies.
     */
    void createSpellbook(String caster, Integer classType, Integer level, Integer ability) {
        database.execSQL("insert into spellbooks(caster, casterType, level, ability) values(?,?,?,?)",
                new String[]{caster, classType.toString(), level.toString(), ability.toString()});
        // Takes the new book's id to be the largest _id in the table.
        Cursor queryResult = database.rawQuery("SELECT _id from spellbooks order by _id DESC limit 1", null);
        if(!queryResult.moveToFirst()) {
            Toast.makeText(context, "Failed to save new spellbook for " + caster, Toast.LENGTH_SHORT).show();
        }
        Vector<Integer> spells;
        Integer spellbookId;
        switch(classType) {
            case(2):
            case(3):
                for(Integer i=7; i > 0; i--) {
                    spells = getSpellIdsByClassAndLevel(classType, i);
                    for(Integer spellId : spells) {
                        spellbookId = queryResult.getInt(queryResult.getColumnIndex("_id"));
                        addSpellToSpellbook(spellbookId, spellId);
                    }
                }
                break;
            case(4):
                for(Integer i=4; i > 0; i--) {
                    spells = getSpellIdsByClassAndLevel(classType, i);
                    for(Integer spellId : spells) {
                        spellbookId = queryResult.getInt(queryResult.getColumnIndex("_id"));
                        addSpellToSpellbook(spellbookId, spellId);
                    }
                }
                break;
            case(5):
            case(6):
                for(Integer i=3; i > 0; i--) {
                    spells = getSpellIdsByClassAndLevel(5, i); // Both caster types take their spells from type 5
                    for(Integer spellId : spells) {
                        spellbookId = queryResult.getInt(queryResult.getColumnIndex("_id"));
                        addSpellToSpellbook(spellbookId, spellId);
                    }
                }
                break;
        }
        queryResult.close();
    }

    /**
     * Inserts the book or, when the _id already exists, replaces that row, then checks that a row
     * with the id is present and shows a Toast if not.
     */
    void saveSpellbook(Integer spellbookId, String caster, Integer casterType, Integer level, Integer ability) {
        database.execSQL(
                "insert or replace into spellbooks(_id, caster, casterType, level, ability) values(?,?,?,?,?)",
                new String[]{spellbookId.toString(), caster, casterType.toString(), level.toString(), ability.toString()});
        Cursor queryResult = database.rawQuery("SELECT _id from spellbooks where _id = ? limit 1", new String[] {spellbookId.toString()});
        if(!queryResult.moveToFirst()) {
            Toast.makeText(context, "Failed to save spellbook for " + caster, Toast.LENGTH_SHORT).show();
        }
        queryResult.close();
    }
}
