package rest;

import cn.cmgame.billing.api.GameInterface;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import host.Host;

import load.Load;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pay.PayGame;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameGKTest {
	private static GameGK open(RestMune hub) {
		Host.tap(hub.chuZheng.rectF);
		Host.until("the level select", 3000, () -> RestMune.CC_Chicoe == RestMune.CC_GK);
		Host.run(100);
		return hub.gameGK;
	}

	private static boolean shows(GameGK gk, int cell, int image) {
		return Host.shows(gk.imGK[image], gk.gkF[cell].rectF.left, gk.gkF[cell].rectF.top);
	}

	@Test
	public void levelSelectDrawsCellsStopsAtLockedOnesAndStartsTheCutSceneOrTheLevel() throws Exception {
		// A paid player (the stand-in's flag, set by this test alone, and the game's own
		// activation) who has won levels 0 to 2, with 3 open, as GameView leaves data_GK then.
		Host.start();
		GameInterface.setActivateFlag("000", true);
		MainActivity.activity.payGame.OpenJiHuo();
		assertTrue(PayGame.is_jihuo);
		int[] row = { 1, 1, 1, 0, -1, -1, -1, -1 };
		GameGK.data_GK[0] = row;
		RestMune hub = HubTest.hub();
		GameGK gk = open(hub);
		assertTrue("cleared", shows(gk, 1, 3));
		assertTrue("open", shows(gk, 3, 2));
		assertTrue("locked", shows(gk, 12, 1));

		// A locked level: its name and difficulty (NanDu 2) show, and start gives a tip and stays.
		Host.tap(gk.gkF[5].rectF);
		assertEquals(5, GameGK.Seespx);
		Host.frame();
		assertTrue("name", Host.shows(Only.gkName[5], 95, 25));
		int w = gk.imGK[4].getWidth() + 3;
		assertTrue(Host.shows(gk.imGK[4], 548 + w, 27) && !Host.shows(gk.imGK[4], 548 + 2 * w, 27));
		assertTrue("monsters", HubTest.showsNumber("105", 360 - Only.imBitNumb[0].getWidth() * 3 / 2, 28));
		Host.save("gk-selected");
		Host.tap(Only.Button[0].rectF);
		Host.until("the locked tip", 2000, () -> Only.isPlay);
		Host.save("gk-locked-tip");
		Host.run(300);
		assertEquals(Mian.STATE_RestMune, Mian.GameState);
		assertEquals(RestMune.CC_GK, RestMune.CC_Chicoe);

		Host.tap(Only.Button[1].rectF);
		assertEquals(RestMune.CC_View, RestMune.CC_Chicoe);

		// Cell 3, a multiple of 3, plays cut scene 2 first.
		gk = open(hub);
		Host.tap(gk.gkF[3].rectF);
		Host.tap(Only.Button[0].rectF);
		Host.until("the cut scene", 10000, () -> Mian.GameState == Mian.STATE_CG);
		java.lang.reflect.Field cg = Mian.class.getDeclaredField("cg");
		cg.setAccessible(true);
		assertEquals(2, ((load.GameCG) cg.get(Host.view())).State);
		Host.run(300);
		Host.save("gk-cut-scene");

		// Back in the hub (as a retreat brings it), cell 2 loads its level at once.
		Load.NowLoading(Mian.STATE_RestMune, -1);
		Host.until("the hub", 10000, () -> Mian.GameState == Mian.STATE_RestMune);
		gk = open(hub);
		Host.tap(gk.gkF[2].rectF);
		Host.tap(Only.Button[0].rectF);
		Host.until("the loading screen", 3000, () -> Mian.GameState == Mian.STATE_Load);
		Host.until("the level", 15000, () -> Mian.GameState != Mian.STATE_Load);
		assertEquals(Mian.STATE_Game, Mian.GameState);
		assertEquals(2, Only.mapID);
		Host.run(300);
		Host.save("gk-level");
	}
}
