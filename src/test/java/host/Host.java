package host;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the game under Robolectric, as a device would: it starts
 * MainActivity, lets the game's own thread run in real time while the main looper is idled and a
 * frame is drawn every 40 ms (the game acts on button presses while it draws), and passes taps,
 * drags, the Back key, pause and resume, and dialog answers on to the game. Points are in the
 * game's 800x480 coordinates. The game keeps its state in statics and its thread never ends, so
 * the game is started once per JVM (surefire forks one for each test class).
 */
public final class Host {
	public static final int W = 800, H = 480;
	private static ActivityController<MainActivity> controller;
	private static Bitmap screen;

	private Host() {
	}

	/**
	 * Starts MainActivity through CmgameApplication and runs the game for a moment. Later calls in
	 * the same JVM return the running game.
	 */
	public static MainActivity start() {
		if (controller != null) {
			return controller.get();
		}
		// Robolectric's MediaPlayer needs to be told about the media it plays. The game loops its
		// music, and each end of a looping track doubles the player's pending events on the main
		// looper (2^n after n ends), so the track is an hour long and never ends in a run.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		run(200);
		return controller.get();
	}

	public static Mian view() {
		return controller.get().mian;
	}

	/** Lets the game run for ms milliseconds of real time. */
	public static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			frame();
			sleep(40);
		} while (System.currentTimeMillis() < end);
		frame();
	}

	/** Runs the game until the condition holds, or fails after ms milliseconds. */
	public static void until(String what, long ms, java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			// One frame each 40 ms, as run draws them: the game advances sprites as it draws and
			// acts on their frames as it ticks, so two frames a tick would skip frames it waits for.
			sleep(40);
			frame();
		}
	}

	/** Idles the main looper and draws the current frame, as the screen would. */
	public static Bitmap frame() {
		shadowOf(Looper.getMainLooper()).idle();
		if (screen == null) {
			screen = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		}
		view().draw(new Canvas(screen));
		return screen;
	}

	/**
	 * Whether the last frame at (x,y) shows the colour: the game draws into an ARGB_4444 screen,
	 * so each channel is compared to within one step of 17.
	 */
	public static boolean shows(int x, int y, int colour) {
		int p = screen.getPixel(x, y);
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((p >> shift & 0xff) - (colour >> shift & 0xff)) > 17) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether the last frame shows the asset's image drawn at its own size with its top left at
	 * (left,top), judged by one pixel a quarter in from its top left corner (clear of a centred word).
	 */
	public static boolean showsImage(String asset, float left, float top) {
		Bitmap b = tools.Only.LoadBitmap(asset);
		int x = b.getWidth() / 4, y = b.getHeight() / 4;
		return shows((int) left + x, (int) top + y, b.getPixel(x, y));
	}

	/** Taps the middle of the asset's image drawn at its own size with its top left at (left,top). */
	public static void tapImage(String asset, float left, float top) {
		Bitmap b = tools.Only.LoadBitmap(asset);
		tap(left + b.getWidth() / 2f, top + b.getHeight() / 2f);
	}

	/**
	 * Whether the last frame shows the image drawn unscaled with its top left at (x,y): each of its
	 * opaque pixels, sampled every 2 px, as shows(x,y,colour) has it, allowing one in twenty off.
	 */
	public static boolean shows(Bitmap image, float x, float y) {
		int all = 0, seen = 0;
		for (int j = 0; j < image.getHeight() && y + j < H; j += 2) {
			for (int i = 0; i < image.getWidth() && x + i < W; i += 2) {
				int p = image.getPixel(i, j);
				if (p >>> 24 == 0xff) {
					all++;
					seen += shows((int) x + i, (int) y + j, p) ? 1 : 0;
				}
			}
		}
		return all > 0 && seen * 20 >= all * 19;
	}

	/** Taps the middle of a rectangle in game coordinates, such as a button's. */
	public static void tap(android.graphics.RectF r) {
		tap(r.centerX(), r.centerY());
	}

	/** Taps, and runs the game long enough for a button's press animation to end. */
	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(500);
	}

	public static void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(120);
	}

	private static void touch(int action, float x, float y) {
		Mian view = view();
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * view.getWidth() / W, y * view.getHeight() / H, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	public static void back() {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(120);
	}

	public static void pause() {
		controller.pause();
		run(120);
	}

	public static void resume() {
		controller.resume();
		run(120);
	}

	/** The dialog on show, or null. */
	public static AlertDialog dialog() {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Presses a button of the dialog on show: AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
	public static void press(int which) {
		dialog().getButton(which).performClick();
		run(120);
	}

	/**
	 * Saves the current frame as target/frames/NAME.png, with the dialog on show (a window of its
	 * own, which the frame does not hold) drawn over its middle.
	 */
	public static File save(String name) throws IOException {
		File file = new File("target/frames/" + name + ".png");
		file.getParentFile().mkdirs();
		Bitmap shot = frame().copy(Bitmap.Config.ARGB_8888, true);
		if (dialog() != null) {
			View v = dialog().getWindow().getDecorView();
			v.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.AT_MOST));
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			Canvas c = new Canvas(shot);
			c.translate((W - v.getWidth()) / 2f, (H - v.getHeight()) / 2f);
			v.draw(c);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
