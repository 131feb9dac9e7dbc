/*
 * Checks pausing: after the activity is paused and resumed the game stays stopped under a centred
 * resume prompt, and the next tap only restarts it, leaving the main menu as it was.
 */
package game;

import android.graphics.Bitmap;

import com.example.onemian.Mian;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuPauseTest {
	@Test
	public void pauseStopsTheGameAndShowsResumeTheNextTapResumesIt() throws Exception {
		Host.start();
		Host.pause();
		Host.resume();
		// A count unchanged over 300 ms of running shows the game is still stopped after the
		// resume.
		int ticks = Only.timeCount;
		Host.run(300);
		assertEquals("stopped", ticks, Only.timeCount);
		Bitmap resume = Only.LoadBitmap("img/jixuyouxi.png");
		assertTrue(Host.showsImage("img/jixuyouxi.png", 400 - resume.getWidth() / 2, 240 - resume.getHeight() / 2));
		Host.save("paused");

		// The resuming tap, here on the start button, does nothing else.
		Host.tapImage("mune/zhu1.png", 629, 10);
		assertTrue(Mian.isGameOpen);
		assertTrue("runs again", Only.timeCount != ticks);
		assertEquals(Mian.STATE_Zhu, Mian.GameState);
		assertTrue(Host.showsImage("mune/zhu1.png", 629, 10));
		assertFalse(Host.showsImage("img/jixuyouxi.png", 400 - resume.getWidth() / 2, 240 - resume.getHeight() / 2));
	}
}
