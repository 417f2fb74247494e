/*
 * Edits the wallpaper's options stored in the default SharedPreferences: the displayed text
 * "userText", the font "changeFont", the toggles "transparent" and "interactive", and the speed
 * "speedBar". Each control writes its key with commit as soon as it changes, so there is no
 * separate save step. On open, checkbox states, the font position and the seek bar are read back
 * from the same keys, and any missing key takes a default. Pressing back finishes the screen and
 * then shows the interstitial that onCreate loaded.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import picedit.livewallpaper.myname3dlivewallpaper.view.HorizontalListView;
import picedit.livewallpaper.myname3dlivewallpaper.view.TextLimits;

public class SettingActivity extends Activity {

	/**
	 * Zero-based position of the chosen font, while "changeFont" stores it one-based as a string;
	 * for example, a stored "3" gives 2. It is public and static so other classes can read it, and
	 * it stays 1 until onCreate reads the preference.
	 */
	public static int selectedFont = 1;

	/**
	 * Opens a dialog whose EditText is prefilled with the saved text (default "My Name Here"),
	 * with the cursor at the end and the length capped by TextLimits.maxLength. The text is saved
	 * either by pressing Enter or Done in the field or by tapping OK; both paths write the same
	 * key. Closing the dialog any other way leaves the stored text unchanged.
	 */
	private void showTextInputDialog() {
		String currentText = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext())
				.getString("userText", "My Name Here");

		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.dialog_text);

		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		input.setText(currentText);
		input.setSelection(currentText.length());
		input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
				TextLimits.maxLength)});

		try {
			input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textView, int actionId,
											  KeyEvent event) {
					// The event is null for IME actions, so it is checked before reading the key
					// code. Returning false leaves the key to its default handling.
					if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
							|| (actionId == EditorInfo.IME_ACTION_DONE)) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

						Editor prefsEditor = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext())
								.edit();
						prefsEditor.putString("userText", input.getText().toString());
						prefsEditor.commit();
					}
					return false;
				}
			});
		} catch (Exception ex) {
		}

		// The keyboard is forced up before the dialog appears so the user can type at once; each
		// save path hides it again.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		alert.setView(input);
		alert.setPositiveButton(R.string.transparency_to_users_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

						Editor prefsEditor = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext())
								.edit();
						prefsEditor.putString("userText", input.getText().toString());
						prefsEditor.commit();
					}
				});
		alert.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The superclass call finishes the activity first; the interstitial shown afterwards is
		// the one loaded at the end of onCreate.
		AdManager.showInterstitial();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTextInputDialog();
			}
		});

		findViewById(R.id.fback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		String[] defaultTextNames = getResources().getStringArray(R.array.textname);

		// The checkbox mirrors the stored flag, which defaults to true when the key is absent; the
		// interactive checkbox below follows the same rule.
		if (PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext())
				.getBoolean("transparent", true)) {
			((CheckBox) findViewById(R.id.checktransperent)).setChecked(true);
		} else {
			((CheckBox) findViewById(R.id.checktransperent)).setChecked(false);
		}

		if (PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext())
				.getBoolean("interactive", true)) {
			((CheckBox) findViewById(R.id.checkinterective)).setChecked(true);
		} else {
			((CheckBox) findViewById(R.id.checkinterective)).setChecked(false);
		}

		//image list of fonts in horizontal list
		if (defaultTextNames != null) {
			// The stored value is one-based, so the default "1" gives position 0.
			selectedFont = Integer.parseInt(PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext())
					.getString("changeFont", "1")) - 1;

			HorizontalListView hlv = findViewById(R.id.fontlist);

			final ImageAdapter imageAdapter = new ImageAdapter(
					getApplicationContext(), new ArrayList<>(Arrays.asList(defaultTextNames)));
			hlv.setAdapter(imageAdapter);
			hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Editor prefsEditor = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext())
							.edit();
					// The position is saved one-based, so tapping the third item (position 2)
					// stores "3". selectedFont gets 2, and notifyDataSetChanged redraws the list
					// so the adapter can reflect the new selection.
					prefsEditor.putString("changeFont", position + 1 + "");
					prefsEditor.commit();
					selectedFont = position;
					imageAdapter.notifyDataSetChanged();
				}
			});
		}

		//transperent
		findViewById(R.id.lintransperent).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the row flips the flag: it reads the current value (default
						// true), writes the opposite and sets the checkbox to match. The
						// interactive row below works the same way.
						if (PreferenceManager
								.getDefaultSharedPreferences(
										getApplicationContext()).getBoolean(
										"transparent", true)) {
							Editor prefsEditor = PreferenceManager
									.getDefaultSharedPreferences(
											getApplicationContext()).edit();
							prefsEditor.putBoolean("transparent", false);
							((CheckBox) findViewById(R.id.checktransperent))
									.setChecked(false);
							prefsEditor.commit();
						} else {
							Editor prefsEditor = PreferenceManager
									.getDefaultSharedPreferences(
											getApplicationContext()).edit();
							prefsEditor.putBoolean("transparent", true);
							((CheckBox) findViewById(R.id.checktransperent))
									.setChecked(true);
							prefsEditor.commit();
						}
					}

				});

		//interactive
		findViewById(R.id.lininterective).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (PreferenceManager
								.getDefaultSharedPreferences(
										getApplicationContext()).getBoolean(
										"interactive", true)) {
							Editor prefsEditor = PreferenceManager
									.getDefaultSharedPreferences(
											getApplicationContext()).edit();
							prefsEditor.putBoolean("interactive", false);
							((CheckBox) findViewById(R.id.checkinterective))
									.setChecked(false);
							prefsEditor.commit();
						} else {
							Editor prefsEditor = PreferenceManager
									.getDefaultSharedPreferences(getApplicationContext()).edit();
							prefsEditor.putBoolean("interactive", true);
							((CheckBox) findViewById(R.id.checkinterective))
									.setChecked(true);
							prefsEditor.commit();
						}
					}
				});

		//speed movement
		((SeekBar) findViewById(R.id.seekbarspeed)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// This runs on every progress change, including each drag step and the setProgress
			// call that restores the saved value (default 40). Because the listener is attached
			// before that call, opening the screen writes "speedBar" back even if the user never
			// touches the bar.
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				Editor prefsEditor = PreferenceManager
						.getDefaultSharedPreferences(
								getApplicationContext()).edit();
				prefsEditor.putInt("speedBar", progress);
				prefsEditor.commit();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		((SeekBar) findViewById(R.id.seekbarspeed))
				.setProgress(PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext())
						.getInt("speedBar", 40));

		findViewById(R.id.ll_privacy).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingActivity.this,PrivacyPolicyActivity.class);
				startActivity(intent);
			}
		});
		
		// The banner shows on this screen, while the interstitial is loaded now so onBackPressed
		// can show it.
		AdManager.loadBanner(findViewById(R.id.adView));
		AdManager.loadInterstitial(this);
	}
}
