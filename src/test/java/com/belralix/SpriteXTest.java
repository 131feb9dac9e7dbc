package com.belralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.example.onemian.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteXTest {

	@Before
	public void setUp() {
		// The assets are read through MainActivity.activity; creating it would start the game.
		MainActivity.activity = Robolectric.buildActivity(MainActivity.class).get();
	}

	/** hero/h_0: 4 stands of 2 steps, 4 walks of 4, 4 attacks of 6, a skill of 4. */
	@Test
	public void playsTheActionsOfTheFile() {
		SpriteX s = new SpriteX("/hero/h_0.sprite", "/hero/h_0.png");
		int[] steps = {2, 2, 2, 2, 4, 4, 4, 4, 6, 6, 6, 6, 4};
		for (int a = 0; a < steps.length; a++) {
			s.setAction(a);
			assertEquals(steps[a], s.getSequenceLength());
		}
		s.setAction(8);
		s.nextFrame();
		s.nextFrame();
		s.setAction(8); // called every tick: the attack goes on
		assertEquals(2, s.getFrame());
		for (int i = 0; i < 3; i++) s.nextFrame();
		assertEquals(5, s.getFrame());
		s.nextFrame();
		assertEquals(0, s.getFrame());

		s.setFrame(3);
		SpriteX copy = new SpriteX(s);
		assertEquals(0, copy.getFrame());
		assertEquals(2, copy.getSequenceLength());
		copy.setAction(4);
		copy.nextFrame();
		assertEquals(1, copy.getFrame());
		assertEquals(4, copy.getSequenceLength());
		assertEquals(3, s.getFrame());
		assertEquals(6, s.getSequenceLength());

		s.setAction(0);
		assertEquals(0, s.getFrame());
	}

	/** dh/jiantou step 0: region (1,1,44,44); action 0 puts it right of and above the origin, action 1 mirrors it to the left. */
	@Test
	public void paintsTheStepAroundTheOrigin() {
		SpriteX s = new SpriteX("/dh/jiantou.sprite", "/dh/jiantou.png");
		Bitmap sheet = new Image("/dh/jiantou.png").getBitmap();
		Bitmap out = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		LGraphics g = new LGraphics(new Canvas(out), 200, 200);
		s.paint(g, 100, 100);
		assertDrawn(out, sheet, 100, 56, false);
		assertEquals(0, s.getFrame());

		out.eraseColor(0);
		s.setAction(1);
		s.paint(g, 100, 100);
		assertDrawn(out, sheet, 56, 56, true);
	}

	private static void assertDrawn(Bitmap out, Bitmap sheet, int left, int top, boolean mirrored) {
		int drawn = 0;
		for (int y = 0; y < out.getHeight(); y++) {
			for (int x = 0; x < out.getWidth(); x++) {
				int want = 0;
				if (x >= left && x < left + 44 && y >= top && y < top + 44) {
					want = sheet.getPixel(1 + (mirrored ? 43 - (x - left) : x - left), 1 + y - top);
				}
				if (want != 0) drawn++;
				assertEquals("pixel " + x + "," + y, want, out.getPixel(x, y));
			}
		}
		assertTrue(drawn > 300);
	}

	/** Every sprite the game loads comes with its image and has the actions and steps its callers reach. */
	@Test
	public void everySpriteLoads() {
		for (int i = 0; i < 6; i++) check("hero/h_" + i, 13, 8, 11, 6); // damage on attack step 4
		for (int t = 0; t < 5; t++) {
			for (int l = 0; l < 3; l++) check("npc_arm/a_" + t + "_" + l, 8, 4, 7, 5); // damage on step 3
		}
		for (int i = 0; i <= 10; i++) check("npc_mon/n_" + i, 4, 0, 0, 1);
		for (int i = 0; i < 17; i++) check("xiaoguo/x_" + i, 1, 0, i == 2 ? 0 : -1, 3); // loot on death step 2
		check("zd/zd_0", 24, 0, 0, 1);
		for (int i = 1; i < 4; i++) check("zd/zd_" + i, 1, 0, 0, 5); // damage on step 4
		check("dh/jiantou", 2, 0, 0, 1);
		check("chioce/zm", 1, 0, 0, 1);
		check(new SpriteX("/shop/xuanze.sprite", "/shop/xuanzexiaoguo.png"), 1, 0, 0, 1);
		check(new SpriteX("/ChoicePeo/xuanze.sprite", "/ChoicePeo/xuanzexiaoguo.png"), 1, 0, 0, 1);
		int[] image = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,
				28, 29, 33, 33, 16, 33, 34, 35, 36, 37, 37, 39}; // MapM
		for (int k = 0; k < image.length; k++) {
			check(new SpriteX("/farme/n_" + k + ".sprite", new Image("/farme/n_" + image[k] + ".png")), 1, 0, 0, 1);
		}
	}

	private static void check(String name, int actions, int from, int to, int steps) {
		check(new SpriteX("/" + name + ".sprite", "/" + name + ".png"), actions, from, to, steps);
	}

	/** Actions 0..actions-1 exist, from..to have at least steps steps, and every step paints. */
	private static void check(SpriteX s, int actions, int from, int to, int steps) {
		Bitmap out = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		LGraphics g = new LGraphics(new Canvas(out), 8, 8);
		for (int a = 0; a < actions; a++) {
			s.setAction(a);
			assertTrue(s.getSequenceLength() >= (a >= from && a <= to ? steps : 1));
			for (int i = 0; i < s.getSequenceLength(); i++) {
				s.paint(g, 4, 4);
				s.nextFrame();
			}
		}
	}
}
