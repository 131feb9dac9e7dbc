package com.belralix;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LGraphicsTest {

	/** An offscreen image's graphics draw into the image, and the screen's still into the screen. */
	@Test
	public void anImageDrawsApartFromTheScreen() {
		Bitmap screen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		LGraphics sg = new LGraphics(new Canvas(screen), 40, 40);
		Image img = Image.createImage(20, 20);
		LGraphics ig = img.getLGraphics();
		ig.setColor(Color.RED);
		ig.fillRect(0, 0, 20, 20);
		sg.setColor(Color.BLUE);
		sg.fillRect(0, 0, 40, 40);
		assertEquals(Color.RED, img.getBitmap().getPixel(10, 10));
		assertEquals(Color.BLUE, screen.getPixel(30, 30));
	}

	/** A new clip replaces the one before, so it can grow again. */
	@Test
	public void setClipReplacesTheClip() {
		Bitmap target = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		LGraphics g = new LGraphics(new Canvas(target), 20, 20);
		g.setClip(0, 0, 5, 5);
		g.setClip(0, 0, 20, 20);
		g.setColor(Color.GREEN);
		g.fillRect(0, 0, 20, 20);
		assertEquals(Color.GREEN, target.getPixel(2, 2));
		assertEquals(Color.GREEN, target.getPixel(10, 10));
	}

	/** A centred anchor (1 | 2) centres the region on the point. */
	@Test
	public void drawRegionCentresOnTheAnchor() {
		Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		Bitmap target = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		new LGraphics(new Canvas(target), 40, 40).drawRegion(new Image(red), 0, 0, 10, 10, 0, 20, 20, 1 | 2);
		assertEquals(Color.RED, target.getPixel(16, 16));
		assertEquals(0, target.getPixel(27, 27));
	}
}
