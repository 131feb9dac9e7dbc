/*
 * Shows a centred picture on a dark fill with the shared back button, Only.Button[1]. A touch-down
 * on that button marks it and plays a click; the next DrawAbout pass finds its Dinaji flag and
 * returns the menu to GameMune.STATE_ALL. init must run before drawing, as GameMune does on entry.
 */
package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.example.onemian.Mian;

import tools.Music;
import tools.Only;

public class About
{
	Bitmap bitGY;

	boolean isGO;

	Paint mpPaint;

	public void init() {
		isGO = false;
		dy = Mian.Mcanvas.getHeight() + 10;

		mpPaint = new Paint();

		bitGY = Only.LoadBitmap("img/about.png");

	}


	int dy;



	public void DrawAbout(Canvas canvas) {
		
		mpPaint.setARGB(255, 8, 12, 13);
		canvas.drawRect(0, 0, Only.screenW, Only.screenH, mpPaint);
		canvas.drawBitmap(bitGY, Only.screenW / 2 - bitGY.getWidth() / 2,
				Only.screenH / 2 - bitGY.getHeight() / 2, null);
		Only.Button[1].MyMatrixDraw(canvas);
		getSC();
	}

	public void onTuch(MotionEvent event) {
		float x = event.getX() / Mian.w;
		float y = event.getY() / Mian.h;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			if (Only.Button[1].MyonTouchEvent(event)) {
				Only.Button[1].SetSc();
				Music.playSound(0);
			} else if (Only.reALL.contains(x, y)) {
				isGO = true;

			}

		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			isGO = false;
		}

	}

	/**
	 * Clearing Dinaji first makes the return happen once; bitGY is dropped here and reloaded by
	 * init on the next visit.
	 */
	private void getSC() {
		if (Only.Button[1].Dinaji) {

			Only.Button[1].Dinaji = false;
			GameMune.state = GameMune.STATE_ALL;
			bitGY = null;

		}
	}
}
