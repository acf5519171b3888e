/*
 * Random scroll generator built from two layouts swapped inside one activity. showGenerator shows
 * the sliders and class checkboxes, and the generate button validates them and calls showScroll.
 * showScroll picks one class by fixed weights, draws the requested number of spells of that class
 * at random levels from SpellsActivity.database, and lists them. setContentView replaces the whole
 * view tree, so each screen attaches its listeners again every time it is shown.
 */
package com.evmelio.spells;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evmelio.webviewactivity.BaseAdActivity;

import java.util.Vector;

public class ScrollActivity extends BaseAdActivity implements View.OnClickListener {

	final void showGenerator() {
		setContentView(R.layout.scrollgen);
		addAdView(R.id.MainLayout);
		findViewById(R.id.cancel).setOnClickListener(new ScrollCancelListener(this));
		((SeekBar)findViewById(R.id.numSpellsSeekBar)).setOnSeekBarChangeListener( new SeekBarProgressListener(this));
		((SeekBar)findViewById(R.id.lowSlider)).setOnSeekBarChangeListener( new ScrollLowSliderListener(this));
		((SeekBar)findViewById(R.id.highSlider)).setOnSeekBarChangeListener( new ScrollHighSliderListener(this));
		findViewById(R.id.goScroll).setOnClickListener(this);
		findViewById(R.id.help).setOnClickListener(new ScrollHelpClickListener(this));
	}

	protected void showHelp() {
    	AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
    	alert_box.setTitle("Scroll Generator Help");
    	alert_box.setMessage(R.string.scrollHelpText);
    	alert_box.setPositiveButton("Return to Scroll Generator", new ScrollHelpDismissListener(this) );
    	alert_box.show();
	}

	@Override
    public void onClick(View v) {
		// Buttons are told apart by their label text. Cancel and a refused level range return
		// early, so only a generated scroll or an unmatched button reaches loadAd.
		if(v instanceof Button) {
			Button b = (Button)v;
			String text = b.getText().toString();
			if(text.equals(getString(R.string.genscroll))) {
				Integer numSpells = ((SeekBar)findViewById(R.id.numSpellsSeekBar)).getProgress() + 1;
				// The index order is 0 magic user, 1 illusionist, 2 druid, 3 cleric, matching
				// finalClass in showScroll.
				boolean[] desiredClasses = {false, false, false, false};

				if(((CheckBox)findViewById(R.id.mu)).isChecked()) {
					desiredClasses[0] = true;
				}
				if(((CheckBox)findViewById(R.id.il)).isChecked()) {
					desiredClasses[1] = true;
				}
				if(((CheckBox)findViewById(R.id.dr)).isChecked()) {
					desiredClasses[2] = true;
				}
				if(((CheckBox)findViewById(R.id.cl)).isChecked()) {
					desiredClasses[3] = true;
				}
				
				// No box ticked counts as all four classes.
				if(! desiredClasses[0] &&
					! desiredClasses[1] &&
					! desiredClasses[2] &&
					! desiredClasses[3] ) {
					
					desiredClasses[3] = true;
					desiredClasses[2] = true;
					desiredClasses[1] = true;
					desiredClasses[0] = true;
				}
				
				int minLevel = ((SeekBar)findViewById(R.id.lowSlider)).getProgress();
				int maxLevel = ((SeekBar)findViewById(R.id.highSlider)).getProgress();
				// A minimum above 7 passes only when magic user is the sole class. For example,
				// min 8 with nothing ticked turns on all four classes and is refused.
				if ((desiredClasses[3] || desiredClasses[2] || desiredClasses[1]) && minLevel > 7) {
					Toast.makeText(this, "Please select a possible combination of levels and classes", Toast.LENGTH_SHORT).show();
					return;
				}
				showScroll(numSpells, desiredClasses, minLevel, maxLevel);
			}
			else if(text.equals(getString(R.string.cancel))) {
				setResult(android.app.Activity.RESULT_CANCELED);
				finish();
				return;
			}
			loadAd();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	adUnitId = "ca-app-pub-0000000000000000/0000000000";
        super.onCreate(savedInstanceState);
        showGenerator();
    }

    void showScroll(Integer numSpells, boolean[] desiredClasses, int minLevel, int maxLevel) {
		setContentView(R.layout.scrolldisplay);
		addAdView(R.id.MainLayout);
		findViewById(R.id.regen).setOnClickListener(
				new ScrollRegenerateListener(this, numSpells, desiredClasses,
						minLevel, maxLevel));
		findViewById(R.id.back).setOnClickListener(
				new ScrollBackListener(this));
		findViewById(R.id.dismiss).setOnClickListener(
				new ScrollDismissListener(this));
		
		TextView tv = (TextView)findViewById(R.id.scrollInfo);
		// Retries until a draw lands on an allowed class. With all four allowed, rand below 0.62
		// gives magic user, 0.62 to 0.86 cleric, above 0.93 illusionist, and the rest druid. A
		// disallowed class falls through to the next test, so rand 0.3 with magic user off gives
		// cleric.
		int finalClass = -1;
		while(finalClass == -1) {
			double rand = Math.random();
			if(rand < 0.62 && desiredClasses[0]) {
				finalClass = 0;
			}else if( rand < 0.86 && desiredClasses[3]) {
				finalClass = 3;
			}else if( rand > 0.93 && desiredClasses[1]) {
				finalClass = 1;
			}else if( desiredClasses[2]) {
				finalClass = 2;
			}
		}
		String actualClass = "";
		
		switch(finalClass) {
			case 0: actualClass = "Magicuser"; break;
			case 1: actualClass = "Illusionist"; break;
			case 2: actualClass = "Druid"; break;
			case 3: actualClass = "Cleric"; break;
		}
		
		Vector<String> spellInfoVector = new Vector<String>();
		
		// Picks are independent, so a spell can repeat. A level with no spell of the class is
		// drawn again.
		while(spellInfoVector.size() < numSpells) {
			int minInt = minLevel;
			int maxInt = maxLevel;
			// Classes other than magic user lose 2 from a top level above 7. Min 3, max 9 gives
			// 3..7. Min 7, max 8 gives 6, which is below the minimum, so the range becomes 7..7.
			// Min 6, max 8 gives 6..7 through the special case.
			if(finalClass != 0 && maxLevel > 7) {
				maxInt = maxLevel - 2;
				if(maxInt < minLevel) {
					if(minLevel < 8) {
						maxInt = minInt;
					}else {
						minInt = maxInt;
					}
				}else {
					if(minInt == 6 && maxLevel == 8) {
						maxInt = 7;
					}
				}
			}

			// Rounding gives the end levels half the weight of inner ones. For 1..3, random*2
			// rounds to 0, 1 or 2 with chances 25%, 50% and 25%.
			Double randDbl = Math.random()*(maxInt-minInt);
			Integer level = (int)Math.round(randDbl) + minInt;

			String[] columns = {"title","level","levelText","class"};
			Cursor c;
			try {
				c = SpellsActivity.database.query("spells", columns, "level == " + 
									level+ " and class like \"" + actualClass + "\"",null,null,null,null);
			}catch(SQLiteException SE) {
				// On a query error the scroll screen stays without a header or rows.
				SE.printStackTrace();
				return;
			}
			if(!c.moveToFirst()) {
				c.close();
				continue;
			}
			// The row is chosen with the same rounding. With one row the position is 0.
			double r2 = Math.random();
			r2 = r2*(c.getCount()-1);
			int pos = (int)Math.round( r2 );
			c.moveToPosition(pos);
			// A trailing "- Reversible" is removed from the title, and underscores in the level
			// text become spaces.
			String Title = c.getString(c.getColumnIndex("title")).split("- Reversible$")[0].trim();
			String Level = c.getString(c.getColumnIndex("levelText")).replace("_", " ");
			String text = Title + ": " + Level;
			spellInfoVector.add(text);
			c.close();
		}
		
		switch(finalClass) {
		case 0: tv.setText("Magic User Scroll, ");break;
		case 1: tv.setText("Illusionist Scroll, ");break;
		case 2: tv.setText("Druid Scroll, ");break;
		case 3: tv.setText("Cleric Scroll, ");break;
		}
		
		tv.append(numSpells+" spells:\n");
		LinearLayout ll = (LinearLayout)findViewById(R.id.infoLayout);
		
		for(String spellInfo:spellInfoVector) {
			TextView tv2 = new TextView(this);
			tv2.setSingleLine();
			tv2.setText(spellInfo);
			ll.addView(tv2);
		}
	}

	@Override
	protected void addListenerImpl(View view) {}
}
