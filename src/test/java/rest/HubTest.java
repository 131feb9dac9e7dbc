/*
 * Checks the hub screen. hub() starts the host, loads the hub as the game does, waits for its
 * state and then runs 200 ms more; the other tests in this package reach their screens through it.
 * showsNumber matches each digit bitmap against the last frame, side by side. The test checks the
 * money display and that the two music buttons stop and restart the MediaPlayer, which it reads by
 * reflection. It also checks that exit goes through the loading screen to the main menu, after
 * which the hub's images are gone.
 */
package rest;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import com.example.onemian.Mian;

import game.GameMune;

import host.Host;

import load.Load;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Music;
import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
	/** Opens the hub from the main menu the way the game does (the save slot load, PayGame). */
	static RestMune hub() {
		Host.start();
		Load.NowLoading(Mian.STATE_RestMune, -1);
		Host.until("the hub", 10000, () -> Mian.GameState == Mian.STATE_RestMune);
		Host.run(200);
		return RestMune.rest;
	}

	/** Whether the last frame shows the number in Only.imBitNumb digits from (x,y). */
	static boolean showsNumber(String digits, int x, int y) {
		for (int i = 0; i < digits.length(); i++) {
			// Each char must be a digit from 0 to 9, so '5' - '0' selects imBitNumb[5].
			Bitmap d = Only.imBitNumb[digits.charAt(i) - '0'];
			// Digits are spaced by the width of digit 0, so every digit is taken to be that wide.
			if (!Host.shows(d, x + i * Only.imBitNumb[0].getWidth(), y)) {
				return false;
			}
		}
		return true;
	}

	private static boolean musicPlays() throws Exception {
		java.lang.reflect.Field f = Music.class.getDeclaredField("music");
		f.setAccessible(true);
		return ((MediaPlayer) f.get(null)).isPlaying();
	}

	@Test
	public void hubShowsTheMoneyTurnsMusicOffAndOnAndExitsThroughTheLoadingScreen() throws Exception {
		Only.Money = 1234;
		RestMune hub = hub();
		Host.save("hub");
		// DrawRest centres five digits, zero-padded, at two thirds of the money frame.
		int x = hub.imchioce[4].getWidth() * 2 / 3 - Only.imBitNumb[0].getWidth() * 5 / 2;
		assertTrue("money", showsNumber("01234", x, hub.imchioce[4].getHeight() / 2));

		assertTrue(Music.musicSt && musicPlays());
		Host.tap(hub.reUp[0].rectF);
		Host.run(100);
		assertFalse(Music.musicSt || musicPlays());
		assertTrue("music-on button", Host.shows(hub.bitUp[1], hub.reUp[1].rectF.left, hub.reUp[1].rectF.top));
		Host.save("hub-music-off");
		Host.tap(hub.reUp[1].rectF);
		Host.run(100);
		assertTrue(Music.musicSt && musicPlays());

		Host.tap(hub.reUp[2].rectF);
		Host.until("the loading screen", 3000, () -> Mian.GameState == Mian.STATE_Load);
		Host.save("hub-exit-loading");
		Host.until("the main menu", 10000, () -> Mian.GameState == Mian.STATE_Zhu);
		assertEquals(GameMune.STATE_ALL, GameMune.state);
		assertNull("the loading screen tore the hub down", hub.imchioce);
	}
}
