/*
 * Plays a timed sequence of still images, chosen by a number from 0 to 9, with a skip button in
 * the top-right corner, then asks Load.NowLoading for the next screen. init loads the images and
 * layout for one number. upData advances one counter per image; each counter both staggers its
 * image's start and serves as its paint alpha. DrawCG paints the images whose counters have passed
 * their threshold. onTuch either presses the skip button or jumps all counters forward, and
 * getMeuneSta picks up a registered skip at the end of DrawCG. init must run before the other
 * methods, and after remove it must run again.
 */
package load;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.onemian.Mian;

import rest.GameGK;

import tools.GameButtons;
import tools.Music;
import tools.Only;

public class GameCG {

	/**
	 * Images of the current sequence, loaded as cg/cg<State>_<i>.png; the array length (4 to 6,
	 * depending on State) also fixes the length of cgTime.
	 */
	Bitmap[] bitCG;
	Bitmap bitGO;
	/**
	 * Destination rectangles used only by states 0, 1 and 8; init fills slots 0 to 4 and leaves
	 * slot 5 null.
	 */
	RectF[] reCG;
	/**
	 * One counter per image, advanced by upData; each value is both the image's start test and its
	 * paint alpha, and upData caps it at 255.
	 */
	int[] cgTime;
	GameButtons reGO;
	/**
	 * Equal to the cgID given to init; selects the branch taken in init, DrawCG and upData.
	 */
	public int State;
	Paint paint;
	/**
	 * Top-left corner of the image row, centred on the screen by init.
	 */
	int DrawStart_W, DrawStart_H;

	private final int State_0 = 0;
	private final int State_1 = 1;
	private final int State_2 = 2;
	private final int State_3 = 3;
	private final int State_4 = 4;
	private final int State_5 = 5;
	private final int State_6 = 6;
	private final int State_7 = 7;
	private final int State_8 = 8;
	private final int State_9 = 9;

	public void GameCG() {

	}

	/**
	 * Recycles each sequence bitmap that is not already recycled and drops the array, so init must
	 * run again before the sequence is drawn; the skip button image and the end image are not
	 * released here.
	 */
	public void remove() {

		for (int i = 0; i < bitCG.length; i++) {
			if (!bitCG[i].isRecycled()) {
				bitCG[i].recycle();
			}
		}
		bitCG = null;
	}

	/**
	 * Loads the skip button and the images for cgID, lays them out and restarts the timeline. cgID
	 * must be 0 to 9: any other value skips the switch, and the rectangle code below then reads
	 * bitCG as an earlier call left it.
	 */
	public void init(int cgID) {
		isKuaiJin = false;
		bitGO = Only.LoadBitmap("cg/lueguo.png");
		// Places the button flush against the top-right corner: x is the screen width minus its
		// own width, y is 0.
		reGO = new GameButtons(bitGO, Only.screenW - bitGO.getWidth(), 0);
		State = cgID;
		switch (State) {
		case State_0:
			bitCG = new Bitmap[5];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			// Centres a row of four bitCG[1]-wide images plus 30 px of gaps; with screenW 800 and
			// a 100 px image, 400 - 430 / 2 = 185. Vertically the row is centred on bitCG[2]'s
			// height. The other cases differ only in images across and total gap.
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 4 + 30) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		case State_1:
			bitCG = new Bitmap[5];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 4 + 40) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		case State_2:
			bitCG = new Bitmap[6];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 5 + 30) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		case State_3:
			bitCG = new Bitmap[6];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 4 + 30) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		case State_4:
			bitCG = new Bitmap[4];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 4 + 30) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		case State_5:
			bitCG = new Bitmap[6];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 5 + 50) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		case State_6:
			bitCG = new Bitmap[5];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 5 + 50) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		case State_7:
			bitCG = new Bitmap[6];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 4 + 50) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		case State_8:
			bitCG = new Bitmap[5];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 4 + 40) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		case State_9:
			bitCG = new Bitmap[5];
			for (int i = 0; i < bitCG.length; i++)
				bitCG[i] = Only.LoadBitmap("cg/cg" + State + "_" + i + ".png");
			DrawStart_W = Only.screenW / 2 - (bitCG[1].getWidth() * 5 + 30) / 2;
			DrawStart_H = Only.screenH / 2 - bitCG[2].getHeight() / 2;
			break;
		}

		// Rectangles 1 to 4 are bitCG[1]-sized slots 10 px apart, so drawing into them scales
		// every image to that size; with DrawStart_W 185 and width 100 they span 185-285, 295-395,
		// 405-505 and 515-615. Rectangle 0 keeps bitCG[0]'s size, with its bottom 10 px above a
		// bitCG[1]-high band centred on screen.
		reCG = new RectF[6];
		reCG[0] = new RectF(DrawStart_W, Only.screenH / 2
				- bitCG[1].getHeight() / 2 - 10 - bitCG[0].getHeight(),
				DrawStart_W + bitCG[0].getWidth(), Only.screenH / 2
						- bitCG[1].getHeight() / 2 - 10);
		reCG[1] = new RectF(DrawStart_W, DrawStart_H, DrawStart_W
				+ bitCG[1].getWidth(), DrawStart_H + bitCG[1].getHeight());
		reCG[2] = new RectF(DrawStart_W + bitCG[1].getWidth() + 10, DrawStart_H,
				DrawStart_W + bitCG[1].getWidth() * 2 + 10, DrawStart_H
						+ bitCG[1].getHeight());
		reCG[3] = new RectF(DrawStart_W + bitCG[1].getWidth() * 2 + 20,
				DrawStart_H, DrawStart_W + bitCG[1].getWidth() * 3 + 20,
				DrawStart_H + bitCG[1].getHeight());
		reCG[4] = new RectF(DrawStart_W + bitCG[1].getWidth() * 3 + 30,
				DrawStart_H, DrawStart_W + bitCG[1].getWidth() * 4 + 30,
				DrawStart_H + bitCG[1].getHeight());

		// A fresh zero-filled array restarts every counter, one per loaded image.
		cgTime = new int[bitCG.length];
		paint = new Paint();
		// Only testcount is restarted; isShow and testBitmap keep their values across init calls.
		testcount = 0;
		System.err.println("cg资源初始化完成....");
	}

	/**
	 * Only ACTION_DOWN is handled. The reALL test uses coordinates divided by Mian.w and Mian.h,
	 * while the skip button receives the raw event.
	 */
	public void onTuch(MotionEvent event) {

		float x = event.getX() / Mian.w;
		float y = event.getY() / Mian.h;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			if (reGO.MyonTouchEvent(event)) {

				// This only registers the press on the button; the counters change later, in
				// getMeuneSta, once reGO.Dinaji is set.
				reGO.SetSc();
				Music.playSound(0);

			} else if (Only.reALL.contains(x, y)) {
				// A tap outside the button but inside reALL sets every counter to 180. All images
				// then show at once at alpha 180, every 60 test in upData already holds, and the
				// last counter reaches 255 about 75 calls later. A tap made after the counters
				// passed 180 lowers them back to 180.
				for (int i = 0; i < cgTime.length; i++) {
					cgTime[i] = 180;
				}
			}

		}
	}

	/**
	 * Clearing Dinaji first makes one skip press act once. Counters at 300 pass every threshold,
	 * including the 255 end test, so the next upData requests the next screen at once; its final
	 * loop then caps them at 255.
	 */
	public void getMeuneSta() {
		if (reGO.Dinaji) {
			reGO.Dinaji = false;
			for (int i = 0; i < cgTime.length; i++) {
				cgTime[i] = 300;
			}
			return;
		}
	}

	boolean isKuaiJin = false;
	/**
	 * When set, DrawCG shows the end image instead of the sequence; this class only clears it.
	 */
	boolean isShow;
	Bitmap testBitmap;
	/**
	 * Counts draws spent on the end image; restarted by init.
	 */
	int testcount;

	/**
	 * Draws the skip button first, so sequence images paint over it. Each image whose counter has
	 * passed its threshold is then drawn with that counter as alpha.
	 */
	public void DrawCG(Canvas canvas) {

		// While isShow is set, normal drawing is replaced by one centred image for 100 draw calls,
		// and then NowLoading(Mian.STATE_RestMune, -1) is requested. The image is loaded once and kept across init
		// calls; testcount is reset in init.
		if (isShow) {
			if (testBitmap == null) {
				testBitmap = Only.LoadBitmap("logo/jieshuyu.png");
			}
			canvas.drawBitmap(testBitmap, Only.screenW / 2 - testBitmap.getWidth()/2, Only.screenH / 2
					- testBitmap.getHeight()/2, null);
			testcount++;
			if (testcount >= 100) {
				isShow = false;
				Load.NowLoading(Mian.STATE_RestMune, -1);
			}
			return;
		}
		reGO.MyMatrixDraw(canvas);

		switch (State) {
		case State_0:
			// Counter 0 starts at zero, so image 0 is drawn from the first frame and fades in from
			// alpha 0. Images 1 to 4 appear only once their counter reaches 50, so they start at
			// alpha 50.
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				canvas.drawBitmap(bitCG[0], null, reCG[0], paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				canvas.drawBitmap(bitCG[1], null, reCG[1], paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[2], null, reCG[2], paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[3], null, reCG[3], paint);
			}
			if (cgTime[4] >= 50) {
				paint.setAlpha(cgTime[4]);
				canvas.drawBitmap(bitCG[4], null, reCG[4], paint);
			}
			break;
		case State_1:
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				canvas.drawBitmap(bitCG[0], null, reCG[0], paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				canvas.drawBitmap(bitCG[1], null, reCG[1], paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[2], null, reCG[2], paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[3], null, reCG[3], paint);
			}
			if (cgTime[4] >= 50) {
				paint.setAlpha(cgTime[4]);
				canvas.drawBitmap(bitCG[4], null, reCG[4], paint);
			}
			break;
		case State_2:// 特殊CG 6张画面 最后一张显示在最前
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				canvas.drawBitmap(bitCG[0], DrawStart_W, DrawStart_H, paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				// Images 1 to 4 step by bitCG[1]'s width with one fixed 10 px gap, not a gap per
				// slot. Image 5 shares image 4's x, sits 170 px above the bottom edge and is drawn
				// last.
				canvas.drawBitmap(bitCG[1], DrawStart_W + 10 + bitCG[1].getWidth(),
						DrawStart_H, paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[2], DrawStart_W +  10 + bitCG[1].getWidth() * 2,
						DrawStart_H, paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[3], DrawStart_W + 10 + bitCG[1].getWidth() * 3,
						DrawStart_H, paint);
			}
			if (cgTime[4] >= 50) {
				paint.setAlpha(cgTime[4]);
				canvas.drawBitmap(bitCG[4], DrawStart_W + 10 + bitCG[1].getWidth() * 4,
						DrawStart_H, paint);
			}
			if (cgTime[5] >= 50) {
				paint.setAlpha(cgTime[5]);
				canvas.drawBitmap(bitCG[5], DrawStart_W + 10 + bitCG[1].getWidth() * 4,
						Only.screenH - 170, paint);
			}
			break;
		case State_3:
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				// Counter 0 drives bitCG[4], drawn first and 30 px above the row, so later images
				// paint over it where they overlap. Counters 1 to 4 drive bitCG[0] to bitCG[3],
				// stepped by bitCG[0]'s width plus 10 px each; counter 5 drives bitCG[5] near the
				// bottom.
				canvas.drawBitmap(bitCG[4], DrawStart_W, DrawStart_H - 30, paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				canvas.drawBitmap(bitCG[0], DrawStart_W, DrawStart_H, paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[1], DrawStart_W + 10 + bitCG[0].getWidth(),
						DrawStart_H, paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[2],
						DrawStart_W + 10 * 2 + bitCG[0].getWidth() * 2, DrawStart_H, paint);
			}
			if (cgTime[4] >= 50) {
				paint.setAlpha(cgTime[4]);
				canvas.drawBitmap(bitCG[3], DrawStart_W + 10 * 3+ bitCG[0].getWidth() * 3,
						DrawStart_H, paint);
			}
			if (cgTime[5] >= 50) {
				paint.setAlpha(cgTime[5]);
				canvas.drawBitmap(bitCG[5], DrawStart_W + 10 + bitCG[0].getWidth() * 3
						- 40, Only.screenH - 150, paint);
			}
			break;
		case State_4:
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				// Each slot steps by bitCG[1]'s width plus 10 px, which fits the four-image, 30
				// px-gap centring done in init.
				canvas.drawBitmap(bitCG[0], DrawStart_W, DrawStart_H, paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				canvas.drawBitmap(bitCG[1], DrawStart_W + 10 + bitCG[1].getWidth(),
						DrawStart_H, paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[2],
						DrawStart_W + 10 * 2 + bitCG[1].getWidth() * 2, DrawStart_H, paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[3],
						DrawStart_W + 10 * 3 + bitCG[1].getWidth() * 3, DrawStart_H, paint);
			}
			break;
		case State_5:
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				canvas.drawBitmap(bitCG[0], DrawStart_W, DrawStart_H, paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				canvas.drawBitmap(bitCG[1], DrawStart_W + 10 + bitCG[1].getWidth(),
						DrawStart_H, paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[2],
						DrawStart_W + 10 * 2 + bitCG[1].getWidth() * 2, DrawStart_H, paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[3],
						DrawStart_W + 10 * 3 + bitCG[1].getWidth() * 3, DrawStart_H, paint);
			}
			if (cgTime[4] >= 50) {
				paint.setAlpha(cgTime[4]);
				canvas.drawBitmap(bitCG[4],
						DrawStart_W + 10 * 4 + bitCG[1].getWidth() * 4, DrawStart_H, paint);
			}
			// Image 5 is drawn last, 70 px left of image 4 (10 + 4w - 40 against 40 + 4w) and 160
			// px above the bottom edge.
			if (cgTime[5] >= 50) {
				paint.setAlpha(cgTime[5]);
				canvas.drawBitmap(bitCG[5], DrawStart_W + 10 + bitCG[1].getWidth() * 4
						- 40, Only.screenH - 160, paint);
			}
			break;
		case State_6:
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				canvas.drawBitmap(bitCG[0], DrawStart_W, DrawStart_H, paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				canvas.drawBitmap(bitCG[1], DrawStart_W + 10 + bitCG[1].getWidth(),
						DrawStart_H, paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[2],
						DrawStart_W + 10 * 2 + bitCG[1].getWidth() * 2, DrawStart_H, paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[3],
						DrawStart_W + 10 * 3 + bitCG[1].getWidth() * 3, DrawStart_H, paint);
			}
			if (cgTime[4] >= 50) {
				paint.setAlpha(cgTime[4]);
				canvas.drawBitmap(bitCG[4],	DrawStart_W + 10 * 4 + bitCG[1].getWidth() * 4, DrawStart_H, paint);
			}
			break;
		case State_7:	// 特殊CG 6张画面 最后一张显示在最前
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				// Same mapping of counters to images as State_3: bitCG[4] behind, then bitCG[0] to
				// bitCG[3], then bitCG[5].
				canvas.drawBitmap(bitCG[4], DrawStart_W, DrawStart_H - 30, paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				canvas.drawBitmap(bitCG[0], DrawStart_W, DrawStart_H, paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[1], DrawStart_W + 10 + bitCG[0].getWidth(),
						DrawStart_H, paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[2],DrawStart_W + 10 * 2 + bitCG[0].getWidth() * 2, DrawStart_H, paint);
			}
			if (cgTime[4] >= 50) {
				paint.setAlpha(cgTime[4]);
				canvas.drawBitmap(bitCG[3], DrawStart_W + 10 * 3 + bitCG[0].getWidth() * 3, DrawStart_H, paint);
			}
			if (cgTime[5] >= 50) {
				paint.setAlpha(cgTime[5]);
				canvas.drawBitmap(bitCG[5], DrawStart_W + 10 + bitCG[0].getWidth() * 3	- 40, Only.screenH - 150, paint);
			}
			break;
		case State_8:
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				// Draws into the reCG rectangles like states 0 and 1, so each image is scaled to
				// its slot.
				canvas.drawBitmap(bitCG[0], null, reCG[0], paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				canvas.drawBitmap(bitCG[1], null, reCG[1], paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[2], null, reCG[2], paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[3], null, reCG[3], paint);
			}
			if (cgTime[4] >= 50) {
				paint.setAlpha(cgTime[4]);
				canvas.drawBitmap(bitCG[4], null, reCG[4], paint);
			}		
			break;
		case State_9:
			if (cgTime[0] >= 0) {
				paint.setAlpha(cgTime[0]);
				canvas.drawBitmap(bitCG[0], DrawStart_W, DrawStart_H, paint);
			}
			if (cgTime[1] >= 50) {
				paint.setAlpha(cgTime[1]);
				canvas.drawBitmap(bitCG[1], DrawStart_W + 10 + bitCG[1].getWidth(),
						DrawStart_H, paint);
			}
			if (cgTime[2] >= 50) {
				paint.setAlpha(cgTime[2]);
				canvas.drawBitmap(bitCG[2],
						DrawStart_W + 10 * 2 + bitCG[1].getWidth() * 2, DrawStart_H, paint);
			}
			if (cgTime[3] >= 50) {
				paint.setAlpha(cgTime[3]);
				canvas.drawBitmap(bitCG[3],
						DrawStart_W + 10 * 3 + bitCG[1].getWidth() * 3, DrawStart_H, paint);
			}
			if (cgTime[4] >= 50) {
				paint.setAlpha(cgTime[4]);
				canvas.drawBitmap(bitCG[4],
						DrawStart_W + 10 * 4 + bitCG[1].getWidth() * 4, DrawStart_H, paint);
			}
			break;
		}

		getMeuneSta();// 点击跳过后将所有cg变量设为300
	}

	/**
	 * Advances the counters as a cascade. A counter moves only once every earlier one has passed
	 * 60, so images start 60 calls apart, and the last counter reaching 255 requests the next
	 * screen. State 9 leads to STATE_RestMune; the others lead to STATE_Game, with 0 for state 0
	 * and GameGK.Seespx otherwise.
	 */
	public void upData() {

		switch (State) {
		case State_0:
			// Tests the value after incrementing: counter 1 starts on call 60, counter 2 on call
			// 119, counter 3 on call 178 and counter 4 on call 237, so counter 4 reaches 255 on
			// call 491.
			cgTime[0]++;
			if (cgTime[0] >= 60) {
				cgTime[1]++;
				if (cgTime[1] >= 60) {
					cgTime[2]++;
					if (cgTime[2] >= 60) {
						cgTime[3]++;
						if (cgTime[3] >= 60) {
							cgTime[4]++;
							if (cgTime[4] >= 255) {
								Load.NowLoading(Mian.STATE_Game, 0);
							}
						}
					}
				}
			}
			break;
		case State_1:
			
			// Post-increment tests the old value, so each stage starts one call later than in
			// State_0. Counter 1 moves from call 61 and counter 4 from call 241, and counter 4's
			// old value first reaches 255 on call 496.
			if ((cgTime[0]++) >= 60) {
				if ((cgTime[1]++) >= 60) {
					if ((cgTime[2]++) >= 60) {
						if ((cgTime[3]++) >= 60) {
							if ((cgTime[4]++) >= 255) {								
								Load.NowLoading(Mian.STATE_Game, GameGK.Seespx);
							}
						}
					}
				}
			}
			break;
		case State_2:
			// Six counters: the same post-increment cascade with one more 60-call stage before the
			// 255 test.
			if ((cgTime[0]++) >= 60) {
				if ((cgTime[1]++) >= 60) {
					if ((cgTime[2]++) >= 60) {
						if ((cgTime[3]++) >= 60) {
							if ((cgTime[4]++) >= 60) {
								if ((cgTime[5]++) >= 255) {									
									Load.NowLoading(Mian.STATE_Game, GameGK.Seespx);
								}
							}
						}
					}
				}
			}
			break;
		case State_3:
			if ((cgTime[0]++) >= 60) {
				if ((cgTime[1]++) >= 60) {
					if ((cgTime[2]++) >= 60) {
						if ((cgTime[3]++) >= 60) {
							if ((cgTime[4]++) >= 60) {
								if ((cgTime[5]++) >= 255) {
									Load.NowLoading(Mian.STATE_Game, GameGK.Seespx);
								}
							}
						}
					}
				}
			}

			break;
		case State_4:
			if ((cgTime[0]++) >= 60) {
				if ((cgTime[1]++) >= 60) {
					if ((cgTime[2]++) >= 60) {
						// Only four counters here, so counter 3 carries the 255 end test.
						if ((cgTime[3]++) >= 255) {
							Load.NowLoading(Mian.STATE_Game, GameGK.Seespx);
						}
					}
				}
			}
			break;
		case State_5:
			if ((cgTime[0]++) >= 60) {
				if ((cgTime[1]++) >= 60) {
					if ((cgTime[2]++) >= 60) {
						if ((cgTime[3]++) >= 60) {
							if ((cgTime[4]++) >= 60) {
								if ((cgTime[5]++) >= 255) {
									Load.NowLoading(Mian.STATE_Game, GameGK.Seespx);
								}
							}
						}
					}
				}
			}
			break;
		case State_6:
			if ((cgTime[0]++) >= 60) {
				if ((cgTime[1]++) >= 60) {
					if ((cgTime[2]++) >= 60) {
						if ((cgTime[3]++) >= 60) {
							if ((cgTime[4]++) >= 255) {								
								Load.NowLoading(Mian.STATE_Game, GameGK.Seespx);
							}
						}
					}
				}
			}
			break;
		case State_7:
			if ((cgTime[0]++) >= 60) {
				if ((cgTime[1]++) >= 60) {
					if ((cgTime[2]++) >= 60) {
						if ((cgTime[3]++) >= 60) {
							if ((cgTime[4]++) >= 60) {
								if ((cgTime[5]++) >= 255) {
									Load.NowLoading(Mian.STATE_Game, GameGK.Seespx);
								}
							}
						}
					}
				}
			}
			break;
		case State_8:
			if ((cgTime[0]++) >= 60) {
				if ((cgTime[1]++) >= 60) {
					if ((cgTime[2]++) >= 60) {
						if ((cgTime[3]++) >= 60) {
							if ((cgTime[4]++) >= 255) {
								Load.NowLoading(Mian.STATE_Game, GameGK.Seespx);
							}
						}
					}
				}
			}
			break;
		case State_9:
			if ((cgTime[0]++) >= 60) {
				if ((cgTime[1]++) >= 60) {
					if ((cgTime[2]++) >= 60) {
						if ((cgTime[3]++) >= 60) {
							if ((cgTime[4]++) >= 255) {							
								Load.NowLoading(Mian.STATE_RestMune, -1);
							}
						}
					}
				}
			}
			break;
		}
		// Caps every counter at 255 so it stays a valid alpha, while keeping it above every 60
		// threshold. Because the last counter is capped here and tested again on the next call,
		// the end request is made again on each later call.
		for (int i = 0; i < cgTime.length; i++) {
			if (cgTime[i] >= 255) {
				cgTime[i] = 255;
			}
		}

	}
}
