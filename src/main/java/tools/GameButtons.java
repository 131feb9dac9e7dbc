/*
 * Draws a bitmap button inside rectF and tests touches against it, with a press animation driven
 * by the draw call. SetSc or setScShow arms the animation. Each MyMatrixDraw then shrinks the
 * scale by 0.2 until it reaches 0.3 or below, grows it back to at least 1, and resets. The SetSc
 * path ends by setting Dinaji, while the setScShow path clears isshow instead.
 */
package tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.onemian.Mian;

public class GameButtons {

	float Sc_ = 1;
	float X = 0.2f;
	private boolean scaleReversing = false;
	boolean isshow=false;
	public Bitmap bitmap;
	public RectF rectF;
	RectF rectF2;
	public Paint paint = new Paint();
	public boolean Dinaji = false;
	public boolean Sc = false;

	public GameButtons(Bitmap bit, float w, float h) {
		bitmap = bit;
		rectF = new RectF(w, h, bitmap.getWidth() + w, bitmap.getHeight() + h);
		// A copy of the starting rectangle, which SetYuan restores after SetRect or SetJX have
		// moved the button.
		rectF2 = new RectF(rectF);
		paint = new Paint();
	}

	public void SetSc() {
		Sc = true;
		scaleReversing = false;
	}
	/**
	 * Runs the same animation as SetSc, but at its end clears isshow and leaves Dinaji untouched.
	 */
	public void setScShow(){
		Sc = true;
		isshow=true;
		scaleReversing = false;
	}

	public void MyMatrixDraw(Canvas canvas) {
		
		if (isshow) {
			if (Sc) {
				// From 1 the scale falls to roughly 0.8, 0.6, 0.4 and then near 0.2, where it
				// turns back.
				if (scaleReversing == false) {
					Sc_ -= X;
					if (Sc_ <= 0.3f) {
						scaleReversing = true;
					}
				} else {
					Sc_ += X;
					if (Sc_ >= 1f) {
						Sc = false;
						Sc_ = 1;
						scaleReversing = false;
						isshow=false;
						
					}
				}
				// A new scaled bitmap is made each frame and centred on rectF, so the button
				// shrinks about its middle.
				Bitmap bit = MatrixScale(bitmap, Sc_, Sc_, rectF);
				canvas.drawBitmap(bit, rectF.centerX() - bit.getWidth() / 2, rectF.centerY() - bit.getHeight() / 2, null);
			} else {
				canvas.drawBitmap(bitmap, null, rectF, null);
			}
		}else {
			
			
			if (Sc) {
				if (scaleReversing == false) {
					Sc_ -= X;
					if (Sc_ <= 0.3f) {
						scaleReversing = true;
					}
				} else {
					Sc_ += X;
					if (Sc_ >= 1f) {
						Sc = false;
						Sc_ = 1;
						scaleReversing = false;
						Dinaji = true;
					}
				}
				Bitmap bit = MatrixScale(bitmap, Sc_, Sc_, rectF);
				canvas.drawBitmap(bit, rectF.centerX() - bit.getWidth() / 2, rectF.centerY() - bit.getHeight() / 2, null);
			} else {
				canvas.drawBitmap(bitmap, null, rectF, null);
			}
		}
	}

	public Bitmap MatrixScale(Bitmap bitmap, float Sc_w, float Sc_h, RectF rectF) {
		Matrix matrix = new Matrix();
		matrix.postScale(Sc_w, Sc_h, rectF.centerX(), rectF.centerY());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public boolean MyonTouchEvent(MotionEvent event) {
		// Dividing by Mian.w and Mian.h brings screen coordinates into the space rectF uses before
		// the hit test.
		float x = event.getX() / Mian.w;
		float y = event.getY() / Mian.h;
		return rectF.contains(x, y);
	}

	public void SetRect(int x1, int y1, int x2, int y2) {
		rectF.set(x1, y1, x2, y2);
	}
	public void SetJX(RectF rectF) {
		this.rectF.set(rectF);
	}
	public void SetYuan() {
		rectF.set(rectF2);
	}
	public void setBitmap(Bitmap bit) {
		bitmap=bit;
		
	}
}
