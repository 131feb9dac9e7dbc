package pay;

import android.graphics.Bitmap;

import cn.cmgame.billing.api.GameInterface;

import com.example.onemian.Mian;

import host.Host;

import load.Load;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayGameTest {
	@Test
	public void buyingHeroesFailsUnpaidAndUnlocksThemOncePaid() throws Exception {
		Host.start();
		Load.NowLoading(Mian.STATE_RestMune, -1);
		Host.until("the hub", 10000, () -> Mian.GameState == Mian.STATE_RestMune);
		// RestMune puts the buy button 5 px from the bottom left corner.
		Bitmap t1 = Only.LoadBitmap("pay/t1.png");
		float x = 5 + t1.getWidth() / 2, y = Only.screenH - 5 - t1.getHeight() / 2;

		// OpenHero runs on the main thread (RestMune draws, then acts), so its toast can show.
		Host.tap(x, y);
		Host.until("the failure", 2000, () -> ShadowToast.getLatestToast() != null);
		assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
		Host.save("pay-failed");
		assertEquals(Mian.STATE_RestMune, Mian.GameState);
		assertFalse(PayGame.is_Hero);
		for (int i = 1; i < Only.h_data.length; i++) {
			assertEquals(0, Only.h_data[i][3]);
		}

		// Paid: the SDK reports the activation flag.
		GameInterface.setActivateFlag("001", true);
		Host.tap(x, y);
		assertTrue(PayGame.is_Hero);
		for (int[] hero : Only.h_data) {
			assertEquals(1, hero[3]);
		}
		Host.run(100);
		assertFalse("the buy button goes", Host.shows(t1, 5, y - t1.getHeight() / 2));
		Host.save("pay-paid");
	}
}
