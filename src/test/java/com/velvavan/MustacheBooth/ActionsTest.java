/*
 * Drives the display screen in Robolectric through real taps and dialogs. Each test first sets up
 * stored state (owned items, added faces, installed packages), then launches AppMain. It checks
 * the views added to R.id.dispbase, the per-face item preferences, the renderer's active parts and
 * the result intent sent on leaving. The helpers find item buttons by their Integer tag and run
 * frames so that animations and loading can finish.
 */
package com.velvavan.MustacheBooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class ActionsTest extends AppTestBase {

	private RelativeLayout base() {
		// The display's root layout, where the item grid, the special strip, prompts and the ad
		// slot are added.
		return (RelativeLayout) app.findViewById(R.id.dispbase);
	}

	private int itemSet(String face, String iapid) {
		// Per-face on/off value for an item id; -1 means the key was never written.
		return app.getSharedPreferences("VelvaVan.MustacheBooth." + face + "_itemset.plist", Context.MODE_PRIVATE)
				.getInt(iapid, -1);
	}

	private void openStrip() {
		// Two frames let the strip finish appearing before its buttons are looked up.
		tap(PartsSet.dispSSPBtn);
		frames(2);
	}

	private void okOf(int dialogid) {
		((AlertDialog) shadowOf(app).getDialogById(dialogid)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(3);
	}

	@Test
	public void gridListsTheMustachesAndSwitchesOnTheTappedOne() throws Exception {
		own(3);
		launch(addFace("grid"));
		tap(PartsSet.dispItemsBtn);
		assertTrue(app.dispAct.itemsDisplaying);
		// Each normal item is one ImageButton tagged with its index; untagged buttons belong to
		// the bars.
		assertEquals(25, views(base(), android.widget.ImageButton.class).stream().filter(b -> b.getTag() != null).count());
		// With item 3 owned and item 4 not, an owned cell holds one child more than an unowned
		// one.
		assertEquals(2, ((RelativeLayout) itemButton(base(), 3).getParent()).getChildCount());
		assertEquals(1, ((RelativeLayout) itemButton(base(), 4).getParent()).getChildCount());
		// A grid tap closes the grid, so it is opened again before the second pick.
		tap(itemButton(base(), 0));
		frames(2);
		tap(PartsSet.dispItemsBtn);
		tap(itemButton(base(), 3));
		frames(2);
		assertFalse(app.dispAct.itemsDisplaying);
		assertNull(itemButton(base(), 3));
		// Choosing mustache 3 turns 0 off: one mustache at a time, stored as 1 or 0 per id.
		assertEquals(1, itemSet("grid", "hige00003"));
		assertEquals(0, itemSet("grid", "hige00000"));
		assertTrue(renderer().parts.contains(3));
		assertFalse(renderer().parts.contains(0));
	}

	private RelativeLayout cellOf(int index) {
		return (RelativeLayout) itemButton(base(), index).getParent();
	}

	private Button button(String text) {
		for (Button b : views(base(), Button.class)) {
			if (text.equals(b.getText().toString())) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Leaving means the activity is finishing, with the instruction and face index in its result
	 * intent.
	 */
	private void assertLeft(int instruction, int face) {
		assertTrue(app.isFinishing());
		Intent result = shadowOf(app).getResultIntent();
		assertEquals(instruction, result.getIntExtra(Const.KEY_RETURN_INSTRUCTION, -1));
		assertEquals(face, result.getIntExtra(Const.KEY_INTENT_SELECTED_INDEX, -1));
	}

	@Test
	public void stripShowsTheSpecialItemsAndTogglesOwnedOnesOneALayer() throws Exception {
		own(26);
		own(30);
		launch(addFace("strip"));
		openStrip();
		assertTrue(app.dispAct.sspDisplaying);
		assertEquals(6, PartsSet.dispItemsScrollContent.getChildCount());
		// Owned item 26 shows only its button, while locked item 27 carries a second child, the
		// icon_vb badge.
		assertEquals(1, cellOf(26).getChildCount());
		ImageView badge = (ImageView) cellOf(27).getChildAt(1);
		assertEquals(R.drawable.icon_vb, shadowOf(badge.getDrawable()).getCreatedFromResId());
		tap(itemButton(base(), 26));
		frames(1);
		// The next taps show that 30 replaces 26 in the same layer, and a second tap on 30 turns
		// it off.
		assertEquals(1, itemSet("strip", "ssp_hair00002"));
		tap(itemButton(base(), 30));
		frames(1);
		assertEquals(0, itemSet("strip", "ssp_hair00002"));
		assertEquals(1, itemSet("strip", "ssp_hair00006"));
		tap(itemButton(base(), 30));
		frames(1);
		assertEquals(0, itemSet("strip", "ssp_hair00006"));
		assertFalse(renderer().parts.contains(30));
	}

	@Test
	public void lockedSpecialItemAsksToInstallItsApp() {
		launch(0);
		openStrip();
		tap(itemButton(base(), 27));
		// Tapping a locked item puts a prompt with the require_vb message into the layout rather
		// than a dialog.
		assertEquals(1, views(base(), TextView.class).stream()
				.filter(t -> t.getText().toString().equals(app.getString(R.string.require_vb_msg))).count());
		tap(button("NO"));
		assertNull(button("NO"));
		tap(itemButton(base(), 27));
		// Tapping the prompt's backdrop, the parent of the NO button, closes it the same way NO
		// does.
		tap((android.view.View) button("NO").getParent());
		assertNull(button("NO"));
		tap(itemButton(base(), 27));
		tap(button("YES"));
		assertNull(button("YES"));
		// YES opens the store page for the app that unlocks item 27.
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + Const.GP_APP_PACKAGE_VAMPIREBOOTH, market.getDataString());
	}

	@Test
	public void cameraSavesAPhotoWhoseAlertReopensTheDisplay() {
		launch(0);
		DispAct first = app.dispAct;
		tap(PartsSet.dispCameraBtn);
		frames(3);
		// shownProgress also finds dialogs that are already dismissed, so the next line can check
		// that the capturing dialog was removed.
		assertTrue(shownProgress(app.getString(R.string.capturing)));
		assertNull(shadowOf(app).getDialogById(Const.PROGRESS_DIALOG_CAPTURING));
		File[] photos = new File(Const.sdcardAppSnapshotDir).listFiles();
		assertEquals(1, photos.length);
		// The snapshot is named as eight digits, a dash, six digits and .jpg.
		assertTrue(photos[0].getName().matches("\\d{8}-\\d{6}\\.jpg"));
		assertEquals(320, BitmapFactory.decodeFile(photos[0].getPath()).getWidth());
		okOf(Const.ALERT_PHOTO_SAVED);
		// OK on the saved-photo alert replaces the DispAct and builds a new GL area.
		assertNotSame(first, app.dispAct);
		assertNotNull(PartsSet.glArea);
	}

	@Test
	public void editLeavesForTheEditorButNotOnTheSampleFace() throws Exception {
		int face = addFace("edited");
		launch(face);
		tap(PartsSet.dispEditBtn);
		assertLeft(Const.RETURN_INSTRUCTION_EDIT, face);
		launch(0);
		tap(PartsSet.dispEditBtn);
		// On the sample face, edit shows an alert and the activity stays open.
		assertEquals(Const.ALERT_CANNOT_EDIT_SAMPLE, (int) shadowOf(app).getLastShownDialogId());
		assertFalse(app.isFinishing());
	}

	@Test
	public void trashDeletesAFaceAfterConfirmingButNotTheSampleFace() throws Exception {
		addFace("kept");
		int face = addFace("gone");
		launch(face);
		tap(PartsSet.dispTrushBtn);
		okOf(Const.ALERT_CONFIRM_DELETE_FACE);
		assertLeft(Const.RETURN_INSTRUCTION_DELETE, face);
		// Faces: sample 0, kept 1, gone 2; deleting 2 leaves two entries with kept still at 1, and
		// its data and thumbnail files are gone.
		assertEquals(2, PartsSet.FaceListNum);
		assertEquals("kept", PartsSet.getModelNameAtIndex(1, app));
		assertFalse(new File(Const.sdcardAppDataDir, "gone.data").exists());
		assertFalse(new File(Const.sdcardAppDataDir, "gone_thumb.png").exists());
		launch(0);
		tap(PartsSet.dispTrushBtn);
		assertEquals(Const.ALERT_CANNOT_REMOVE_FACE, (int) shadowOf(app).getLastShownDialogId());
		assertFalse(app.isFinishing());
	}

	@Test
	public void homeLeavesTheDisplayOnceTheFaceHasLoaded() {
		// create() alone: the face is not loaded yet, so the back button must do nothing.
		controller = Robolectric.buildActivity(AppMain.class, intent(0)).create();
		app = controller.get();
		tap(PartsSet.dispBackBtn);
		assertFalse(app.isFinishing());
		controller.start().resume().visible();
		frames(2);
		tap(PartsSet.dispBackBtn);
		assertLeft(Const.RETURN_INSTRUCTION_NONE, 0);
		// Leaving also releases the GL area.
		assertNull(PartsSet.glArea);
	}

	@Test
	public void resumingAfterAnInstallGrantsItsBonusAndUnlocksItsItemInTheOpenStrip() {
		launch(0);
		openStrip();
		// Item 29 starts locked, with its badge as a second child.
		assertEquals(2, cellOf(29).getChildCount());
		PackageInfo hourface = new PackageInfo();
		hourface.packageName = Const.GP_APP_PACKAGE_HOURFACE;
		shadowOf(app.getPackageManager()).installPackage(hourface);
		// The pause and resume run onResume, which finds the new package, stores its bonus and
		// unlocks the item in the strip that is already open.
		controller.pause().resume();
		frames(2);
		assertTrue(app.getSharedPreferences("MotoinPortrait.MustacheBooth.install.present.app4.plist",
				Context.MODE_PRIVATE).getBoolean("key.bonus.install", false));
		assertEquals(1, cellOf(29).getChildCount());
		tap(itemButton(base(), 29));
		assertEquals(1, PartsSet.currentItemsOnOff[29]);
	}

	@Test
	public void adSlotSitsUnderTheBottomBarForUnpaidUsersOnly() {
		launch(0);
		assertSame(base(), PartsSet.admobAdviewBase.getParent());
		// The bottom bar is lifted by exactly the ad slot's height.
		assertEquals(PartsSet.admobAdviewBase.getLayoutParams().height,
				((RelativeLayout.LayoutParams) PartsSet.dispBtmbar.getLayoutParams()).bottomMargin);
		openStrip();
		app.dispAct.purchasedUpdateItemsView();
		// Opening the strip and calling purchasedUpdateItemsView takes the slot out of the layout,
		// and dismissAdmob then drops the bar's margin to 0.
		assertNull(PartsSet.admobAdviewBase.getParent());
		app.dispAct.dismissAdmob();
		assertEquals(0, ((RelativeLayout.LayoutParams) PartsSet.dispBtmbar.getLayoutParams()).bottomMargin);
		PartsSet.markGPIAPpayed(app);
		// Cleared by hand so the next launch shows whether onCreate creates a slot; it does not
		// once payment is stored.
		PartsSet.admobAdviewBase = null;
		launch(0);
		assertNull(PartsSet.admobAdviewBase);
		assertEquals(0, ((RelativeLayout.LayoutParams) PartsSet.dispBtmbar.getLayoutParams()).bottomMargin);
	}
}
