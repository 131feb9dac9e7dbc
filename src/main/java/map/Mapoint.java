/*
 * Turns touch drags into map scrolling by moving the shared MapM offsets while keeping them inside
 * the map bounds. onTuchTuoDong alternates between recording a touch point and scrolling from it.
 * onTuchShiFang, on release, re-arms recording and clamps the offsets again.
 */
package map;

import android.view.MotionEvent;

import tools.Only;

public class Mapoint {
	 /**
     * 地图触屏X值
     */
    public static float X;
    /**
     * 地图触屏Y值
     */
    public static float Y;
    /**
     * 触屏状态
     */
    public static boolean isMove;
    /**
     * 拖动步数
     */
    public int movePace; 
    public void onTuchTuoDong(MotionEvent event){
      	// When isMove is set, the point is only recorded. The next call scrolls by twice the
      	// finger travel, so a 10-pixel drag left lowers MAP_setOffx by 20.
      	if(isMove) {
    		X = event.getX();
    		Y = event.getY();
    	}else{
    		MapM.MAP_setOffx -= (X - event.getX())*2;
    		MapM.MAP_setOffy -= (Y - event.getY())*2;
    		if(MapM.MAP_setOffx>=0){
    			MapM.MAP_setOffx =0;
    		}
    		if(MapM.MAP_setOffy>=0){
    			MapM.MAP_setOffy=0;
    		}
    		// The lower bound is applied last. On a map shorter than the screen, for example 400
    		// high on a 480 screen, the offset therefore ends at +80.
    		if(MapM.MAP_setOffy<=-MapM.MAP_height+Only.screenH){
    			MapM.MAP_setOffy=-MapM.MAP_height+Only.screenH;
    		}
    		if(MapM.MAP_setOffx<=-MapM.MAP_width+Only.screenW){
    			MapM.MAP_setOffx=-MapM.MAP_width+Only.screenW;
    		}
    		
    	}
    	isMove = (isMove==true?false:true);
    	// Counts every drag call, whether it recorded or scrolled.
    	movePace++;
    }
    public void onTuchShiFang(MotionEvent event){  
    	// The next drag event records a fresh point instead of scrolling from a stale one.
    	isMove = true;
    	if(MapM.MAP_setOffx>0){
    		MapM.MAP_setOffx = 0;
    	}
    	if(MapM.MAP_setOffy>0){
    		MapM.MAP_setOffy = 0;
    	}
    	if(MapM.MAP_setOffx+MapM.MAP_width<=Only.screenW){
    		MapM.MAP_setOffx = -MapM.MAP_width+Only.screenW;
    	}
    	if(MapM.MAP_setOffy +MapM.MAP_height<=Only.screenH){
    		MapM.MAP_setOffy = -MapM.MAP_height+Only.screenH;
    	}
    	
    }
}
