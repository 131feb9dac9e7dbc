package game;

import com.example.onemian.Mian;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Music;
import tools.Only;

import static game.GuideTest.tapCell;
import static game.GuideTest.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The guide's branches in its first stage: the start button before the fade ends, taps off the
 * marked cell, the sound buttons, and the retreat dialog's two answers.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideBranchesTest {
	@Test
	public void offCellTapsSoundAndRetreatInTheGuide() {
		GameScreen s = GuideTest.enterGuide();
		// Before the overlay has faded in, the start button does nothing.
		tapOn(Only.Button[0]);
		Host.until("the fade", 3000, () -> s.Alpha >= 0xE1);
		Host.run(200);
		assertEquals(0, GameScreen.stepDH);
		tapOn(Only.Button[0]);
		Host.until("stage 1", 2000, () -> GameScreen.stepDH == 1);

		// Another build pit and the road are not the marked cell (8,3): nothing happens.
		tapCell(8, 0);
		tapCell(8, 2);
		assertEquals(1, GameScreen.stepDH);
		assertEquals(0, s.step);
		assertEquals(GameView.STATE_MoveMap, GameView.state);
		assertEquals(2, Only.Map[8][0]);

		// The sound buttons turn the sound off and on again.
		tapOn(s.gameView.buttons[0]);
		Host.until("sound off", 2000, () -> !Music.musicSt);
		tapOn(s.gameView.buttons[1]);
		Host.until("sound on", 2000, () -> Music.musicSt);

		// Retreat asks to confirm; continue returns to the guide.
		retreat(s);
		tapOn(Only.Button[1]);
		Host.until("the guide again", 2000, () -> !s.isReturn);
		assertEquals(GameView.STATE_MoveMap, GameView.state);
		assertFalse(GameView.isNoLook);
		assertEquals(1, GameScreen.stepDH);
		assertTrue(GameScreen.isDaoHang);

		// Retreat again and confirm: the hub.
		retreat(s);
		tapOn(Only.Button[0]);
		Host.until("the hub", 5000, () -> Mian.GameState == Mian.STATE_RestMune);
	}

	private static void retreat(GameScreen s) {
		tapOn(s.gameView.buttons[2]);
		Host.until("the retreat dialog", 2000, () -> s.isReturn && GameView.state == GameView.STATE_return);
		assertTrue(GameView.isNoLook);
		// Its buttons show once the tip has grown.
		Host.until("its buttons", 2000, () -> Only.sctipID >= Only.mathSC.length - 1);
	}
}
