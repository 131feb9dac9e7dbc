/*
 * Draws images, image regions, rectangles, text and lines onto an Android Canvas with one shared
 * Paint, so alpha and color set through the setters apply to every later call. Two anchor schemes
 * place images: drawImage takes the TL to RV codes 0 to 8, while drawRegion reads bit flags
 * through getAnchorX and getAnchorY. setGraphics clips the canvas to the given size first. setClip
 * then narrows that clip with save and restoreToCount, and drawRegion wraps its transforms in its
 * own balanced save and restore, so neither disturbs the other.
 */
package com.belralix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Each instance draws through its own canvas: the one given to setGraphics, or one on the bitmap
 * it was made for.
 */
public class LGraphics implements LTrans {

	public Canvas canvas = null;

	/**
	 * The size passed to setGraphics; the getClip methods report it whatever setClip has set.
	 */
	private int width;
	private int height;

	private Paint paint;

	/**
	 * Kept between drawImage calls instead of being reset on each call.
	 */
	private int offx = 0, offy = 0;

	// The canvas state saved by the last setClip, which the next one goes back to.
	private int clipSave = 0;

	// 左上角
	public static final int TL = 0;
	// 中上
	public static final int TH = 1;
	// 右上
	public static final int TR = 2;
	// 左下
	public static final int BL = 3;
	// 中下
	public static final int BH = 4;
	// 右下
	public static final int BR = 5;
	// 中左
	public static final int LV = 6;
	// 中心
	public static final int HV = 7;
	// 中右
	public static final int RV = 8;
	/*
	 * 以位图作为绘制目标
	 */
	public LGraphics(Bitmap image) {
		paint = new Paint();
		if (image == null)
			throw new NullPointerException("Image is null!");
		// A new instance has no canvas yet.
		System.out.println("11111");
		System.out.println("4444");
		// The canvas draws straight into the bitmap's pixels, and the clip covers the whole
		// bitmap.
		setGraphics(new Canvas(image), image.getWidth(), image.getHeight());
		System.out.println("5555");
	}

	public LGraphics(Canvas g, int width, int height) {
		paint = new Paint();
		setGraphics(g, width, height);
	}
	//--------------------------------------------------------------------------------------------------------  /	
	public void setAlf(int Alpha){
		// Sets an alpha from 0 to 255 on the shared paint, the same as setAlphaValue. A later
		// setColor replaces it, because the color carries its own alpha.
		paint.setAlpha(Alpha) ;
	}
	//--------------------------------------------------------------------------------------------------------  /
	public void setGraphics(Canvas g, int width, int height) {
		if (g == null) throw new NullPointerException("Graphics is null!");
		canvas = g;
		this.width = width;
		this.height = height;
		// clipRect only intersects and is not saved, so setClip can never widen drawing past width
		// by height.
		g.clipRect(0, 0, width, height);
	}
	//--------------------------------------------------------------------------------------------------------  /
	public final void drawRegion(Image img, int x_src, int y_src, int width, int height, int transform, int x_dest,
			int y_dest, int anchor) {
		int ix = 0;
		int iy = 0;
		if (img == null) throw new NullPointerException("Image is null!");
		// Saved so that the flip, rotation and clip below are all undone by the restore at the
		// end.
		canvas.save();
		
		// Every case pivots on (x_dest, y_dest), and ix/iy shift the box back so the drawn region
		// still starts there before the anchor offset. For example, transform 3 with a 32x16
		// region at (100, 50) draws the box (68, 34)-(100, 50), and the 180 degree turn moves it
		// to (100, 50)-(132, 66). Cases 4 to 7 turn a quarter, so on screen the region is height
		// wide and width tall; any other value draws it unturned.
		switch (transform) {
		case 1:
			canvas.scale(-1, 1, x_dest, y_dest);
			canvas.rotate(180, x_dest, y_dest);
			iy = height;
			break;
		case 2:
			canvas.scale(-1, 1, x_dest, y_dest);
			ix = width;
			break;
		case 3:
			canvas.rotate(180, x_dest, y_dest);
			iy = height;
			ix = width;
			break;
		case 4:
			canvas.scale(-1, 1, x_dest, y_dest);
			canvas.rotate(90, x_dest, y_dest);
			break;
		case 5:
			canvas.rotate(90, x_dest, y_dest);
			iy = height;
			break;
		case 6:
			canvas.rotate(270, x_dest, y_dest);
			ix = width;
			break;
		case 7:
			canvas.scale(-1, 1, x_dest, y_dest);
			canvas.rotate(270, x_dest, y_dest);
			ix = width;
			iy = height;
			break;
		}
		x_dest -= ix;
		y_dest -= iy;
		// Anchor offsets are taken from the region's size.
		x_dest -= getAnchorX(anchor, width);
		// These offsets are subtracted in the transformed frame, so for flipped or turned regions
		// they follow the turned axes.
		y_dest -= getAnchorY(anchor, height);
		// The clip limits drawing to the region's box. Shifting the bitmap by (x_src, y_src) puts
		// the region's top-left pixel at the box corner.
		canvas.clipRect(x_dest, y_dest, x_dest + width, y_dest + height);
		canvas.drawBitmap(img.getBitmap(), x_dest - x_src, y_dest - y_src, paint);
		canvas.restore();
	}
	//--------------------------------------------------------------------------------------------------------  /
	private static final int getAnchorX(int anchor, int width) {
		int desX = 0;
		
		// Bit 8 (right edge) wins over bit 1 (center), and a centered region 33 wide gives 33/2 =
		// 16.
		if((anchor & 8) != 0) {
			desX = width ;
		}
		else if((anchor & 1) != 0) {
			desX = width/2 ;
		}
		return desX;
	}

	private static final int getAnchorY(int anchor, int height) {
		int desY = 0;
		
		// Bit 0x20 (bottom) wins over bit 2 (middle); with neither set the offset is 0, the top.
		if((anchor & 0x20) != 0) {
			desY = height;
		}
		else if((anchor & 2) != 0) {
			desY = height/2 ;
		}

		return desY;
	}

	//--------------------------------------------------------------------------------------------------------  /
	public void creal() {
		// drawColor fills only the current clip, and the clipRect after it only intersects, so any
		// clip from setClip stays.
		canvas.drawColor(0xff000000);
		canvas.clipRect(0, 0, width, height);
	}

	//--------------------------------------------------------------------------------------------------------  /
	public int getClipX() {
		return 0;
	}

	//--------------------------------------------------------------------------------------------------------  /
	public int getClipWidth() {
		return width;
	}

	//--------------------------------------------------------------------------------------------------------  /
	public int getClipHeight() {
		return height;
	}

	//--------------------------------------------------------------------------------------------------------  /
	public int getClipY() {
		return 0;
	}

	//--------------------------------------------------------------------------------------------------------  /
	public void setClip(int x, int y, int w, int h) {
		// Replaces the clip set here before: the canvas goes back to the state saved with it.
		if (clipSave > 0) canvas.restoreToCount(clipSave);
		// canvas.save returns the save count from before saving, which is at least 1, so clipSave
		// > 0 means a setClip clip exists. The new clip still only intersects the one setGraphics
		// set.
		clipSave = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	//--------------------------------------------------------------------------------------------------------  /
	public void drawImage(Image img, int x, int y, boolean flag) {
		// When flag is true the image is centered on (x, y): a 40x20 image at (100, 100) draws at
		// (80, 90).
		if (flag)
			canvas.drawBitmap(img.getBitmap(), x - img.getBitmap().getWidth() / 2, y - img.getBitmap().getHeight() / 2,
					paint);
		else
			canvas.drawBitmap(img.getBitmap(), x, y, paint);
	}
	//--------------------------------------------------------------------------------------------------------  /
	public void drawImage(Image img, int x, int y, int Anchor) {

		// Offsets for the TL to RV codes: BR with a 40x20 image at (100, 100) draws at (60, 80).
		// Any other value keeps the offsets from the previous call.
		switch (Anchor) {
		case TL:
		{
			offx = 0; offy = 0;
		}break;
		case TR:
		{
			offx = img.getWidth(); offy = 0;
		}break;
		case TH:
		{
			offx = img.getWidth()/2; offy = 0;
		}break;
		case BL:
		{
			offx = 0; offy = img.getHeight();
		}break;
		case BH:
		{
			offx = img.getWidth()/2; offy = img.getHeight();
		}break;
		case BR:
		{
			offx = img.getWidth(); offy = img.getHeight();
		}break;
		case LV:
		{
			offx = 0; offy = img.getHeight()/2;
		}break;
		case HV:
		{
			offx = img.getWidth()/2; offy = img.getHeight()/2;
		}break;
		case RV:
		{
			offx = img.getWidth() ;offy = img.getHeight()/2;
		}break;
			
		}
		canvas.drawBitmap(img.getBitmap(), x-offx, y-offy, paint);
	}
	//--------------------------------------------------------------------------------------------------------  /
	public void setAlphaValue(int alpha) { paint.setAlpha(alpha);}
	//--------------------------------------------------------------------------------------------------------  /
	public void setColor(int color) { paint.setColor(color); }
	//--------------------------------------------------------------------------------------------------------  /
	public Paint getPaint() { return paint; }
	//--------------------------------------------------------------------------------------------------------  /
	public void fillRect(int left, int top, int right, int bottom){ canvas.drawRect(left, top, right, bottom, paint); }
	//--------------------------------------------------------------------------------------------------------  /
	public void drawString(String string, int x, int y){ canvas.drawText(string, x, y, paint); }
	//--------------------------------------------------------------------------------------------------------  /
	public void drawLine(int sX, int sY, int eX, int eY){ canvas.drawLine(sX, sY, eX, eY, paint); }
}
