/*
 * Shakes the map vertically by adding a random offset to MapM.MAP_setOffy on each update for a set
 * number of frames. While no shake runs, it clamps both map offsets so the map edge never leaves
 * the screen.
 */
package tools;

import map.MapM;

public class Eff {
	private static boolean isOpenTrembleY=false;
	private static int trembleTimeY=0;
public static	int trembleY=0;
public static void setTrembleY(int time) {
		// A running shake is neither extended nor restarted.
		if (!isOpenTrembleY) {
			isOpenTrembleY=true;
			trembleTimeY=time;
		}
	}
	
	public static void updata() {
		// The last frame's shake offset is taken back before a new one is added or the shake ends.
		MapM.MAP_setOffy -= trembleY;
		if (isOpenTrembleY) {
			if (trembleTimeY>0) {
				trembleTimeY--;
			}else {
				isOpenTrembleY=false;
				
			}
			trembleY = Only.getRandomInt(-5,5);
			MapM.MAP_setOffy += trembleY;
		}else {
			trembleY=0;
			if (MapM.MAP_setOffx>=0) {
				MapM.MAP_setOffx=0;
			}
			if (MapM.MAP_setOffy>=0) {
				MapM.MAP_setOffy=0;
			}
			if (MapM.MAP_setOffy<=-MapM.MAP_height+Only.screenH) {
				MapM.MAP_setOffy=-MapM.MAP_height+Only.screenH;
			}
			if (MapM.MAP_setOffx<=-MapM.MAP_width+Only.screenW) {
				MapM.MAP_setOffx=-MapM.MAP_width+Only.screenW;
			}
		}
	}

}
