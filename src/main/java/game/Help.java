/*
 * Shows a help screen of ten pages laid side by side and scrolled by horizontal drags, with two
 * pulsing images and a page marker over a backdrop. onTuch tracks a drag in offX and on release
 * snaps offMoveX to the chosen page; DrawHelp draws with those offsets and polls the back button.
 * init must run before each visit, because leaving drops the bitmaps.
 */
package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.example.onemian.Mian;

import tools.Music;
import tools.Only;

public class Help {
	Bitmap[] JM;
	Paint mPaint;
	int alpha = 50;
	boolean isshow;

	private int SeeShow;

	Bitmap show[];
	private int[] showIndex = { 400, 1200, 2000, 2800, 3600, 4400, 5200, 6000,
			6800, 7600 };

	private float moveX = 200f;
	private int offX = 0;
	boolean ismove;
	private float one_X;

	private int offMoveX = 0;

	public void init() {
		isshow = false;
		mPaint = new Paint();
		SeeShow = 0;
		JM = new Bitmap[5];
		show = new Bitmap[10];
		for (int i = 0; i < JM.length; i++) {

			if (i == 0) {
				JM[i] = Only.LoadBitmap("help/help_" + i + ".jpg");
			} else {
				JM[i] = Only.LoadBitmap("help/help_" + i + ".png");
			}

		}
		for (int i = 0; i < show.length; i++) {
			show[i] = Only.LoadBitmap("help/show_" + i + ".png");
		}

	}

	public void DrawHelp(Canvas canvas) {
		if (!isshow) {
			// alpha climbs by 5 from 50 to 255 in 41 frames, then falls back to 50, giving JM[1]
			// and JM[2] a steady pulse.
			alpha += 5;
			if (alpha >= 255) {
				isshow = true;
			}
		} else {
			alpha -= 5;
			if (alpha <= 50) {
				isshow = false;
			}
		}

		mPaint.setAlpha(alpha);

		canvas.drawBitmap(JM[0], 0, 0, null);

		Only.Button[1].MyMatrixDraw(canvas);

		canvas.drawBitmap(JM[1], 75, 210, mPaint);
		canvas.drawBitmap(JM[2], 610, 210, mPaint);

		// page indicator marker
		canvas.drawBitmap(JM[3], SeeShow * 33 + XD, 453, null);

		canvas.drawBitmap(JM[4], 0, 0, null);
		for (int i = 0; i < show.length; i++) {
			// Pages sit 800 apart in showIndex; on page 1 offMoveX is -800, so show[1] is centred
			// at 1200 - 800 = 400.
			canvas.drawBitmap(show[i], -show[i].getWidth()/2+ showIndex[i] + offX
					+ offMoveX, Only.screenH / 2 - show[i].getHeight() / 2,
					null);
		}
		getSC();

	}

	private int XD = 248;

	public void onTuch(MotionEvent event) {
		float x = event.getX() / Mian.w;
		float y = event.getY() / Mian.h;

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// The first move of a drag records its start and the current page offset; later moves
			// only update offX, the distance dragged.
			if (!ismove) {
				one_X = x;
				ismove = true;
				offMoveX = -SeeShow * 800;
			}
			offX = (int) (x - one_X);

		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			// Here the back button is tested on release rather than on touch-down, and a hit skips
			// any page turn.
			if (Only.Button[1].MyonTouchEvent(event)) {
				Only.Button[1].SetSc();
				Music.playSound(0);
			} else if (ismove) {
				// A drag must exceed moveX (200); a tap without a move turns nothing. Dragging left
				// moves forward, and SeeShow stays within 0..9.
				if (one_X > x && Math.abs(one_X - x) > moveX) {
					SeeShow++;
					if (SeeShow >= show.length) {
						SeeShow = show.length - 1;
					}

				} else if (one_X < x && Math.abs(one_X - x) > moveX) {
					SeeShow--;
					if (SeeShow <= 0) {
						SeeShow = 0;
					}

				}
			}

			if (ismove) {
				ismove = false;
			}
			offX = 0;
			// Every release clears the drag and snaps to the page, e.g. SeeShow 3 gives offMoveX
			// -2400.
			offMoveX = -SeeShow * 800;
		}

	}

	private void getSC() {

		if (Only.Button[1].Dinaji) {

			Only.Button[1].Dinaji = false;
			GameMune.state = GameMune.STATE_ALL;
			JM = null;
			show = null;

		}

	}

}
