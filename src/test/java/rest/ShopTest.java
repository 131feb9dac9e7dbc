package rest;

import android.graphics.Bitmap;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Test
	public void shopShowsTheItemChargesItsPriceOnceAndRefusesWhenMoneyIsShort() throws Exception {
		Only.Money = 1100;
		RestMune hub = HubTest.hub();
		Host.tap(hub.BJRectF[1].rectF);
		Host.until("the shop", 3000, () -> RestMune.CC_Chicoe == RestMune.CC_Shop);
		Sh shop = hub.shopSh;

		// Item row 0, column 1: its description and its price, 500.
		Host.tap(shop.shF[0][1].rectF);
		Bitmap ms = Only.LoadBitmap("shop/ms_0_1.png");
		assertTrue("description", Host.shows(ms, 320 - ms.getWidth() / 2, 320));
		assertTrue("price", HubTest.showsNumber("500", 700 - Only.imBitNumb[0].getWidth() * 3 / 2, 320));
		Host.save("shop-item");

		Host.tap(Only.Button[0].rectF);
		assertEquals(600, Only.Money);
		assertEquals(1, Sh.Shop[0][1]);
		// What is owned is not charged again (and no tip: money covers it).
		Host.tap(Only.Button[0].rectF);
		assertFalse(Only.isPlay);
		assertEquals(600, Only.Money);

		// Item row 0, column 2 costs 1500: a tip, and nothing changes.
		Host.tap(shop.shF[0][2].rectF);
		Host.save("shop-bought");
		// The translucent "bought" mark covers item 1's icon; item 0's shows as it is.
		for (int j = 0; j < 2; j++) {
			Bitmap icon = shop.shBitmap[0][j];
			int x = (int) shop.shF[0][j].rectF.left, y = (int) shop.shF[0][j].rectF.top;
			assertEquals("bought mark " + j, j == 0, Host.shows(x + 4, y + 26, icon.getPixel(4, 26)));
		}
		Host.tap(Only.Button[0].rectF);
		Host.until("the tip", 2000, () -> Only.isPlay);
		Host.save("shop-short");
		assertEquals(600, Only.Money);
		assertFalse(Sh.Shop[0][2] == 1);

		Host.tap(Only.Button[1].rectF);
		assertEquals(RestMune.CC_View, RestMune.CC_Chicoe);
	}
}
