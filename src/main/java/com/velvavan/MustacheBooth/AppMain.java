/*
 * Sets up the activity and the process-wide PartsSet store, then hands the screen to a DispAct for
 * the face index that came with the intent. onCreate has to run in order: it publishes the
 * instance, sets the work folder, unpacks the items data and loads the face table, install,
 * payment and item state, all before DispAct is built on top of them. DispAct then calls back into
 * the public methods here. Those calls show dialogs, save photos and movies, open store pages, or
 * finish with a result intent that says what the caller should do next.
 */
package com.velvavan.MustacheBooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import java.io.File;

/**
 * The activity: sets the shared store going and shows the display on the face given with
 * Const.KEY_INTENT_SELECTED_INDEX.
 */
public class AppMain extends Activity {
	public DispAct dispAct = null;
	private int faceIndex;
	/**
	 * Amount from the last volatileFixResult; onCreateDialog formats it into the
	 * ALERT_YOU_GOT_FIXED_BLOOD message.
	 */
	private int fixedBlood;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first: Tools.decodeFaceParts opens the raw resource through
		// PartsSet.appMainInst, so a null instance would fail there.
		PartsSet.appMainInst = this;
		// Set before unpacking, because decodeFaceParts writes every entry under this folder and
		// checkItemsStatusList reads from it.
		Const.workDir = "/data/data/" + getPackageName() + "/files/";
		Tools.decodeFaceParts();
		PartsSet.reloadFaceListTable(this);
		PartsSet.checkInstallationsNoCount(this);
		PartsSet.checkGPIAPpayed(this);
		PartsSet.checkBilledItemsState(this);
		// The catalogue is read only once per process; AppTestBase resets this flag to mimic a
		// fresh process.
		if (!PartsSet.itemsStatusListInitialized) {
			PartsSet.checkItemsStatusList(Const.workDir, this);
		}
		PartsSet.getOwnAndNotOwnItemsArray(this);
		// the ad slot, under the display's bottom bar
		if (!PartsSet.GPIAP_PAYED) {
			// Screen width in pixels; getRLLParams scales the 320-wide base size by scrw / 320, so
			// on a 480-wide screen a 320-wide slot becomes 480 wide.
			float scrw = getWindowManager().getDefaultDisplay().getWidth();
			PartsSet.admobAdviewBase = new RelativeLayout(this);
			RelativeLayout.LayoutParams lp = PartsSet.getRLLParams(320, Const.ADMOB_VIEW_HEIGHT, 320, scrw);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			PartsSet.admobAdviewBase.setLayoutParams(lp);
			PartsSet.admobAdview = new AdView(this);
			PartsSet.admobAdviewBase.addView(PartsSet.admobAdview);
		}
		// With no extra, face 0 is used, which is the built-in sample face that cannot be edited
		// or deleted.
		faceIndex = getIntent().getIntExtra(Const.KEY_INTENT_SELECTED_INDEX, 0);
		// Built last, since it reads everything loaded above, including admobAdviewBase, which
		// stays null for paying users.
		dispAct = new DispAct(this, faceIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rechecks installed sibling apps on every resume, so an app installed while paused
		// unlocks its bonus item without a restart.
		PartsSet.checkInstallations(this);
		dispAct.processInstallationBonus(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity caches a dialog by id after the first call, so each case here runs once until
		// removeDialog is called for that id.
		switch (id) {
		case Const.PROGRESS_DIALOG_LOADFACE:
			return progress(R.string.loading, false);
		case Const.PROGRESS_DIALOG_CAPTURING:
			return progress(R.string.capturing, false);
		case Const.PROGRESS_DIALOG_VIDEO:
		// Both video stages share one cancelable dialog whose cancel stops the synthesis.
		case Const.PROGRESS_DIALOG_VIDEO_SYNTH:
			return progress(R.string.generating_video, true);
		case Const.ALERT_CANNOT_REMOVE_FACE:
			return alert(getString(R.string.cannot_remove_sample), null);
		case Const.ALERT_CANNOT_EDIT_SAMPLE:
			return alert(getString(R.string.cannot_edit_sample), null);
		case Const.ALERT_PURCHASE_FAILED:
			return alert(getString(R.string.purchase_failed), null);
		case Const.ALERT_YOU_GOT_FIXED_BLOOD:
			return alert(getString(R.string.you_got_fixed_blood, fixedBlood), null);
		case Const.ALERT_PHOTO_SAVED:
			// OK on a saved-photo or saved-movie alert builds a fresh DispAct, so the display
			// starts over after sharing.
			return alert(getString(R.string.photo_saved), reopenDisp());
		case Const.ALERT_MOVIE_SAVED:
			return alert(getString(R.string.movie_saved), reopenDisp());
		case Const.ALERT_CONFIRM_DELETE_FACE:
			return new AlertDialog.Builder(this).setMessage(R.string.confirm_delete_face)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The face is deleted before the result is sent, so the caller already
							// sees the shortened table.
							PartsSet.deleteModelAtIndex(faceIndex, AppMain.this);
							leaveDisp(Const.RETURN_INSTRUCTION_DELETE);
						}
					}).setNegativeButton(android.R.string.cancel, null).create();
		}
		return super.onCreateDialog(id);
	}

	private Dialog progress(int msgid, boolean cancelable) {
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getString(msgid));
		pd.setCancelable(cancelable);
		if (cancelable) {
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					dispAct.cancelVideoSynth();
				}
			});
		}
		return pd;
	}

	private Dialog alert(String msg, DialogInterface.OnClickListener ok) {
		return new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, ok).create();
	}

	private DialogInterface.OnClickListener reopenDisp() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dispAct = new DispAct(AppMain.this, faceIndex);
			}
		};
	}

	/**
	 * The start and edit screens are not part of this program: the display is left with a result.
	 */
	private void leaveDisp(int instruction) {
		// The caller reads the instruction and the face index; both are always set, even for
		// RETURN_INSTRUCTION_NONE.
		Intent intent = new Intent();
		intent.putExtra(Const.KEY_RETURN_INSTRUCTION, instruction);
		intent.putExtra(Const.KEY_INTENT_SELECTED_INDEX, faceIndex);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void swtDispToStart() {
		leaveDisp(Const.RETURN_INSTRUCTION_NONE);
	}

	public void gotoEdit2Process() {
		leaveDisp(Const.RETURN_INSTRUCTION_EDIT);
	}

	public void displaySharePhoto(String tmppath, String destpath) {
		saveAndAlert(tmppath, destpath, Const.ALERT_PHOTO_SAVED);
	}

	public void displayShareMovie(String tmppath, String destpath) {
		saveAndAlert(tmppath, destpath, Const.ALERT_MOVIE_SAVED);
	}

	private void saveAndAlert(String tmppath, String destpath, int alertid) {
		File dest = new File(destpath);
		// Makes the target folder first, because Files.copy does not create parents.
		dest.getParentFile().mkdirs();
		// A failed copy is only printed; the saved alert is still shown.
		try {
			Tools.copyFile(new File(tmppath), dest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		showDialog(alertid);
	}

	private void gotoMarket(String pkg) {
		// Opens the store page through a market: URI; it needs an activity that handles that
		// scheme.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
	}

	public void gotoAAWebsite() {
		gotoMarket(Const.GP_APP_PACKAGE_ALIAEN_AVATAR);
	}

	public void gotoHBWebsite() {
		gotoMarket(Const.GP_APP_PACKAGE_HAUNTEDBOOTH);
	}

	public void gotoVBWebsite() {
		gotoMarket(Const.GP_APP_PACKAGE_VAMPIREBOOTH);
	}

	public void gotoZBWebsite() {
		gotoMarket(Const.GP_APP_PACKAGE_ZOMBIEBOOTH);
	}

	public void gotoHFWebsite() {
		gotoMarket(Const.GP_APP_PACKAGE_HOURFACE);
	}

	public void dismissProcessingWall(int id) {
		PartsSet.dismissProcessingWall(this, id);
	}

	/**
	 * Purchases need the billing service, which is not here: the purchase fails.
	 */
	public void getItemOfIndex(int index) {
		// The index is ignored; every call shows the failure alert.
		showDialog(Const.ALERT_PURCHASE_FAILED);
	}

	public void volatileFixResult(int added) {
		// Zero or negative amounts show nothing.
		if (added > 0) {
			fixedBlood = added;
			// The cached dialog is removed first so that onCreateDialog runs again and the message
			// shows the new amount instead of the first one.
			removeDialog(Const.ALERT_YOU_GOT_FIXED_BLOOD);
			showDialog(Const.ALERT_YOU_GOT_FIXED_BLOOD);
		}
	}
}
