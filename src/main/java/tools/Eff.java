package tools;

import map.MapM;

public class Eff {
	private static boolean isOpenTrembleY=false;
	private static int trembleTimeY=0;
public static	int trembleY=0;
/**
 * Ignored while a shake is running, so the first duration stands.
 */
public static void setTrembleY(int time) {
		if (!isOpenTrembleY) {
			isOpenTrembleY=true;
			trembleTimeY=time;
		}
	}
	
	public static void updata() {
		if (isOpenTrembleY) {
			if (trembleTimeY>0) {
				trembleTimeY--;
			}else {
				isOpenTrembleY=false;
				
			}
			// The last frame's offset is taken back before the next one is added.
			MapM.MAP_setOffy -= trembleY;
			trembleY = Only.getRandomInt(-5,5);
			MapM.MAP_setOffy += trembleY;
		}else {
			// Offsets are clamped only when no shake runs, keeping them between screen size minus
			// map size and 0.
			MapM.MAP_setOffy -= trembleY;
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
