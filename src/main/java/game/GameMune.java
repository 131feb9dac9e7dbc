/*
 * Runs the main menu and its save-slot list, routing each frame's draw and each touch by the
 * static state to the menu, the slot list, About or Help. Touch handlers only mark a hit button
 * with SetSc and play a click. The matching draw pass later finds that button's Dinaji flag,
 * clears it and acts, so every menu action happens on the drawing side. About and Help leave by
 * writing GameMune.state back to STATE_ALL themselves. initZhu must run before DrawMune or onTuch,
 * and again after remove.
 */
package game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import load.Load;

import save.Myrms;

import tools.GameButtons;
import tools.Music;
import tools.Only;

public class GameMune {
	static final int Win_w = 800;
	static final int Win_h = 480;
	Bitmap beiBitmap, diBitmap;
	RectF beiF, diF;
	GameButtons[] steButtons;
	GameButtons[] muiceButtons;
	GameButtons exitGame;
	About about;
	Help help;
	public GameButtons bitQQ, bitGameQQ, bitGameTJ;
	GameButtons fanButtons;

	private void initbei() {
		beiBitmap = Only.LoadBitmap("mune/zhu0.jpg");
		beiF = new RectF(0, 0, Win_w, Win_h);
	}

	/**
	 * diF pins the frame image to the bottom-left of the 800x480 layout: a frame of height h spans
	 * y from 480 - h to 480.
	 */
	private void initdi() {
		diBitmap = Only.LoadBitmap("mune/dikuang.png");
		diF = new RectF(0, Win_h - diBitmap.getHeight(), diBitmap.getWidth(),
				Win_h);
	}

	private void initste() {
		Bitmap bit;
		bit = Only.LoadBitmap("mune/zhu1.png");
		steButtons[0] = new GameButtons(bit, 629, 10);

		bit = Only.LoadBitmap("mune/zhu2.png");
		steButtons[1] = new GameButtons(bit, 664, 125);

		bit = Only.LoadBitmap("mune/zhu3.png");
		steButtons[2] = new GameButtons(bit, 690, 257);

		bit = Only.LoadBitmap("mune/zhu4.png");
		steButtons[3] = new GameButtons(bit, 703, 373);
	}

	private void initmuice() {
		Bitmap bit;
		bit = Only.LoadBitmap("mune/shengyin.png");
		muiceButtons[0] = new GameButtons(bit, 5, Only.screenH
				- bit.getHeight()
				- 90);

		bit = Only.LoadBitmap("mune/shengyin2.png");
		muiceButtons[1] = new GameButtons(bit, 5, Only.screenH
				- bit.getHeight() - 90);
		// The two sound buttons share one spot, so the second starts with a zero rect until
		// muneDraw picks which one to show.
		muiceButtons[1].SetRect(0, 0, 0, 0);
		bit = Only.LoadBitmap("mune/gengduoyouxi.png");
		exitGame = new GameButtons(bit, 5, Only.screenH - bit.getHeight());

		bit = Only.LoadBitmap("mune/moer.png");
		bitQQ = new GameButtons(bit, 100, Only.screenH - bit.getHeight() + 10);

		bit = Only.LoadBitmap("mune/youxiquanquan.png");
		bitGameQQ = new GameButtons(bit, 200, Only.screenH - bit.getHeight());

		bit = Only.LoadBitmap("mune/jingpintuijian.png");
		bitGameTJ = new GameButtons(bit, 300, Only.screenH - bit.getHeight());
	}

	/**
	 * Reads diF to centre the image along the frame's bottom edge, so initdi must have run first.
	 */
	private void initfan() {
		Bitmap bit;
		bit = Only.LoadBitmap("mune/fanhui.png");
		fanButtons = new GameButtons(bit, diF.left + (diF.width() - bit.getWidth()) / 2f, diF.bottom
				- bit.getHeight());

	}

	/**
	 * state is static and shared: About, Help and the slot list write it directly to go back to
	 * the menu.
	 */
	public final static int STATE_ALL = 0;
	public final static int STATE_SAVE = 1;
	public final static int STATE_ABOUT = 2;
	public final static int STATE_HELP = 3;
	public static int state = STATE_ALL;

	private void muneDraw(Canvas canvas) {
		canvas.drawBitmap(beiBitmap, null, beiF, null);
		canvas.drawBitmap(diBitmap, null, diF, null);
		for (int i = 0; i < steButtons.length; i++) {
			steButtons[i].MyMatrixDraw(canvas);
		}
		// Only the sound button matching Music.musicSt is drawn; the other's rect is collapsed to
		// 0,0,0,0 and SetYuan is called on the shown one, so the pair swap roles whenever the
		// setting flips.
		if (Music.musicSt) {
			muiceButtons[1].SetRect(0, 0, 0, 0);
			muiceButtons[0].SetYuan();
			muiceButtons[0].MyMatrixDraw(canvas);
		} else {
			muiceButtons[0].SetRect(0, 0, 0, 0);
			muiceButtons[1].SetYuan();
			muiceButtons[1].MyMatrixDraw(canvas);
		}
		exitGame.MyMatrixDraw(canvas);
		bitQQ.MyMatrixDraw(canvas);
		// Polled after drawing, so a press marked by the last touch takes effect on this frame.
		getMeuneZhu();

	}

	private void getMeuneZhu() {
		// Each flag is cleared before its action so that one press fires once.
		if (steButtons[0].Dinaji) {
			steButtons[0].Dinaji = false;
			Load.NowLoading(Mian.STATE_CG, 0);
			System.out.println("开始游戏");
		}
		if (steButtons[1].Dinaji) {
			steButtons[1].Dinaji = false;
			// Slot summaries are read before the save screen is built; initSave reads them again
			// at its end.
			MainActivity.activity.mian.mrs.readShowRms();
			initSave();
			state = STATE_SAVE;
			System.out.println("载入记录");
		}

		if (steButtons[2].Dinaji) {
			steButtons[2].Dinaji = false;
			help.init();
			state = STATE_HELP;
			System.out.println("帮助菜单");
		}
		if (steButtons[3].Dinaji) {
			steButtons[3].Dinaji = false;
			about.init();
			state = STATE_ABOUT;
			System.out.println("关于菜单");
		}
		if (muiceButtons[0].Dinaji) {
			muiceButtons[0].Dinaji = false;
			// Both sound buttons flip the same flag and push it to Music, so whichever one is
			// showing acts as the toggle.
			Music.musicSt = !Music.musicSt;
			Music.SetMusicOpenOrClose(Music.musicSt);
		}
		if (muiceButtons[1].Dinaji) {
			Music.musicSt = !Music.musicSt;
			Music.SetMusicOpenOrClose(Music.musicSt);
			muiceButtons[1].Dinaji = false;
		}
		if (exitGame.Dinaji) {
			exitGame.Dinaji = false;

			MainActivity.activity.exitYD();
		}
		if (bitQQ.Dinaji) {
			bitQQ.Dinaji = false;

			GameInterface.viewMoreGames(MainActivity.activity);
		}

	}

	private void GameMuneTouchEvent(MotionEvent event) {

		// Only ACTION_DOWN is handled; each button is tested on its own, with no else, and the
		// real action waits for getMeuneZhu.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			if (steButtons[0].MyonTouchEvent(event)) {
				steButtons[0].SetSc();
				Music.playSound(0);
			}
			if (steButtons[1].MyonTouchEvent(event)) {
				steButtons[1].SetSc();
				Music.playSound(0);
			}
			if (steButtons[2].MyonTouchEvent(event)) {
				steButtons[2].SetSc();
				Music.playSound(0);
			}
			if (steButtons[3].MyonTouchEvent(event)) {
				steButtons[3].SetSc();
				Music.playSound(0);
			}

			if (muiceButtons[0].MyonTouchEvent(event)) {
				muiceButtons[0].SetSc();
				Music.playSound(0);
			}
			if (muiceButtons[1].MyonTouchEvent(event)) {
				muiceButtons[1].SetSc();
				Music.playSound(0);
			}
			if (exitGame.MyonTouchEvent(event)) {
				exitGame.SetSc();
				Music.playSound(0);
			}
			if (bitQQ.MyonTouchEvent(event)) {
				bitQQ.SetSc();
				Music.playSound(0);
			}
		}

	}

	public void initZhu() {
		// Arrays are allocated before the helpers fill them, and initdi precedes initfan because
		// initfan reads diF; the menu state and fresh About and Help screens are set up last.
		steButtons = new GameButtons[4];
		muiceButtons = new GameButtons[2];

		initbei();
		initdi();
		initfan();
		initmuice();
		initste();
		state = STATE_ALL;
		about = new About();
		help = new Help();

	}

	public void DrawMune(Canvas canvas) {
		// Unknown state values draw nothing.
		switch (state) {
		case STATE_ALL:
			muneDraw(canvas);
			break;

		case STATE_SAVE:

			drawSave(canvas);
			break;
		case STATE_ABOUT:
			about.DrawAbout(canvas);
			break;
		case STATE_HELP:
			help.DrawHelp(canvas);
			break;
		default:
			break;
		}

	}

	public void onTuch(MotionEvent event) {

		switch (state) {
		case STATE_ALL:
			GameMuneTouchEvent(event);
			break;

		case STATE_SAVE:
			onTuchSave(event);
			break;
		case STATE_ABOUT:
			about.onTuch(event);
			break;
		case STATE_HELP:
			help.onTuch(event);
			break;

		default:
			break;
		}

	}

	Bitmap saveTip, BJ;
	Bitmap[] bitSave;
	GameButtons[] reSave;
	int stW, stH;

	/**
	 * Slots form a column starting at x = screenW/2 + 50 and y = screenH/3 - 50, spaced 100 apart;
	 * on an 800x480 screen that gives x 450 and y 110, 210 and 310.
	 */
	private void initSave() {
		saveTip = Only.LoadBitmap("img/savetip.png");
		bitSave = new Bitmap[3];
		reSave = new GameButtons[3];
		BJ = Only.LoadBitmap("save/s_0.jpg");

		stW = Only.screenW / 2 + 50;
		stH = Only.screenH / 3 - 50;
		for (int i = 0; i < bitSave.length; i++) {
			bitSave[i] = Only.LoadBitmap("save/sa_" + i + ".png");
			reSave[i] = new GameButtons(bitSave[i], stW, stH + i * 100);
		}
		MainActivity.activity.mian.mrs.readShowRms();

	}

	private void drawSave(Canvas canvas) {
		canvas.drawBitmap(BJ, null, Only.reALL, null);
		canvas.drawBitmap(saveTip, 0, 0, null);
		Only.Button[1].MyMatrixDraw(canvas);
		for (int i = 0; i < reSave.length; i++) {
			reSave[i].MyMatrixDraw(canvas);
		}
		DrawSaveName(canvas);
		if (Only.isPlay) {
			Only.DrawTT(canvas, 0, 0);
		}
		getSaveSC();
	}

	private void DrawSaveName(Canvas canvas) {
		for (int i = 0; i < 3; i++) {
			// A slot whose showSave[i][0] is -1 gets no label; otherwise showSave[i][1] picks the
			// picture in Only.gkName, drawn centred on the slot button, e.g. a 120x40 picture on a
			// slot centred at (500,130) fills 440,110 to 560,150.
			if (Myrms.showSave[i][0] != -1) {
				RectF rectF = new RectF(reSave[i].rectF.centerX()
						- Only.gkName[Myrms.showSave[i][1]].getWidth() / 2,
						reSave[i].rectF.centerY()
								- Only.gkName[Myrms.showSave[i][1]].getHeight()
								/ 2,
						reSave[i].rectF.centerX()
								+ Only.gkName[Myrms.showSave[i][1]].getWidth()
								/ 2,
						reSave[i].rectF.centerY()
								+ Only.gkName[Myrms.showSave[i][1]].getHeight()
								/ 2);
				canvas.drawBitmap(Only.gkName[Myrms.showSave[i][1]], null,
						rectF, null);

			}

		}
	}

	private void onTuchSave(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The back button is tested first; when it is hit the slots are not checked.
			if (Only.Button[1].MyonTouchEvent(event)) {
				Only.Button[1].SetSc();
				Music.playSound(0);
			} else {
				for (int i = 0; i < reSave.length; i++) {
					if (reSave[i].MyonTouchEvent(event)) {
						reSave[i].SetSc();
						Music.playSound(0);
					}
				}
			}
		}

	}

	private void getSaveSC() {

		if (Only.Button[1].Dinaji) {
			Only.Button[1].Dinaji = false;
			state = GameMune.STATE_ALL;
		}
		for (int i = 0; i < reSave.length; i++) {
			if (reSave[i].Dinaji) {
				reSave[i].Dinaji = false;
				// A press on a slot marked -1 only clears the flag; otherwise the record is read
				// with readRms(i) before loading switches to Mian.STATE_RestMune.
				if (Myrms.showSave[i][0] != -1) {
					MainActivity.activity.mian.mrs.readRms(i);
					Load.NowLoading(Mian.STATE_RestMune, -1);
				}
			}
		}

	}

	/**
	 * Recycles only the two menu backdrops and nulls them, so initZhu must run again before the
	 * menu is drawn.
	 */
	public void remove() {
		if (!beiBitmap.isRecycled()) {
			beiBitmap.recycle();
		}
		if (!diBitmap.isRecycled()) {
			diBitmap.recycle();
		}
		beiBitmap = null;
		diBitmap = null;
	}

	private void OpenURL() {
		Uri uri = Uri
				.parse("http://g.10086.cn/gamecms/go/jpgd?cpId=YOUR_CP_ID&contentId=YOUR_CONTENT_ID");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		Mian.context.startActivity(it);
	}

}
