/*
 * Save-slot screen with three slot buttons stacked 100 px apart. init loads the images and reads
 * the slot summaries through mrs.readShowRms. DrawSave draws the slots with their level names and
 * then runs getSC to act on the pressed flags. An empty slot (showSave[i][0] == -1) is written at
 * once; an occupied one shows an overwrite tip and sets isFG. While isFG is set, touches go only
 * to the back button (cancel) and the confirm button, which writes slot ID.
 */
package rest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.onemian.MainActivity;

import save.Myrms;

import tools.GameButtons;
import tools.Music;
import tools.Only;

public class GameSave {

	Bitmap[] bitSave;
	GameButtons[] reSave;
	Bitmap BJ;
	int stW, stH;

	public GameSave() {

	}

	/**
	 * The null check on bitSave makes a second call do nothing, because the first call nulls it.
	 */
	public void remove() {
		if (bitSave != null) {
			for (int i = 0; i < bitSave.length; i++) {
				if (!bitSave[i].isRecycled()) {
					bitSave[i].recycle();
				}
			}
			bitSave = null;
			BJ.recycle();
		}
	}

	public void init() {
		isFG = false;
		bitSave = new Bitmap[3];
		reSave = new GameButtons[3];
		BJ = Only.LoadBitmap("save/s_0.jpg");
		// Slots start 50 px right of centre and 50 px above one third of the height.
		stW = Only.screenW / 2 + 50;
		stH = Only.screenH / 3 - 50;
		for (int i = 0; i < bitSave.length; i++) {
			bitSave[i] = Only.LoadBitmap("save/sa_" + i + ".png");
			reSave[i] = new GameButtons(bitSave[i], stW,
					stH + i * (100));
		}
		MainActivity.activity.mian.mrs.readShowRms();
	}

	public void DrawSave(Canvas c) {
		c.drawBitmap(BJ, null, Only.reALL, null);
		Only.Button[1].MyMatrixDraw(c);
		for (int i = 0; i < reSave.length; i++) {
			reSave[i].MyMatrixDraw(c);
		}
		DrawSaveName(c);
		if (Only.isPlay) {
			Only.DrawTT(c, 0, 0);
		}
		// The confirm button appears only once Only.sctipID reaches the last index of Only.mathSC.
		if (isFG) {
			if (Only.sctipID == Only.mathSC.length - 1) {
				Only.Button[0].MyMatrixDraw(c);
			}
		}
		getSC();
	}

	/**
	 * True while waiting for the player to confirm or cancel overwriting slot ID.
	 */
	private boolean isFG;

	public void onTuch(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (!isFG) {
				if (Only.Button[1].MyonTouchEvent(e)) {
					Only.Button[1].SetSc();
					Music.playSound(0);
				} else {
					for (int i = 0; i < reSave.length; i++) {
						if (reSave[i].MyonTouchEvent(e)) {
							reSave[i].SetSc();
							Music.playSound(1);
						}
					}
				}
			} else {
				if (Only.Button[1].MyonTouchEvent(e)) {
					Only.Button[1].SetSc();
					Music.playSound(0);
				} else if (Only.Button[0].MyonTouchEvent(e)) {
					Only.Button[0].SetSc();
					Music.playSound(0);
				}
			}
		}
	}

	/**
	 * Slot chosen by the last press, kept so the confirm branch knows which slot to write.
	 */
	int ID;

	private void getSC() {
		if (!isFG) {
			if (Only.Button[1].Dinaji) {// 返回
				Only.Button[1].Dinaji = false;

				RestMune.CC_Chicoe = RestMune.CC_View;
				this.remove();
			}
			for (int i = 0; i < reSave.length; i++) {
				if (reSave[i].Dinaji) {
					reSave[i].Dinaji = false;
					// The write always runs SaveRms, setShowSave, saveShowRms in this order, both
					// here and in the confirm branch.
					if (Myrms.showSave[i][0] == -1) {
						MainActivity.activity.mian.mrs.SaveRms(i);
						MainActivity.activity.mian.mrs.setShowSave(i);
						MainActivity.activity.mian.mrs.saveShowRms(i);

					} else {
						Only.setTip(true, -1, Only.bitWenZi[10], null);
						isFG = true;
					}
					ID = i;
					// Only the first pressed slot is handled per draw.
					return;
				}
			}
		} else {
			if (Only.Button[1].Dinaji) {// 返回
				Only.Button[1].Dinaji = false;
				isFG = false;
				Only.removeTT();
			} else if (Only.Button[0].Dinaji) {// 确定覆盖
				Only.Button[0].Dinaji = false;
				isFG = false;
				MainActivity.activity.mian.mrs.SaveRms(ID);
				MainActivity.activity.mian.mrs.setShowSave(ID);
				MainActivity.activity.mian.mrs.saveShowRms(ID);
				Only.removeTT();
			}
		}

	}

	/**
	 * showSave[i][1] indexes Only.gkName; that level name is drawn at its own size, centred on
	 * slot i's button.
	 */
	private void DrawSaveName(Canvas c) {
		for (int i = 0; i < 3; i++) {
			if (Myrms.showSave[i][0] != -1) {
				RectF rectFff = new RectF(reSave[i].rectF.centerX()
						- Only.gkName[Myrms.showSave[i][1]].getWidth() / 2,
						reSave[i].rectF.centerY()
								- Only.gkName[Myrms.showSave[i][1]].getHeight()
								/ 2, reSave[i].rectF.centerX()
								+ Only.gkName[Myrms.showSave[i][1]].getWidth()
								/ 2, reSave[i].rectF.centerY()
								+ Only.gkName[Myrms.showSave[i][1]].getHeight()
								/ 2);
				c.drawBitmap(Only.gkName[Myrms.showSave[i][1]], null, rectFff,
						null);
			}
		}
	}

}
