package npc;

import android.graphics.Canvas;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import game.GameScreen;
import game.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.Music;
import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Waves through the game's own tick (GameScreen.upData), as Load starts a level: the activity is
 * only built, so the game's thread does not run and every tick is ours.
 */
@RunWith(RobolectricTestRunner.class)
public class MonsterProduceTest {
	private GameScreen gs;

	/** Level id as Load starts it, with the activity only built; SkillTest starts its levels here too. */
	static GameScreen start(int id) {
		MainActivity.activity = Robolectric.buildActivity(MainActivity.class).get();
		Music.soundSt = false; // Music.init (SoundPool) and the screen canvas come with the view
		Mian.Mcanvas = new Canvas();
		NpcM.npc_2 = null; // as Load leaves it when a game is torn down
		Only.initStart();
		Only.initGame();
		GameScreen gs = new GameScreen();
		gs.init(id);
		Only.NewGame(id);
		return gs;
	}

	/** The hero stands on the spawn and would fight; this puts him out of reach of the road. */
	private void heroAway(int row, int col) {
		gs.hero.x = col * Only.Size;
		gs.hero.y = row * Only.Size;
	}

	private void tick(int n) {
		for (int i = 0; i < n; i++) {
			gs.upData();
			if (NpcM.npc_2 != null) {
				for (Npc_monster m : NpcM.npc_2) {
					if (m != null && m.isOpenPlay) {
						assertEquals("monster off the road", 1, Only.Map[m.getRow()][m.getCol()]);
					}
				}
			}
		}
	}

	private void untilWaveOut() {
		for (int i = 0; i < 2000 && !MonsterProduce.isPlay; i++) {
			tick(1);
		}
		assertTrue(MonsterProduce.isPlay);
	}

	@Test
	public void afterTheCountdownTheWaveLeavesTheSpawnOneByOneAndReachesTheBase() {
		gs = start(1);
		heroAway(9, 15);
		assertEquals(200, MonsterProduce.time);
		while (MonsterProduce.time > 0) {
			tick(1);
			assertNull(NpcM.npc_2);
		}
		tick(1);
		Npc_monster[] wave = NpcM.npc_2;
		assertEquals(Only.mon[0][2], wave.length);
		for (Npc_monster m : wave) {
			assertEquals(Only.mon_X, m.x);
			assertEquals(Only.mon_Y, m.y);
			assertEquals(Only.mon[0][1], m.type);
		}
		for (int k = 0; k < wave.length; k++) {
			assertTrue(wave[k].isOpenPlay);
			for (int j = k + 1; j < wave.length; j++) {
				assertFalse(wave[j].isOpenPlay);
				assertEquals(Only.mon_X, wave[j].x);
			}
			if (k > 0) {
				assertTrue(wave[k - 1].x > wave[k].x + Only.Size);
			}
			assertEquals(k == wave.length - 1, MonsterProduce.isPlay);
			tick(30);
		}
		// The first one walks the road to the base: the slot empties, a life and a monster less.
		Npc_monster first = wave[0];
		int lx = Only.lxInt, left = Only.monInt;
		for (int i = 0; i < 2000 && wave[0] == first; i++) {
			tick(1);
		}
		assertNull(wave[0]);
		assertEquals(lx - first.LunXianZhi, Only.lxInt);
		assertEquals(left - 1, Only.monInt);
		assertEquals(Only.JiDi[0], first.getRow());
		assertEquals(Only.JiDi[1], first.getCol());
		assertTrue(wave[1] != null && wave[1].isOpenPlay);
	}

	@Test
	public void clearingTheLastWaveWinsAndNoLivesLeftLoses() {
		gs = start(1);
		heroAway(9, 15);
		MonsterProduce.MonCount = Only.mon.length - 1;
		// Every monster of the last wave falls as soon as it is out.
		for (int i = 0; i < 3000 && GameView.state != GameView.STATE_Win; i++) {
			if (NpcM.npc_2 != null) {
				for (Npc_monster m : NpcM.npc_2) {
					if (m != null && m.isOpenPlay) {
						m.hp = 0;
					}
				}
			}
			tick(1);
		}
		assertEquals(GameView.STATE_Win, GameView.state);
		assertEquals(10, Only.lxInt);

		// The same wave let through: its monsters take more than the 10 lives.
		gs = start(1);
		heroAway(9, 15);
		MonsterProduce.MonCount = Only.mon.length - 1;
		for (int i = 0; i < 3000 && GameView.state != GameView.STATE_fial; i++) {
			tick(1);
		}
		assertEquals(0, Only.lxInt);
		assertEquals(GameView.STATE_fial, GameView.state);
	}

	@Test
	public void aWaveNamedInGH_intHasALeaderWhoseEffectLastsWhileHeLives() {
		gs = start(3);
		heroAway(9, 15);
		gs.npcM.setAddARM(Arm.DaoBing, 1, 14 * Only.Size, 9 * Only.Size, 0);
		Arm arm = NpcM.npc_arm.lastElement();
		int[] gh = Only.GH[0];
		MonsterProduce.MonCount = gh[0];
		untilWaveOut();
		Npc_monster leader = NpcM.npc_2[gh[1]];
		assertTrue(leader.isOpen_GH);
		assertTrue(MonsterProduce.isXG_Open);
		assertEquals(gh[2], MonsterProduce.GH_Int);
		assertFalse(NpcM.npc_2[gh[1] - 1].isOpen_GH);
		// Here the effect (5) lengthens the arms' wait between attacks.
		assertTrue(arm.DeBuff_Seep > 0);
		leader.hp = 0;
		tick(1);
		assertFalse(MonsterProduce.isXG_Open);
		tick(1);
		assertEquals(0, arm.DeBuff_Seep);
	}

	@Test
	public void onTheGuideMapTheEndOfWaveZeroHandsBackToTheGuide() {
		gs = start(0);
		// The guide lets the monsters come after its second stage (GameScreen.updataDH).
		GameScreen.isDaoHang = false;
		GameScreen.isProduceMon = true;
		untilWaveOut();
		for (int i = 0; i < 3000 && !GameScreen.isDaoHang; i++) {
			tick(1);
		}
		assertTrue(GameScreen.isDaoHang);
		assertFalse(GameScreen.isProduceMon);
		assertEquals(1, MonsterProduce.MonCount);
		assertFalse(MonsterProduce.isPlay);
		// While the guide runs, the next wave waits.
		int time = MonsterProduce.time;
		tick(300);
		assertEquals(time, MonsterProduce.time);
		assertTrue(Only.lxInt > 0);
	}
}
