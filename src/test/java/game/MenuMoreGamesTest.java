/*
 * Checks the more games button: it brings up a dialog with a fixed message, whose positive button
 * closes it and leaves the game on the main menu.
 */
package game;

import android.app.AlertDialog;

import com.example.onemian.Mian;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuMoreGamesTest {
	@Test
	public void moreGamesHandsOnToTheBillingSdk() throws Exception {
		Host.start();
		// No dialog is up at the start, so the one awaited next can only come from the tap.
		assertNull(Host.dialog());
		Host.tapImage("mune/moer.png", 100, 490 - Only.LoadBitmap("mune/moer.png").getHeight());
		// The stand-in's viewMoreGames answers with its dialog.
		Host.until("a dialog", 3000, () -> Host.dialog() != null);
		assertEquals("More games are not available in this build.", shadowOf(Host.dialog()).getMessage());
		Host.save("more-games");
		Host.press(AlertDialog.BUTTON_POSITIVE);
		assertNull(Host.dialog());
		assertEquals(Mian.STATE_Zhu, Mian.GameState);
	}
}
