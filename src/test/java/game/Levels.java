package game;

import android.graphics.Bitmap;

import cn.cmgame.billing.api.GameInterface;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import host.Host;

import load.Load;

import map.MapM;

import npc.MonsterProduce;
import npc.NpcM;
import npc.Npc_monster;

import pay.PayGame;

import rest.RestMune;

import tools.Only;

import static org.junit.Assert.assertTrue;

/** Steps the level tests share. */
final class Levels {
	private Levels() {
	}

	/**
	 * Makes the player paid, by test code alone: the billing stand-in's flag, then the game's own
	 * activation (on the main thread, as the win screen runs it), which opens level 1. Tests of
	 * other levels begin with it; a Load.NowLoading after it skips only play progress.
	 */
	static void pay() {
		Host.start();
		GameInterface.setActivateFlag("000", true);
		MainActivity.activity.payGame.OpenJiHuo();
		assertTrue(PayGame.is_jihuo);
	}

	/** In the hub: the march button (as RestMune places it) opens the level select. */
	static void levelSelect() {
		Bitmap march = Only.LoadBitmap("chioce/cc_1.png");
		Host.tap(Only.screenW / 2 + 10 - march.getWidth() / 2f, Only.screenH - 20 - march.getHeight() / 2f);
		Host.until("the level select", 3000, () -> RestMune.CC_Chicoe == RestMune.CC_GK);
		Host.run(200);
	}

	/** Top left of level select cell i (GameGK's 3 by 8 grid). */
	static float[] cell(int i) {
		Bitmap b = Only.LoadBitmap("gk/gk_1.png");
		return new float[] { Only.screenW / 2 - (b.getWidth() * 8 + 140) / 2 + (b.getWidth() + 20) * (i % 8),
				Only.screenH / 2 - (b.getHeight() * 3 + 90) / 2 + (b.getHeight() + 30) * (i / 8) };
	}

	/** Paid, then from the hub through the level select to level 1. */
	static GameScreen levelOne() {
		pay();
		load(Mian.STATE_RestMune, -1);
		levelSelect();
		float[] at = cell(1);
		Host.tap(at[0] + 20, at[1] + 20);
		Host.tap(Only.Button[0].rectF);
		Host.until("level 1", 15000, () -> Mian.GameState == Mian.STATE_Game && Only.mapID == 1);
		Host.run(200);
		return GameScreen.gameScreen;
	}

	/** Loads a screen by the game's Load.NowLoading (5 a level, 4 a cut scene, 2 the hub). */
	static void load(int state, int id) {
		Host.start();
		Load.NowLoading(state, id);
		Host.until("screen " + state, 15000, () -> Mian.GameState == state);
		Host.run(200);
	}

	/** Taps the middle of a map cell where the map is scrolled to now. */
	static void tapCell(int row, int col) {
		Host.tap(col * Only.Size + 40 + MapM.MAP_setOffx, row * Only.Size + 40 + MapM.MAP_setOffy);
	}

	/**
	 * Wins the level from a countdown (no wave on the field): the earlier waves are skipped
	 * (MonCount set to the last, a second left to count), and the last wave's monsters are shot
	 * down (hp 0) as they come, so they die as kills do.
	 */
	static void winLastWave() {
		MonsterProduce.MonCount = Only.mon.length - 1;
		MonsterProduce.time = 20;
		Host.until("the win screen", 60000, () -> {
			Npc_monster[] all = NpcM.npc_2;
			for (int i = 0; all != null && i < all.length; i++) {
				if (all[i] != null && all[i].isOpenPlay) {
					all[i].hp = 0;
				}
			}
			return GameView.state == GameView.STATE_Win;
		});
		Host.until("the win screen's prompt", 3000, () -> GameScreen.gameScreen.gameView.isdone);
	}

	/** Whether the last frame shows n in these digit images as Only.drawNumForUp centres it on x. */
	static boolean showsNumber(Bitmap[] digits, int n, int x, int y) {
		String s = String.valueOf(n);
		int w = digits[0].getWidth();
		for (int i = 0; i < s.length(); i++) {
			if (!Host.shows(digits[s.charAt(i) - '0'], x - w * s.length() / 2 + i * w, y)) {
				return false;
			}
		}
		return true;
	}

	/** Whether a tip (Only.setTip) is on show with this text image, centred as setTip places it. */
	static boolean showsTip(Bitmap text) {
		return Only.isPlay && Host.shows(text, Only.screenW / 2 - text.getWidth() / 2, Only.screenH / 2 - text.getHeight() / 2);
	}

	/** Runs the game until a tip with this text image shows. */
	static void tip(String what, Bitmap text) {
		Host.until(what, 3000, () -> showsTip(text));
	}
}
