/*
 * Main spell reference screen: shows bundled HTML pages in a WebView and routes button taps to
 * search, the scroll generator, the spellbook or an asset page named after the button. onCreate
 * copies the bundled spell database over the app's database file, opens it read-only and builds an
 * in-memory index from lowercase title words to asset files. The search dialog leads to
 * searchSpells, which scores spells by how many index hits they get and either opens one page or
 * offers a list. The database, word index, its loaded flag and the scroll button state are static,
 * so they outlive a single activity instance.
 */
package com.evmelio.spells;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.evmelio.webviewactivity.BaseAdActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class SpellsActivity extends BaseAdActivity implements View.OnClickListener
{
  static SQLiteDatabase database;
  /**
   * Compiled lazily by getTitleForFile and reused for later lookups.
   */
  private static SQLiteStatement titleStatement;
  /**
   * Maps each lowercase word of a spell title to the asset files of every spell whose title
   * contains it.
   */
  private static HashMap<String, Vector<String>> wordIndex;
  private WebView webView;
	/**
	 * Static so a recreated activity restores the same hidden or shown state for the scroll
	 * buttons.
	 */
	private static boolean scrollButtonsHidden = false;
	
	final void loadAsset(final String spellKey)
	{
		this.webView.loadUrl("file:///android_asset/" + spellKey);
	}
	
	/**
	 * Runs on every onCreate, so the app's copy of the spell database is overwritten with the
	 * bundled asset each time.
	 */
	private void copyDatabase() throws IOException
	{
		InputStream is = getAssets().open("www/spells.sqlite");
		String path = getDatabasePath("spells").getPath();

		File dbFile = new File(path);

		if(!dbFile.exists()) {
		    // openDatabase and FileOutputStream need the databases folder to exist, which it may
		    // not on a fresh install.
		    dbFile.getParentFile().mkdirs();
		}

		OutputStream os = new FileOutputStream(path);
		try
		{
			byte[] buffer = new byte[2048];
			int len = 0;
			// Copies in 2048-byte chunks until read returns no more bytes.
			while ((len = is.read(buffer)) > 0)
			{
				os.write(buffer, 0, len);
			}
			os.flush();
		}
		finally
		{
			os.close();
			is.close();
		}
	}
	
	/**
	 * Stays false if the query fails or the table is empty, so a later loadIndex call tries again.
	 */
	private static boolean indexLoaded = false;
	
	private void loadIndex()
	{
		// The index is static, so it is built once per process even when the activity is
		// recreated.
		if(indexLoaded)
		{
			return;
		}
		Cursor cursor;
		String[] columns = {"title", "file"};
		try
		{
		  cursor = database.query("spells", columns, null, null, null, null, null);
		}
		catch (SQLiteException e)
		{
			return;
		}
		if(cursor.moveToFirst())
		{
			
			// Put index in memory
			wordIndex = new HashMap<String, Vector<String>>();
			while (cursor.isAfterLast() == false)
			{
				String spellTitle = cursor.getString(cursor.getColumnIndex("title"));
				// Splits on single spaces, so "Cure Light Wounds" adds its file under "cure",
				// "light" and "wounds".
				String[] splitTitle = spellTitle.split(" ");
				for(String word : splitTitle)
				{
					String key = word.toLowerCase();
					if (wordIndex.get(key) == null)
					{
						wordIndex.put(key, new Vector<String>());
					}
					// A word repeated within one title adds the same file twice under that key.
					wordIndex.get(key).add(cursor.getString(cursor.getColumnIndex("file")));
				}
				cursor.moveToNext();
			}
			indexLoaded = true;
		}
		cursor.close();
	}
	
	private void openScrollGenerator()
	{
		Intent intent = new Intent(this, ScrollActivity.class);
		startActivity(intent);
	}
	
	private String openSearchDialog()
	{
		return showSearchDialog("");
	}
	
	private void openSpellbook()
	{
		Intent intent = new Intent(this, PerDayActivity.class);
		startActivity(intent);
	}
	
	private void hideScrollButtons()
	{
		// Updates the static flag as well as the view so the state survives recreation through
		// onCreate.
		this.scrollButtonsHidden = true;
		this.findViewById(R.id.scrollButtons).setVisibility(View.GONE);
	}
	
	private void showScrollButtons()
	{
		this.scrollButtonsHidden = false;
		this.findViewById(R.id.scrollButtons).setVisibility(View.VISIBLE);
	}
	
	private void toggleScrollButtons()
	{
		if (scrollButtonsHidden)
		  showScrollButtons();
		else
			hideScrollButtons();
	}
	
	@Override
	protected void addListenerImpl(View v)
	{
		// Only buttons get this activity as listener; onClick then routes them by their label
		// text.
		if (v instanceof Button)
		{
			v.setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View view) 
	{
		if(view instanceof Button)
		{
			WebView web = (WebView)this.findViewById(R.id.mainWeb);
			String text = ((Button)view).getText().toString();
			if(text.equals(getString(R.string.spellsearch)))
			{
				openSearchDialog();
			}
			else if (text.equals(getString(R.string.scrollgen)))
			{
				openScrollGenerator();
			}
			else if (text.equals(getString(R.string.spellbook)))
			{
				openSpellbook();				
			}
			else
			{
				// Turns the label into a page name by lowercasing it and removing spaces and dots,
				// so "Magic Items" loads www/magicitems.htm; a label that becomes empty loads
				// nothing.
				String url = (text.toLowerCase(Locale.ROOT)).replaceAll(" ", "").replaceAll("\\.", "");
				if(!(url.equals("")))
				  web.loadUrl("file:///android_asset/www/" + url + ".htm");
			}
		}
		else
		{
			// Any clicked view that is not a Button toggles the scroll button bar.
			toggleScrollButtons();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		addAdView(R.id.MainLayout);
		webView = (WebView) this.findViewById(R.id.mainWeb);
		
		WebSettings settings = webView.getSettings();
		
		settings.setJavaScriptEnabled(true);
		WebViewClient wvc = new LinkWebViewClient(this);
		webView.setWebViewClient(wvc);
		if(savedInstanceState != null)
		{
			// Restores WebView history on recreation instead of reloading a page.
			webView.restoreState(savedInstanceState);
		}
		else
		{
			// An extra set by SpellbookAdapter.openSpell opens that spell page directly.
			if(getIntent().hasExtra("com.evmelio.spells.spell_filename_extra"))
			{
				webView.loadUrl(getIntent().getStringExtra("com.evmelio.spells.spell_filename_extra"));
			}
			else
			{
				webView.loadUrl("file:///android_asset/www/start.htm");
			}
		}
		// Add OnClickListeners to buttons
		attachListeners(findViewById(R.id.ButtonLayout));
		// Reapplies the static scroll button state to the new layout.
		if (scrollButtonsHidden)
		{
			hideScrollButtons();
		}
		else
		{
			showScrollButtons();
		}
		
		if(savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		
    // Setup the database
    try {
      copyDatabase();
    } catch (IOException e) {
      	e.printStackTrace();
    }
    // Opened read-only from the copy made just above; loadIndex then needs this handle.
    database = SQLiteDatabase.openDatabase(getDatabasePath("spells").getPath(), null, SQLiteDatabase.OPEN_READONLY);
    loadIndex();
	}
	
	@Override
	public void onDestroy()
	{
	  super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	  // The menu key toggles the scroll buttons rather than opening a menu.
	  if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_MENU))
	  {
	  	toggleScrollButtons();
	  	return true;
	  }
		// Back walks WebView history first and only finishes the activity when there is no page to
		// go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack()))
		{
			webView.goBack();
		  return true;
		}
		else if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.finish();
			return true;
		}
		else
		{
		  // Other keys are reported as not handled.
		  return false;
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves WebView history so onCreate can restore it with restoreState.
		webView.saveState(outState);
	}
	
	/**
	 * Holds the current search result or no-results dialog so its listeners can close it.
	 */
	Dialog dialog;
	
	String showSearchDialog(String oldQuery)
	{
		// Makes sure the word index exists before a search can run.
		loadIndex();
		// prompt user for input
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Search");
		alert.setMessage("Enter Search Terms:");
		// Create an EditText widget
		final EditText input = new EditText(this);
		input.setText(oldQuery);
		input.setSelectAllOnFocus(true);
		alert.setView(input);
		// The Search button's listener gets the EditText so it can read the query when pressed.
		alert.setPositiveButton("Search", new NameInputClickListener(this, input));
		alert.setNegativeButton("Cancel", new SpellsDialogEmptyListener(this));
		alert.show();
		// Always returns an empty string; the query is acted on by the button listeners.
		return "";
	}
	
	final void searchSpells(final String query)
	{
		if(query == null)
		{
			return;
		}
		final Vector<String> searchMatches = new Vector<String>();
		// Lowercases the query to match the lowercase index keys and splits it on single spaces
		// into terms.
		final String[] queryTerms = query.toLowerCase().split(" ");
		for(final String s : queryTerms)
		{
			for(Map.Entry<String, Vector<String>> e : wordIndex.entrySet())
			{
				// Any key containing the term counts, so "ball" also matches files under
				// "fireball".
				if(e.getKey().contains(s))
				{
					searchMatches.addAll(e.getValue());
				}
			}
			// An exact key match is added again on top of the containment hit, so exact word
			// matches weigh double: a term "cure" gives a spell titled with "Cure" two hits.
			final Vector<String> matches = wordIndex.get(s);
			if(matches != null)
			{
				searchMatches.addAll(matches);
			}
		}

		// Count and remove duplicates
		final Vector<SpellCountEntry> spellsList = new Vector<SpellCountEntry>();
		final HashMap<String, Integer> spellCounter = new HashMap<String, Integer>();
		// Counts each file's hits and removes later copies: for [a, b, a], a gets 2, the second a
		// is removed and the list becomes [a, b].
		for(int x = 0, c = searchMatches.size(); x < c; x++)
		{
			String s = searchMatches.get(x);
			if(!spellCounter.containsKey(s))
			{
				spellCounter.put(s, 1);
			}
			for(int y = x+1; y < c; y++)
			{
				if(searchMatches.get(y).equals(s))
				{
					spellCounter.put(s, spellCounter.get(s)+1);
					searchMatches.remove(y);
					// Removing shrinks the list, so c drops and y steps back to recheck the
					// element that moved into slot y.
					--c;
					--y;
				}
			}
		}

		final SpellCountComparator scc = new SpellCountComparator(this);
		for(Map.Entry<String, Integer> e : spellCounter.entrySet())
		{
			spellsList.add(new SpellCountEntry(this, e));
		}

		// Orders the scored spells with SpellCountComparator before the first entry is chosen.
		Collections.sort(spellsList, scc);

		// A single match opens straight away without a list.
		if(spellsList.size() == 1)
		{
			loadAsset(spellsList.firstElement().getSpellKey());
		}
		else if (!spellsList.isEmpty() && spellsList.firstElement().title.equalsIgnoreCase(query) && 
				!spellsList.get(1).title.equalsIgnoreCase(query))
		{
			// When the top result's title equals the whole query and the second does not, that
			// exact title opens directly; the size check above guarantees a second entry exists.
			loadAsset(spellsList.firstElement().getSpellKey());
		}
		else if(spellsList.isEmpty())
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("No Results");
			alert.setMessage("Search provided no results.");
			alert.setNegativeButton("Close", new SpellsDialogNoopListener(this));
			alert.setPositiveButton("New Search", new SpellsDialogConfirmListener(this, query));

			// No hits offers a new search that carries the old query.
			dialog = alert.show();
		}
		else
		{
			// Otherwise the ranked spells are shown in a dialog list with cancel and new search
			// buttons.
			dialog = new Dialog(this);
			dialog.setTitle("Select");
			dialog.setContentView(R.layout.search_list_results);

			final ListView listView = (ListView) dialog.findViewById(R.id.searchResultsListView);

			View cancel = dialog.findViewById(R.id.cancel);
			cancel.setOnClickListener(new SpellsDialogCloseClickListener(this));

			View newSearch = dialog.findViewById(R.id.newsearch);
			newSearch.setOnClickListener(new SpellsDialogConfirmClickListener(this, query));

			ArrayAdapter<SpellCountEntry> adapter = new ArrayAdapter<SpellCountEntry>(this, R.layout.search_list_item, spellsList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new SpellsItemClickListener(this));
			dialog.show();
		}
	}

	String getTitleForFile(final String file)
	{
		if (titleStatement == null)
		{
			// Matches by LIKE, so a path with % or _ could match other files as a pattern.
			titleStatement = database.compileStatement("SELECT title FROM spells WHERE file LIKE ?");
		}

		try
		{
			titleStatement.bindString(1, file);
			final String title = titleStatement.simpleQueryForString();
			// Bindings are cleared on both paths so the shared statement starts empty on the next
			// call.
			titleStatement.clearBindings();
			return title;
		}
		catch (SQLiteDoneException dne)
		{
			titleStatement.clearBindings();
			// simpleQueryForString throws SQLiteDoneException when no row matches, which is
			// returned as an empty title.
			return "";
		}
	}
}
