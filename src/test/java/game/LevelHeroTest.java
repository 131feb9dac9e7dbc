package game;

import com.example.onemian.Mian;

import host.Host;

import npc.Hero;
import npc.NpcM;
import npc.Npc_monster;
import npc.Skill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Level 1 (paid, started from the level select) with the first hero trained to level 3: a tap on the road walks him there, his skill
 * slots open with his level (every third) and cool down after use; he shoots the wave that comes
 * by; the retreat button asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelHeroTest {
	@Test
	public void heroWalksCastsOpenSkillsThatCoolDownShootsAndRetreatAsksFirst() throws Exception {
		Host.start();
		Only.h_data[Only.HeroID][1] = 3;
		GameScreen s = Levels.levelOne();
		Hero hero = s.hero;
		assertEquals(1, hero.getRow());
		assertEquals(0, hero.getCol());

		// A tap on the road (3,5) walks him there along it.
		Levels.tapCell(3, 5);
		Host.run(300);
		Host.save("level-hero-walk");
		Host.until("the hero at (3,5)", 5000, () -> hero.x == 5 * Only.Size && hero.y == 3 * Only.Size);

		// Slot 1 is open at level 3 and its skill runs: the screen darkens for it, then it cools down.
		assertTrue(Host.shows(GameView.bitSK[Only.HeroID * 4 + 1], GameView.reSK[1].rectF.left, GameView.reSK[1].rectF.top));
		Host.tap(GameView.reSK[1].rectF);
		Host.until("the skill", 2000, () -> Hero.isSkCD[1] && Skill.isBlack);
		Host.save("level-skill");
		int cd = s.skill.time_CD_1;
		assertEquals(cd, Hero.Sk_cd_Time_2);
		Host.until("the skill's end", 4000, () -> !Skill.isBlack);
		Host.run(400);
		int left = Hero.Sk_Time_2;
		assertTrue(left > 0 && left < cd);
		Host.save("level-skill-cooling");
		Host.tap(GameView.reSK[1].rectF);
		Levels.tip("the cooling tip", Only.bitWenZi[2]);
		assertTrue(Hero.Sk_Time_2 < left);

		// Slot 2 opens at level 6: it shows locked and gives its tip.
		assertTrue(Host.shows(s.gameView.bitNO, GameView.reSK[2].rectF.left, GameView.reSK[2].rectF.top));
		Host.tap(GameView.reSK[2].rectF);
		Levels.tip("the level tip", Only.bitWenZi[3]);
		assertFalse(Hero.isSkCD[2]);

		// Retreat asks first, and the level stands still meanwhile; continue resumes it.
		Host.tap(s.gameView.buttons[2].rectF);
		assertEquals(GameView.STATE_return, GameView.state);
		Levels.tip("the retreat question", Only.bitWenZi[11]);
		Host.save("level-retreat");
		int at = Hero.Sk_Time_2;
		Host.run(300);
		assertEquals(at, Hero.Sk_Time_2);
		Host.tap(Only.Button[1].rectF);
		assertEquals(GameView.STATE_MoveMap, GameView.state);
		Host.run(300);
		assertTrue(Hero.Sk_Time_2 < at);

		// No arm stands on this level: what hurts the wave (kind 0, 320 hp) by him is his shot.
		Host.until("the hero's shot", 20000, () -> {
			Npc_monster[] all = NpcM.npc_2;
			for (int i = 0; all != null && i < all.length; i++) {
				Npc_monster m = all[i];
				if (m != null && m.isOpenPlay && m.hp < 320 && Math.abs(m.getRow() - hero.getRow()) <= 1 && Math.abs(m.getCol() - hero.getCol()) <= 1) {
					return true;
				}
			}
			return false;
		});
		Host.save("level-hero-shot");

		// Confirmed, it goes back to the hub.
		Host.tap(s.gameView.buttons[2].rectF);
		Host.run(300);
		Host.tap(Only.Button[0].rectF);
		Host.until("the hub", 10000, () -> Mian.GameState == Mian.STATE_RestMune);
	}
}
