/*
 * Drives the hub's hero choice screen with taps and frames through Host. open reaches the screen
 * from a hub button. recruit taps confirm twice around the growing question. shows samples one
 * pixel of a bitmap on a hero's card to tell which image is drawn. With 500 money, the test checks
 * that cancel returns to the view, that the 800 hero stays locked, and that hero 1 costs 400 and
 * can then be chosen as Only.HeroID.
 */
package rest;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChioceHeroTest {
	private static ChioceHero open(RestMune hub) {
		Host.tap(hub.BJRectF[0].rectF);
		Host.until("the heroes", 3000, () -> RestMune.CC_Chicoe == RestMune.CC_Hoer);
		return hub.chHero;
	}

	/** Recruit: the confirm button answers once the question has grown to full size. */
	private static void recruit(String shot) throws Exception {
		Host.tap(Only.Button[0].rectF);
		// The second tap is made only after sctipID reaches the last mathSC step, so it is not
		// lost while the question grows.
		Host.until("the question", 3000, () -> Only.isPlay && Only.sctipID == Only.mathSC.length - 1);
		Host.tap(Only.Button[0].rectF);
		Host.run(100);
		Host.save(shot);
		Host.until("the answer to go", 3000, () -> !Only.isPlay);
	}

	private static boolean shows(ChioceHero ch, android.graphics.Bitmap b, int hero) {
		int h = b.getHeight() / 2;
		// For a bitmap 100 pixels high this compares the frame at (left + 5, top + 50) with the
		// bitmap's own pixel at (5, 50).
		return Host.shows((int) ch.playFs[hero].left + 5, (int) ch.playFs[hero].top + h, b.getPixel(5, h));
	}

	@Test
	public void heroesAreBrowsedRecruitedForTheirPriceAndTheChosenOneGoesToBattle() throws Exception {
		Only.Money = 500;
		RestMune hub = HubTest.hub();
		ChioceHero ch = open(hub);
		Host.tap(Only.Button[1].rectF);
		assertEquals(RestMune.CC_View, RestMune.CC_Chicoe);

		// Hero 2 (800) is locked and shown for recruiting, hero 0 is recruited.
		ch = open(hub);
		Host.tap(ch.playFs[2]);
		assertEquals(2, ch.PlaySee);
		Host.save("hero-locked");
		assertTrue(shows(ch, ch.playnoBitmap[0], 2) && shows(ch, ch.playBitmaps[0][1], 0));
		recruit("hero-short");
		// The money stays at 500, because the 800 price is more than the player has.
		assertEquals(500, Only.Money);
		assertEquals(0, Only.h_data[2][3]);

		// Hero 1 costs 400: recruited, then chosen for battle.
		Host.tap(ch.playFs[1]);
		recruit("hero-recruit");
		assertEquals(100, Only.Money);
		assertEquals(1, Only.h_data[1][3]);
		Host.tap(ch.playFs[1]);
		assertTrue(shows(ch, ch.playBitmaps[1][0], 1));
		Host.save("hero-recruited");
		Host.tap(Only.Button[0].rectF);
		assertEquals(RestMune.CC_View, RestMune.CC_Chicoe);
		assertEquals(1, Only.HeroID);
	}
}
