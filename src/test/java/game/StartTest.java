/*
 * Checks start up: the activity comes up under CmgameApplication, registers itself as
 * MainActivity.activity, reaches the main menu state and draws the four menu buttons where
 * GameMune places them.
 */
package game;

import android.graphics.Bitmap;

import com.example.onemian.CmgameApplication;
import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void mainActivityComesUpThroughTheApplicationAndDrawsTheMainMenu() {
		MainActivity activity = Host.start();
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertSame(activity, MainActivity.activity);
		assertEquals(Mian.STATE_Zhu, Mian.GameState);

		// Each menu button stands where GameMune places it, as its image has it.
		int[][] places = { { 629, 10 }, { 664, 125 }, { 690, 257 }, { 703, 373 } };
		Host.frame();
		// Button i is image zhu(i+1), in the order of places.
		for (int i = 0; i < places.length; i++) {
			Bitmap button = Only.LoadBitmap("mune/zhu" + (i + 1) + ".png");
			// Each button is judged by its own centre pixel, compared to the frame at its place
			// plus that same offset.
			int x = button.getWidth() / 2, y = button.getHeight() / 2;
			assertTrue("button " + (i + 1), Host.shows(places[i][0] + x, places[i][1] + y, button.getPixel(x, y)));
		}
	}
}
