/*
 * Hub of the rest menu, run as a state machine on the static CC_Chicoe, which picks the screen
 * that draws and receives touches: main view, level select (GameGK), shop (Sh), saves (GameSave)
 * or hero choice (ChioceHero). Sub-screens are created on first entry and re-initialised on each
 * later entry. They come back by setting CC_Chicoe to CC_View. The main view follows the same
 * press-then-poll pattern: onToch marks a button, and DrawRest calls getMeuneSta, which acts on
 * the Dinaji flags.
 */
package rest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import load.Load;

import pay.PayGame;

import tools.GameButtons;
import tools.Music;
import tools.Only;

public class RestMune {
	/**
	 * Set by the constructor to the most recently built instance.
	 */
	public static RestMune rest;

	public RestMune() {
		rest = this;
	}

	public GameGK gameGK;
	Sh shopSh;
	GameSave gameSave;
	ChioceHero chHero;
	public static final int CC_View = 0;
	/**
	 * Static so that sub-screens can switch back to CC_View directly.
	 */
	public static int CC_Chicoe = CC_View;
	public static final int CC_GK = 1;
	public static final int CC_Shop = 2;
	public static final int CC_Save = 3;

	public static final int CC_Hoer = 4;

	Bitmap[] imchioce;
	GameButtons[] BJRectF;
	GameButtons chuZheng, bitHero;
	RectF reZY;
	Bitmap bitZM;
	RectF reBJ;
	Bitmap[] bitUp;
	GameButtons[] reUp;

	/**
	 * Reuses the object but always calls init, since leaving the screen recycles its bitmaps.
	 */
	private void initGK() {
		if (gameGK == null) {
			gameGK = new GameGK();
		}
		gameGK.init();
	}

	private void initShop() {
		if (shopSh == null) {
			shopSh = new Sh();
		}
		shopSh.init();
	}

	private void initSave() {
		if (gameSave == null) {
			gameSave = new GameSave();
		}
		gameSave.init();
	}

	private void initHero() {
		if (chHero == null) {
			chHero = new ChioceHero();
		}
		chHero.init();
	}

	/**
	 * An unknown state draws nothing.
	 */
	public void DrawSrceen(Canvas c) {
		switch (CC_Chicoe) {
		case CC_View:
			DrawRest(c);
			break;
		case CC_GK:
			gameGK.DrawGK(c);
			break;
		case CC_Shop:
			shopSh.DrawShop(c);
			break;
		case CC_Save:
			gameSave.DrawSave(c);
			break;
		case CC_Hoer:
			chHero.ChoicePeoDraw(c);
			break;
		default:
			break;
		}
	}

	public void onToch(MotionEvent e) {
		switch (CC_Chicoe) {
		case CC_View:
			// The hero-purchase button is tested separately; the others form an else-if chain, so
			// one press triggers at most one of them, in the order listed.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				if (!PayGame.is_Hero) {
					if (bitHero.MyonTouchEvent(e)) {
						bitHero.SetSc();
						Music.playSound(0);
					}
				}
				if (BJRectF[0].MyonTouchEvent(e)) {
					BJRectF[0].SetSc();
					Music.playSound(0);
				} else if (BJRectF[1].MyonTouchEvent(e)) {
					BJRectF[1].SetSc();
					Music.playSound(0);
				} else if (BJRectF[2].MyonTouchEvent(e))

				{
					BJRectF[2].SetSc();
					Music.playSound(0);
				} else if (reUp[2].MyonTouchEvent(e)) {
					reUp[2].SetSc();
					Music.playSound(0);
				} else if (reUp[0].MyonTouchEvent(e)) {
					reUp[0].SetSc();
					Music.playSound(0);
				} else if (reUp[1].MyonTouchEvent(e))

				{
					reUp[1].SetSc();
					Music.playSound(0);
				} else if (chuZheng.MyonTouchEvent(e))

				{
					chuZheng.SetSc();
					Music.playSound(0);
				}
			}
			break;
		case CC_GK:
			gameGK.onTuch(e);
			break;
		case CC_Shop:
			shopSh.onTuch(e);
			break;
		case CC_Save:
			gameSave.onTuch(e);
			break;
		case CC_Hoer:
			chHero.ChoicePeoTouchEvent(e);
			break;
		default:
			break;
		}
	}

	/**
	 * Entering level select or hero choice switches music with setMusic(-1); shop and save keep
	 * the current music. Each flag is cleared once it is handled.
	 */
	public void getMeuneSta() {
		if (reUp[2].Dinaji) {// 退出
			reUp[2].Dinaji = false;
			Load.NowLoading(Mian.STATE_Zhu, -1);
		}
		if (reUp[0].Dinaji) {// 关音乐
			reUp[0].Dinaji = false;
			Music.musicSt = false;
			Music.SetMusicOpenOrClose(Music.musicSt);
		}
		if (reUp[1].Dinaji) {// 开音乐
			reUp[1].Dinaji = false;
			Music.musicSt = true;
			Music.SetMusicOpenOrClose(Music.musicSt);
		}
		if (chuZheng.Dinaji) {// 出征
			initGK();
			CC_Chicoe = CC_GK;
			Music.StopMusic();
			Music.setMusic(-1);
			Music.startMusic();
			chuZheng.Dinaji = false;
		}
		if (BJRectF[0].Dinaji) {// 英雄
			initHero();
			CC_Chicoe = CC_Hoer;
			Music.StopMusic();
			Music.setMusic(-1);
			Music.startMusic();
			BJRectF[0].Dinaji = false;
		}
		if (BJRectF[1].Dinaji) {// 商场
			initShop();
			CC_Chicoe = CC_Shop;
			BJRectF[1].Dinaji = false;
		}
		if (BJRectF[2].Dinaji) {// 存档
			initSave();
			CC_Chicoe = CC_Save;
			BJRectF[2].Dinaji = false;
		}
		if (!PayGame.is_Hero) {
			if (bitHero.Dinaji) {
				bitHero.Dinaji = false;
				MainActivity.activity.payGame.OpenHero();
			}
		}
	};

	public void initRest() {
		CC_Chicoe = CC_View;
		Only.LoadBitmap("pay/t2.png");
		// The hero button exists only while PayGame.is_Hero is false, and every use of it checks
		// the same flag.
		if (!PayGame.is_Hero) {
			Bitmap bit=Only.LoadBitmap("pay/t1.png");
			bitHero = new GameButtons(bit,5,Only.screenH-bit.getHeight()-5);
		}
		CC_Chicoe = CC_View;
		imchioce = new Bitmap[5];
		BJRectF = new GameButtons[3];
		for (int i = 0; i < imchioce.length; i++) {
			if (i == 0) {
				imchioce[i] = Only.LoadBitmap("chioce/cc_" + i + ".jpg");
			} else {
				imchioce[i] = Only.LoadBitmap("chioce/cc_" + i + ".png");
			}
		}
		bitZM = Only.LoadBitmap("chioce/zhaomu.png");
		// Bottom row layout, all at height screenH minus imchioce[1] height minus 20. E.g. screenW
		// 800 and button width 100 gives midX 420, campaign at x 310, then hero 420, shop 530 and
		// save 640.
		int midX = Only.screenW / 2 + 20;
		reBJ = new RectF(0, 0, Only.screenW, Only.screenH);
		chuZheng = new GameButtons(imchioce[1], midX - imchioce[1].getWidth()
				- 10, Only.screenH - imchioce[1].getHeight() - 20);
		BJRectF[0] = new GameButtons(bitZM, midX, Only.screenH
				- imchioce[1].getHeight() - 20);
		BJRectF[1] = new GameButtons(imchioce[2], imchioce[1].getWidth()
				+ midX + 10, Only.screenH - imchioce[1].getHeight() - 20);
		BJRectF[2] = new GameButtons(imchioce[3], imchioce[1].getWidth() * 2
				+ midX + 20, Only.screenH - imchioce[1].getHeight() - 20);

		reZY = new RectF(0, 0, imchioce[4].getWidth() + 40, imchioce[4]
				.getHeight() + 10);
		bitUp = new Bitmap[3];
		reUp = new GameButtons[3];
		for (int i = 0; i < bitUp.length; i++) {
			bitUp[i] = Only.LoadBitmap("chioce/ru_" + i + ".png");
		}

		// reUp[0] and reUp[1] share one spot left of the exit button; only the one matching the
		// music state is shown.
		reUp[0] = new GameButtons(bitUp[0], Only.screenW - 40
				- bitUp[2].getWidth() - bitUp[0].getWidth(), 20);
		reUp[1] = new GameButtons(bitUp[1], Only.screenW - 40
				- bitUp[2].getWidth() - bitUp[0].getWidth(), 20);
		reUp[2] = new GameButtons(bitUp[2], Only.screenW - 20
				- bitUp[2].getWidth(), 20);
	}

	private void DrawRest(Canvas c) {
		// Drawing requires the last menu image to be loaded.
		if (imchioce[imchioce.length - 1] != null) {
			c.drawBitmap(imchioce[0], null, reBJ, null);
			c.drawBitmap(imchioce[4], null, reZY, null);
			
			chuZheng.MyMatrixDraw(c);
			if (!PayGame.is_Hero) {
				bitHero.MyMatrixDraw(c);
			}
			BJRectF[0].MyMatrixDraw(c);
			BJRectF[1].MyMatrixDraw(c);
			BJRectF[2].MyMatrixDraw(c);
			Only.DrawNumbForMiddle(c, Only.imBitNumb, Only.Money,
					imchioce[4].getWidth() * 2 / 3, imchioce[4].getHeight() / 2,
					5);

			// The toggle not shown is collapsed with SetRect(0, 0, 0, 0), while the shown one is
			// restored with SetYuan.
			if (Music.musicSt) {
				reUp[0].SetYuan();
				reUp[1].SetRect(0, 0, 0, 0);
				reUp[0].MyMatrixDraw(c);
			} else {
				reUp[1].SetYuan();
				reUp[0].SetRect(0, 0, 0, 0);
				reUp[1].MyMatrixDraw(c);
			}
			reUp[2].MyMatrixDraw(c);

			getMeuneSta();
		}
	}

	public void remove() {
		removeJM();
	}

	/**
	 * Recycles the top-button and menu images and nulls those arrays and bitHero; initRest must
	 * run before DrawRest is used again.
	 */
	private void removeJM() {
		for (int i = 0; i < bitUp.length; i++) {
			if (!bitUp[i].isRecycled()) {
				bitUp[i].recycle();
			}
		}
		for (int i = 0; i < imchioce.length; i++) {
			if (!imchioce[i].isRecycled()) {
				imchioce[i].recycle();
			}
		}
		bitUp = null;
		imchioce = null;
		bitHero = null;
	}
}
