/*
 * Checks the sound button: one tap turns both music and effects off and shows the off image in its
 * place, and a second tap turns both back on.
 */
package game;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Music;
import tools.Only;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuSoundTest {
	private static final String ON = "mune/shengyin.png", OFF = "mune/shengyin2.png";

	/**
	 * Top edge of the button: its image height plus 90 px above the bottom of the 480 px screen.
	 */
	private static float top(String button) {
		return 480 - Only.LoadBitmap(button).getHeight() - 90;
	}

	@Test
	public void theSoundButtonTurnsMusicAndEffectsOffAndOnAndShowsWhich() throws Exception {
		Host.start();
		Host.frame();
		assertTrue(Music.musicSt);
		assertTrue(Host.showsImage(ON, 5, top(ON)));

		Host.tapImage(ON, 5, top(ON));
		Host.until("sound off", 3000, () -> !Music.musicSt);
		assertFalse(Music.soundSt);
		assertTrue(Host.showsImage(OFF, 5, top(OFF)));
		Host.save("sound-off");

		Host.tapImage(OFF, 5, top(OFF));
		Host.until("sound on", 3000, () -> Music.musicSt);
		assertTrue(Music.soundSt);
		assertTrue(Host.showsImage(ON, 5, top(ON)));
	}
}
