/*
 * Runs one play session. init builds the map, units, skills, bullets, hero, monster producer, view
 * and resources. Each frame, upData and DrawScreen run and touches go to onTuch. A static
 * gameScreen reference and several static flags (isDaoHang, isProduceMon, isOpenHeroSK, stepDH, g)
 * are read and written by other classes. When init gets id 0, a scripted guide replaces the normal
 * update and touch paths. onTuchDH passes an ACTION_UP only to the controls the current stage and
 * sub-step allow, and updataDH polls those controls' Dinaji flags to act and advance. DrawDH draws
 * that stage's arrow, cell marker and tip text.
 */
package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.example.onemian.Mian;
import com.belralix.LGraphics;
import com.belralix.SpriteX;

import load.Load;
import load.ZiDanM;
import load.ZiYuan;

import map.MapM;

import npc.Arm;
import npc.Hero;
import npc.MonsterProduce;
import npc.NpcM;
import npc.Skill;

import tools.Eff;
import tools.Music;
import tools.Only;

/**
 * One instance drives a level; the constructor publishes it as gameScreen so the guide code can
 * reach npcM and hero through the static field.
 */
public class GameScreen {
	public GameView gameView;
	public NpcM npcM;
	public ZiDanM zDanM;
	public Skill skill;
	public Hero hero;
	/**
	 * Set by the constructor to the most recently built instance; updataDH and onTuchDH go through
	 * it for npcM and hero.
	 */
	public static GameScreen gameScreen;
	/**
	 * Five guide images loaded by initDH: indices 0 to 3 are drawn as a row in stage 0, and index
	 * 4 slides in from the right edge.
	 */
	Bitmap[] bitDH;
	Bitmap bitTS,lowse;
	Paint DHpPaint;
	/**
	 * tipdx is the slide offset of bitDH[4]; Alpha is the stage-0 fade level and also gates when
	 * the stage-0 button accepts a tap.
	 */
	int tipdx=0,Alpha;
	int baoCount;
	MapM map_2;
	/**
	 * While true and the guide is off, onTuch drops every touch. updataDH sets it together with
	 * isDaoHang=false after the stage-2 and stage-4 upgrades, so the normal game loop runs without
	 * touch input here until these flags change.
	 */
	public static boolean isProduceMon;
	MonsterProduce monsterProduce;
	/**
	 * Set by the stage-11 map tap; while true, updataDH scrolls the map down 5 pixels per frame
	 * until the hero reaches the target cell.
	 */
	boolean ismove;
	/**
	 * Exit-confirm state inside the guide. While true, the arrow and cell marker are hidden and
	 * only Only.Button[0] (leave) and Only.Button[1] (stay) take taps.
	 */
	boolean isReturn=false;
	public static boolean isOpenHeroSK;
	public ZiYuan zyYuan;
	/**
	 * Created in init over Mian.Mcanvas at map size; the SpriteX arrows paint through this object,
	 * not through the Canvas handed to DrawDH.
	 */
	public static LGraphics g;
	SpriteX spxAN; //教程箭头
	/**
	 * Counts normal-mode frames while the world is visible; it wraps to 0 once it passes 10000, so
	 * stored values stay in 0..10000.
	 */
	public static int gameCount;  //游戏进行的时间
	public static boolean isDaoHang=false;
	/**
	 * Guide stage: 0 is the intro, 1 to 6 alternate build and upgrade, and 11 is hero move and
	 * skill. No other value is handled.
	 */
	public static int stepDH=0; //用于判断重点指引到那一步
	/**
	 * Sub-step within a stage: 0 waits for the map tap, 1 waits for the menu or skill button, and
	 * 2 (stage 11 only) shows and takes nothing.
	 */
	public int step = 0;    //当前指引中的子步骤
	/**
	 * Target cell for stages 1, 2 and 11, where stage 11 uses column COL-1. initDH resets it to
	 * row 8, column 3. Stages 3 to 6 use fixed cells instead.
	 */
	private int ROW=8,COL=3;    //指引所在位置
	
	/**
	 * Tip lines chosen by drawTip's id: 0 and 1 for build stages, 2 and 3 for upgrade stages, 4
	 * for the hero move, 5 for the skill.
	 */
	private String[] strTip={"点击空地可建造攻击兵种防御僵尸入侵","点击兵种对应图标,选择建造兵种","点击已建造兵种，可进行升级与拆除","选择升级提高攻击力,拆除得到少量资源返还","点击道路任意处,移动英雄","点击技能图标,施放对应英雄技能"};
	public GameScreen() {
		gameScreen=this;
	}
	
	public void init(int id) {
		// id 0 starts the guide. Any other id is a normal level with hero skills on and
		// isProduceMon off, so onTuch takes its touches.
		if(id==0){
			isDaoHang=true;    //导航
			initDH();
			System.out.println("进入导航......");
		}else{
			isOpenHeroSK=true;  //闯关开启英雄技能
			isDaoHang=false;
			isProduceMon=false;    //是否开启外来怪物进入
		}
		hero=new Hero();
		map_2=new MapM();
		npcM=new NpcM();
		npcM.init();
		skill=new Skill();
		zDanM=new ZiDanM();
		skill.init();
		// Only.Map and Only.flyMap are taken from map_2 right after initMapManage(id). The guide,
		// touch and drawing code then index the grid this level built.
		map_2.initMapManage(id);
		Only.Map=map_2.mapColl;
		Only.flyMap=map_2.mapFly;
		monsterProduce=new MonsterProduce();
		monsterProduce.init();
		gameView=new GameView();
		gameView.init();
		// g wraps the shared Mian.Mcanvas. It needs MapM.MAP_width and MAP_height, which are read
		// after the map manager was set up above.
		g=new LGraphics(Mian.Mcanvas,MapM.MAP_width,MapM.MAP_height);
		zyYuan=new ZiYuan();
		
	}
	/**
	 * Draw order sets layering: map, bullets, view, skills, then resources (hidden while
	 * GameView.isNoLook). The guide overlay comes last so it sits on top of everything.
	 */
	public void DrawScreen(Canvas canvas){
		map_2.DrawMapM(canvas); //绘制地图
		zDanM.paint(canvas, MapM.MAP_setOffx,MapM.MAP_setOffy);
		gameView.DrawView(canvas);
		skill.DrawSK(canvas);
		if(!GameView.isNoLook)
			zyYuan.paint(canvas, MapM.MAP_setOffx, MapM.MAP_setOffy);
		if(isDaoHang)
			DrawDH(canvas);
	}
	
	/**
	 * Touches are ignored while skill.isSK_5 holds. Otherwise the guide handler takes them, or in
	 * normal mode the hero's skill check runs first. If hero.onTuchSK returns true, the same event
	 * goes to the map point's release handler instead of the general view handler.
	 */
	public void onTuch(MotionEvent event){
		if(!skill.isSK_5){ //不在技能5状态下
			if(isDaoHang){
				onTuchDH(event);
			}else{
				// Normal mode with isProduceMon set: the touch is discarded.
				if(isProduceMon){
				}else{
					if(hero.onTuchSK(event)){
						gameView.mapoint.onTuchShiFang(event);
					}else{
						gameView.onTuch(event);
					}
				}	
			}
		}
		
	} 
	
	/**
	 * Skill and resource updates run every frame, even in guide mode and during a black-out.
	 * Skill.isBlack freezes the rest. GameView.isNoLook, which the exit prompt sets, keeps
	 * gameView.upData running but pauses the map, units, monsters, hero, bullets and effects.
	 */
	public void upData(){
		skill.updata();
		zyYuan.updata();
		if(isDaoHang){
			updataDH();
		}else{
			if(!Skill.isBlack){				
				gameView.upData();
				if(!GameView.isNoLook){
					gameCount++;
					if(gameCount>10000){
						gameCount=0;
					}
					map_2.update();
					npcM.upData();
					monsterProduce.updata();
					hero.upData();
					zDanM.updata();
					Eff.updata();
				}
			}
		}
	}

	/**
	 * Full teardown: map and view first, then removeOVER. removeOVER can also be called alone to
	 * clear only the shared Only game state and the units.
	 */
	public void remove(){
		map_2.remove();
		gameView.remove();
		removeOVER();
	}
	
	public void removeOVER(){
		Only.removeGame();
		npcM.remove();
	}
	
	/**
	 * Draws the overlay for the current stepDH and step. Every map-anchored position adds
	 * MAP_setOffx and MAP_setOffy so arrows follow the scroll. Sub-step 2 and any stage without a
	 * case draw nothing.
	 */
	private void DrawDH(Canvas canvas){
		switch (stepDH) {
		case 0:
			// The paint takes the alpha before it is increased. drawTip later calls setColor,
			// which replaces the alpha, so tip text is never faded.
			DHpPaint.setAlpha(Alpha);
			// Covers every map cell with the lowse tile at unscrolled cell positions (Size*column,
			// Size*row).
			for(int i=0;i<Only.Map.length;i++){
				for(int j=0;j<Only.Map[i].length;j++){
					canvas.drawBitmap(lowse, Only.Size*j, Only.Size*i, null);
				}
			}
			// The fade rises 10 per frame: 0, 10, ..., 220. On reaching 220 it is pinned at 0xE1
			// (225), and every later frame returns it to 225. So after 22 frames it stays at 225,
			// which is the value onTuchDH requires before the stage-0 button responds.
			Alpha+=10;
			if(Alpha>=220){
				Alpha=0xE1;
			}
			for(int i=0;i<4;i++){
				canvas.drawBitmap(bitDH[i], 20+i*202, 5, DHpPaint);
			}
			// Moves 40 pixels per frame until the offset equals the image's negative width.
			// Example: a 400-pixel-wide image is fully in, flush with the right edge, after 10
			// frames and then stays.
			tipdx-=40;
			if(tipdx<-bitDH[4].getWidth()){
				tipdx=-bitDH[4].getWidth();
			}
			canvas.drawBitmap(bitDH[4], Only.screenW+tipdx, Only.screenH-bitDH[4].getHeight(), null);
			Only.Button[0].MyMatrixDraw(canvas);	
			break;
		case 1:
			// Stage 1: sub-step 0 points at the cell to the right of (ROW,COL) and marks the
			// target cell. Sub-step 1 points at the build menu near the left of row ROW+2.
			switch (step) {
			case 0:
				if(!isReturn){
					spxAN.paint(g, (COL+1)*Only.Size+MapM.MAP_setOffx, ROW*Only.Size+MapM.MAP_setOffy);
					spxAN.nextFrame();
					canvas.drawBitmap(bitTS, COL*Only.Size+MapM.MAP_setOffx, (ROW+1)*Only.Size+MapM.MAP_setOffy+10, null);
					gameView.spxFW.paint(g, COL*Only.Size+MapM.MAP_setOffx+40, ROW*Only.Size+MapM.MAP_setOffy+45);
					gameView.spxFW.nextFrame();
				}
				drawTip(canvas, 0);
				break;	
			case 1:
				spxAN.paint(g, Only.Size+MapM.MAP_setOffx+20, (ROW+2)*Only.Size+MapM.MAP_setOffy-30);
				spxAN.nextFrame();
				drawTip(canvas, 1);
				break;
			}		
			break;
		case 2:
			switch (step) {
			case 0:
				if(!isReturn){
					spxAN.paint(g, (COL+1)*Only.Size+MapM.MAP_setOffx+10, ROW*Only.Size+MapM.MAP_setOffy+10);
					spxAN.nextFrame();
					canvas.drawBitmap(bitTS, COL*Only.Size+MapM.MAP_setOffx, (ROW+1)*Only.Size+MapM.MAP_setOffy, null);
				}
				drawTip(canvas, 2);
				break;	
			case 1:
				spxAN.paint(g, (COL-1)*Only.Size+MapM.MAP_setOffx+40, (ROW+2)*Only.Size+MapM.MAP_setOffy-30);
				spxAN.nextFrame();
				drawTip(canvas, 3);
				break;
			}		
			break;
		// Stages 3 to 6 use the fixed cells (8,0) and (7,1), the same cells onTuchDH tests for
		// those stages, rather than ROW and COL.
		case 3:
			switch (step) {
			case 0:
				if(!isReturn){
					spxAN.paint(g, 1*Only.Size+MapM.MAP_setOffx, 8*Only.Size+MapM.MAP_setOffy);
					spxAN.nextFrame();
					canvas.drawBitmap(bitTS, 0*Only.Size+MapM.MAP_setOffx, 9*Only.Size+MapM.MAP_setOffy+10, null);
					gameView.spxFW.paint(g, 0*Only.Size+MapM.MAP_setOffx+40, 8*Only.Size+MapM.MAP_setOffy+45);
					gameView.spxFW.nextFrame();
				}
				drawTip(canvas, 0);
				break;	
			case 1:
				spxAN.paint(g, 4*Only.Size+MapM.MAP_setOffx-20, 9*Only.Size+MapM.MAP_setOffy+40);
				spxAN.nextFrame();
				drawTip(canvas, 1);
				break;
			}		
			break;	
		case 4:
			switch (step) {
			case 0:
				if(!isReturn){
					spxAN.paint(g, 1*Only.Size+MapM.MAP_setOffx+10, 8*Only.Size+MapM.MAP_setOffy+10);
					spxAN.nextFrame();
					canvas.drawBitmap(bitTS, 0*Only.Size+MapM.MAP_setOffx, 9*Only.Size+MapM.MAP_setOffy, null);
				}				
				drawTip(canvas, 2);
				break;	
			case 1:
				spxAN.paint(g, (COL-1)*Only.Size+MapM.MAP_setOffx+40, (ROW+2)*Only.Size+MapM.MAP_setOffy-30);
				spxAN.nextFrame();
				drawTip(canvas, 3);
				break;
			}		
			break;	
		case 5:
			switch (step) {
			case 0:
				if(!isReturn){
					spxAN.paint(g, 2*Only.Size+MapM.MAP_setOffx-10, 7*Only.Size+MapM.MAP_setOffy);
					spxAN.nextFrame();
					canvas.drawBitmap(bitTS, 1*Only.Size+MapM.MAP_setOffx, 8*Only.Size+MapM.MAP_setOffy, null);	
					gameView.spxFW.paint(g, 1*Only.Size+MapM.MAP_setOffx+40, 7*Only.Size+MapM.MAP_setOffy+45);
					gameView.spxFW.nextFrame();
				}				
				drawTip(canvas, 0);	
				break;	
			case 1:
				spxAN.paint(g, Only.Size+MapM.MAP_setOffx+20, (ROW+1)*Only.Size+MapM.MAP_setOffy+40);
				spxAN.nextFrame();
				drawTip(canvas, 1);
				break;
			}		
			break;	
		case 6:
			switch (step) {
			case 0:
				if(!isReturn){
					spxAN.paint(g, 2*Only.Size+MapM.MAP_setOffx-10, 7*Only.Size+MapM.MAP_setOffy);
					spxAN.nextFrame();
					canvas.drawBitmap(bitTS, 1*Only.Size+MapM.MAP_setOffx, 8*Only.Size+MapM.MAP_setOffy, null);
				}				
				drawTip(canvas, 2);
				break;	
			case 1:
				spxAN.paint(g, 2*Only.Size+MapM.MAP_setOffx+20, (ROW+2)*Only.Size+MapM.MAP_setOffy-40);
				spxAN.nextFrame();
				drawTip(canvas, 3);
				break;
			}		
			break;	
		// Stage 11: sub-step 0 points at the walk target, and sub-step 1 switches the arrow to
		// animation 1 and anchors it on the first skill button, with the marker just to its left.
		case 11:
			switch (step) {
			case 0:
				spxAN.paint(g, COL*Only.Size+MapM.MAP_setOffx, ROW*Only.Size+MapM.MAP_setOffy+10);
				spxAN.nextFrame();
				canvas.drawBitmap(bitTS, (COL-1)*Only.Size+MapM.MAP_setOffx+10, (ROW+1)*Only.Size+MapM.MAP_setOffy-30, null);
				drawTip(canvas, 4);
				break;
			case 1:
				// Called on every sub-step-1 frame, so the arrow keeps action 1 from then on.
				spxAN.setAction(1);
				spxAN.paint(g, (int)GameView.reSK[0].rectF.left, (int)GameView.reSK[0].rectF.top);
				spxAN.nextFrame();	
				canvas.drawBitmap(bitTS, (int)GameView.reSK[0].rectF.left - bitTS.getWidth(), (int)GameView.reSK[0].rectF.centerY(), null);
				drawTip(canvas, 5);
				break;
			}
			break;
		}
	}
	
	/**
	 * Scales raw touch coordinates by Mian.w and Mian.h. Cell tests then subtract the map offset,
	 * because reDJ rectangles are in unscrolled map coordinates. Only ACTION_UP is handled; each
	 * branch marks at most the controls that its stage allows.
	 */
	private void onTuchDH(MotionEvent moev){
		float x=moev.getX()/Mian.w,y=moev.getY()/Mian.h;
		if(moev.getAction()==MotionEvent.ACTION_UP){
			switch (stepDH) {
			case 0:
				// The stage-0 button is marked only after the fade has reached 0xE1, so early taps
				// do nothing.
				if(Only.Button[0].MyonTouchEvent(moev)){
					if(Alpha>=0xE1){
						Only.Button[0].SetSc();
						Music.playSound(0);
					}
				}
				break;
			case 1:
				switch (step) {
				case 0:
					if(!isReturn){
						// The sound and retreat buttons are tested in the order 2, 0, 1, and only
						// the first hit is handled. A map tap counts only if none of them was hit.
						if(gameView.buttons[2].MyonTouchEvent(moev)){
							gameView.buttons[2].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[0].MyonTouchEvent(moev)){
							gameView.buttons[0].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[1].MyonTouchEvent(moev)){
							gameView.buttons[1].SetSc();
							Music.playSound(0);
						}else{
							// The cell must still hold 2. updataDH writes 10 once the unit is
							// placed, and 10 is the value the upgrade stage checks.
							if(gameView.reDJ[ROW][COL].contains(x-MapM.MAP_setOffx, y-MapM.MAP_setOffy)&&Only.Map[ROW][COL]==2){
								GameView.state=GameView.STATE_Bulid;  //绘制兵种选择
								step=1;   
								Music.playSound(0);
							}
						}
					}else{
						// While confirming exit, both confirm buttons are tested independently
						// rather than as else-if.
						if(Only.Button[0].MyonTouchEvent(moev)){
							Only.Button[0].SetSc();
							Music.playSound(0);
						}
						if(Only.Button[1].MyonTouchEvent(moev)){
							Only.Button[1].SetSc();
							Music.playSound(0);
						}
					}
					break;
				case 1:  //兵种选择
					// Only build entry 0 is accepted here; stage 3 accepts only entry 2.
					if(gameView.reBuild[0].MyonTouchEvent(moev)){
						gameView.reBuild[0].SetSc();
						Music.playSound(0);
					}
					
					break;
				}
				break;
			case 2:   //升级兵种指引
				switch (step) {
				case 0:
					if(!isReturn){
						if(gameView.buttons[2].MyonTouchEvent(moev)){
							gameView.buttons[2].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[0].MyonTouchEvent(moev)){
							gameView.buttons[0].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[1].MyonTouchEvent(moev)){
							gameView.buttons[1].SetSc();
							Music.playSound(0);
						}else{
							if(gameView.reDJ[ROW][COL].contains(x-MapM.MAP_setOffx, y-MapM.MAP_setOffy)&&Only.Map[ROW][COL]==10){
								GameView.state=GameView.STATE_lvUp;				
								step=1;   
								Music.playSound(0);
							}
						}
					}else{
						if(Only.Button[0].MyonTouchEvent(moev)){
							Only.Button[0].SetSc();
							Music.playSound(0);
						}
						if(Only.Button[1].MyonTouchEvent(moev)){
							Only.Button[1].SetSc();
							Music.playSound(0);
						}
					}
					break;
				case 1:
					// Only upgrade entry 1 of reM is accepted, in every upgrade stage.
					if(gameView.reM[1].MyonTouchEvent(moev)){
						gameView.reM[1].SetSc();
						Music.playSound(0);
					}
					break;
				}
				break;
			case 3:   //完成第2次指引，进行第三次
				switch (step) {
				case 0:
					if(!isReturn){
						if(gameView.buttons[2].MyonTouchEvent(moev)){
							gameView.buttons[2].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[0].MyonTouchEvent(moev)){
							gameView.buttons[0].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[1].MyonTouchEvent(moev)){
							gameView.buttons[1].SetSc();
							Music.playSound(0);
						}else{
							// Unlike stage 1, this handler itself writes 10 into cell (8,0) and
							// sets GameView.Row and Col before the build menu opens.
							if(gameView.reDJ[8][0].contains(x-MapM.MAP_setOffx, y-MapM.MAP_setOffy)&&Only.Map[8][0]==2){
								Only.Map[8][0]=10;
								GameView.Row=8;
								GameView.Col=0;
								GameView.state=GameView.STATE_Bulid;  //绘制兵种选择
								step=1;   
								Music.playSound(0);
							}
						}
					}else{
						if(Only.Button[0].MyonTouchEvent(moev)){
							Only.Button[0].SetSc();
							Music.playSound(0);
						}
						if(Only.Button[1].MyonTouchEvent(moev)){
							Only.Button[1].SetSc();
							Music.playSound(0);
						}
					}
					break;
				case 1:  //兵种选择
					if(gameView.reBuild[2].MyonTouchEvent(moev)){
						gameView.reBuild[2].SetSc();
						Music.playSound(0);
					}				
					break;
				}
				break;
			case 4:
				switch (step) {
				case 0:
					if(!isReturn){
						if(gameView.buttons[2].MyonTouchEvent(moev)){
							gameView.buttons[2].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[0].MyonTouchEvent(moev)){
							gameView.buttons[0].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[1].MyonTouchEvent(moev)){
							gameView.buttons[1].SetSc();
							Music.playSound(0);
						}else{
							if(gameView.reDJ[8][0].contains(x-MapM.MAP_setOffx, y-MapM.MAP_setOffy)&&Only.Map[8][0]==10){
								GameView.state=GameView.STATE_lvUp;				
								step=1;   
								Music.playSound(0);
							}
						}
					}else{
						if(Only.Button[0].MyonTouchEvent(moev)){
							Only.Button[0].SetSc();
							Music.playSound(0);
						}
						if(Only.Button[1].MyonTouchEvent(moev)){
							Only.Button[1].SetSc();
							Music.playSound(0);
						}
					}
					break;
				case 1:  //升级选择
					if(gameView.reM[1].MyonTouchEvent(moev)){
						gameView.reM[1].SetSc();
						Music.playSound(0);
					}
					
					break;
				}
				break;
			case 5:   //完成第4次指引，进行第五次
				switch (step) {
				case 0:
					if(!isReturn){
						if(gameView.buttons[2].MyonTouchEvent(moev)){
							gameView.buttons[2].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[0].MyonTouchEvent(moev)){
							gameView.buttons[0].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[1].MyonTouchEvent(moev)){
							gameView.buttons[1].SetSc();
							Music.playSound(0);
						}else{
							// Same as stage 3 but for cell (7,1): the cell is set to 10 and the
							// view's selected row and column point at it.
							if(gameView.reDJ[7][1].contains(x-MapM.MAP_setOffx, y-MapM.MAP_setOffy)&&Only.Map[7][1]==2){
								Only.Map[7][1]=10;
								GameView.Row=7;
								GameView.Col=1;
								GameView.state=GameView.STATE_Bulid;  //绘制兵种选择
								step=1;   
								Music.playSound(0);
							}
						}
					}else{
						if(Only.Button[0].MyonTouchEvent(moev)){
							Only.Button[0].SetSc();
							Music.playSound(0);
						}
						if(Only.Button[1].MyonTouchEvent(moev)){
							Only.Button[1].SetSc();
							Music.playSound(0);
						}
					}
					break;
				case 1:  //兵种选择
					if(gameView.reBuild[0].MyonTouchEvent(moev)){
						gameView.reBuild[0].SetSc();
						Music.playSound(0);
					}
					
					break;
				}
				break;
			case 6:
				switch (step) {
				case 0:
					if(!isReturn){
						if(gameView.buttons[2].MyonTouchEvent(moev)){
							gameView.buttons[2].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[0].MyonTouchEvent(moev)){
							gameView.buttons[0].SetSc();
							Music.playSound(0);
						}else if(gameView.buttons[1].MyonTouchEvent(moev)){
							gameView.buttons[1].SetSc();
							Music.playSound(0);
						}else{
							if(gameView.reDJ[7][1].contains(x-MapM.MAP_setOffx, y-MapM.MAP_setOffy)&&Only.Map[7][1]==10){
								GameView.state=GameView.STATE_lvUp;				
								step=1;   
								Music.playSound(0);
							}
						}
					}else{
						if(Only.Button[0].MyonTouchEvent(moev)){
							Only.Button[0].SetSc();
							Music.playSound(0);
						}
						if(Only.Button[1].MyonTouchEvent(moev)){
							Only.Button[1].SetSc();
							Music.playSound(0);
						}
					}
					break;
				case 1:  //升级选择
					if(gameView.reM[1].MyonTouchEvent(moev)){
						gameView.reM[1].SetSc();
						Music.playSound(0);
					}
					
					break;
				}
				break;
			case 11:
				// Runs on every ACTION_UP in this stage.
				System.out.println("进入英雄移动.....");
				switch (step) {
				case 0:   //进行英雄移动
					// A tap inside cell (ROW, COL-1), which is (8,2) after initDH, starts the
					// hero's path search with no map-value check. Hero skills stay off while
					// walking.
					if(gameView.reDJ[ROW][COL-1].contains(x-MapM.MAP_setOffx, y-MapM.MAP_setOffy)){
						gameScreen.hero.FindRoda(ROW, COL-1);
						isOpenHeroSK = false;
						ismove=true;
						Music.playSound(0);
					}
					break;
				case 1:
					// Sub-step 1 takes only the first skill button. Sub-step 2 has no case, so
					// touches are ignored there.
					if(GameView.reSK[0].MyonTouchEvent(moev)){  //技能
						GameView.reSK[0].SetSc();
						Music.playSound(8);
					}
					break;
				}	
				break;
			}
		}
		
	}
	
	/**
	 * Units animate in guide mode because npcM.upData runs first in every stage. Each Dinaji flag
	 * is cleared before its action, so one tap acts once. In each stage, the isReturn branch
	 * handles leave (Button[0], load the menu state) or stay (Button[1]). The other branch handles
	 * the stage's build or upgrade control, the exit button and the two sound buttons.
	 */
	private void updataDH(){
		npcM.upData();
		switch (stepDH) {			
		case 0:
			if(Only.Button[0].Dinaji){   //进入第一次指引
				Only.Button[0].Dinaji=false;
				stepDH++;
			}
			break;
		case 1:
			if(isReturn){  //退出确认状态下
				if(Only.Button[0].Dinaji){   //点击确定，回到主界面
					Only.Button[0].Dinaji=false;
					Only.removeTT();
					Load.NowLoading(Mian.STATE_RestMune, -1);
					isReturn=false;
				}
				if(Only.Button[1].Dinaji){  //继续游戏
					Only.Button[1].Dinaji=false;
					GameView.isNoLook=false;
					isReturn=false;
					GameView.state=GameView.STATE_MoveMap;   //退回
					Only.removeTT();
				}
			}else{
				if(gameView.reBuild[0].Dinaji){    //建造兵种点击
					gameView.reBuild[0].Dinaji=false;
					// Adds a level-1 DaoBing at (ROW,COL) in unscrolled pixels. Costs come from
					// Only.arm_ZY[entry][level], where the entry matches the build menu index and
					// level is 0 for building or 1 for upgrading.
					gameScreen.npcM.setAddARM(Arm.DaoBing,1,COL*Only.Size,ROW*Only.Size , 1);   //添加兵种
					Only.Map[ROW][COL]=10;   //地图上该位置建造兵种,消除图标
					GameView.state=GameView.STATE_MoveMap;    //回到可建造状态
					GameView.Col=COL;GameView.Row=ROW;   //当前建造兵种的所在位置
					gameView.isDelete=true;		
					Only.ZY-=Only.arm_ZY[0][0];				
					Music.playSound(2);
					stepDH=2;     //第一次指引完毕后进入第二次指引
					step=0;
				}
				// Opens the exit prompt. isNoLook pauses world updates in upData and hides
				// resources in DrawScreen until Button[1] clears it.
				if(gameView.buttons[2].Dinaji){    //弹出退出提示
					gameView.buttons[2].Dinaji=false;
					GameView.isNoLook=true;
					Only.setTip(true, -1, Only.bitWenZi[11], null);  //提示退出
					gameView.isTuo=false;
					GameView.state=GameView.STATE_return;
					isReturn=true;    //开始返回
				}
				// buttons[0] turns sound off and buttons[1] turns it on; both also clear the
				// view's isTuo.
				if(gameView.buttons[0].Dinaji){   //关闭音效
					gameView.buttons[0].Dinaji=false;
					Music.musicSt=false;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
				if(gameView.buttons[1].Dinaji){   //打开音效
					gameView.buttons[1].Dinaji=false;
					Music.musicSt=true;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
			}
			break;
		case 2:    //第二次指引 :升级兵种
			if(isReturn){  //退出确认状态下
				if(Only.Button[0].Dinaji){   //点击确定，回到主界面
					Only.Button[0].Dinaji=false;
					Only.removeTT();
					Load.NowLoading(Mian.STATE_RestMune, -1);
					isReturn=false;
				}
				if(Only.Button[1].Dinaji){  //继续游戏
					Only.Button[1].Dinaji=false;
					GameView.isNoLook=false;
					isReturn=false;
					GameView.state=GameView.STATE_MoveMap;   //退回
					Only.removeTT();
				}
				
			}else{
				// Removes every unit in NpcM.npc_arm, then adds the level-2 DaoBing at (ROW,COL)
				// and charges the upgrade cost arm_ZY[0][1].
				if(gameView.reM[1].Dinaji){   //升级兵种
					gameView.reM[1].Dinaji=false;
					NpcM.npc_arm.removeAllElements();
					gameScreen.npcM.setAddARM(Arm.DaoBing,2,COL*Only.Size,ROW*Only.Size,  0);
					Only.ZY-=Only.arm_ZY[0][1];					
					Music.playSound(7);
					GameView.state=GameView.STATE_MoveMap;    //回到可建造状态
					stepDH=3;     //进入第三次指引
					step=0;
					// Leaves guide mode with stepDH already at 3. If isDaoHang is set again, the
					// guide resumes at stage 3, and isProduceMon keeps onTuch silent meanwhile.
					isDaoHang=false;
					isProduceMon=true;
				}
				if(gameView.buttons[2].Dinaji){    //弹出退出提示
					gameView.buttons[2].Dinaji=false;
					GameView.isNoLook=true;
					Only.setTip(true, -1, Only.bitWenZi[11], null);  //提示退出
					gameView.isTuo=false;
					GameView.state=GameView.STATE_return;
					isReturn=true;    //开始返回
				}
				
				if(gameView.buttons[0].Dinaji){   //关闭音效
					gameView.buttons[0].Dinaji=false;
					Music.musicSt=false;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
				if(gameView.buttons[1].Dinaji){   //打开音效
					gameView.buttons[1].Dinaji=false;
					Music.musicSt=true;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
			}
			break;
		case 3:    //第3次指引 :点击建造兵种
			if(isReturn){  //退出确认状态下
				if(Only.Button[0].Dinaji){   //点击确定，回到主界面
					Only.Button[0].Dinaji=false;
					Only.removeTT();
					Load.NowLoading(Mian.STATE_RestMune, -1);
					isReturn=false;
				}
				if(Only.Button[1].Dinaji){  //继续游戏
					Only.Button[1].Dinaji=false;
					GameView.isNoLook=false;
					isReturn=false;
					GameView.state=GameView.STATE_MoveMap;   //退回
					Only.removeTT();
				}
			}else{
				if(gameView.reBuild[2].Dinaji){    //建造兵种点击
					gameView.reBuild[2].Dinaji=false;
					// Places the level-1 GongJianBing at cell (8,0), matching the cell stage 3's
					// touch handler selected.
					gameScreen.npcM.setAddARM(Arm.GongJianBing,1,0*Only.Size,8*Only.Size , 1);   //添加兵种
					Only.Map[ROW][COL]=10;   //地图上该位置建造兵种,消除图标
					GameView.state=GameView.STATE_MoveMap;    //回到可建造状态
					GameView.Col=0;GameView.Row=8;   //当前建造兵种的所在位置
					gameView.isDelete=true;		
					Only.ZY-=Only.arm_ZY[2][0];				
					Music.playSound(2);
					stepDH=4;     //进入第四次指引
					step=0;
				}
				if(gameView.buttons[2].Dinaji){    //弹出退出提示
					gameView.buttons[2].Dinaji=false;
					GameView.isNoLook=true;
					Only.setTip(true, -1, Only.bitWenZi[11], null);  //提示退出
					gameView.isTuo=false;
					GameView.state=GameView.STATE_return;
					isReturn=true;    //开始返回
				}
				if(gameView.buttons[0].Dinaji){   //关闭音效
					gameView.buttons[0].Dinaji=false;
					Music.musicSt=false;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
				if(gameView.buttons[1].Dinaji){   //打开音效
					gameView.buttons[1].Dinaji=false;
					Music.musicSt=true;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
			}
			break;
			
		case 4:    //第4次指引 :升级兵种
			if(isReturn){  //退出确认状态下
				if(Only.Button[0].Dinaji){   //点击确定，回到主界面
					Only.Button[0].Dinaji=false;
					Only.removeTT();
					Load.NowLoading(Mian.STATE_RestMune, -1);
					isReturn=false;
				}
				if(Only.Button[1].Dinaji){  //继续游戏
					Only.Button[1].Dinaji=false;
					GameView.isNoLook=false;
					isReturn=false;
					GameView.state=GameView.STATE_MoveMap;   //退回
					Only.removeTT();
				}
				
			}else{
				if(gameView.reM[1].Dinaji){   //升级兵种
					gameView.reM[1].Dinaji=false;
					// Unlike stage 2, removes only the unit that gameView.getArm picks from the
					// list before adding the level-2 replacement.
					NpcM.npc_arm.remove(gameView.getArm(NpcM.npc_arm));
					gameScreen.npcM.setAddARM(Arm.GongJianBing,2,0*Only.Size,8*Only.Size,  0);
					Only.ZY-=Only.arm_ZY[2][1];					
					Music.playSound(7);
					GameView.state=GameView.STATE_MoveMap;    //回到可建造状态
					stepDH=5;     //进入第五次指引
					step=0;
					// Again leaves guide mode, now with stepDH at 5, so a later return to guide
					// mode resumes there.
					isDaoHang=false;
					isProduceMon=true;
				}
				if(gameView.buttons[2].Dinaji){    //弹出退出提示
					gameView.buttons[2].Dinaji=false;
					GameView.isNoLook=true;
					Only.setTip(true, -1, Only.bitWenZi[11], null);  //提示退出
					gameView.isTuo=false;
					GameView.state=GameView.STATE_return;
					isReturn=true;    //开始返回
				}
				
				if(gameView.buttons[0].Dinaji){   //关闭音效
					gameView.buttons[0].Dinaji=false;
					Music.musicSt=false;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
				if(gameView.buttons[1].Dinaji){   //打开音效
					gameView.buttons[1].Dinaji=false;
					Music.musicSt=true;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
			}
			break;
			
		case 5:     //第5次指引 :点击建造兵种
			if(isReturn){  //退出确认状态下
				if(Only.Button[0].Dinaji){   //点击确定，回到主界面
					Only.Button[0].Dinaji=false;
					Only.removeTT();
					Load.NowLoading(Mian.STATE_RestMune, -1);
					isReturn=false;
				}
				if(Only.Button[1].Dinaji){  //继续游戏
					Only.Button[1].Dinaji=false;
					GameView.isNoLook=false;
					isReturn=false;
					GameView.state=GameView.STATE_MoveMap;   //退回
					Only.removeTT();
				}
			}else{
				if(gameView.reBuild[0].Dinaji){    //建造兵种点击
					gameView.reBuild[0].Dinaji=false;
					// Places a level-1 DaoBing at cell (7,1) and charges arm_ZY[0][0], the same
					// cost as stage 1.
					gameScreen.npcM.setAddARM(Arm.DaoBing,1,1*Only.Size,7*Only.Size , 1);   //添加兵种
					Only.Map[ROW][COL]=10;   //地图上该位置建造兵种,消除图标
					GameView.state=GameView.STATE_MoveMap;    //回到可建造状态
					GameView.Col=1;GameView.Row=7;   //当前建造兵种的所在位置
					gameView.isDelete=true;		
					Only.ZY-=Only.arm_ZY[0][0];				
					Music.playSound(2);
					stepDH=6;     //进入第六次指引
					step=0;
				}
				if(gameView.buttons[2].Dinaji){    //弹出退出提示
					gameView.buttons[2].Dinaji=false;
					GameView.isNoLook=true;
					Only.setTip(true, -1, Only.bitWenZi[11], null);  //提示退出
					gameView.isTuo=false;
					GameView.state=GameView.STATE_return;
					isReturn=true;    //开始返回
				}
				if(gameView.buttons[0].Dinaji){   //关闭音效
					gameView.buttons[0].Dinaji=false;
					Music.musicSt=false;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
				if(gameView.buttons[1].Dinaji){   //打开音效
					gameView.buttons[1].Dinaji=false;
					Music.musicSt=true;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
			}
			break;
			
		case 6:    //第6次指引 :升级兵种
			if(isReturn){  //退出确认状态下
				if(Only.Button[0].Dinaji){   //点击确定，回到主界面
					Only.Button[0].Dinaji=false;
					Only.removeTT();
					Load.NowLoading(Mian.STATE_RestMune, -1);
					isReturn=false;
				}
				if(Only.Button[1].Dinaji){  //继续游戏
					Only.Button[1].Dinaji=false;
					GameView.isNoLook=false;
					isReturn=false;
					GameView.state=GameView.STATE_MoveMap;   //退回
					Only.removeTT();
				}
				
			}else{
				if(gameView.reM[1].Dinaji){   //升级兵种
					gameView.reM[1].Dinaji=false;
					NpcM.npc_arm.remove(gameView.getArm(NpcM.npc_arm));
					gameScreen.npcM.setAddARM(Arm.DaoBing,2,1*Only.Size,7*Only.Size,  0);
					Only.ZY-=Only.arm_ZY[0][1];					
					Music.playSound(7);
					GameView.state=GameView.STATE_MoveMap;    //回到可建造状态
					// Scrolls the map so the area around row 7 is on screen for the move guide.
					// With Size 80 that is an offset of -560.
					MapM.MAP_setOffy=-7*Only.Size;   //加上一个固定偏移
					stepDH=11;     //进入英雄移动与技能指引
					step=0;
				}
				if(gameView.buttons[2].Dinaji){    //弹出退出提示
					gameView.buttons[2].Dinaji=false;
					GameView.isNoLook=true;
					Only.setTip(true, -1, Only.bitWenZi[11], null);  //提示退出
					gameView.isTuo=false;
					GameView.state=GameView.STATE_return;
					isReturn=true;    //开始返回
				}
				
				if(gameView.buttons[0].Dinaji){   //关闭音效
					gameView.buttons[0].Dinaji=false;
					Music.musicSt=false;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
				if(gameView.buttons[1].Dinaji){   //打开音效
					gameView.buttons[1].Dinaji=false;
					Music.musicSt=true;
					Music.SetMusicOpenOrClose(Music.musicSt);
					gameView.isTuo=false;
				}
			}
			break;
			
			// Stage 11 has no exit prompt or sound buttons; it only tracks the walk and the skill
			// tap.
			case 11:       //英雄移动与技能使用指引
				switch (step) {
				case 0:
					// Arrival is checked before scrolling, so the frame that reaches (8,2)
					// switches to sub-step 1 without another 5-pixel scroll.
					if(hero.getRow()==ROW&&hero.getCol()==(COL-1)){   //找到对应位置
						step=1;         //进入英雄技能使用
						isOpenHeroSK=true;   //开启英雄技能
						ismove=false;
					}
					if(ismove){  //英雄移动
						// Example: starting from the -560 offset set in stage 6, twenty walking
						// frames bring MAP_setOffy to -460.
						MapM.MAP_setOffy+=5;
					}
					break;
				case 1:
					if(GameView.reSK[0].Dinaji){  //技能
						GameView.reSK[0].Dinaji=false;
						// The skill fires only when the first cooldown is at or below zero. The
						// buff index is Hero_type*4 and the hero action is its direction plus
						// STATE_sk0. Otherwise a tip is shown and the guide stays on sub-step 1.
						if(Hero.Sk_Time_1<=0){    //技能冷却已结束
							
							Hero.buff=hero.Hero_type*4;
							hero.setSk(Hero.buff);
							hero.setAction(hero.myDir+Hero.STATE_sk0);
							Hero.isSK=true;
							Hero.isSkCD[0]=true;
							Only.setoFF();
							// After the skill, the guide waits on a sub-step that shows and takes
							// nothing, until the skill's black-out ends it (Skill.updata).
							step=2;
						}else{
							Only.setTip(true, 20, Only.bitWenZi[2], null);
						}
					}
					break;
				}	
				// hero.upData runs in every sub-step so the walk and the skill animation advance,
				// because the normal upData path does not run in guide mode.
				hero.upData();
			    break;
		}
	}
	
	/**
	 * Resets every guide field so a repeated guide run starts at stage 0 with the target at (8,3),
	 * then loads the guide bitmaps and the arrow sprite.
	 */
	private void initDH(){
		ROW=8;
		COL=3;
		ismove=false;
		isProduceMon=false;
		isOpenHeroSK=false;
		isReturn=false;
		tipdx=0;
		Alpha=0;
		stepDH=0;
		step=0;
		DHpPaint=new Paint();
		bitDH=new Bitmap[5];
		bitTS=Only.LoadBitmap("dh/wenzi.png");
		lowse=Only.LoadBitmap("img/000.png");
		for(int i=0;i<bitDH.length;i++){
			bitDH[i]=Only.LoadBitmap("dh/dh_"+i+".png");
		}
		spxAN = new SpriteX("/dh/jiantou.sprite", "/dh/jiantou.png");
	}
	
	/**
	 * Gives the tip a black outline: four black copies offset one pixel left, right, down and up,
	 * then the white text at (20,100), all at text size 40.
	 */
	private void drawTip(Canvas canvas,int id){
		DHpPaint.setTextSize(40);
		DHpPaint.setColor(Color.BLACK);
		canvas.drawText(strTip[id], 21, 100, DHpPaint);
		canvas.drawText(strTip[id], 19, 100, DHpPaint);
		canvas.drawText(strTip[id], 20, 101, DHpPaint);
		canvas.drawText(strTip[id], 20,99, DHpPaint);
		DHpPaint.setColor(Color.WHITE);
		canvas.drawText(strTip[id], 20, 100, DHpPaint);
	}
}
