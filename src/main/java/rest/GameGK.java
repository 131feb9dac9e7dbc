/*
 * Level selection screen. init loads the backgrounds, 24 level thumbnails and captions, then lays
 * out a 3-row by 8-column grid of frame buttons whose image depends on the data_GK state. DrawGK
 * renders the grid, moves the selection sprite to the cell Seespx and then polls button flags
 * through getMeuneSta. onTuch only marks a press on ACTION_DOWN, and the resulting action happens
 * on the next draw. Leaving for the menu, or starting an unlocked level, calls remove, which frees
 * the bitmaps, so init must run again before DrawGK.
 */
package rest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.onemian.Mian;
import com.belralix.LGraphics;
import com.belralix.SpriteX;

import load.Load;

import tools.GameButtons;
import tools.Music;
import tools.Only;

/**
 * Level selection screen: a 3 by 8 grid where cell i*8+j indexes gkF, gk, gk_ZM, bitGKms, NanDu,
 * Only.gkName and Only.mon_NUM alike, so each of these holds at least 24 entries.
 */
public class GameGK {
	
	/**
	 * Index of the selected cell as row*8+column; init resets it to 0, the only cell unlocked in
	 * data_GK.
	 */
	public static int Seespx = 0;
	/** -1为未开关卡 */
	public static int data_GK[][] = {
			{ 0, -1, -1, -1, -1, -1, -1, -1 },
			{ -1, -1, -1, -1, -1, -1, -1, -1 },
			{ -1, -1, -1, -1, -1, -1, -1, -1 }
	};
	Bitmap[] imGK;
	RectF[] rectF_GK;/** 背景 */
	GameButtons[] gkF;/** 关卡边框 */
	Bitmap[] gk;/** 关卡 */
	RectF[] gk_ZM;/** 关卡自貌 */
	SpriteX spx_Chioce;
	private Bitmap[] bitGKms;
	Bitmap sanBitmap;
	private int[] NanDu = { 1, 1, 2, 3, 2, 2, 3, 3, 4, 4, 4, 6, 5, 5, 6, 6, 7,
			7, 7, 8, 8, 9, 9, 9 };

	/**
	 * Recycles the frame, thumbnail and caption bitmaps and nulls imGK, gk and spx_Chioce; DrawGK
	 * after this without a new init would fail on the null arrays.
	 */
	public void remove() {
		for (int i = 0; i < imGK.length; i++) {
			if (!imGK[i].isRecycled()) {
				imGK[i].recycle();
			}
		}
		imGK = null;
		for (int i = 0; i < gk.length; i++) {
			if (!gk[i].isRecycled()) {
				gk[i].recycle();
			}
			bitGKms[i].recycle();
		}
		gk = null;
		sanBitmap.recycle();
		spx_Chioce = null;
	}

	private int StartW;
	private int StartH;

	public void init() {
		bitGKms = new Bitmap[24];
		Seespx = 0;
		imGK = new Bitmap[6];
		rectF_GK = new RectF[6];
		for (int i = 0; i < imGK.length; i++) {
			if (i == 0) {
				imGK[i] = Only.LoadBitmap("gk/gk_" + i + ".jpg");
			} else {
				imGK[i] = Only.LoadBitmap("gk/gk_" + i + ".png");
			}
		}
		sanBitmap = Only.LoadBitmap("img/000.png");
		// Only entries 0 and 5 of rectF_GK are set: the full-screen background and a top strip 10
		// px taller than its image.
		rectF_GK[0] = new RectF(0, 0, Only.screenW, Only.screenH);
		rectF_GK[5] = new RectF(0, 0, Only.screenW, imGK[5].getHeight() + 10);
		gk = new Bitmap[24];
		gkF = new GameButtons[24];
		gk_ZM = new RectF[24];
		for (int i = 0; i < gk.length; i++) {
			gk[i] = Only.LoadBitmap("gk/" + (i + 1) + ".png");
			bitGKms[i] = Only.LoadBitmap("gk/sr_" + i + ".png");
		}
		// Centres 8 cells of imGK[1] width plus 140 px of gaps (7 gaps of 20); e.g. screenW 800
		// and cell width 70 gives 400 - 700/2 = 50. Cells then step width+20 across and height+30
		// down, and every frame uses imGK[1]'s size even when drawn with imGK[2] or imGK[3].
		StartW = Only.screenW / 2 - ((imGK[1].getWidth() * 8) + 140) / 2;
		StartH = Only.screenH / 2 - ((imGK[1].getHeight() * 3) + 90) / 2;

		for (int i = 0; i < data_GK.length; i++) {
			for (int j = 0; j < data_GK[i].length; j++) {
				if (data_GK[i][j] == 0) {
					gkF[i * 8 + j] = new GameButtons(imGK[2], StartW
							+ (imGK[1].getWidth() + 20) * j, StartH
							+ (imGK[1].getHeight() + 30) * i);

				} else if (data_GK[i][j] == 1) {
					gkF[i * 8 + j] = new GameButtons(imGK[3], StartW
							+ (imGK[1].getWidth() + 20) * j, StartH
							+ (imGK[1].getHeight() + 30) * i);
				} else {
					gkF[i * 8 + j] = new GameButtons(imGK[1], StartW
							+ (imGK[1].getWidth() + 20) * j, StartH
							+ (imGK[1].getHeight() + 30) * i);
				}
				// Thumbnail box starts a quarter frame-width in from the frame's left and directly
				// below the frame's bottom edge; all 24 boxes take gk[1]'s size.
				gk_ZM[i * 8 + j] = new RectF(StartW + imGK[1].getWidth() / 4
						+ (imGK[1].getWidth() + 20) * j, StartH
						+ imGK[1].getHeight() + ((imGK[1].getHeight() + 30)
						* i), StartW + imGK[1].getWidth() / 4 + gk[1].getWidth()
						+ (imGK[1].getWidth() + 20) * j, StartH
						+ imGK[1].getHeight() + gk[1].getHeight()
						+ ((imGK[1].getHeight() + 30) * i));
			}
		}
		spx_Chioce = new SpriteX("/shop/xuanze.sprite",
				"/shop/xuanzexiaoguo.png");

	}

	/**
	 * Order matters: background, buttons, grid, then the sprite on top, centred on the selected
	 * frame and 5 px up; nextFrame advances its animation once per draw call, and getMeuneSta runs
	 * last because it may free everything drawn here.
	 */
	public void DrawGK(Canvas c) {
		c.drawBitmap(imGK[0], null, rectF_GK[0], null);
		c.drawBitmap(imGK[5], null, rectF_GK[5], null);
		Only.Button[1].MyMatrixDraw(c);
		Only.Button[0].MyMatrixDraw(c);
		for (int i = 0; i < data_GK.length; i++) {
			for (int j = 0; j < data_GK[i].length; j++) {
				gkF[i * 8 + j].MyMatrixDraw(c);
				c.drawBitmap(gk[i * 8 + j], null, gk_ZM[i * 8 + j], null);
			}
		}
		if (Only.isPlay) {
			Only.DrawTT(c, 0, 0);
		}
		// A new LGraphics wraps the current canvas on every frame.
		lGraphics = new LGraphics(c, c.getWidth(), c.getHeight());
		spx_Chioce.paint(lGraphics, (int) (gkF[Seespx].rectF.centerX()),
				(int) (gkF[Seespx].rectF.centerY()) - 5);
		spx_Chioce.nextFrame();
		drawZyTip(c);
		drawGKMS(c);
		getMeuneSta();
	}

	LGraphics lGraphics;

	/**
	 * Back and start are tested first, then the grid; the first grid hit selects that cell and
	 * returns. Locked cells can still be selected, and the lock is only checked when starting.
	 */
	public void onTuch(MotionEvent e) {
		float eX = (e.getX()) / Mian.w;
		float eY = (e.getY()) / Mian.h;

		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (Only.Button[1].MyonTouchEvent(e)) {
				Only.Button[1].SetSc();
				Music.playSound(0);
			} else if (Only.Button[0].MyonTouchEvent(e)) {
				Only.Button[0].SetSc();
				Music.playSound(0);
			}
			for (int i = 0; i < data_GK.length; i++) {
				for (int j = 0; j < data_GK[i].length; j++) {
					if (gkF[i * 8 + j].MyonTouchEvent(e)) {
						gkF[i * 8 + j].SetSc();
						Seespx = i * 8 + j;
						Music.playSound(1);
						return;
					}
				}
			}
		}
	}

	/**
	 * Back restores the menu music and returns RestMune to CC_View. Start on a locked cell only
	 * shows a tip and keeps the screen loaded.
	 */
	public void getMeuneSta() {
		if (Only.Button[1].Dinaji) {// 返回
			Only.Button[1].Dinaji = false;
			Music.StopMusic();
			Music.setMusic(Mian.STATE_RestMune);
			Music.startMusic();
			RestMune.CC_Chicoe = RestMune.CC_View;
			this.remove();
		} else if (Only.Button[0].Dinaji) {// 开始游戏
			Only.Button[0].Dinaji = false;
			if (data_GK[Seespx / 8][Seespx % 8] == -1) {
				Only.setTip(true, 10, Only.bitWenZi[0], null);
			} else {
				System.out.println("开始游戏");
				// Every third cell goes through STATE_CG with Seespx/3+1. For example, Seespx 6
				// loads CG 3, while Seespx 7 loads STATE_Game with level 7.
				if (Seespx % 3 == 0) {
					Load.NowLoading(Mian.STATE_CG, Seespx / 3 + 1);
				} else {
					Load.NowLoading(Mian.STATE_Game, Seespx);
				}
				System.out.println("当前进行关卡==" + Seespx);

				this.remove();
			}
		}
	}

	/**
	 * Draws the level name, its mon_NUM value and NanDu[Seespx] difficulty icons spaced icon
	 * width+3 apart from x=548; e.g. NanDu 3 draws three icons.
	 */
	private void drawZyTip(Canvas c) {
		c.drawBitmap(Only.gkName[Seespx], 95, 25, null);
		Only.drawNumForUp(c, Only.imBitNumb, null, Only.mon_NUM[Seespx], 360, 28);
		for (int i = 0; i < NanDu[Seespx]; i++) {
			c.drawBitmap(imGK[4], i * (imGK[4].getWidth() + 3) + 548, 27, null);
		}
	}

	/**
	 * Caption is centred horizontally, 35 px above the bottom edge.
	 */
	void drawGKMS(Canvas c) {
		c.drawBitmap(bitGKms[Seespx], Only.screenW / 2
				- bitGKms[Seespx].getWidth() / 2, Only.screenH - 35, null);
	}
}
