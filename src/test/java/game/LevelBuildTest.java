package game;

import com.example.onemian.Mian;

import host.Host;

import map.MapM;

import npc.Arm;
import npc.MonsterProduce;
import npc.NpcM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rest.GameGK;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Level 3, paid (map B, 1280x800; arm type 2 locked there, 180 resources), reached through its
 * cut scene: the map is dragged, arms are built on pits, upgraded to the top level and demolished,
 * each at its Only.arm_ZY price.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelBuildTest {
	private static Arm armAt(int row, int col) {
		for (Arm a : NpcM.npc_arm) {
			if (a.armRow == row && a.armCol == col) {
				return a;
			}
		}
		return null;
	}

	/** Taps a pit, then the build bar's slot for the type. */
	private static void build(GameView v, int row, int col, int type) {
		Levels.tapCell(row, col);
		assertEquals(GameView.STATE_Bulid, GameView.state);
		Host.tap(v.reBuild[type].rectF);
	}

	@Test
	public void cutSceneLeadsInDragsScrollWithinTheEdgesAndArmsAreBuiltUpgradedAndDemolishedAtTheirPrices() throws Exception {
		// Cell 3 of the level select plays cut scene 2 first; a tap shows all its pictures and ends
		// it within seconds (untouched it runs about 25 s), and level 3 follows.
		Levels.pay();
		GameGK.Seespx = 3;
		Levels.load(Mian.STATE_CG, 2);
		Host.run(1500);
		assertEquals(Mian.STATE_CG, Mian.GameState);
		Host.save("cg-2");
		Host.tap(400, 300);
		Host.save("cg-2-fast");
		Host.until("level 3", 10000, () -> Mian.GameState == Mian.STATE_Game);
		assertEquals(3, Only.mapID);
		GameScreen s = GameScreen.gameScreen;
		GameView v = s.gameView;
		// No wave comes while this runs, so no kill adds resources between the taps.
		MonsterProduce.time = 20 * 999;
		assertEquals(180, Only.ZY);

		// A drag scrolls the map with the finger and stops at its edges; it builds nothing.
		Host.drag(600, 300, 400, 200);
		assertTrue(MapM.MAP_setOffx < 0 && MapM.MAP_setOffy < 0);
		for (int i = 0; i < 3; i++) {
			Host.drag(700, 420, 100, 60);
		}
		assertEquals(800 - MapM.MAP_width, MapM.MAP_setOffx);
		assertEquals(480 - MapM.MAP_height, MapM.MAP_setOffy);
		for (int i = 0; i < 3; i++) {
			Host.drag(100, 60, 700, 420);
		}
		assertEquals(0, MapM.MAP_setOffx);
		assertEquals(0, MapM.MAP_setOffy);
		assertEquals(GameView.STATE_MoveMap, GameView.state);

		// Only a pit (2) opens the build bar: a blocked cell does nothing.
		Levels.tapCell(3, 0);
		assertEquals(GameView.STATE_MoveMap, GameView.state);

		// A type Only.arm_data locks for the level shows its tip, and nothing is built.
		Levels.tapCell(2, 2);
		Host.run(200);
		Host.save("level-build-bar");
		assertTrue(Host.shows(v.bitWKQ, v.reBuild[2].rectF.left, v.reBuild[2].rectF.top));
		Host.tap(v.reBuild[2].rectF);
		Levels.tip("the locked tip", Only.bitWenZi[12]);
		assertEquals(2, Only.Map[2][2]);
		assertEquals(GameView.STATE_MoveMap, GameView.state);

		// Type 4 costs 30 to build, then the next level's price to upgrade: 30, then 50.
		build(v, 2, 2, 4);
		assertEquals(10, Only.Map[2][2]);
		assertEquals(150, Only.ZY);
		// A tap on it shows its range, a cross at level 1: (1,2) is marked, (1,1) is not.
		int inRange = Host.frame().getPixel(200, 120), outOfRange = Host.frame().getPixel(120, 120);
		Levels.tapCell(2, 2);
		assertEquals(GameView.STATE_lvUp, GameView.state);
		Host.run(200);
		assertTrue(Host.frame().getPixel(200, 120) != inRange);
		assertEquals(outOfRange, Host.frame().getPixel(120, 120));
		Host.save("level-upgrade");
		Host.tap(v.reM[1].rectF);
		assertEquals(2, armAt(2, 2).Arm_lv);
		assertEquals(120, Only.ZY);
		Levels.tapCell(2, 2);
		Host.tap(v.reM[1].rectF);
		assertEquals(3, armAt(2, 2).Arm_lv);
		assertEquals(70, Only.ZY);
		assertEquals(1, NpcM.npc_arm.size());

		// Level 3 is the top: only the demolish button shows. Demolishing frees the pit and
		// returns 20.
		Levels.tapCell(2, 2);
		Host.run(200);
		assertTrue(Host.shows(v.bitM[1], v.reM[2].rectF.left, v.reM[2].rectF.top));
		assertTrue(!Host.shows(v.bitM[2], v.reM[1].rectF.left, v.reM[1].rectF.top));
		Host.tap(v.reM[2].rectF);
		assertEquals(2, Only.Map[2][2]);
		assertEquals(0, NpcM.npc_arm.size());
		assertEquals(90, Only.ZY);

		// With too few resources the build and the upgrade show their tip and change nothing.
		build(v, 2, 4, 1);
		assertEquals(10, Only.ZY);
		Host.save("level-built");
		Levels.tapCell(2, 2);
		assertTrue(Host.shows(v.bitBuild_NO[3], v.reBuild[3].rectF.left, v.reBuild[3].rectF.top));
		Host.tap(v.reBuild[3].rectF);
		Levels.tip("the resources tip", Only.bitWenZi[4]);
		assertEquals(2, Only.Map[2][2]);
		Levels.tapCell(2, 4);
		assertTrue(Host.shows(v.bitM[3], v.reM[1].rectF.left, v.reM[1].rectF.top));
		Host.tap(v.reM[1].rectF);
		Levels.tip("the resources tip", Only.bitWenZi[4]);
		assertEquals(1, armAt(2, 4).Arm_lv);
		assertEquals(10, Only.ZY);
	}
}
