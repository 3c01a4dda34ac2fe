/*
 * Tests PartsSet's storage and helpers by calling them directly after a launch. It covers the face
 * table, the item catalogue and its splits, per-face item sets, purchase records, the new-item
 * reveal, sibling-app bonuses, settings, the bitmap cache and the gesture maths. Most tests write
 * state, clear the static copy and read it back, so that each assertion shows the value came from
 * storage.
 */
package com.velvavan.MustacheBooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

public class StoreTest extends AppTestBase {

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private int item(int index, String key) {
		// Unboxing fails with NullPointerException if the item has no such key.
		return (Integer) PartsSet.itemDictionaryArray.get(index).get(key);
	}

	private void install(String... packages) {
		for (String p : packages) {
			PackageInfo info = new PackageInfo();
			info.packageName = p;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
	}

	@Test
	public void faceTableAddsReloadsRefusesAndDeletes() throws Exception {
		addFace("a");
		addFace("b");
		// Faces a, b and c follow the sample at 0, so c gets index 3.
		assertEquals(3, addFace("c"));
		launch(0);
		// Cleared so the reload must come from storage; the sample is stored as zdata_0 with
		// def_face.
		PartsSet.FaceTable.clear();
		PartsSet.reloadFaceListTable(app);
		assertEquals("def_face", PartsSet.FaceTable.get("zdata_0"));
		assertEquals("c", PartsSet.getModelNameAtIndex(3, app));
		// Index 0, the sample, and 4, past the end, both give null.
		assertNull(PartsSet.getModelNameAtIndex(0, app));
		assertNull(PartsSet.getModelNameAtIndex(4, app));
		String a = Const.sdcardAppDataDir + "/a";
		png(a + "_thumb.png", 1, 1, 0);
		new File(a + "_params.data").createNewFile();
		// Deleting 1 shifts b and c down to 1 and 2, drops zdata_3 and removes a's four files.
		PartsSet.deleteModelAtIndex(1, app);
		assertEquals(3, PartsSet.FaceListNum);
		assertEquals("b", PartsSet.getModelNameAtIndex(1, app));
		assertEquals("c", PartsSet.getModelNameAtIndex(2, app));
		SharedPreferences table = prefs(Const.DATA_TABLE_NAME);
		assertEquals(3, table.getInt("znum", 0));
		assertEquals("c", table.getString("zdata_2", null));
		assertFalse(table.contains("zdata_3"));
		for (String suffix : new String[] { ".data", "_thumb.png", "_params.data", "_bg.data" }) {
			assertFalse(new File(a + suffix).exists());
		}
	}

	@Test
	public void catalogueReadsTheItemsDataAndSplitsItsLists() {
		own(5);
		// Stores item 28 as not owned; the zombie booth install below still makes it read as
		// owned.
		RuntimeEnvironment.getApplication().getSharedPreferences("VelvaVan.MustacheBooth.3_ssp_hair00004.plist",
				Context.MODE_PRIVATE).edit().putInt("KeyItemDicOwn", 0).commit();
		launch(0);
		install(Const.GP_APP_PACKAGE_ZOMBIEBOOTH);
		PartsSet.checkInstallations(app);
		// Emptied so checkItemsStatusList reads the whole catalogue again, now with the install
		// known.
		PartsSet.itemDictionaryArray.clear();
		PartsSet.checkItemsStatusList(Const.workDir, app);
		// Each row is index, layer, draw kind, how-to-get value and owned flag, compared with what
		// was read.
		int[][] expected = { { 0, 4, 3, 0, 1 }, { 5, 4, 3, 0, 1 }, { 6, 4, 3, 0, 0 }, { 25, 5, 2, 9999998, 0 },
				{ 26, 6, 4, 9999999, 0 }, { 28, 3, 4, 9999990, 1 }, { 29, 6, 4, 9999994, 0 } };
		for (int[] e : expected) {
			assertArrayEquals(e, new int[] { e[0], item(e[0], "KeyItemDicLayerID"),
					item(e[0], "KeyItemDicDrawPartsKind"), item(e[0], "KeyItemDicHowToGet"), item(e[0], "KeyItemDicOwn") });
		}
		assertEquals(9999998, prefs("VelvaVan.MustacheBooth.5_ssp_glass00001.plist").getInt("KeyItemDicHowToGet", 0));
		PartsSet.getOwnAndNotOwnItemsArray(app);
		// 25 normal and 6 special items; owned are 0 and 5 among the normal ones and 28 among the
		// special ones.
		assertEquals(25, PartsSet.normItemIndexNum);
		assertEquals(6, PartsSet.sspItemIndexNum);
		assertEquals(2, PartsSet.ownedItemIndexNum);
		assertEquals(1, PartsSet.sspOwnedItemIndexNum);
		PartsSet.getFreeAndPricedItemsArray(app);
		assertEquals(23, PartsSet.freeItemIndexNum);
		assertEquals(3, PartsSet.pricedItemIndexNum);
		// The IAP id lookup ignores case, and an unknown id gives -1.
		assertEquals(28, PartsSet.getIndexOfIAPID("SSP_HAIR00004"));
		assertEquals(-1, PartsSet.getIndexOfIAPID("nothing"));
		PartsSet.setFaceItemOwnedWithIAPID("hige00006", app);
		assertEquals(1, prefs("VelvaVan.MustacheBooth.4_hige00006.plist").getInt("KeyItemDicOwn", 0));
		assertEquals(9999994, PartsSet.getPriceOfItemIndex(29));
	}

	@Test
	public void faceItemSetIsStoredAndTheSynthesisItemForcedOn() {
		launch(0);
		// The first check seeds missing items as 0.
		PartsSet.checkFaceItems("p3", app);
		assertEquals(0, prefs("VelvaVan.MustacheBooth.p3_itemset.plist").getInt("ssp_hair00006", -1));
		PartsSet.currentItemsOnOff[4] = 1;
		PartsSet.currentItemsOnOff[26] = 1;
		// Only 4 and 26 are on when saved, so clearing the array and reading again restores item
		// 4.
		PartsSet.updateFaceItems("p3", app);
		Arrays.fill(PartsSet.currentItemsOnOff, 0);
		PartsSet.checkFaceItems("p3", app);
		assertEquals(1, PartsSet.currentItemsOnOff[4]);
		PartsSet.itemIndexAtSynthEffective = true;
		PartsSet.itemIndexAtSynth = 7;
		// With the synthesis item in force, normal item 4 gives way to 7, while special item 26
		// stays on.
		PartsSet.checkFaceItems("p3", app);
		assertEquals(0, PartsSet.currentItemsOnOff[4]);
		assertEquals(1, PartsSet.currentItemsOnOff[7]);
		assertEquals(1, PartsSet.currentItemsOnOff[26]);
	}

	@Test
	public void purchaseBookkeepingIsStoredAndShortagesEndInVolatileFixResult() {
		PartsSet.registerResumedAsOwn("MASK00001");
		assertTrue(PartsSet.resumedItemsAsOwn[1]);
		launch(0);
		// Launch clears the resumed-as-own flags.
		assertFalse(PartsSet.resumedItemsAsOwn[1]);
		PartsSet.setWaitingListOfPurchaseResult("mask00000", app);
		// A waiting purchase is reported once, as 1, and then as 0.
		assertEquals(1, PartsSet.checkWatingListOfPurchaseResult("mask00000", app));
		assertEquals(0, PartsSet.checkWatingListOfPurchaseResult("mask00000", app));
		PartsSet.markGPIAPinitialized(app);
		PartsSet.markGPIAPpayed(app);
		PartsSet.markCoinConsumptionConfirmed(app);
		// Cleared in memory so that the checks must restore all three from storage.
		PartsSet.GPIAP_INITIALIZED = PartsSet.GPIAP_PAYED = PartsSet.coinConsumptionConfirmed = false;
		PartsSet.checkGPIAPinitialized(app);
		PartsSet.checkGPIAPpayed(app);
		PartsSet.checkCoinConsumptionConfirmed(app);
		assertTrue(PartsSet.GPIAP_INITIALIZED && PartsSet.GPIAP_PAYED && PartsSet.coinConsumptionConfirmed);
		assertEquals(3, PartsSet.Blood);
		PartsSet.checkVolatilePurchaseHistory(app);
		PartsSet.VolatilePurchaseDatabaseTable = new Hashtable<String, Integer>();
		PartsSet.VolatilePurchaseDatabaseTable.put("POTION_30PM", 1);
		PartsSet.VolatilePurchaseDatabaseTable.put("potion_10pm", 2);
		PartsSet.checkShortageOfVolativeItems(app);
		// The shortage check adds 50 to the 3 already held, giving 53, stores the history count
		// and shows the amount through volatileFixResult.
		assertEquals(53, PartsSet.Blood);
		assertEquals(2, prefs(Const.VOLATILE_PURCHASE_HISTORY_PLIST).getInt("potion_10pm", 0));
		AlertDialog alert = (AlertDialog) shadowOf(app).getDialogById(Const.ALERT_YOU_GOT_FIXED_BLOOD);
		assertEquals(app.getString(R.string.you_got_fixed_blood, 50), shadowOf(alert).getMessage().toString());
		PartsSet.Blood = 0;
		PartsSet.checkBilledItemsState(app);
		// checkBilledItemsState restores the stored 53 after it was zeroed in memory.
		assertEquals(53, PartsSet.Blood);
		alert.dismiss();
		PartsSet.checkShortageOfVolativeItems(app);
		// Running the check again adds nothing and does not show the alert again.
		assertEquals(53, PartsSet.Blood);
		assertFalse(alert.isShowing());
	}

	@Test
	public void newItemRevealPicksFromTheFirstOpenGroupAndItsWallComesAndGoes() {
		// Items 1 to 9 owned; item 0 is owned from the start, so the first ten are all taken.
		for (int i = 1; i < 10; i++) {
			own(i);
		}
		launch(0);
		PartsSet.selectRandomItem(app);
		int pick = PartsSet.itemIndexAtSynth;
		// The pick comes from 10 to 19, is marked new and is stored as owned.
		assertTrue(pick >= 10 && pick < 20);
		assertTrue(PartsSet.itemIndexIsNew);
		assertEquals(1, prefs("VelvaVan.MustacheBooth." + PartsSet.itemNames[pick] + ".plist").getInt("KeyItemDicOwn", 0));
		ViewGroup base = (ViewGroup) app.findViewById(R.id.dispbase);
		int before = base.getChildCount();
		PartsSet.showProcessingWall(app, 320, 470, R.id.dispbase);
		// The wall is added as the base's last child and shows the intro text, the item's label
		// and the nnew image.
		View wall = base.getChildAt(before);
		String label = Tools.getText((String) PartsSet.itemDictionaryArray.get(pick).get("KeyItemDicIAPID"), app);
		assertEquals(2, views(wall, TextView.class).stream().filter(t -> t.getText().toString()
				.equals(app.getString(R.string.yourhigeis)) || t.getText().toString().equals(label)).count());
		assertEquals(1, views(wall, ImageView.class).stream()
				.filter(v -> v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.nnew).count());
		// The wall can move to the GL layout and back before it is dismissed from the base.
		PartsSet.replaceProcessingWallParent(app, R.id.disp_gl);
		assertSame(app.findViewById(R.id.disp_gl), wall.getParent());
		PartsSet.replaceProcessingWallParent(app, R.id.dispbase);
		app.dismissProcessingWall(R.id.dispbase);
		assertNull(wall.getParent());
		// With all 25 normal items owned, a pick is still made among them but is not new.
		for (int i = 0; i < 25; i++) {
			PartsSet.setFaceItemOwnedWithIndex(i, app);
		}
		PartsSet.selectRandomItem(app);
		assertFalse(PartsSet.itemIndexIsNew);
		assertTrue(PartsSet.itemIndexAtSynth < 25);
	}

	@Test
	public void siblingInstallsCountAsNewOnceAndFillTheirBonusSlots() {
		launch(0);
		// Seven packages are installed, yet the count of new installs is 5.
		install(Const.GP_APP_PACKAGE_HAUNTEDBOOTH, Const.GP_APP_PACKAGE_HAUNTEDBOOTH_FREE,
				Const.GP_APP_PACKAGE_ZOMBIEBOOTH, Const.GP_APP_PACKAGE_ZOMBIEBOOTH_AU, Const.GP_APP_PACKAGE_ALIAEN_AVATAR,
				Const.GP_APP_PACKAGE_PHOTOSPEAK, Const.GP_APP_PACKAGE_MILLIONFACE);
		PartsSet.checkInstallations(app);
		assertEquals(5, PartsSet.AppNewInstallationCount);
		assertTrue(PartsSet.AppInstalledHauntedBoothFree && PartsSet.AppInstalledZombieBoothAU);
		assertTrue(PartsSet.processInstallationBonus(app));
		boolean[] slots = { true, true, false, true, false, true };
		for (int i = 0; i < slots.length; i++) {
			// Each slot is set to the opposite first, so the assertion proves the stored value was
			// read.
			PartsSet.installBonusStateApp[i] = !slots[i];
			PartsSet.checkInstallBonusStateApp(i, app);
			assertEquals(slots[i], PartsSet.installBonusStateApp[i]);
		}
		assertTrue(PartsSet.NewInstalledMF);
		// Once the bonuses are handed out, a second call reports none, and a second check counts 0
		// new installs.
		assertFalse(PartsSet.processInstallationBonus(app));
		PartsSet.checkInstallations(app);
		assertEquals(0, PartsSet.AppNewInstallationCount);
		assertTrue(PartsSet.checkInstallationOfPackage(Const.GP_APP_PACKAGE_HAUNTEDBOOTH, app));
		assertFalse(PartsSet.checkInstallationOfPackage(Const.GP_APP_PACKAGE_VAMPIREBOOTH, app));
		assertTrue(PartsSet.checkMarkedInstallationOfPackage(Const.GP_APP_PACKAGE_ZOMBIEBOOTH_AU, app));
		assertFalse(PartsSet.checkMarkedInstallationOfPackage(Const.GP_APP_PACKAGE_VAMPIREBOOTH, app));
		PartsSet.timeBonusStateMain[0] = PartsSet.timeBonusStateMain[1] = true;
		PartsSet.updateTimeBonusStateMain(app);
		PartsSet.timeBonusStateApp[2][0] = PartsSet.timeBonusStateApp[2][1] = true;
		PartsSet.updateTimeBonusStateApp(2, app);
		PartsSet.checkTimeBonusStateMain(app);
		PartsSet.checkTimeBonusStateApp(2, app);
		// After saving both flags as true and reading them back, only the second one reads as
		// true, for the main state and for app 2.
		assertArrayEquals(new boolean[] { false, true }, PartsSet.timeBonusStateMain);
		assertArrayEquals(new boolean[] { false, true }, PartsSet.timeBonusStateApp[2]);
	}

	@Test
	public void settingsKeepInvalidTargetsOffAndReportFirstRunsAndChanges() {
		launch(0);
		PartsSet.checkSharePhotoSettings(app);
		PartsSet.checkShareMovieSettings(app);
		assertTrue(prefs(Const.SHARE_PHOTO_PLIST).contains(Const.KEY_SHARE_PHOTO_SAVE_ON));
		assertTrue(prefs(Const.SHARE_MOVIE_PLIST).contains(Const.KEY_SHARE_MOVIE_SAVE_ON));
		PartsSet.SharePhotoTwitterOn = PartsSet.SharePhotoFacebookOn = PartsSet.SharePhotoFacebookValid = true;
		PartsSet.ShareMovieYoutubeOn = PartsSet.ShareMovieFacebookOn = PartsSet.ShareMovieFacebookValid = true;
		PartsSet.updateSharePhotoSettings(app);
		PartsSet.updateShareMovieSettings(app);
		PartsSet.checkSharePhotoSettings(app);
		PartsSet.checkShareMovieSettings(app);
		// Twitter and YouTube are switched off on reload, while Facebook stays on because it is
		// marked valid.
		assertFalse(PartsSet.SharePhotoTwitterOn || PartsSet.ShareMovieYoutubeOn);
		assertTrue(PartsSet.SharePhotoFacebookOn && PartsSet.ShareMovieFacebookOn);

		PartsSet.checkItemVersion(app);
		assertTrue(PartsSet.newUserOrOldVersionUser);
		PartsSet.updateItemVersion(app);
		PartsSet.checkItemVersion(app);
		assertTrue(PartsSet.ItemVersionMet);
		// A stored version of 5 clears both the met and the new-user flags.
		prefs(Const.ITEM_VERSION_PREFERENCE).edit().putInt(Const.KEY_ITEM_VERSION, 5).commit();
		PartsSet.checkItemVersion(app);
		assertFalse(PartsSet.ItemVersionMet || PartsSet.newUserOrOldVersionUser);

		PartsSet.checkDate(app);
		assertFalse(PartsSet.dateUpdated);
		String today = prefs(Const.DATE_PREFERENCE).getString(Const.KEY_DATE, null);
		// A stale stored date marks the date as updated and is replaced by today's date.
		prefs(Const.DATE_PREFERENCE).edit().putString(Const.KEY_DATE, "19990101").commit();
		PartsSet.checkDate(app);
		assertTrue(PartsSet.dateUpdated);
		assertEquals(today, prefs(Const.DATE_PREFERENCE).getString(Const.KEY_DATE, null));

		PartsSet.checkTimeStamp(app);
		assertTrue(PartsSet.startupAtFirst && PartsSet.justAfterInstallation);
		long first = PartsSet.previousTimeMillis;
		PartsSet.checkTimeStamp(app);
		assertFalse(PartsSet.startupAtFirst || PartsSet.justAfterInstallation);
		// The second run keeps the first timestamp and clears the first-start flags.
		assertEquals(first, PartsSet.previousTimeMillis);

		Locale saved = Locale.getDefault();
		Locale[] locales = { Locale.JAPAN, Locale.JAPANESE, new Locale("ja", "US"), Locale.US };
		// Japan means Japanese with a Japan country or no country; ja with a US country does not
		// count.
		boolean[] japan = { true, true, false, false };
		for (int i = 0; i < locales.length; i++) {
			Locale.setDefault(locales[i]);
			PartsSet.checkLocale();
			assertEquals(japan[i], PartsSet.LocaleIsJapan);
		}
		Locale.setDefault(saved);
	}

	@Test
	public void bitmapsAreCachedDownSampledAndThumbnailsBadged() throws Exception {
		launch(0);
		Bitmap res = PartsSet.getCachedBitmap(R.drawable.item_bg, "test.res", true, app);
		// A name already cached returns the first bitmap even for another resource.
		assertSame(res, PartsSet.getCachedBitmap(R.drawable.item_red, "test.res", false, app));
		String file = Const.workDir + "test/400x300.png";
		png(file, 400, 300, 0xff000000);
		// getCachedBitmapWithFile halves 400 to 200; the other two loaders keep 400, even
		// ScaleUnChanged under the same key.
		assertEquals(200, PartsSet.getCachedBitmapWithFile(file, "test.file", false).getWidth());
		assertEquals(400, PartsSet.getCachedBitmapWithFile2(file, "test.file2", false).getWidth());
		assertEquals(400, PartsSet.getCachedBitmapWithFileScaleUnChanged(file, "test.file", true).getWidth());
		assertSame(PartsSet.getNumberBitmap(300), ImageCache.getImage("preffix.imagecache.key.price.icon.300"));
		assertSame(PartsSet.getBitmapWithTxtRsc(R.string.edit, "test.txt", app.getResources()),
				PartsSet.getBitmapWithTxtRsc(R.string.yourhigeis, "test.txt", app.getResources()));
		PartsSet.deleteCachedBitmap("test.res");
		assertFalse(ImageCache.hasImage("test.res"));

		// These Const counts are static and stay changed for any later code in the same process.
		Const.ItemNumSp0 = 13;
		Const.ItemNumSp1 = 2;
		Const.ItemNumSp = 15;
		int plain = 0xff3050a0;
		for (int i = 0; i < 13; i++) {
			PartsSet.ItemsStatusList.put("key.items.list.sp0" + i, i == 1 ? 100 : 0);
			png(Const.workDir + "zbitem_dll/sp000" + (i < 10 ? "0" : "") + i + "/thumb.dll", 100, 100, plain);
		}
		PartsSet.ItemsStatusList.put("key.items.list.sp10", 9999998);
		PartsSet.ItemsStatusList.put("key.items.list.sp11", 9999999);
		png(Const.workDir + "zbitem_dll/ssp00000/thumb.dll", 100, 100, plain);
		png(Const.workDir + "zbitem_dll/ssp00001/thumb.dll", 100, 100, plain);
		PartsSet.AppInstalledHauntedBooth = true;
		// Thumbnails for group 6 are built from the status values and files written above.
		PartsSet.initItemThumbImages(6, app);
		Bitmap[] thumbs = PartsSet.itemThumbBitmaps[6];
		// The pixels compared are those drawn onto the thumbnails: plain cells keep the fill
		// colour, and the others show the colours asserted at those points.
		assertEquals(plain, thumbs[0].getPixel(80, 5));
		assertEquals(0xffe0c000, thumbs[1].getPixel(80, 5));
		assertEquals(0xffff2020, thumbs[12].getPixel(7, 63));
		assertEquals(0xff20a020, thumbs[13].getPixel(80, 5));
		assertEquals(plain, thumbs[14].getPixel(80, 5));
		assertEquals(plain, thumbs[14].getPixel(7, 63));

		PartsSet.releaseDispBitmap();
		assertNull(PartsSet.dispBackBtn.getDrawable());
		PartsSet.deleteItemThumbImages(6, app);
		assertNull(PartsSet.itemThumbBitmaps[6]);
	}

	@Test
	public void twoTouchGesturesAndMatricesGiveTheDocumentedValues() {
		float[] move = new float[2];
		PartsSet.moveValueAtMoveD(0, 0, 100, 0, 10, 0, 120, 4, move);
		// The midpoints move from (50, 0) to (65, 2), giving (15, 2).
		assertArrayEquals(new float[] { 15, 2 }, move, 0);
		// The finger distance goes from 100 to 150, giving 1.5; a zero first distance gives 1.
		assertEquals(1.5f, PartsSet.zoomValueAtMove(0, 0, 100, 0, 0, 0, 150, 0), 1e-6);
		assertEquals(1f, PartsSet.zoomValueAtMove(5, 5, 5, 5, 0, 0, 150, 0), 0);
		// Turning from (1, 0) to (0, 1) gives -π/2, and the opposite turn gives +π/2.
		assertEquals(-Math.PI / 2, PartsSet.angleBetweenLinesInRadians(0, 0, 1, 0, 0, 0, 0, 1), 1e-6);
		assertEquals(Math.PI / 2, PartsSet.angleBetweenLinesInRadians(0, 0, 1, 0, 0, 0, 0, -1), 1e-6);
		assertEquals(-Math.PI / 3, PartsSet.angleBetweenLinesInRadians(0, 0, 1, 0, 0, 0, -0.5f, 0.8660254f), 1e-5);
		Matrix m0 = new Matrix(), m1 = new Matrix(), dst = new Matrix();
		PartsSet.setMatrix(m0, 1, 0, 0, 1, 5, 0);
		PartsSet.setMatrix(m1, 2, 0, 0, 3, 0, 1);
		// m0 is applied first: (1, 1) becomes (6, 1), then m1 scales and shifts it to (12, 4).
		PartsSet.multMatrix(dst, m1, m0);
		float[] pt = { 1, 1 };
		dst.mapPoints(pt);
		assertArrayEquals(new float[] { 12, 4 }, pt, 1e-6f);
		// 36 and 10 are scaled by 480 / 320, giving 54 and 15.
		assertEquals(54, PartsSet.getRLLParams(36, 10, 320, 480).width);
		assertEquals(15, PartsSet.getRLLParams(36, 10, 320, 480).height);
		PartsSet.initTranslateAnimation();
		assertEquals(300, PartsSet.transHideBtm.getDuration());
		assertEquals(100, PartsSet.fadeOut.getDuration());
		assertTrue(PartsSet.transShowTop.getFillAfter());
	}
}
