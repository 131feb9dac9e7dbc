package npc;

import game.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Hero skills on level 1, cast as a skill button does (Hero.setSk), through the game's own tick
 * (GameScreen.upData) with no frame drawn in between, as MonsterProduceTest drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillTest {
	private GameScreen gs;

	@Test
	public void aTrapSetBeforeTheFirstWaveLetsTheCountdownRun() {
		gs = MonsterProduceTest.start(1);
		gs.hero.setSk(13);
		int time = MonsterProduce.time;
		for (int i = 0; i < 5; i++) {
			gs.upData();
		}
		assertTrue(MonsterProduce.time < time);
	}

	@Test
	public void fireCastOnTheWaveBurnsBeforeItIsDrawn() {
		gs = MonsterProduceTest.start(1);
		for (int i = 0; i < 300 && NpcM.npc_2 == null; i++) {
			gs.upData();
		}
		// The hero stands on the spawn, where the first monster is.
		gs.hero.setSk(23);
		gs.upData();
		gs.upData();
		assertEquals(1200, NpcM.npc_2[0].DeBuff_Hp);
	}
}
