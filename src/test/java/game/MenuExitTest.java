/*
 * Checks both ways the main menu asks before quitting: the Back key and the more games corner
 * button each raise a dialog, cancel leaves the game running on the menu, and confirm calls
 * System.exit(0).
 */
package game;

import android.app.AlertDialog;

import com.example.onemian.Mian;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("removal") // SecurityManager, the one way to see System.exit(0) called and live on (Java 17)
public class MenuExitTest {
	/** Turns System.exit into an exception that carries its status, so the JVM lives on. */
	private static final class NoExit extends SecurityManager {
		/**
		 * Allowing every other permission means installing this manager changes nothing but exit.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void backAndTheExitButtonAskCancelStaysConfirmExits() throws Exception {
		Host.start();
		Host.back();
		assertNotNull("Back asks", Host.dialog());
		Host.save("exit-dialog");
		Host.press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(Host.dialog());
		// An unchanged count after 300 ms would mean the game stopped on cancel; a changed one
		// shows it went on.
		int ticks = Only.timeCount;
		Host.run(300);
		assertTrue("the game runs on", Only.timeCount != ticks);
		assertEquals(Mian.STATE_Zhu, Mian.GameState);

		Host.tapImage("mune/gengduoyouxi.png", 5, 480 - Only.LoadBitmap("mune/gengduoyouxi.png").getHeight());
		Host.until("the exit button to ask", 3000, () -> Host.dialog() != null);
		// Set only once the dialog is up and cleared in finally, so the manager is in force only
		// while confirm is pressed.
		System.setSecurityManager(new NoExit());
		try {
			Host.press(AlertDialog.BUTTON_POSITIVE);
			// Reached only if confirm returned without System.exit being called.
			fail("confirm did not exit");
		} catch (SecurityException e) {
			// checkExit puts the status in the message, so this proves the exit status was 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
