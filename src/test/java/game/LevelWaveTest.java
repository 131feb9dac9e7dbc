package game;

import com.example.onemian.Mian;

import host.Host;

import npc.MonsterProduce;
import npc.NpcM;
import npc.Npc_monster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Level 2, paid, for its fast first wave (map B: spawn (1,0), base (2,15); wave 0 is six monsters
 * of kind 1, 250 hp, 20 food, 2 base life each): the countdown, then the wave walks the road; an arm shoots, kills drop
 * resources into the counters, and the base falls to the fail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelWaveTest {
	private static boolean any(Predicate<Npc_monster> p) {
		Npc_monster[] all = NpcM.npc_2;
		if (all != null) {
			for (Npc_monster m : all) {
				if (m != null && m.isOpenPlay && p.test(m)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void fail(String what) {
		Host.until(what, 30000, () -> GameView.state == GameView.STATE_fial);
		Host.until("its buttons", 3000, () -> Host.shows(Only.imButton[1], Only.Button[1].rectF.left, Only.Button[1].rectF.top));
	}

	@Test
	public void wavesCountDownWalkAreShotDropResourcesAndTheFallenBaseOffersRetryAndBack() throws Exception {
		Levels.pay();
		Levels.load(Mian.STATE_Game, 2);
		GameScreen s = GameScreen.gameScreen;
		GameView v = s.gameView;

		// The countdown: its tip with the seconds left (time/20), counting down.
		int t = MonsterProduce.time;
		Host.until("the countdown tip", 3000, () -> Host.shows(v.tip, v.reTipF.left, v.reTipF.top));
		assertTrue(MonsterProduce.time < t && MonsterProduce.time > 100);
		Host.until("the seconds", 2000, () -> Levels.showsNumber(Only.attNumb, MonsterProduce.time / 20, 450, 100));
		Host.save("level-countdown");

		// The hero walks to (7,8), so what is hit before row 6 is hit by the archer (type 2, 90)
		// built by the road at (2,4).
		Host.drag(400, 400, 400, 80);
		Levels.tapCell(7, 8);
		Host.drag(400, 80, 400, 400);
		Levels.tapCell(2, 4);
		Host.tap(v.reBuild[2].rectF);
		assertEquals(30, Only.ZY);
		Host.until("the hero at (7,8)", 8000, () -> s.hero.x == 8 * Only.Size && s.hero.y == 7 * Only.Size);
		// The base has one hit left (2 of 10): the first monster to reach it ends the level.
		Only.lxInt = 2;

		// The wave leaves the spawn and walks the road (Map 1) towards the base.
		Host.until("the wave", 12000, () -> any(m -> true));
		Npc_monster first = NpcM.npc_2[0];
		Host.run(800);
		assertTrue(first.x > Only.mon_X);
		assertEquals(1, Only.Map[first.getRow()][first.getCol()]);
		Host.until("the archer's shot", 10000, () -> any(m -> m.hp < 250 && m.getRow() < 6));
		Host.save("level-wave");
		// A kill drops at least its 20 food into the counter.
		Host.until("a kill", 15000, () -> Only.KillerMon > 0);
		Host.until("the drop collected", 5000, () -> Only.ZY >= 50);

		// Without the archer (demolished, 20 back) the rest walk past the hero to the base; the
		// first there takes its 2 life, and 0 fails the level.
		Levels.tapCell(2, 4);
		Host.tap(v.reM[2].rectF);
		assertEquals(0, NpcM.npc_arm.size());
		fail("the base to fall");
		assertEquals(0, Only.lxInt);
		Host.save("level-fail");

		// Retry: the same level again, as it began.
		Host.tap(Only.Button[0].rectF);
		Host.until("the level again", 15000, () -> Mian.GameState == Mian.STATE_Game && GameView.state == GameView.STATE_MoveMap);
		assertEquals(2, Only.mapID);
		assertEquals(120, Only.ZY);
		assertEquals(10, Only.lxInt);
		assertEquals(0, MonsterProduce.MonCount);
		assertEquals(0, NpcM.npc_arm.size());

		// Back: to the hub, when the base has fallen again.
		Only.lxInt = 0;
		fail("the base to fall again");
		Host.tap(Only.Button[1].rectF);
		Host.until("the hub", 15000, () -> Mian.GameState == Mian.STATE_RestMune);
	}
}
