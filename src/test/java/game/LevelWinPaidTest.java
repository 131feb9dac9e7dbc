package game;

import com.example.onemian.Mian;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rest.GameGK;

import save.Myrms;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Level 1 won by a paid player (the unpaid win is level 0's, at the end of GuideTest): the save
 * progress moves to level 1, and level 2 opens in the level select and starts from there. Cut
 * scene 9, which the win of the last level loads, is skipped back to the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelWinPaidTest {
	@Test
	public void paidTheWinUnlocksTheNextLevelInTheLevelSelectAndAdvancesTheSave() throws Exception {
		Levels.levelOne();
		assertEquals(0, Myrms.MySaveID);
		Levels.winLastWave();

		// Activated, the tap on the win screen goes on at once: save progress, next level, hub.
		Host.tap(400, 240);
		Host.until("the hub", 10000, () -> Mian.GameState == Mian.STATE_RestMune);
		assertEquals(1, Myrms.MySaveID);
		assertEquals(1, GameGK.data_GK[0][1]);
		assertEquals(0, GameGK.data_GK[0][2]);
		assertEquals(-1, GameGK.data_GK[0][3]);

		// The level select shows level 1 cleared and level 2 open (GameGK's grid); level 2 starts.
		Levels.levelSelect();
		Host.save("level-select-unlocked");
		float[] one = Levels.cell(1), two = Levels.cell(2);
		assertTrue(Host.shows(Only.LoadBitmap("gk/gk_3.png"), one[0], one[1]));
		assertTrue(Host.shows(Only.LoadBitmap("gk/gk_2.png"), two[0], two[1]));
		Host.tap(two[0] + 20, two[1] + 20);
		Host.tap(Only.Button[0].rectF);
		Host.until("level 2", 15000, () -> Mian.GameState == Mian.STATE_Game && Only.mapID == 2);

		// Cut scene 9's skip ends it at once: the hub.
		Levels.load(Mian.STATE_CG, 9);
		Host.run(500);
		Host.save("cg-9");
		Host.tap(Only.screenW - 50, 22);
		Host.until("the hub", 8000, () -> Mian.GameState == Mian.STATE_RestMune);
	}
}
