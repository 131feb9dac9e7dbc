/*
 * Checks the help pages: a sideways drag turns one page only when long enough, a tap turns none,
 * the first and last pages stop further turns, and the bottom right button returns to the menu.
 */
package game;

import android.graphics.Bitmap;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Only;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuHelpTest {
	/** Whether page p stands in the middle (its middle row, through its number) and the marker at its place. */
	private static boolean onPage(int p) {
		// Every pixel of the page image's middle row must match the frame at y 240 with the image
		// centred on x 400, and the marker must sit 33 px further right per page from 248, so page
		// 9 puts it at 545.
		Bitmap page = Only.LoadBitmap("help/show_" + p + ".png");
		int w = page.getWidth(), h = page.getHeight();
		Host.frame();
		for (int x = 0; x < w; x++) {
			if (!Host.shows(400 - w / 2 + x, 240, page.getPixel(x, h / 2))) {
				return false;
			}
		}
		return Host.showsImage("help/help_3.png", 248 + p * 33, 453);
	}

	@Test
	public void dragsOfMoreThan200TurnTheTenPagesAndBackReturns() throws Exception {
		Host.start();
		Host.tapImage("mune/zhu3.png", 690, 257);
		Host.until("help", 3000, () -> GameMune.state == GameMune.STATE_HELP);
		assertTrue(onPage(0));
		Host.drag(600, 240, 430, 240); // 153 from the first move, at 583: too short
		assertTrue(onPage(0));
		Host.drag(600, 240, 300, 240);
		assertTrue(onPage(1));
		Host.save("help-page-1");
		Host.tap(130, 240);
		assertTrue("a tap is no drag", onPage(1));
		Host.drag(300, 240, 600, 240);
		assertTrue(onPage(0));
		Host.drag(300, 240, 600, 240);
		assertTrue("no page before the first", onPage(0));
		// Starting from page 0, ten forward drags would reach an eleventh page if turning were not
		// capped at page 9.
		for (int i = 0; i < 10; i++) {
			Host.drag(600, 240, 300, 240);
		}
		assertTrue("no page after the tenth", onPage(9));
		Host.save("help-page-10");

		Host.tapImage("chioce/button_1.png", 800 - Only.imButton[0].getWidth(), 480 - Only.imButton[0].getHeight());
		Host.until("the menu", 3000, () -> GameMune.state == GameMune.STATE_ALL);
	}
}
