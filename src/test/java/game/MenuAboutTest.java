/*
 * Checks the about screen: the fourth menu button opens it with its image centred on the frame,
 * and the bottom right button brings back the menu with its buttons drawn again.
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
public class MenuAboutTest {
	@Test
	public void aboutShowsAndBackReturns() throws Exception {
		Host.start();
		Host.tapImage("mune/zhu4.png", 703, 373);
		Host.until("about", 3000, () -> GameMune.state == GameMune.STATE_ABOUT);
		Bitmap about = Only.LoadBitmap("img/about.png");
		// until can return without drawing when the state is already set, so a fresh frame is
		// drawn before its pixels are read.
		Host.frame();
		assertTrue(Host.showsImage("img/about.png", 400 - about.getWidth() / 2, 240 - about.getHeight() / 2));
		Host.save("about");

		Host.tapImage("chioce/button_1.png", 800 - Only.imButton[0].getWidth(), 480 - Only.imButton[0].getHeight());
		Host.until("the menu", 3000, () -> GameMune.state == GameMune.STATE_ALL);
		Host.frame();
		assertTrue(Host.showsImage("mune/zhu4.png", 703, 373));
	}
}
