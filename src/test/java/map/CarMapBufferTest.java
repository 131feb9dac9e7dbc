package map;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;

import com.belralix.Image;
import com.belralix.LGraphics;
import com.example.onemian.Mian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The map buffer called directly on an 800x480 screen with 80-pixel tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarMapBufferTest {

	/** An automatic move runs a step each frame, ends on its column, and then manual moves work. */
	@Test
	public void autoMoveEndsAndManualMovesFollow() {
		Mian.Mcanvas = new Canvas();
		short[][][] map = new short[1][6][30];
		for (short[] row : map[0]) {
			java.util.Arrays.fill(row, (short) -1); // empty cells: nothing to draw
		}
		CarMapBuffer buffer = new CarMapBuffer(800, 480, 80, CarMapBuffer.mapImageType_OneArray);
		buffer.setMap(new Image[0], map, 0, 0, 10);
		buffer.scrollToPoint(0, 15, (byte) 4, (byte) 40); // column 15 in the middle: left column 10
		LGraphics g = new LGraphics(Mian.Mcanvas, 800, 480);
		for (int i = 0; i < 25; i++) {
			buffer.paint(g, 0, 0);
		}
		assertEquals(800, buffer.getmapoffx());
		buffer.moveRIGHT();
		assertEquals(810, buffer.getmapoffx());
	}
}
