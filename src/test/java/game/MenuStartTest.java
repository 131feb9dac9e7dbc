package game;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.onemian.Mian;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuStartTest {
	@Test
	public void startLoadsThenPlaysCutSceneZeroThenTheGuidedLevel() throws Exception {
		Host.start();
		Host.tapImage("mune/zhu1.png", 629, 10);
		Host.until("the loading screen", 3000, () -> Mian.GameState == Mian.STATE_Load);
		Host.save("start-1-loading");
		Host.until("cut scene 0", 5000, () -> Mian.GameState == Mian.STATE_CG);

		// The last of the row's five pictures fades in some ten seconds on; a tap shows it at once.
		Bitmap one = Only.LoadBitmap("cg/cg0_1.png");
		int x = 400 - (one.getWidth() * 4 + 30) / 2 + one.getWidth() * 3 + 30 + one.getWidth() / 4;
		int y = 240 - Only.LoadBitmap("cg/cg0_2.png").getHeight() / 2 + one.getHeight() / 4;
		assertEquals(Color.BLACK, Host.frame().getPixel(x, y));
		long tapped = System.currentTimeMillis();
		Host.tap(400, 240);
		assertNotEquals(Color.BLACK, Host.frame().getPixel(x, y));
		Host.save("start-2-cut-scene-tapped");

		// Sped up, the scene still runs 75 ticks of at least 40 ms; the skip button ends it on the next.
		Host.tapImage("cg/lueguo.png", 800 - Only.LoadBitmap("cg/lueguo.png").getWidth(), 0);
		Host.until("the scene to end", 4000, () -> Mian.GameState != Mian.STATE_CG);
		assertTrue("skipped", System.currentTimeMillis() - tapped < 2800);

		Host.until("the guided level", 10000, () -> Mian.GameState == Mian.STATE_Game);
		assertEquals(0, Only.mapID);
		assertTrue(GameScreen.isDaoHang);
		Host.run(500);
		Host.save("start-3-level-0");
	}
}
