package host;

import android.app.AlertDialog;

import map.MapM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import tools.Only;

/**
 * The start: runs the game and follows the steps given in -Dsteps, separated by ';'.
 * Steps: wait MS | tap X Y | drag X1 Y1 X2 Y2 | back | pause | resume | ok | cancel | shot NAME,
 * and cell ROW COL (a tap on the middle of that map cell, where the scrolled map shows it now).
 * With no steps it saves a frame of the main menu as target/frames/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		String steps = System.getProperty("steps", "");
		if (steps.isBlank()) {
			steps = "wait 1000; shot menu";
		}
		Host.start();
		for (String step : steps.split(";")) {
			String[] w = step.trim().split("\\s+");
			System.out.println("> " + step.trim());
			switch (w[0]) {
			case "wait":
				Host.run(Long.parseLong(w[1]));
				break;
			case "tap":
				Host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				Host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				Host.back();
				break;
			case "pause":
				Host.pause();
				break;
			case "resume":
				Host.resume();
				break;
			case "ok":
				Host.press(AlertDialog.BUTTON_POSITIVE);
				break;
			case "cancel":
				Host.press(AlertDialog.BUTTON_NEGATIVE);
				break;
			case "cell":
				Host.tap(Integer.parseInt(w[2]) * Only.Size + Only.Size / 2 + MapM.MAP_setOffx,
						Integer.parseInt(w[1]) * Only.Size + Only.Size / 2 + MapM.MAP_setOffy);
				break;
			case "shot":
				System.out.println("saved " + Host.save(w[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			if (Host.dialog() != null) {
				System.out.println("dialog: " + Shadows.shadowOf(Host.dialog()).getMessage());
			}
			if (ShadowToast.getLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				ShadowToast.reset();
			}
		}
	}
}
