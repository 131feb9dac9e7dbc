package npc;

import android.graphics.Canvas;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import game.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.Music;
import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Hero skills on level 1, cast as a skill button does (Hero.setSk), through the game's own tick
 * (GameScreen.upData) with no frame drawn in between, as MonsterProduceTest drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class SkillTest {
	private GameScreen gs;

	private void start(int id) {
		MainActivity.activity = Robolectric.buildActivity(MainActivity.class).get();
		Music.soundSt = false;
		Mian.Mcanvas = new Canvas();
		NpcM.npc_2 = null;
		Only.initStart();
		Only.initGame();
		gs = new GameScreen();
		gs.init(id);
		Only.NewGame(id);
	}

	@Test
	public void aTrapSetBeforeTheFirstWaveLetsTheCountdownRun() {
		start(1);
		gs.hero.setSk(13);
		int time = MonsterProduce.time;
		for (int i = 0; i < 5; i++) {
			gs.upData();
		}
		assertTrue(MonsterProduce.time < time);
	}

	@Test
	public void fireCastOnTheWaveBurnsBeforeItIsDrawn() {
		start(1);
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
