package game;

import android.graphics.Bitmap;

import cn.cmgame.billing.api.GameInterface;

import com.example.onemian.Mian;

import host.Host;

import map.MapM;

import npc.Arm;
import npc.Hero;
import npc.MonsterProduce;
import npc.NpcM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pay.PayGame;

import rest.GameGK;

import save.Myrms;

import tools.GameButtons;
import tools.Only;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * "Start game" in the main menu: cut scene 0, then level 0 in guide mode, played through every
 * guide stage as a new user would, with the two guide waves fought in between; it ends with the
 * level's unpaid win.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	@Test
	public void startGamePlaysCutScene0AndEveryGuideStageThenTheUnpaidWin() {
		GameScreen s = enterGuide();
		// Stage 0: the start button answers once the overlay has faded in.
		Host.until("the fade", 3000, () -> s.Alpha >= 0xE1);
		tapOn(Only.Button[0]);
		Host.until("stage 1", 2000, () -> GameScreen.stepDH == 1);

		// Stages 1 and 2: build an arm of the first type on (8,3), then upgrade it.
		buildAndUpgrade(s, 8, 3, 0, 1);
		assertTrue(GameScreen.isProduceMon);
		fightWave(0);

		// Stages 3 and 4: the second arm type on (8,0); then wave 1.
		buildAndUpgrade(s, 8, 0, 2, 3);
		fightWave(1);

		// Stages 5 and 6: the first type again on (7,1); the view then moves to the hero.
		buildAndUpgrade(s, 7, 1, 0, 5);
		assertEquals(11, GameScreen.stepDH);
		assertEquals(-7 * Only.Size, MapM.MAP_setOffy);

		// Stage 11: a tap on the road sends the hero to (8,2), then his first skill is cast.
		tapCell(8, 2);
		Host.until("the hero at (8,2)", 8000, () -> s.step == 1);
		assertTrue(GameScreen.isOpenHeroSK);
		tapOn(GameView.reSK[0]);
		Host.until("the skill", 3000, () -> Hero.isSkCD[0]);
		// The skill's black-out ends the guide: normal play, input open, wave 2 next.
		Host.until("normal play", 5000, () -> !GameScreen.isDaoHang);
		assertFalse(GameScreen.isProduceMon);
		assertEquals(2, MonsterProduce.MonCount);

		// The unpaid win: its tap runs the activation, the stand-in answers unpaid, and the hub
		// follows with nothing unlocked or saved.
		int[][] open = { GameGK.data_GK[0].clone(), GameGK.data_GK[1].clone(), GameGK.data_GK[2].clone() };
		Levels.winLastWave();
		Host.tap(400, 240);
		assertEquals("购买失败！", ShadowToast.getTextOfLatestToast());
		Host.until("the hub", 10000, () -> Mian.GameState == Mian.STATE_RestMune);
		assertFalse(PayGame.is_jihuo);
		assertFalse(GameInterface.getActivateFlag("000"));
		assertArrayEquals(open, GameGK.data_GK);
		assertEquals(0, Myrms.MySaveID);
	}

	/** Taps Start game, skips cut scene 0 and waits for level 0 in guide mode. */
	static GameScreen enterGuide() {
		Host.start();
		Bitmap start = Only.LoadBitmap("mune/zhu1.png");
		Host.tap(629 + start.getWidth() / 2, 10 + start.getHeight() / 2);
		Host.until("cut scene 0", 5000, () -> Mian.GameState == Mian.STATE_CG);
		Bitmap skip = Only.LoadBitmap("cg/lueguo.png");
		Host.tap(Only.screenW - skip.getWidth() / 2, skip.getHeight() / 2);
		Host.until("level 0", 8000, () -> Mian.GameState == Mian.STATE_Game);
		assertTrue(GameScreen.isDaoHang);
		assertEquals(0, Only.mapID);
		assertEquals(0, GameScreen.stepDH);
		return GameScreen.gameScreen;
	}

	/** A build stage (first = its stepDH) on (row,col) with arm type, then its upgrade stage. */
	private static void buildAndUpgrade(GameScreen s, int row, int col, int type, int first) {
		tapCell(row, col);
		Host.until("the build bar", 2000, () -> GameView.state == GameView.STATE_Bulid);
		tapOn(s.gameView.reBuild[type]);
		Host.until("stage " + (first + 1), 2000, () -> GameScreen.stepDH == first + 1);
		assertEquals(10, Only.Map[row][col]);
		assertEquals(1, armAt(row, col, type).Arm_lv);

		tapCell(row, col);
		Host.until("the upgrade menu", 2000, () -> GameView.state == GameView.STATE_lvUp);
		tapOn(s.gameView.reM[1]);
		Host.until("the upgrade", 2000, () -> GameScreen.stepDH != first + 1);
		assertEquals(2, armAt(row, col, type).Arm_lv);
	}

	/** Wave n comes and is fought with the input locked; then the guide comes back. */
	private static void fightWave(int n) {
		assertFalse(GameScreen.isDaoHang);
		Host.until("wave " + n, 15000, () -> NpcM.npc_2 != null);
		tapCell(7, 1);
		assertEquals(GameView.STATE_MoveMap, GameView.state);
		Host.until("the end of wave " + n, 40000, () -> GameScreen.isDaoHang);
		assertEquals(n + 1, MonsterProduce.MonCount);
		assertTrue(Only.lxInt > 0);
	}

	private static Arm armAt(int row, int col, int type) {
		for (Arm arm : NpcM.npc_arm) {
			if (arm.armRow == row && arm.armCol == col) {
				assertEquals(type, arm.Arm_type);
				return arm;
			}
		}
		throw new AssertionError("no arm at " + row + "," + col);
	}

	static void tapCell(int row, int col) {
		Host.tap(col * Only.Size + 40 + MapM.MAP_setOffx, row * Only.Size + 40 + MapM.MAP_setOffy);
	}

	static void tapOn(GameButtons b) {
		Host.tap(b.rectF.centerX(), b.rectF.centerY());
	}
}
