/*
 * Loads one map's background bitmap and layered tile data, then draws the map and its animated
 * tree sprites row by row, interleaved with NPCs and the hero. initMapManage must run first.
 * initMap loads the bitmap and parses the data file, which fills map_Array, mapColl, mapFly,
 * other_trees and the static map size. initTrees then reads other_trees to build its image and
 * sprite caches. Each frame, DrawMapM draws at the static offsets MAP_setOffx/MAP_setOffy, which
 * Mapoint changes while dragging, and update advances every cached tree sprite by one frame.
 */
package map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belralix.Image;
import com.belralix.LGraphics;
import com.belralix.SpriteX;
import com.tools.ReadMap;
import com.tools.Tools;

import game.GameScreen;
import game.GameView;

import npc.NpcM;
import npc.Skill;

import tools.Only;

public class MapM {
	/**
	 * Holds a tree id for each cell. After initTrees, -1 marks an empty cell and any other value
	 * indexes spx_other_trees.
	 */
	private short[][] other_trees=null;
	private Image[]im_other_trees=null;
	private SpriteX[]spx_other_trees=null;
	 //地图数组
    public short[][][] map_Array = null; 
    //地图碰撞的第三层
    public short[][] mapColl = null;
    //飞行置顶
    public short[][] mapFly = null;
    //每种树的imageid
    private final int[]OtherIDtoImageID={
    		0,1, 2, 3, 4, 5, 
    		6, 7, 8, 9, 10,11,
    		12, 13, 14,15,16, 17,
    		18, 19, 20,21, 22,23,
    		24,25,26,27,28,   29,
    		33,33,16, 33, 34, 35,
    		36, 37, 37, 39 };
    //每种树的spriteid
    private final int[]OtherIDtoSpxID={
    		0,1, 2, 3, 4, 5, 
    		6, 7, 8, 9, 10,11,
    		12, 13, 14,15,16, 17,
    		18, 19, 20,21, 22,23,
    		24,25,26,27,28,   29,
    		30,31,32,33,34, 35,
    		36, 37, 38, 39 };
	//==============地图的宽，高，偏移量=================
	 /**
     * 地图高度
     */
	public static int MAP_height;
    /**
     * 地图宽度
     */
    public static int MAP_width;
    /**
     * 地图X坐标
     */
    public static int MAP_setOffx;
    /**
     * 地图Y坐标
     */
    public static int MAP_setOffy;
    
    /**
     * Background image of the current map. DrawMap draws it at the scroll offset and remove
     * recycles it.
     */
    private Bitmap bitmap;
    //====================================
    public void initMapManage(int mapID) {
    	// initMap must come first because initTrees reads other_trees, which the data load fills.
    	initMap(mapID);
    	initTrees();
    	System.gc();
    }
    
    public void remove(){
    	if(!bitmap.isRecycled()){
    		bitmap.recycle();
    	}
    	bitmap = null;
    }
    private void initMap(int mapID) {
    	// Each new map starts scrolled to its top-left corner.
    	MAP_setOffx=0; 
    	MAP_setOffy=0;
    	bitmap =Only.LoadBitmap("map/ditu_"+mapID+".jpg");
    	loadDataFile1(mapID);
    }
    private void initTrees() {
    	// The 200-slot caches are allocated once and cleared on every init, so sprites from an
    	// earlier map are not reused.
    	if(spx_other_trees==null){
    		spx_other_trees = new SpriteX[200];
    	}
    	if(im_other_trees==null){
    		im_other_trees = new Image[200];
    	}
    	for(int i=0;i<spx_other_trees.length;i++){
    		spx_other_trees[i] = null;
    	}
	   	 for(int i=0;i<im_other_trees.length;i++){
	 	    	im_other_trees[i] = null;
	 	    }
	  
	   	 // The file stores ids one-based, with 0 for empty. The decrement turns 0 into -1, which
	   	 // is skipped, and turns a stored 31 into id 30, which maps to image 33 and sprite file
	   	 // 30.
	   	 for(int i=0;i<other_trees.length;i++){
	       	for(int j=0;j<other_trees[i].length;j++){
		   		other_trees[i][j] --;
		   		if(other_trees[i][j]==-1){
		   			continue;
		   		}
		    	// Several ids share an image, for example ids 30, 31 and 33 all use image 33.
		    	// Caching by image index loads each image only once.
		    	if(im_other_trees[OtherIDtoImageID[other_trees[i][j]]] == null){
			    	    im_other_trees[OtherIDtoImageID[other_trees[i][j]]] = Image.createImage("/farme/n_"+ OtherIDtoImageID[other_trees[i][j]] +".png");
		    	 }
		    	// Sprites are cached by tree id and built from the mapped sprite file plus the
		    	// cached image.
		    	if(spx_other_trees[other_trees[i][j]] == null){
		    		 spx_other_trees[other_trees[i][j]] = new SpriteX("/farme/n_"+ OtherIDtoSpxID[other_trees[i][j]] +".sprite", im_other_trees[OtherIDtoImageID[other_trees[i][j]]]);
		    	 }   
	       	}
		}
    }
    
    public void DrawMapM(Canvas canvas){
      // isBlack hides only the background. The range overlay, the men sprite and the layered
      // content are still drawn.
      if(!Skill.isBlack){
    	  DrawMap(canvas);
      }
      if(GameView.state==GameView.STATE_lvUp){
    	  GameScreen.gameScreen.gameView.DrawAtt_Scope(canvas,GameView.Row,GameView.Col);
      }
      // Only.men is read as row at index 0 and column at index 1. Both are scaled by Only.Size and
      // shifted by the scroll offset, plus 40 pixels on x.
      GameScreen.gameScreen.gameView.spxMen.paint(GameScreen.g,Only.men[1]*Only.Size+MAP_setOffx+40,Only.men[0]*Only.Size+MAP_setOffy);
      GameScreen.gameScreen.gameView.spxMen.nextFrame();
      DrawOther(canvas);
    }
  //====================绘画分层========================
    private void DrawOther(Canvas canvas){    	
    	int more = -MAP_setOffy/Only.Size;
    	GameScreen.gameScreen.hero.DrawMove(GameScreen.g);
    	// Rows are drawn top to bottom so lower rows cover upper ones. Within a row, arms and
    	// monsters come first, then the hero if he stands in that row, then the row's trees on
    	// top. The row count equals map_Array[0].length.
    	for(int i = 0;i<MAP_height/Only.Size;i++){
    		if(!GameView.isNoLook){
    			GameScreen.gameScreen.npcM.paint(canvas,i,MAP_setOffx, MAP_setOffy);
    			if(i == GameScreen.gameScreen.hero.getRow()){
    				GameScreen.gameScreen.hero.DrawHero(GameScreen.g,MAP_setOffx,MAP_setOffy);
    			}
    		}
    		drawMapTrees(GameScreen.g, i,40,40);
    	}
    	
    	
    	// Flying monsters are drawn after every row, so they appear above all trees.
    	if(!GameView.isNoLook){
    		NpcM.drawNpc_fly(canvas,MAP_setOffx, MAP_setOffy);
    	}
    }
    
 private void drawMapTrees(LGraphics g,int row,int x,int y){
    	
    	for(int i = 0;i<other_trees.length;i++){
    		// Only.Size*i/Only.Size reduces to i, so each call draws only tree row i == row.
    		int part = Only.Size*i/Only.Size;
    		if(part == row){   			
		    	for(int j=0;j<other_trees[i].length;j++){
				 if(other_trees[i][j]!=-1){
				    	try{
				    		// x and y carry the fixed 40-pixel shift. An exception here, for
				    		// example from an id with no cached sprite, is printed and skipped so
				    		// the rest of the frame still draws.
				    		spx_other_trees[other_trees[i][j]].paint(g,x+j*Only.Size+MAP_setOffx, y+i*Only.Size+MAP_setOffy);
				    	}catch(Exception e){
				    		System.out.println("出错位置 j+i====="+i+"     "+j);
				    		System.out.println("出错位置 other_trees[i][j]==="+other_trees[i][j]);
				    	}
				    }
		    	}
    		}
    		
    	}
    }
    /**
     * 绘地图
     * 
     * @param canvas
     */
    private void DrawMap(Canvas canvas) {
    	if(bitmap!=null){
    		canvas.drawBitmap(bitmap,MAP_setOffx, MAP_setOffy,null);
    	}
    	
    }
    public void update(){  	
    	upDataTrees();
    }
    private void upDataTrees(){
    	if(spx_other_trees!=null){
    		for(int i=0;i<spx_other_trees.length;i++){
    			if(spx_other_trees[i]!=null){
    				// Every cached sprite advances one frame per update, whether it is on screen
    				// or not.
    				spx_other_trees[i].nextFrame();
    			}
    		}
    	}
    }
   
   
    //============================地图数据加载与解析================================
       
    private void loadDataFile1(int mapID){
    	
    	 /** 读取文件 */
    	String mapS = ReadMap.loadText("data/data_"+mapID+".txt");
    	 /** 判断是否为空 */
		if (mapS == null || mapS.equals("")) {
			// A missing or empty file leaves all map fields at their previous values.
			System.out.println("文件1配置错误,火并不存在,路径data/data_"+mapID+".txt");
			return;
		}
		/** 将文件读入的数据存入mapRULSting  */
		String mapRULSting = mapS.trim();
		/** 得到所有信息状态 */
		String[] st_TOW = Tools.split(mapRULSting, "#");
		
		// Only the text after the first '#' is used.
		mapRULSting = st_TOW[1].trim();
		/** 将地图规则加载到mapRULString */
		/** 得到详细地图信息 */
		String[] st_mapRUL = ReadMap.split(mapRULSting, "\r\n");
		// Only the first CRLF-separated line of that text is parsed as layer data.
		System.out.println("st_mapRUL[0]===="+st_mapRUL[0]);
		/** 地图各层数据 */
		 short [][][]temp = ReadMap.inputMapsData(st_mapRUL[0].trim());
		// The last three layers of temp are, in order, fly, trees and collision. All earlier
		// layers become map_Array.
		int len = temp.length-3;
        map_Array = new short[len][][];
		for(int i =0;i<len;i++){
			map_Array[i] = temp[i];
		}
		
		for(int i=0;i<map_Array.length;i++){
			for(int j=0;j<map_Array[i].length;j++){
				System.err.print(map_Array[i][j]+"|");
			}
			System.out.println();
		}
		mapColl = temp[temp.length-1];
		mapFly = temp[temp.length-3];
		other_trees = temp[temp.length-2];

		// Size comes from the first layer. For example, 15 rows and 20 columns of 32-pixel cells
		// give a height of 480 and a width of 640.
		MAP_height=map_Array[0].length*Only.Size; 
	    MAP_width = map_Array[0][0].length*Only.Size;
    }
    
}
