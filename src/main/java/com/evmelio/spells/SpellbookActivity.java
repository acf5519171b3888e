/*
 * Shows and edits one spellbook: caster name, class, level and ability modifier above its spells
 * grouped by level. onCreate opens the read-only spells database and the SpellbookDatabase helper
 * into static fields, which listeners such as DeleteConfirmListener use directly. onDestroy closes
 * both. Each onResume reads the book id from the intent and calls drawSpellbook, which fills the
 * header and passes the book cursor to SpellbookEntriesLoader. Plus and minus edits are written
 * back through saveSpellbook.
 */
package com.evmelio.spells;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmelio.webviewactivity.BaseAdActivity;

import java.util.Vector;

public class SpellbookActivity extends BaseAdActivity implements
		View.OnClickListener {
	/**
	 * Package-visible so the level and modifier plus/minus listeners can parse and rewrite the
	 * text directly.
	 */
	TextView levelView;
    TextView wisModView;
    private TextView nameText;
    private TextView classLabel;

    /**
     * Shared with the listeners. onResume sets it from the intent extra, with -1 when the extra is
     * absent, and DeleteConfirmListener resets it to -1. drawSpellbook treats -1 as no book, while
     * saveSpellbook, getCasterType and the menu check for null, its initial value.
     */
    static Integer selectedBookId;
    /**
     * Read-only spells database opened in onCreate and handed to spellbookDb. deleteSpell also
     * queries it directly for spell ids.
     */
    static SQLiteDatabase database;
    static SpellbookDatabase spellbookDb;

    protected SpellbookAdapter adapter;
    
    Vector<SpellEntry> entries;

    /**
     * Finishes when the id is -1. Otherwise it reads the book row, shows the header and list,
     * fills them and starts loading the list. The cursor is closed here only when it has no row;
     * when it has a row it goes on to drawEntries instead.
     */
    final void drawSpellbook() {
        if(selectedBookId == -1 ) {
        	finish();
        }else {
        	Log.d("Spellbook","Draw started");
        	Cursor cursor = spellbookDb.querySpellbookById(selectedBookId);
            if(cursor != null && cursor.moveToFirst()) {
            	Log.d("Spellbook","Got spellbook Cursor");
                findViewById(R.id.perDay).setVisibility(View.VISIBLE);
                findViewById(R.id.spellbookList).setVisibility(View.VISIBLE);
                findViewById(R.id.nospellbookText).setVisibility(View.GONE);
            	Log.d("Spellbook","Set primary visibilities");

                nameText.setVisibility(View.VISIBLE);
                classLabel.setVisibility(View.VISIBLE);
                findViewById(R.id.levelLayout).setVisibility(View.VISIBLE);
                String name = cursor.getString(cursor.getColumnIndex("caster"));
                Integer level = cursor.getInt(cursor.getColumnIndex("level"));
                Integer mod = cursor.getInt(cursor.getColumnIndex("ability"));
                Integer classIndex = cursor.getInt(cursor.getColumnIndex("casterType"));

                nameText.setText(name);
                levelView.setText(level.toString());
            	Log.d("Spellbook","Starting casterType switch");

                // casterType values: 0 magic user, 1 illusionist, 2 druid, 3 cleric, 4 paladin, 5/6 ranger
                switch(classIndex) {
                // The modifier row shows only for druid (2) and cleric (3). A type outside 0..6
                // leaves the label and row as they were.
                case 0:
                    classLabel.setText(R.string.mage);
                    findViewById(R.id.wisLayout).setVisibility(View.GONE);
                    break;
                case 1:
                    classLabel.setText(R.string.illusionist);
                    findViewById(R.id.wisLayout).setVisibility(View.GONE);
                    break;
                case 2:
                    classLabel.setText(R.string.druid);
                    findViewById(R.id.wisLayout).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    classLabel.setText(R.string.cleric);
                    findViewById(R.id.wisLayout).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    classLabel.setText(R.string.paladin);
                    findViewById(R.id.wisLayout).setVisibility(View.GONE);
                    break;
                case 5:
                case 6:
                    classLabel.setText(R.string.ranger);
                    findViewById(R.id.wisLayout).setVisibility(View.GONE);
                    break;
                }
                // Set for every type, so a hidden modifier row still holds the stored value that
                // saveSpellbook writes back.
                wisModView.setText(mod.toString());
                drawEntries(cursor);
            }
            else if(cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Redraws only the list from a fresh query and leaves the header fields unchanged. deleteSpell
     * calls it after unlinking a spell.
     */
    final void reloadSpellbook() {
        Cursor cursor = spellbookDb.querySpellbookById(selectedBookId);
        drawEntries(cursor);
    }

    /**
     * Reads the type from the stored book rather than from the label. Returns null when no id is
     * set.
     */
    Integer getCasterType() {
        if(selectedBookId == null) {
            return null;
        }else {
            return spellbookDb.getCasterType(selectedBookId);
        }
    }

    /**
     * Latest picker built by showSpellLevelResults. Each call replaces it.
     */
    Dialog dialog;

	protected void showExportNotImplemented() {
    	AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
    	alert_box.setTitle("Feature Not Yet Implemented");
    	alert_box.setMessage("Sorry, this feature has not been coded yet...");
    	alert_box.setPositiveButton("Return to Spellbook", new FeatureDismissListener(this));
    	alert_box.show();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	adUnitId = "ca-app-pub-0000000000000000/0000000000";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spellbook);
        addAdView(R.id.MainLayout);

        // Opened before the helper because SpellbookDatabase is given this handle.
        database = SQLiteDatabase.openDatabase(getDatabasePath("spells").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        spellbookDb = new SpellbookDatabase(this, database);
        spellbookDb.open();

        levelView = (TextView)findViewById(R.id.levelText);
        wisModView = (TextView)findViewById(R.id.wisMod);
        nameText = (TextView)findViewById(R.id.casterName);
        classLabel = (TextView)findViewById(R.id.casterClass);

        // One watcher is shared by the name, level and modifier fields.
        EditFieldWatcher editWatcher = new EditFieldWatcher(this);
        nameText.addTextChangedListener(editWatcher);
        levelView.addTextChangedListener(editWatcher);
        wisModView.addTextChangedListener(editWatcher);

        findViewById(R.id.help).setOnClickListener(new SpellbookHelpClickListener(this));
        findViewById(R.id.levelPlus).setOnClickListener(new LevelPlusListener(this));
        findViewById(R.id.levelMinus).setOnClickListener(new LevelMinusListener(this));
        findViewById(R.id.wisPlus).setOnClickListener(new WisPlusListener(this));
        findViewById(R.id.wisMinus).setOnClickListener(new WisMinusListener(this));
        findViewById(R.id.perDay).setOnClickListener(new CloseClickListener(this));

        entries = new Vector<SpellEntry>();
        adapter = new SpellbookAdapter(this, this, entries);
        ListView listView = (ListView)findViewById(R.id.spellbookList);
        listView.setAdapter(adapter);
    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.spellbook_menu, menu);
        return true;
    }

	@Override
    public void onDestroy() {
        database.close();
        spellbookDb.close();
        super.onDestroy();
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a book id, every item shows a toast and the event is consumed.
        if(selectedBookId == null) {
            Toast.makeText(this, "This is not a spellbook...", Toast.LENGTH_SHORT).show();
            return true;
        }
        switch (item.getItemId()) {
            case R.id.delete:
            	AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
            	alert_box.setTitle("Really Delete this Spellbook?");
            	alert_box.setPositiveButton("Yes", new DeleteConfirmListener(this));
            	alert_box.setNegativeButton("No", new DeleteCancelListener(this));
            	alert_box.show();
                return true;
            case R.id.export:
            	showExportNotImplemented();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

	@Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Read again on every resume, so the header and list are redrawn each time the activity
        // returns to the front. A missing extra gives -1, which makes drawSpellbook finish.
        SpellbookActivity.selectedBookId = intent.getIntExtra("com.evmelio.selectedSpellbook", -1);
                
    	Log.d("Spellbook","Loading Spellbook ID "+SpellbookActivity.selectedBookId);

    	drawSpellbook();
        
        Log.d("Spellbook","Draw complete");
    }

	protected void showSpellbookHelp() {
    	AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
    	alert_box.setTitle("Spellbook Help");
    	alert_box.setMessage(R.string.spellbookHelpText);
    	alert_box.setPositiveButton("Return to Spellbook", new SpellbookHelpDismissListener(this));
    	alert_box.show();
	}

    /**
     * An empty or non-numeric level or modifier is saved as 0. The caster type comes from the
     * database through getCasterType, so saving never changes it.
     */
    protected void saveSpellbook() {
        if(selectedBookId == null) {
            return;
        }
        String name = ""+nameText.getText();
        Integer casterClass = getCasterType();
        Integer level = 0;
        try {
            level = Integer.parseInt(""+levelView.getText());
        }catch(NumberFormatException e) {}
        Integer abilityModifier = 0;
        try {
            abilityModifier = Integer.parseInt(""+wisModView.getText());
        }catch(NumberFormatException e) {}
        spellbookDb.saveSpellbook(selectedBookId, name, casterClass, level, abilityModifier);
    }

    /**
     * The highest spell level of a caster type: 7 for types 1 to 3, 4 for 4, 3 for 5 and 2 for 6.
     * Any other value, such as 0 or 7, gives 9.
     */
    static Integer maxSpellLevel(Integer casterType) {
        int max = 9;
        switch(casterType) {
        case 1: max = 7; break;
        case 2: max = 7; break;
        case 3: max = 7; break;
        case 4: max = 4; break;
        case 5: max = 3; break;
        case 6: max = 2; break;
        }
        return max;
    }
    
	@Override
	protected void addListenerImpl(View view) {
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Finds the spell id by matching class name and title with LIKE and takes the first row. A %
	 * or _ in the title acts as a wildcard. With no match it shows a toast and changes nothing;
	 * otherwise it unlinks the spell from the selected book and reloads the list.
	 */
	public void deleteSpell(String title, Integer classIndex) {
		String className = spellbookDb.getClassName(classIndex);
		Cursor cursor = database.rawQuery("select _id, title from spells where class like ? AND title like ?", new String[]{className, title});
		if(!cursor.moveToFirst()) {
			Toast.makeText(this, "Error deleting spell "+title, Toast.LENGTH_SHORT).show();
			cursor.close();
			return;
		}
		int spellId = cursor.getInt(cursor.getColumnIndex("_id"));
		cursor.close();
		spellbookDb.removeSpellFromSpellbook(selectedBookId, spellId);
		reloadSpellbook();
	}
	
	/**
	 * Lists titles of the given level and type that are not yet in the selected book. A tapped
	 * title goes to SpellbookItemClickListener with the same type and level, and cancel goes to
	 * DismissClickListener.
	 */
	public void showSpellLevelResults(Integer level, Integer casterType) {
    	dialog = new Dialog(this);
    	dialog.setTitle("Select");
    	dialog.setContentView(R.layout.spell_level_results);

		ListView list = (ListView)dialog.findViewById(R.id.spellLevelResultsListView);

		dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));

    	Vector<String> spellTitles = spellbookDb.getSpellTitlesNotInSpellbook(casterType, level, selectedBookId);

		ArrayAdapter<String> fileAdapter = new ArrayAdapter<String>(this, R.layout.search_list_item, spellTitles);
		list.setAdapter(fileAdapter);
		list.setOnItemClickListener(new SpellbookItemClickListener(this, casterType, level));
		dialog.show();
			
	}

    private void drawEntries(Cursor cursor) {
    	Log.d("Spellbook","Draw entries starting in bg thread");

    	new SpellbookEntriesLoader(this).execute(cursor);
    	
    	Log.d("Spellbook","Draw entries started in bg thread");
    }

	/**
	 * Each level from 1 up gets one "---" header, added just before the first spell whose level
	 * reaches it. For type 5 with spells at levels 1 and 3, the result is ---(1), the level 1
	 * spell, ---(2), ---(3), the level 3 spell, and the trailing loop adds nothing.
	 */
	Vector<SpellEntry> loadEntries(Integer casterType, final Cursor cursor) {
    	Vector<SpellEntry> result = new Vector<SpellEntry>();
        // Rewinds the book cursor, which may already have been read, to get the book's _id. This
        // method does not close that cursor.
        cursor.moveToFirst();
        int spellbookId = cursor.getInt(cursor.getColumnIndex("_id"));
        Cursor spellCursor = spellbookDb.querySpellsInSpellbookByClass(spellbookId, casterType);
        int currentLevel = 1;
        // With no spells each level gets only its header, so type 6 yields ---(1) and ---(2).
        if(spellCursor.moveToFirst()) {
            do {
            	SpellEntry entry = new SpellEntry();
            	entry.file = spellCursor.getString(spellCursor.getColumnIndex("file"));
            	entry.title = spellCursor.getString(spellCursor.getColumnIndex("title"));
            	entry.level = spellCursor.getInt(spellCursor.getColumnIndex("level"));
            	entry.casterType = casterType;
            	// add "---" placeholder rows for each level up to this spell's level
            	while(currentLevel <= entry.level) {
            		SpellEntry labelEntry = new SpellEntry();
            		labelEntry.title = "---";
            		labelEntry.level = currentLevel;
            		labelEntry.casterType = casterType;
                	currentLevel++;
                	result.add(labelEntry);
            	}
                result.add(entry);
            } while(spellCursor.moveToNext());
        } //Get spells
        spellCursor.close();

        // Trailing placeholders run up to the caster type's highest spell level. For example,
        // type 5 fills up to level 3.
        while(currentLevel <= maxSpellLevel(casterType)) {
        	SpellEntry labelEntry = new SpellEntry();
            labelEntry.title = "---";
            labelEntry.level = currentLevel;
            labelEntry.casterType = casterType;
        	currentLevel++;
        	result.add(labelEntry);
        }
        
        return result;
	}

}
