/*
 * Runs a set of numbered timed combat effects: each OpenSk_N call arms one effect by setting its
 * isSK_N flag, its duration counter and its cooldown value, plus a target position for the placed
 * ones. Each updata call then applies every armed effect to allied units in NpcM.npc_arm, enemies
 * in NpcM.npc_2, the hero or static buffers in Only, and reverts the effect when its counter runs
 * out. DrawSK paints the few effects that have visuals, shifted by the map offsets. While isBlack
 * is set, updata only counts Black_time down and DrawSK paints nothing, so every effect freezes.
 * SK_x, SK_y and SK_FanWei are shared by all placed effects, so opening one moves the area or cell
 * of any placed effect still running.
 */
package npc;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belralix.SpriteX;
import com.tools.Tools;

import game.GameScreen;

import load.JianYu;

import map.MapM;

import tools.Only;

public class Skill {

	/**
	 * Static, so it is shared by every Skill instance and other classes can see whether effect 9
	 * is running.
	 */
	public static boolean isSK_9 = false;
	/**
	 * Pause switch shared by all instances; Black_time is its countdown, and -1 keeps the pause
	 * until setBlack clears it.
	 */
	public static boolean isBlack = false;
	public static int Black_time = 0;

	public void init() {

	}

	public Skill() {
		
		
		// Nine rows of eleven cells, with marks only on even rows: 1, 2, 3, 4 and 5 marks, giving
		// a triangle of 15 sprites for effect 5.
		QB_map = new int[][] 
				{{ 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0 },
				{  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				{  0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0 },
				{  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				{  0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0 },
				{  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				{  0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0 },
				{  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				{  0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0 }, };

	}

	/**
	 * Each isSK_N flag is set only by OpenSk_N and cleared by its update step; while it is set,
	 * further OpenSk_N calls do nothing.
	 */
	private boolean isSK_0 = false;

	private boolean isSK_1 = false;

	private boolean isSK_2 = false;

	private boolean isSK_3 = false;

	private boolean isSK_4 = false;

	public boolean isSK_5 = false;
	private boolean isSK_6 = false;
	private boolean isSK_7 = false;

	private boolean isSK_8 = false;

	private boolean isSK_10 = false;

	private boolean isSK_11 = false;

	private boolean isSK_12 = false;

	private boolean isSK_13 = false;

	private boolean isSK_14 = false;

	private boolean isSK_15 = false;

	private boolean isSK_17 = false;

	private boolean isSK_18 = false;

	private boolean isSK_19 = false;

	private boolean isSK_20 = false;

	private boolean isSK_21 = false;

	private boolean isSK_22 = false;
	private boolean isSK_23 = false;

	public void OpenSk_0() {
		// Timer rule shared by the timed effects: the check is time-- < 0, so a counter of 350
		// keeps the effect on for 351 updates and it is reverted on the 352nd.
		if (!isSK_0) {
			isSK_0 = true;
			time_SK_0 = 350;
			time_CD_0 = 1050;
		}
	}

	private void drawSK_0(Canvas canvas) {

	}

	/**
	 * Every time_CD_N is written when its effect opens and is public; this class never reads or
	 * counts it down.
	 */
	public int time_CD_0;
	private int time_SK_0;

	/** 剑雨 */
	public void OpenSk_1() {
		// The 10 by 6 JY_map only fixes the loop sizes, giving 60 entries. Row i=0 always gets an
		// x offset of 0 and column j=0 always gets a y of 70; larger i and j push entries further
		// left and up by random multiples.
		if (!isSK_1) {
			isSK_1 = true;
			time_SK_1 = 70;
			time_CD_1 = 1050;
			jian = new JianYu();
			JY_map = new int[10][6];
			for (int i = 0; i < JY_map.length; i++) {
				for (int j = 0; j < JY_map[i].length; j++) {
					jian.addJT(-10 * (Only.getRandomInt(4) + 1) * i,
							-20 * (Only.getRandomInt(4) + 1) * 3 * j + 70,
							10 * (Only.getRandomInt(3) + 1));
				}
			}
		}
	}

	private void drawSK_1(Canvas canvas) {
		// Painted only while the effect is armed; the entries move only through jian.updata in the
		// update step.
		if (isSK_1) {
			if (jian != null) {
				jian.paint(canvas, MapM.MAP_setOffx, MapM.MAP_setOffy);
			}
		}

	}

	public int time_CD_1;
	int time_SK_1;
	JianYu jian;
	private int[][] JY_map;

	public void OpenSk_2(int x, int y) {
		// Marks a 3 by 3 cell area centred on (x, y); the update step reads SK_x, SK_y and
		// SK_FanWei from the shared fields.
		if (!isSK_2) {
			isSK_2 = true;
			time_SK_2 = 1050;
			SK_x = x;
			SK_y = y;
			SK_FanWei = 3;
			time_CD_2 = 1050;
		}
	}

	private void drawSK_2(Canvas canvas) {

	}

	public int time_CD_2;
	private int time_SK_2;
	/**
	 * Shared target point and area width in cells for effects 2, 4, 9, 13, 17, 22 and 23.
	 */
	private int SK_x;
	private int SK_y;
	private int SK_FanWei;

	public void OpenSk_3() {
		if (!isSK_3) {
			isSK_3 = true;
			time_SK_3 = 700;
			time_CD_3 = 1400;
		}
	}

	private void drawSK_3(Canvas canvas) {

	}

	public int time_CD_3;
	private int time_SK_3;

	public void OpenSk_4(int x, int y) {
		if (!isSK_4) {
			isSK_4 = true;
			time_SK_4 = 350;
			SK_x = x;
			SK_y = y;
			SK_FanWei = 3;
			time_CD_4 = 1400;
		}
	}

	private void drawSK_4(Canvas canvas) {

	}

	public int time_CD_4;
	private int time_SK_4;

	public void OpenSk_5() {
		// No duration counter: QB_dy starts one screen height down, and the effect ends once the
		// grid has scrolled off the top.
		if (!isSK_5) {
			isSK_5 = true;
			QB_dy = Only.screenH;
			time_CD_5 = 1400;
		}
	}

	private void drawSK_5(Canvas canvas) {
		if (isSK_5) {

			// The sprite is built on the first draw after opening and dropped when the effect
			// ends, so each use loads it afresh.
			if (spx_QB == null) {
				spx_QB = new SpriteX("/hero/h_2.sprite", "/hero/h_2.png");
			}

			// one sprite per marked cell of QB_map, scrolling up with QB_dy
			for (int i = 0; i < QB_map.length; i++) {
				for (int j = 0; j < QB_map[i].length; j++) {
					if (QB_map[i][j] == 1) {

						// Draws to GameScreen.g, not the canvas argument. With Size 80, the mark
						// at row 0, column 5 lands at x = 40 + 400 - 50 = 390 and y = 40 + QB_dy.
						spx_QB.paint(GameScreen.g, Only.Size / 2 + Only.Size
								* j - 50, Only.Size / 2 + Only.Size * i+ QB_dy);
						spx_QB.setAction(8);

					}
				}
			}

			// Advanced once per draw call, not once per update.
			spx_QB.nextFrame();
		}

	}

	public int time_CD_5;
	int time_SK_5;
	private int[][] QB_map;
	private int QB_dy;
	SpriteX spx_QB;

	public void OpenSk_6() {
		if (!isSK_6) {
			isSK_6 = true;
			time_SK_6 = 1575;
			time_CD_6 = 3500;
		}
	}

	private void drawSK_6(Canvas canvas) {

	}

	public int time_CD_6;
	private int time_SK_6;

	public void OpenSk_7(int x, int y) {
		if (!isSK_7) {
			isSK_7 = true;
			time_SK_7 = 700;
			SK_x = x;
			SK_y = y;
			SK_FanWei = 3;
			time_CD_7 = 1050;
		}
	}

	private void drawSK_7(Canvas canvas) {

	}

	public int time_CD_7;
	private int time_SK_7;
	/**
	 * Static flag raised by effect 7 while any enemy is near the hero; it is read outside this
	 * class.
	 */
	public static boolean isBSFT = false;

	public void OpenSk_8() {
		if (!isSK_8) {
			isSK_8 = true;
			time_SK_8 = 1050;
			time_CD_8 = 1400;
		}
	}

	private void drawSK_8(Canvas canvas) {

	}

	public int time_CD_8;
	private int time_SK_8;

	public void OpenSk_9(int x, int y) {
		if (!isSK_9) {
			isSK_9 = true;
			time_SK_9 = 210;
			SK_x = x;
			SK_y = y;
			SK_FanWei = 3;
			time_CD_9 = 1050;
		}
	}

	private void drawSK_9(Canvas canvas) {

	}

	public int time_CD_9;
	private int time_SK_9;

	public void OpenSk_10() {
		if (!isSK_10) {
			isSK_10 = true;
			time_SK_10 = 1050;
			time_CD_10 = 1050;
		}
	}

	private void drawSK_10(Canvas canvas) {

	}

	public int time_CD_10;
	private int time_SK_10;

	public void OpenSk_11() {
		if (!isSK_11) {
			isSK_11 = true;
			time_SK_11 = 1400;
			time_CD_11 = 1750;
		}
	}

	private void drawSK_11(Canvas canvas) {

	}

	public int time_CD_11;
	private int time_SK_11;

	public void OpenSk_12() {
		if (!isSK_12) {
			isSK_12 = true;
			time_SK_12 = 700;
			time_CD_12 = 1050;
		}
	}

	private void drawSK_12(Canvas canvas) {

	}

	public int time_CD_12;
	private int time_SK_12;

	public void OpenSk_13(int x, int y) {
		// A trap with no counter: it lasts until an enemy steps on its cell and the blast
		// animation finishes. Its bitmap is reloaded on every open.
		if (!isSK_13) {
			isSK_13 = true;
			SK_x = x;
			SK_y = y;
			time_CD_13 = 700;
			isbaozha = false;
			imMutong = Only.LoadBitmap("img/xianjing.png");
		}
	}

	private void drawSK_13(Canvas canvas) {
		if (isSK_13) {

			if (spx_baoza == null) {
				spx_baoza = new SpriteX(Only.spxXG[16]);
			}

			// The trap image is drawn 10 px into its cell; after it fires, the blast sprite is
			// drawn 40 px in.
			if (!isbaozha) {
				canvas.drawBitmap(imMutong, SK_x + 10 + MapM.MAP_setOffx, SK_y
						+ 10 + MapM.MAP_setOffy, null);
			} else if (isbaozha) {

				spx_baoza.paint(GameScreen.g, SK_x + 40 + MapM.MAP_setOffx,
						SK_y + 40 + MapM.MAP_setOffy);

			}

		}
	}

	SpriteX spx_baoza;
	public int time_CD_13;
	int time_SK_13;
	boolean isbaozha;
	Bitmap imMutong;

	public void OpenSk_14() {
		if (!isSK_14) {
			isSK_14 = true;
			time_SK_14 = 700;
			time_CD_14 = 700;
		}
	}

	private void drawSK_14(Canvas canvas) {

	}

	public int time_CD_14;
	private int time_SK_14;

	public void OpenSk_15() {
		if (!isSK_15) {
			isSK_15 = true;
			time_CD_15 = 1050;
		}
	}

	private void drawSK_15(Canvas canvas) {

	}

	public int time_CD_15;
	int time_SK_15;

	public void OpenSk_17(int x, int y) {
		// isSk_17_k is reset here so the counter waits for a new catch.
		if (!isSK_17) {
			isSK_17 = true;
			isSk_17_k = false;
			time_SK_17 = 350;
			SK_x = x;
			SK_y = y;
			time_CD_17 = 700;
			imLan = Only.LoadBitmap("img/zhalan.png");
		}
	}

	private void drawSK_17(Canvas canvas) {
		// The image is drawn 15 px right of and 30 px above the cell point.
		if (isSK_17) {
			canvas.drawBitmap(imLan, SK_x + MapM.MAP_setOffx + 15, SK_y
					+ MapM.MAP_setOffy - 30, null);
		}

	}

	public int time_CD_17;
	private int time_SK_17;
	Bitmap imLan;
	private boolean isSk_17_k;

	public void OpenSk_18() {
		if (!isSK_18) {
			isSK_18 = true;
			time_SK_18 = 875;
			time_CD_18 = 1400;
		}
	}

	private void drawSK_18(Canvas canvas) {

	}

	public int time_CD_18;
	private int time_SK_18;

	public void OpenSk_19() {
		if (!isSK_19) {
			isSK_19 = true;
			time_SK_19 = 350;
			time_CD_19 = 1050;
		}
	}

	private void drawSK_19(Canvas canvas) {

	}

	public int time_CD_19;
	private int time_SK_19;

	public void OpenSk_20() {
		if (!isSK_20) {
			isSK_20 = true;
			time_CD_20 = 1050;
		}
	}

	private void drawSK_20(Canvas canvas) {

	}

	public int time_CD_20;
	int time_SK_20;

	public void OpenSk_21() {
		if (!isSK_21) {
			isSK_21 = true;
			time_CD_21 = 1050;
		}
	}

	private void drawSK_21(Canvas canvas) {

	}

	public int time_CD_21;
	int time_SK_21;

	public void OpenSk_22(int x, int y) {
		if (!isSK_22) {
			isSK_22 = true;
			time_CD_22 = 1050;
			SK_x = x;
			SK_y = y;
			SK_FanWei = 3;
		}
	}

	private void drawSK_22(Canvas canvas) {

	}

	public int time_CD_22;
	int time_SK_22;

	public void OpenSk_23(int x, int y) {
		if (!isSK_23) {
			isSK_23 = true;
			time_SK_23 = 525;
			SK_x = x;
			SK_y = y;
			SK_FanWei = 3;
			time_CD_23 = 3500;
		}
	}

	private void drawSK_23(Canvas canvas) {

		// The sprite is drawn in a SK_FanWei-square grid whose shift uses 30 px rather than Size.
		// With SK_FanWei 3 and Size 80, the columns sit at SK_x - 40, SK_x + 40 and SK_x + 120,
		// before the map offset.
		if (isSK_23) {

			if (spx_huo == null) {
				spx_huo = new SpriteX(Only.spx_ZD[3]);
			}

			for (int i = 0; i < SK_FanWei; i++) {
				for (int j = 0; j < SK_FanWei; j++) {

					spx_huo.paint(GameScreen.g, MapM.MAP_setOffx + SK_x + j
							* Only.Size - (SK_FanWei / 2) * 30 - 10, MapM.MAP_setOffy
							+ SK_y + i * Only.Size - (SK_FanWei / 2) * 30 - 10);
				}
			}

		}
	}

	public int time_CD_23;
	int time_SK_23;

	SpriteX spx_huo;

	public void DrawSK(Canvas canvas) {

		// The draw order is fixed, so later slots paint over earlier ones.
		if (!isBlack) {
			drawSK_0(canvas);
			drawSK_1(canvas);
			drawSK_2(canvas);
			drawSK_3(canvas);
			drawSK_4(canvas);
			drawSK_5(canvas);
			drawSK_6(canvas);
			drawSK_7(canvas);
			drawSK_8(canvas);
			drawSK_9(canvas);
			drawSK_10(canvas);
			drawSK_11(canvas);
			drawSK_12(canvas);
			drawSK_13(canvas);
			drawSK_14(canvas);
			drawSK_15(canvas);
			drawSK_16(canvas);
			drawSK_17(canvas);
			drawSK_18(canvas);
			drawSK_19(canvas);
			drawSK_20(canvas);
			drawSK_21(canvas);
			drawSK_22(canvas);
			drawSK_23(canvas);
		}

	}

	private void drawSK_16(Canvas canvas) {

	}

	/**
	 * Static, so one call pauses effects for every instance. Pass -1 to hold the pause until the
	 * next setBlack(false, ...).
	 */
	public static void setBlack(boolean isbb, int ak) {
		isBlack = isbb;
		Black_time = ak;
	}

	public void updata() {
		// setBlack(true, 3) ends the pause on the third call. A start value of 0 drops to -1 on
		// the first call and then stays there, so it behaves like -1.
		if (isBlack) {
			if (Black_time != -1) {
				Black_time--;
				// The call that ends the pause also ends navigation, resets Hero.dxy and, if
				// Hero.isSK is set, gives Hero.buff to each ally once. No effect is updated on
				// that call; they resume on the next one.
				if (Black_time == 0) {
					isBlack = false;
					if (GameScreen.isDaoHang) {
						GameScreen.isDaoHang = false;
						System.out.println("导航结束..................==="
								+ GameScreen.isDaoHang);
					}
					Hero.dxy = 0;
					if (Hero.isSK) {
						for (int i = 0; i < NpcM.npc_arm.size(); i++) {
							Arm arm = NpcM.npc_arm.elementAt(i);
							arm.setPlaySK(Hero.buff);
						}
						Hero.isSK = false;

					}
				}
			}

		} else {
			// There is no update step for slot 16, whose draw method is empty.
			upDatatSK_0();
			upDataSK_1();
			upDataSK_2();
			upDataSK_3();
			upDataSK_4();
			upDataSK_5();
			upDataSK_6();
			upDataSK_7();
			upDataSK_8();
			upDataSK_9();
			upDataSK_10();
			upDataSK_11();
			upDataSK_12();
			upDataSK_13();
			upDataSK_14();
			upDataSK_15();

			upDataSK_17();
			upDataSK_18();
			upDataSK_19();
			upDataSK_20();
			upDataSK_21();
			upDataSK_22();
			upDataSK_23();
		}
	}

	private void upDatatSK_0() {
		// The buff is written again on every update, so allies that join mid-effect also get it.
		// Integer division rounds down: att 55 gives BuffAtt 11.
		if (isSK_0) {
			for (int i = 0; i < NpcM.npc_arm.size(); i++) {
				Arm arm = NpcM.npc_arm.elementAt(i);
				arm.BuffAtt = arm.att * 20 / 100;
				arm.isatt = true;
				arm.isPlayFrist = true;
			}
			if (time_SK_0-- < 0) {
				isSK_0 = false;

				// Expiry resets every ally's BuffAtt, isatt and isPlayFrist. Effects 3 and 19
				// write the same fields, so the first of them to expire clears the others' buff
				// too.
				for (int i = 0; i < NpcM.npc_arm.size(); i++) {
					Arm arm = NpcM.npc_arm.elementAt(i);
					arm.BuffAtt = 0;
					arm.isatt = false;
					arm.isPlayFrist = false;
				}
			}
		}
	}

	/** 剑雨 */
	private void upDataSK_1() {
		// jian keeps animating even when npc_2 is null, but that early return skips the counter,
		// so the effect then never ends.
		if (isSK_1) {
			if (jian == null) {
				return;
			}
			jian.updata();
			if (NpcM.npc_2 == null) {
				return;
			}
			// The damage fires once, on the 21st update after opening, when the counter reads 50.
			// It hits only enemies with isOpenPlay set.
			if (time_SK_1 == 50) {
				for (int i = 0; i < NpcM.npc_2.length; i++) {
					if (NpcM.npc_2[i] != null) {
						final int hp = 5000;
						if (NpcM.npc_2[i].isOpenPlay) {
							NpcM.npc_2[i].hp -= hp;
							NpcM.npc_2[i].setHit(hp, true, NpcM.npc_2[i].x,
									NpcM.npc_2[i].y, 2);
						}
					}
				}
			}
			if (time_SK_1-- < 0) {
				isSK_1 = false;
			}
		}
	}

	private void upDataSK_2() {
		if (isSK_2) {
			for (int i = 0; i < NpcM.npc_arm.size(); i++) {
				Arm arm = NpcM.npc_arm.elementAt(i);

				// An ally counts as inside when the point (x + 15, y + 15) lies in the area. With
				// SK_x 400 and Size 80, the area spans x 320 to 560.
				if (Only
						.collisionRect(arm.x + 15, arm.y + 15,
								SK_x - SK_FanWei / 2 * Only.Size, SK_y - SK_FanWei / 2 * Only.Size,
								SK_FanWei * Only.Size, SK_FanWei * Only.Size)) {
					// The value is negative, cutting attSeep by 30%. An ally that leaves the area
					// keeps it until expiry, when every ally is reset.
					arm.BuffAttSeep = -arm.attSeep * 30 / 100;
					arm.isSeep = true;
					arm.isPlayFrist = true;
				}
			}
			if (time_SK_2-- < 0) {
				isSK_2 = false;

				for (int i = 0; i < NpcM.npc_arm.size(); i++) {
					Arm arm = NpcM.npc_arm.elementAt(i);

					arm.BuffAttSeep = 0;
					arm.isSeep = false;
					arm.isPlayFrist = false;

				}
			}
		}
	}

	private void upDataSK_3() {
		if (isSK_3) {
			for (int i = 0; i < NpcM.npc_arm.size(); i++) {
				Arm arm = NpcM.npc_arm.elementAt(i);
				arm.BuffAtt = arm.att * 40 / 100;
				arm.BuffCirt = arm.Crit * 10 / 100;
				arm.isatt = true;
				arm.isCrit = true;
				arm.isPlayFrist = true;
			}
			if (time_SK_3-- < 0) {
				isSK_3 = false;
				for (int i = 0; i < NpcM.npc_arm.size(); i++) {
					Arm arm = NpcM.npc_arm.elementAt(i);

					arm.BuffAtt = 0;
					arm.BuffCirt = 0;
					arm.isatt = false;
					arm.isCrit = false;
					arm.isPlayFrist = false;
				}
			}
		}
	}

	private void upDataSK_4() {
		if (isSK_4) {
			if (NpcM.npc_2 == null) {
				return;
			}
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if (NpcM.npc_2[i] != null) {
					if (Only.collisionRect(NpcM.npc_2[i].x, NpcM.npc_2[i].y,
							SK_x - SK_FanWei/2 * Only.Size, SK_y - SK_FanWei/2 * Only.Size,
							SK_FanWei * Only.Size, SK_FanWei * Only.Size)) {

						// This leaves a net pace of 1 before other buffs; movePace 4 gives -3.
						// Buff_move_Time is set only for an enemy not already marked isDot.
						NpcM.npc_2[i].DeBuff_movePace = -(NpcM.npc_2[i].movePace - 1);

						if (!NpcM.npc_2[i].isDot) {
							NpcM.npc_2[i].Buff_move_Time = 350;
							NpcM.npc_2[i].isDot = true;
						}
					}
				}
			}
			if (time_SK_4-- < 0) {
				isSK_4 = false;
				for (int i = 0; i < NpcM.npc_2.length; i++) {
					if (NpcM.npc_2[i] == null) {
						continue;
					}
				}
			}
		}
	}

	private void upDataSK_5() {
		// Unlike the other enemy effects, the final 5000 damage hits every non-null enemy, whether
		// or not isOpenPlay is set.
		if (isSK_5) {
			// Runs at 5 px per update with no timer. It ends once the 9-row grid is above the top:
			// with screenH 480 and Size 80, QB_dy must drop below -720, which takes 241 updates.
			QB_dy -= 5;
			if (NpcM.npc_2 == null) {
				return;
			}
			if (QB_dy < -Only.Size * QB_map.length) {
				for (int i = 0; i < NpcM.npc_2.length; i++) {
					if (NpcM.npc_2[i] != null) {
						final int hp = 5000;
						NpcM.npc_2[i].hp -= hp;
						NpcM.npc_2[i].setHit(hp, true, NpcM.npc_2[i].x,
								NpcM.npc_2[i].y, 2);
					}
				}
				isSK_5 = false;
				spx_QB = null;
			}
		}
	}

	private void upDataSK_6() {
		if (isSK_6) {

			// Hero-wide effects 6, 8 and 11 share BuffAtt and isatt, so the last one written in a
			// tick wins and the first to expire zeroes them.
			GameScreen.gameScreen.hero.BuffAtt = GameScreen.gameScreen.hero.att * 40 / 100;
			GameScreen.gameScreen.hero.BuffSeep = GameScreen.gameScreen.hero.Seep * -20 / 100;
			GameScreen.gameScreen.hero.isatt = true;
			GameScreen.gameScreen.hero.isSeep = true;
			if (time_SK_6-- < 0) {
				isSK_6 = false;
				GameScreen.gameScreen.hero.BuffAtt = 0;
				GameScreen.gameScreen.hero.BuffSeep = 0;
				GameScreen.gameScreen.hero.isatt = false;
				GameScreen.gameScreen.hero.isSeep = false;

			}
		}

	}

	private void upDataSK_7() {
		if (isSK_7) {
			if (NpcM.npc_2 == null) {
				return;
			}
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if (NpcM.npc_2[i] != null) {
					// The area is centred on the hero's current position; the SK_x and SK_y passed
					// to OpenSk_7 are not used here.
					if (Tools.collisionRect(NpcM.npc_2[i].x, NpcM.npc_2[i].y,
							GameScreen.gameScreen.hero.x - SK_FanWei / 2 * Only.Size, 
							GameScreen.gameScreen.hero.y - SK_FanWei / 2 * Only.Size,
							SK_FanWei * Only.Size, SK_FanWei * Only.Size)) {
						isBSFT = true;
					}
				}
			}
			// isBSFT is cleared only if at least one enemy slot is non-null; with every slot null,
			// it stays true.
			if (time_SK_7-- < 0) {
				isSK_7 = false;
				for (int i = 0; i < NpcM.npc_2.length; i++) {
					if (NpcM.npc_2[i] != null) {
						isBSFT = false;
					}
				}
			}
		}
	}

	private void upDataSK_8() {
		if (isSK_8) {
			GameScreen.gameScreen.hero.BuffAtt=GameScreen.gameScreen.hero.att * 40 / 100;
			GameScreen.gameScreen.hero.isatt = true;
			if (time_SK_8-- < 0) {
				isSK_8 = false;
				GameScreen.gameScreen.hero.BuffAtt = 0;
				GameScreen.gameScreen.hero.isatt = false;
			}

		}
	}

	private void upDataSK_9() {
		if (isSK_9) {
			if (NpcM.npc_2 == null) {
				return;
			}
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if (NpcM.npc_2[i] != null) {
					if (Tools.collisionRect(NpcM.npc_2[i].x, NpcM.npc_2[i].y,
							SK_x - SK_FanWei / 2 * Only.Size, SK_y - SK_FanWei / 2 * Only.Size,
							SK_FanWei * Only.Size, SK_FanWei * Only.Size)) {
						// This cancels the base pace plus any speed buff, so an enemy in the area
						// stops. isDS marks that state until expiry resets every enemy.
						NpcM.npc_2[i].DeBuff_movePace = -(NpcM.npc_2[i].movePace + NpcM.npc_2[i].Buff_movePace);
						NpcM.npc_2[i].isDS = true;
					}
				}
			}
			if (time_SK_9-- < 0) {

				for (int i = 0; i < NpcM.npc_2.length; i++) {
					if (NpcM.npc_2[i] != null) {
						NpcM.npc_2[i].DeBuff_movePace = 0;
						NpcM.npc_2[i].isDS = false;
					}

				}
				isSK_9 = false;
			}
		}
	}

	private void upDataSK_10() {
		if (isSK_10) {
			for (int i = 0; i < NpcM.npc_arm.size(); i++) {
				Arm arm = NpcM.npc_arm.elementAt(i);
				// BuffCirt and isCrit are shared with effect 3, whose expiry also clears this
				// buff.
				arm.BuffCirt = arm.Crit * 20 / 100;
				arm.isCrit = true;
				arm.isPlayFrist = true;
			}
			if (time_SK_10-- < 0) {
				for (int i = 0; i < NpcM.npc_arm.size(); i++) {
					Arm arm = NpcM.npc_arm.elementAt(i);
					arm.BuffCirt = 0;
					arm.isCrit = false;
					arm.isPlayFrist = false;
				}
				isSK_10 = false;
			}
		}
	}

	private void upDataSK_11() {
		if (isSK_11) {
			// Raises attack by 60% and crit by 20% and cuts Seep by 50%, all rounded down by
			// integer division.
			GameScreen.gameScreen.hero.BuffAtt =GameScreen.gameScreen.hero.att * 60 / 100;
			GameScreen.gameScreen.hero.BuffCrit = GameScreen.gameScreen.hero.Crit * 20 / 100;
			GameScreen.gameScreen.hero.BuffSeep = -GameScreen.gameScreen.hero.Seep * 50 / 100;
			GameScreen.gameScreen.hero.isatt = true;
			GameScreen.gameScreen.hero.isCrit = true;
			GameScreen.gameScreen.hero.isSeep = true;
			if (time_SK_11-- < 0) {
				isSK_11 = false;
				GameScreen.gameScreen.hero.BuffAtt = 0;
				GameScreen.gameScreen.hero.BuffCrit = 0;
				GameScreen.gameScreen.hero.BuffSeep = 0;
				GameScreen.gameScreen.hero.isatt = false;
				GameScreen.gameScreen.hero.isCrit = false;
				GameScreen.gameScreen.hero.isSeep = false;
			}
		}
	}

	private void upDataSK_12() {
		if (isSK_12) {
			// The buffer is held at 20 on every update and set to 0 on expiry; effect 14 does the
			// same with money_buffer.
			Only.ZY_buffer = 20;
			if (time_SK_12-- < 0) {
				isSK_12 = false;
				Only.ZY_buffer = 0;
			}
		}
	}

	private void upDataSK_13() {
		if (isSK_13) {
			if (NpcM.npc_2 == null) {
				return;
			}
			if (!isbaozha) {
				for (int i = 0; i < NpcM.npc_2.length; i++) {
					if (NpcM.npc_2[i] != null) {
						// An enemy triggers the trap when its grid cell equals SK_x / Size, SK_y /
						// Size; with Size 80, SK_x 250 gives column 3. Only the first match in the
						// array is hit for 10000.
						if (NpcM.npc_2[i].getRow()== SK_y / Only.Size
								&& NpcM.npc_2[i].getCol()== SK_x / Only.Size) {
							final int hp = 10000;
							NpcM.npc_2[i].hp -= hp;
							NpcM.npc_2[i]
									.setHit(hp, true, NpcM.npc_2[i].x, NpcM.npc_2[i].y, 2);
							isbaozha = true;
							return;
						}
					}
				}

			} else {

				// The blast advances only once drawSK_13 has built its sprite. The effect ends on
				// the sprite's last frame, and the sprite is not reset here.
				if (spx_baoza != null) {
					spx_baoza.nextFrame();
					if (spx_baoza.getFrame() >= (spx_baoza.getSequenceLength() - 1)) {

						isSK_13 = false;
					}
				}

			}

		}
	}

	private void upDataSK_14() {
		if (isSK_14) {
			Only.money_buffer = 20;
			if (time_SK_14-- < 0) {
				isSK_14 = false;
				Only.money_buffer = 0;
			}
		}
	}

	private void upDataSK_15() {
		// One-shot effect. lxInt can pass MathLx by up to 2: 9 with a limit of 10 becomes 12.
		if (isSK_15) {
			if (Only.lxInt < Only.MathLx) {
				Only.lxInt += 3;
			}
			isSK_15 = false;
		}
	}

	private void upDataSK_17() {
		if (isSK_17) {

			if (NpcM.npc_2 == null) {
				return;
			}
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if (NpcM.npc_2[i] == null) {
					continue;
				}
				// Enemies on the trap's cell have their whole pace cancelled on every update; at
				// expiry, only enemies still on that cell get it restored.
				if (NpcM.npc_2[i].getRow()== SK_y / Only.Size
						&& NpcM.npc_2[i].getCol()== SK_x / Only.Size) {
					NpcM.npc_2[i].DeBuff_movePace = -(NpcM.npc_2[i].movePace + NpcM.npc_2[i].Buff_movePace);
					isSk_17_k = true;

				}

			}
			// the timer only runs once an npc has been caught
			if (isSk_17_k) {
				if (time_SK_17-- < 0) {
					for (int i = 0; i < NpcM.npc_2.length; i++) {
						if (NpcM.npc_2[i] == null) {
							continue;
						}
						if (NpcM.npc_2[i].getRow()== SK_y / Only.Size
								&& NpcM.npc_2[i].getCol()== SK_x / Only.Size) {
							NpcM.npc_2[i].DeBuff_movePace = 0;
						}

					}
					isSK_17 = false;
					isSk_17_k = false;
				}
			}

		}
	}

	private void upDataSK_18() {
		if (isSK_18) {
			if (NpcM.npc_2 == null) {
				return;
			}
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if (NpcM.npc_2[i] != null) {
					// DeBuff_Hp and DeBuff_Time are written again on every update, so the poison's
					// own counter keeps restarting at 700 while this effect lasts. isDu is raised
					// only for enemies not already marked isDot.
					if (NpcM.npc_2[i].isOpenPlay) {
						NpcM.npc_2[i].DeBuff_Hp =200;
						NpcM.npc_2[i].DeBuff_Time = 700;
						if (!NpcM.npc_2[i].isDot) {
							NpcM.npc_2[i].isDu = true;
							NpcM.npc_2[i].isDot = true;
						}
					}
				}
			}
			if (NpcM.npc_2!=null) {
				if (time_SK_18-- < 0) {
					for (int i = 0; i < NpcM.npc_2.length; i++) {
						if (NpcM.npc_2[i]!=null) {
							// Expiry clears isDu and isDot on any enemy with isDot set, including
							// enemies marked by effects 4 and 23.
							if (NpcM.npc_2[i].isOpenPlay) {
								NpcM.npc_2[i].DeBuff_Hp = 0;
								if (NpcM.npc_2[i].isDot) {
									NpcM.npc_2[i].isDu = false;
									NpcM.npc_2[i].isDot = false;
								}
							}
						}
					}
					isSK_18 = false;
				}
			}
		}
	}

	private void upDataSK_19() {
		if (isSK_19) {
			for (int i = 0; i < NpcM.npc_arm.size(); i++) {
				Arm arm = NpcM.npc_arm.elementAt(i);
				// BuffAtt equals att, which doubles attack while the effect lasts.
				arm.BuffAtt = arm.att;
				arm.isatt = true;
				arm.isPlayFrist = true;
			}
			if (time_SK_19-- < 0) {
				for (int i = 0; i < NpcM.npc_arm.size(); i++) {
					Arm arm = NpcM.npc_arm.elementAt(i);
					arm.BuffAtt = 0;
					arm.isatt = false;
					arm.isPlayFrist = false;

				}
				isSK_19 = false;
			}
		}
	}

	private void upDataSK_20() {
		// Effects 20, 21 and 22 last a single update: the damage and flag are applied once and the
		// effect closes. If npc_2 is null, the effect stays armed and tries again on the next
		// update.
		if (isSK_20) {
			if (NpcM.npc_2 == null) {
				return;
			}
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if (NpcM.npc_2[i] != null) {
					if (NpcM.npc_2[i].isOpenPlay) {
						final int hp = 4000;
						NpcM.npc_2[i].hp -= hp;
						NpcM.npc_2[i].setHit(hp, true, NpcM.npc_2[i].x,
								NpcM.npc_2[i].y, 2);
						NpcM.npc_2[i].isHuo = true;
					}
				}
			}
			isSK_20 = false;
		}
	}

	private void upDataSK_21() {
		if (isSK_21) {
			if (NpcM.npc_2 == null) {
				return;
			}
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if (NpcM.npc_2[i] != null) {
					if (NpcM.npc_2[i].isOpenPlay) {
						final int hp = 5000;
						NpcM.npc_2[i].hp -= hp;
						NpcM.npc_2[i].setHit(hp, true, NpcM.npc_2[i].x,
								NpcM.npc_2[i].y, 2);
						NpcM.npc_2[i].isFeng = true;

					}
				}
			}
			isSK_21 = false;
		}
	}

	private void upDataSK_22() {
		if (isSK_22) {
			if (NpcM.npc_2 == null) {
				return;
			}
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if (NpcM.npc_2[i] != null) {
					if (NpcM.npc_2[i].isOpenPlay) {
						// Only enemies whose position lies in the 3 by 3 area around the stored
						// point take the 6000.
						if (Only.collisionRect(NpcM.npc_2[i].x,
								NpcM.npc_2[i].y, SK_x - SK_FanWei / 2 * Only.Size,
								SK_y - SK_FanWei / 2 * Only.Size, SK_FanWei
										* Only.Size, SK_FanWei * Only.Size)) {
							final int hp = 6000;
							NpcM.npc_2[i].hp -= hp;
							NpcM.npc_2[i].setHit(hp, true, NpcM.npc_2[i].x,
									NpcM.npc_2[i].y, 2);
							NpcM.npc_2[i].islei = true;
						}
					}
				}
			}
			isSK_22 = false;
		}
	}

	private void upDataSK_23() {
		if (isSK_23) {
			if (NpcM.npc_2 == null) {
				return;
			}
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if (NpcM.npc_2[i] != null) {
					if (Tools.collisionRect(NpcM.npc_2[i].x, NpcM.npc_2[i].y,
							 SK_x - SK_FanWei / 2 * Only.Size, SK_y - SK_FanWei / 2 * Only.Size,
							SK_FanWei * Only.Size, SK_FanWei * Only.Size)) {
						// Burn damage is written again on every update while an enemy is in the
						// area; its 175 duration is set only on first contact.
						NpcM.npc_2[i].DeBuff_Hp = 1200;
						if (!NpcM.npc_2[i].isDot) {
							NpcM.npc_2[i].isDot = true;
							NpcM.npc_2[i].DeBuff_Time = 175;
						}
					}
				}
			}

			// spx_huo is created in drawSK_23, so it steps only once a draw of slot 23 has happened
			// since opening.
			if (spx_huo != null) {
				spx_huo.nextFrame();
			}

			if (time_SK_23-- < 0) {
				isSK_23 = false;
				// spx_huo is cleared only when a non-null enemy exists. Every enemy's DeBuff_Hp
				// and isDot are reset, whether or not it was in the area.
				for (int i = 0; i < NpcM.npc_2.length; i++) {
					if (NpcM.npc_2[i] == null) {
						continue;
					}
					spx_huo = null;
					NpcM.npc_2[i].DeBuff_Hp = 0;
					NpcM.npc_2[i].isDot = false;
				}
			}
		}
	}

}
