/*
 * Runs the battle-screen overlay for a grid map: each frame DrawView draws the status bar, skill
 * buttons, music and retreat buttons, then one panel picked by the static state (build,
 * upgrade/demolish, win, fail, return). Touches arrive in onTuch, which turns a tap into a grid
 * cell or a pressed button. The getter methods called from the matching draw method then act on
 * each button's Dinaji flag and clear it. The selected cell lives in the static Row and Col,
 * shared by the build, upgrade, demolish and range code, and building turns its Only.Map code from
 * 2 to 10 while demolishing turns it back to 2. init must run before drawing, initOver before the
 * win or fail panel, and remove drops the loaded images.
 */
package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;
import com.belralix.SpriteX;

import java.util.Vector;

import load.Load;

import map.MapM;
import map.Mapoint;

import npc.Arm;
import npc.Hero;
import npc.MonsterProduce;
import npc.NpcM;
import npc.Skill;

import pay.PayGame;

import rest.GameGK;

import save.Myrms;

import tools.GameButtons;
import tools.Music;
import tools.Only;

public class GameView {
	
	/**
	 * Set by the constructor, so it refers to the most recently created view.
	 */
	public static GameView gameV;
	public SpriteX spxCCHU;
	public SpriteX spxMen;
	Bitmap[] butBitmap;
	Bitmap 		bitZY;		//状态1
	Bitmap 		bitWX;		//状态2 
	Bitmap 		tip;			//状态3
	Bitmap 		bitBX;		//宝箱 状态字
	
	//技能
	public static Bitmap[] bitSK;
	/**
	 * Four skill slot buttons, rebuilt by initSK and redrawn by drawSK.
	 */
	public static GameButtons[] reSK;
	Bitmap bitCD;
	Bitmap bitNO;
	Paint paint;
	int skStartW;
	int skStartH;
	
	//建筑 
	Bitmap[] bitBuild_NO;
	Bitmap[] bitBuild_OK;
	
	//怪物建筑
	Bitmap[] bitM;
	GameButtons[] reM;
	RectF[][] reDJ;
	
	/**
	 * Last tapped map cell as column and row of Only.Map; getArm and the build, upgrade and range
	 * code all read it.
	 */
	public static int Col;
	public static int Row;
	int forMidlle;//x轴 坐标Y轴不变
	GameButtons[] reBuild;
	int zyStartW;
	
	public static final int STATE_MoveMap	= 0;
	public static final int STATE_Bulid		= 1;
	public static final int STATE_lvUp		= 2;
	public static final int STATE_Win			= 3;
	public static final int STATE_fial			= 4;
	public static final int STATE_return		=5;
	
	/**
	 * Static, so the draw and touch code of any instance switch on the same value.
	 */
	public static int state = STATE_MoveMap;
	
	RectF reZY;	//资源用框
	private int wxIndex;		//扇红序列
	RectF reWX;
	SpriteX spxFW;
	
	int tipscID = 0;	//文字色彩
	boolean isTipSC = true;
	Bitmap bitmapXQ;	//需求
	/**
	 * While true drawALL is skipped, hiding the bar and buttons behind the return panel; getReturn
	 * clears it.
	 */
	public static boolean isNoLook;
	
	Mapoint mapoint = new Mapoint();
	
	int winID = 0;		//游戏结束画面
	boolean isSC = true;
	public static boolean ispalyTip;
	/**
	 * drawWX clears this after the overlay has been drawn on three frames.
	 */
	public static boolean isWX;
	GameButtons[] buttons;//点击音乐
	boolean isTuo;
	boolean isDelete;
	Bitmap bitAN;
	RectF reTipF;
	
	//LiveUp_Button
	private int lvX;		//原数据 LiveUp框
	private int lvY;
	
	//宝箱提示
	boolean isPlay_BX;
	int bxSC = 0;
	RectF reBX;
	
	/**
	 * Set once the win image has finished growing; until then taps on the win panel are ignored.
	 */
	boolean isdone;		//胜利画面显示完成
	boolean isDone;		//放置确认
	Bitmap[] bitOver;	//游戏结束
	RectF reOver;
	
	/**
	 * Frames the chest image stays at full size, counted down in drawBX_tip.
	 */
	int BX_time;			//宝箱提示时长
	int BuildGo;
	
	
	//重新 销毁一部分
	public void remove(){
		spxFW = null;
		spxMen = null;
		
		bitZY = null;
		bitWX = null;
		tip = null;
		spxCCHU = null;
		bitBX = null;
		
		bitSK = null;
		bitCD = null;
		bitNO = null;
		
		bitM = null;
		bitBuild_NO = null;
		bitBuild_OK = null;
		
		bitOver = null;
		bitAN = null;
		
	}
	
	public GameView(){
		gameV = this;
	}
	/**
	 * Resets state and flags before loading, so a replayed map starts in STATE_MoveMap with the
	 * bar shown.
	 */
	public void init(){
		state = STATE_MoveMap;
		isdone = false;
		isDone = false;
		
		bitAN = Only.LoadBitmap("img/000.png");
		
		ispalyTip = false;
		bitBX = Only.LoadBitmap("img/baoxiangwenzi.png");
		// The chest image is centred horizontally at one third of screen height; reBX is its
		// full-size rect.
		reBX = new RectF(Only.screenW/2 - bitBX.getWidth()/2,Only.screenH/3 - bitBX.getHeight()/2,
				Only.screenW/2 + bitBX.getWidth()/2,Only.screenH/3 + bitBX.getHeight()/2)	;
		state = STATE_MoveMap;
		
		//资源状态条
		bitZY = Only.LoadBitmap("gameview/zhuangtai.png");
		// The bar spans the full width and is 10 px taller than its image.
		reZY = new RectF(0,0, Only.screenW, bitZY.getHeight()+10);
		
		initSK();
		initBuild();
		zyStartW = Only.screenW/7;
		
		bitWX = Only.LoadBitmap("gameview/shanhong.png");
		reWX = new RectF(0, 0, Only.screenW, Only.screenH);
		spxFW = new SpriteX(Only.spxXG[16]);
		
		tip = Only.LoadBitmap("img/tip.png");
		reTipF = new RectF(Only.screenW/2-tip.getWidth()/2, Only.screenH/4-tip.getHeight()/2,
				Only.screenW/2+tip.getWidth()/2, Only.screenH/4+tip.getHeight()/2);
		
		spxCCHU = new SpriteX(Only.spxXG[8]);
		isNoLook = false;
		isWX = false;
		
		
		spxMen = new SpriteX(Only.spxXG[1]);
		buttons = new GameButtons[3];
		butBitmap = new Bitmap[3];
		for (int i = 0; i < butBitmap.length; i++) {
			butBitmap[i] = Only.LoadBitmap("chioce/ru_"+i+".png");
		}
		// The music-on and music-off buttons share one spot left of the retreat button; drawALL
		// shows only one of them at a time.
		buttons[0]=new GameButtons(butBitmap[0],
				(Only.screenW-40-butBitmap[2].getWidth()-butBitmap[0].getWidth()),Only.screenH-5-butBitmap[0].getHeight());//音乐开启时显示
		buttons[1]=new GameButtons(butBitmap[1],
				(Only.screenW-40-butBitmap[2].getWidth()-butBitmap[0].getWidth()),Only.screenH-5-butBitmap[1].getHeight());//音乐关闭时显示
		buttons[2]=new GameButtons(butBitmap[2],
				Only.screenW-20-butBitmap[2].getWidth(),Only.screenH-5-butBitmap[2].getHeight());//撤退
		
		// initDJ sizes the hit grid from Only.Map, so the map must already be loaded.
		initDJ();
		
		System.gc();
	}
	
	public void DrawView(Canvas g){
		
			// Hit numbers are drawn even while the bar is hidden.
			if(!isNoLook)
				drawALL(g);
			
			drawHPC_HitHp(g, MapM.MAP_setOffx, MapM.MAP_setOffy);
		
		switch (state) {
		case STATE_Bulid:
			DrawBuild(g);
			break;
		case STATE_lvUp:
			DrawLiveUp(g);//lvUP
			break;
		case STATE_Win:
			DrawWin(g);
			break;
		case STATE_fial:
			DrawFial(g);
			break;
		case STATE_return:
			DrawReturn(g);
			break;
		default:
			break;
		}
		
		if(Only.isPlay){
			Only.DrawTT(g,0,0);
		}
		
		// Drawn last so it sits above any panel.
		if(Skill.isBlack&&Hero.isLiveUp){
			GameScreen.gameScreen.hero.DrawHeroLiveUp(g);
		}
		
	}
	public void onTuch(MotionEvent e){
		// Dividing by Mian.w and Mian.h gives the game's logical coordinates, the space in which
		// the reDJ cell rects are tested.
		float x = e.getX()/Mian.w, y = e.getY()/Mian.h;
		switch(state){
		case STATE_MoveMap:
			if (e.getAction()==MotionEvent.ACTION_DOWN) 
				;
				
			else if (e.getAction()==MotionEvent.ACTION_MOVE) {
				mapoint.onTuchTuoDong(e);
			}else if (e.getAction()==MotionEvent.ACTION_UP) {
				// A release counts as a tap only after fewer than 5 move events. movePace is reset
				// after every release so the next gesture starts from zero.
				if (mapoint.movePace<5) {
					// Buttons are tested before the grid, so a tap on a button never also selects
					// the cell under it.
					if (buttons[2].MyonTouchEvent(e)) {
						buttons[2].SetSc();
						Music.playSound(0);
					}else if (buttons[0].MyonTouchEvent(e)) {
						buttons[0].SetSc();
						Music.playSound(0);
					}else if (buttons[1].MyonTouchEvent(e)) {
						buttons[1].SetSc();
						Music.playSound(0);
					}else {
						
						
						for (int i = 0; i < reDJ.length; i++) {		//MAP 
							for (int j = 0; j < reDJ[i].length; j++) {
								// reDJ is in map space, so the scroll offset is removed: with Size
								// 80 and MAP_setOffx -160, a tap at x 50 tests 210, column 2.
								if (reDJ[i][j].contains(x-MapM.MAP_setOffx, y-MapM.MAP_setOffy)) {
									//建造坑
									if (Only.Map[i][j]==2) {
										Row 	= i;		//建造的坑索引
										Col	=	j;
										
										for (int j2 = 0; j2 < reBuild.length; j2++) {
											reBuild[j2].Dinaji = false;
										}
											state = STATE_Bulid;
									}//升级
									else	if (Only.Map[i][j]==10) {
										Row 	= i;		//升级的塔
										Col	=	j;
										
										lvX =(int) x;
										lvY=(int) y;
										
										reM[1].Dinaji = false;
										reM[2].Dinaji = false;
										state = STATE_lvUp;
									}else if (Only.Map[i][j]==1) {
										// Code 1 sends the hero toward the cell.
										GameScreen.gameScreen.hero.FindRoda(i, j);
									}
									Music.playSound(0);	//查找坑
								}
							}
						}
						

						
					}
				}
				
				mapoint.onTuchShiFang(e);
				mapoint.movePace = 0;
			}
			break; 
		case STATE_Bulid:
			// Any release outside the five build buttons closes the menu and clears their flags;
			// the sound plays in both cases.
			if (e.getAction()==MotionEvent.ACTION_UP) {
				if (reBuild[0].MyonTouchEvent(e)) {
					reBuild[0].SetSc();
					}
				else if (reBuild[1].MyonTouchEvent(e)) {
					reBuild[1].SetSc();
					}
				else if (reBuild[2].MyonTouchEvent(e)) {
					reBuild[2].SetSc();
					}
				else if (reBuild[3].MyonTouchEvent(e)) {
					reBuild[3].SetSc();
					}
				else if (reBuild[4].MyonTouchEvent(e)) {
					reBuild[4].SetSc();
					}else{
						state = STATE_MoveMap;
						for (int j2 = 0; j2 < reBuild.length; j2++) {
							reBuild[j2].Dinaji = false;
						}	
						
					}
				Music.playSound(0);
			}
			break;
		case STATE_lvUp:
			if (e.getAction()==MotionEvent.ACTION_UP) {
				// Demolish (reM[2]) is tested before upgrade (reM[1]).
				if (reM[2].MyonTouchEvent(e)) {
					reM[2].SetSc();
					}
				else if (reM[1].MyonTouchEvent(e)) {
					reM[1].SetSc();
					}else{
						state = STATE_MoveMap;
						reM[1].Dinaji = false;
						reM[2].Dinaji = false;
					}
				Music.playSound(0);
				}
			break;
		case STATE_Win:
			if (e.getAction()==MotionEvent.ACTION_UP) {
				System.out.println("isdone=="+isdone);
				if (isdone) {
					System.out.println("isdone=2222222="+isdone);
					if (Only.reALL.contains(x, y)) {
						// Level and state go into h_data before the activation check, so they are
						// kept even when the method returns early.
						Only.h_data[GameScreen.gameScreen.hero.Hero_type][1] = Hero.Lv;
						Only.h_data[GameScreen.gameScreen.hero.Hero_type][2] = GameScreen.gameScreen.hero.Suffer;//目前状态
						
						// Without activation the purchase dialog opens and the save id, loading
						// and unlock below are skipped for this tap.
						if (!PayGame.is_jihuo) {
							MainActivity.activity.payGame.OpenJiHuo();
							return;
						}
							
						// MySaveID only grows.
						if (Myrms.MySaveID<Only.mapID) {
							Myrms.MySaveID = Only.mapID;
						}
						
						// Map 23 loads STATE_CG with argument 9; every other map goes to the rest
						// menu.
						if (Only.mapID==23) {
							Load.NowLoading(Mian.STATE_CG, 9);
						}else 
							Load.NowLoading(Mian.STATE_RestMune, -1);
						
						// data_GK holds 8 maps per row: map 12 is [1][4], and finishing it first
						// time marks it 1 and sets [1][5] to 0; map 7 ([0][7]) opens [1][0]. Map
						// 23 is only marked 1.
						if (GameGK.data_GK[Only.mapID/8][Only.mapID%8]!=1&&Only.mapID!=23){
							GameGK.data_GK[Only.mapID/8][Only.mapID%8] = 1;
								if (Only.mapID%8 == 7)
									GameGK.data_GK[Only.mapID/8+1][0] = 0;
								else
									GameGK.data_GK[Only.mapID/8][Only.mapID%8+1] = 0;//新开启
						}else{
							GameGK.data_GK[Only.mapID/8][Only.mapID%8] = 1;
						}
					}
				}
			}
			
			break;
		case STATE_fial:
			if (e.getAction()==MotionEvent.ACTION_UP) {
				
				// The end buttons respond only once winID has passed the last scale step of
				// Only.mathSC.
				if (winID>=Only.mathSC.length) {
					if (Only.Button[0].MyonTouchEvent(e)) {
						Only.Button[0].SetSc();
						Music.playSound(0);
						break;
						}else if (Only.Button[1].MyonTouchEvent(e)) {
							Only.Button[1].SetSc();
							Music.playSound(0);
						}
				}
			}
			break;
		case STATE_return:
			// Unlike the other panels this one acts on ACTION_DOWN, and both buttons are tested
			// independently.
			if(e.getAction()==MotionEvent.ACTION_DOWN){
				if(Only.Button[0].MyonTouchEvent(e)){
					Only.Button[0].SetSc();
					Music.playSound(0);
				}
				if(Only.Button[1].MyonTouchEvent(e)){
					Only.Button[1].SetSc();
					Music.playSound(0);
				}	
			}
			break;
		}
	}
	
	/**
	 * Called from drawALL each frame unless GameScreen.isDaoHang is set. Retreat switches to
	 * STATE_return, hides the bar and raises tip bitWenZi[11].
	 */
	public void getmusic() {
		
		//撤退确认
		if (buttons[2].Dinaji) {
			buttons[2].Dinaji = false;
			state = STATE_return;
			isNoLook = true;
			Only.setTip(true, -1, Only.bitWenZi[11], null);
			isTuo = false;
		}
		
		//关音乐
		if (buttons[0].Dinaji) {
			buttons[0].Dinaji = false;
			Music.musicSt = false;
			Music.SetMusicOpenOrClose(Music.musicSt);
			isTuo = false;
		}
		
		//开音乐
		if (buttons[1].Dinaji) {
			buttons[1].Dinaji = false;

			Music.musicSt = true;
			Music.SetMusicOpenOrClose(Music.musicSt);
			isTuo = false;
		}		
	}
	
	/**
	 * Builds the type whose button was pressed at Row/Col. It needs arm_data[mapID][type] equal to
	 * 1 and ZY at least arm_ZY[type][0]: ZY 150 with cost 100 leaves 50, marks the cell 10 and
	 * starts the isDelete effect. Otherwise tip bitWenZi[4] shows when ZY is short, or [12] when
	 * the type isn't enabled; the menu closes in every branch.
	 */
	public void getMeuneStaBuild() {
		for (int i = 0; i < reBuild.length; i++) {
			if (reBuild[i].Dinaji) {
				reBuild[i].Dinaji = false;
				isDone = false;
				//判断
				if (Only.arm_data[Only.mapID][i]==1) {
					if (Only.ZY>=(Only.arm_ZY[i][0])) {
						//格子置为已建造(10)
						GameScreen.gameScreen.npcM.setAddARM(i, 1, Col*Only.Size,	Row*Only.Size, 0);
						Only.Map[Row][Col] =10;
						state = STATE_MoveMap;
						isDelete = true;
						Only.ZY-=Only.arm_ZY[i][0];

						Music.playSound(2);
					}else{
						Only.setTip(true, 10, Only.bitWenZi[4], null);
						}
				} else{
					Only.setTip(true, 10, Only.bitWenZi[12], null);//未开启
					}
				state = STATE_MoveMap;
			}
			for (int j2 = 0; j2 < reBuild.length; j2++) {
				reBuild[i].Dinaji = false;
			}
		}
	}
	//结束画面按钮
	public void getMeuneStaOver() {
		if (Only.Button[0].Dinaji) {
			Only.Button[0].Dinaji = false;
			//重新开
			System.out.println("Only.mapID=="+Only.mapID);
			Load.NowLoading(Mian.STATE_Game, Only.mapID);
		}
		if (Only.Button[1].Dinaji) {
			Only.Button[1].Dinaji = false;
			Load.NowLoading(Mian.STATE_RestMune, -1);
		}
	}
	
	public void getMeuneStaLiveUp() {
		//拆除
		if (reM[2].Dinaji) {
			// The tower is removed from npc_arm before Del_Qishou runs, so that scan doesn't visit
			// it. Only Del_Qishou depends on the type check; the cell always returns to 2 and a
			// fixed 20 ZY is refunded, the figure DrawLiveUp shows.
			Arm armN = getArm(NpcM.npc_arm);
			reM[2].Dinaji = false;
			isDone = false;
			//光环buff拆除
			NpcM.npc_arm.remove(armN);
			if(armN.Arm_type == Arm.QiShou)
				Del_Qishou(armN);
				Only.Map[armN.armRow][armN.armCol] = 2;
				state = STATE_MoveMap;
				isDelete = true;
				Only.ZY+=20;
		}
		
		
		//升级
		if (reM[1].Dinaji) {
			Arm armN = getArm(NpcM.npc_arm);
			reM[1].Dinaji = false;
			isDone = false;
			// Level 1 pays arm_ZY[type][1] for level 2 and level 2 pays arm_ZY[type][2] for level
			// 3; the new tower is added before the old one leaves npc_arm. Level 3 does nothing,
			// but the menu still closes.
			switch (armN.Arm_lv) {
			case 1:
				if (Only.ZY>=Only.arm_ZY[armN.Arm_type][1]) {
					GameScreen.gameScreen.npcM.setAddARM(armN.Arm_type, 2, Col*Only.Size,	Row*Only.Size,0);
					NpcM.npc_arm.remove(armN);
					Only.ZY-=Only.arm_ZY[armN.Arm_type][1];
					Music.playSound(7);//升级音乐
					}else{
						Only.setTip(true, 10, Only.bitWenZi[4], null);
					}
				break;
			case 2:
				if (Only.ZY>=Only.arm_ZY[armN.Arm_type][2]) {
					GameScreen.gameScreen.npcM.setAddARM(armN.Arm_type, 3, Col*Only.Size,Row*Only.Size, 0);
					NpcM.npc_arm.remove(armN);
					Only.ZY-=Only.arm_ZY[armN.Arm_type][2];
					Music.playSound(7);
					}else{
						Only.setTip(true, 10, Only.bitWenZi[4], null);
					}
				break;
			case 3://并没有升级
				break;
			default:
				break;
			}

			state = STATE_MoveMap;
		}
	}
	/**
	 * Both cases are empty, so this method changes nothing.
	 */
	public void upData() {
		switch(state){
		
		case STATE_MoveMap:
			break;
		case STATE_Bulid:
			break;
		}
	}
	/**
	 * Grows, holds and shrinks the tip image: tipscID rises each frame past the mathSC length and
	 * keeps rising while MonsterProduce.time/20 is above 0, with sound 3 whenever time is a
	 * multiple of 20. Once time drops below 20 it shrinks back to 0 and sets ispalyTip, so it
	 * doesn't play again until init clears it.
	 */
	private void drawTip(Canvas g) {
			if (!MonsterProduce.isPlay) {
				if(!ispalyTip){
				if (isTipSC) {
					tipscID++;
					if (tipscID>=Only.mathSC.length) {
						if (MonsterProduce.time%20 == 0) {
							Music.playSound(3);
						}
						if (MonsterProduce.time/20>0){
							
						}else{
							tipscID = Only.mathSC.length-1;
							isTipSC = false;
						}
					}
				}
				else{
					tipscID--;
					if (tipscID<=0) {
						tipscID=0;
						isTipSC = true;
						ispalyTip = true;
					}
				}
				Only.getBigBitmap(g, tip, Only.screenW/2-tip.getWidth()/2, 
						Only.screenH/4-tip.getHeight()/2,reTipF, isTipSC, tipscID);
				
				
				// The count appears only at full size, as time/20: time 65 shows 3.
				if (tipscID>=Only.mathSC.length) {
					Only.drawNumForUp(g, Only.attNumb,null, MonsterProduce.time/20, Only.screenW/2+50, Only.screenH/4-20);
				}
				
			}
		}
	}
	
	private void drawALL(Canvas g) {

		//状态条
		g.drawBitmap(bitZY, null,reZY, null);
		
		// The tip isn't drawn while GameScreen.isDaoHang is set.
		if(!GameScreen.isDaoHang) drawTip(g);
		
		//技能
		drawSK(g);
		
		if(Skill.isBlack&&Hero.isSK)
			GameScreen.gameScreen.hero.DrawSK(g);
		
		// Four counters at x = screenW*i/4 + screenW/7, vertically centred on the bar; on an 800
		// px screen that is 114, 314, 514 and 714.
		for (int i = 0; i < 4; i++) {
			switch (i) {
			case 0://金钱
				Only.DrawNumbForMiddle(g, Only.imBitNumb, Only.Money,
						(Only.screenW)*i/4+zyStartW, bitZY.getHeight()/2, 5);
				break;
			case 1://资源
				Only.DrawNumbForMiddle(g, Only.imBitNumb, Only.ZY,
						(Only.screenW)*i/4+zyStartW, bitZY.getHeight()/2, 5);
				break;
			case 2 :
				Only.DrawNumbForMiddle(g, Only.imBitNumb, Only.monInt,
						(Only.screenW)*i/4+zyStartW, bitZY.getHeight()/2, 5);
				break;
			case 3 :
				Only.drawNumForNum(g,Only.imBitNumb, Only.imBitNumb[12],
						Only.lxInt,Only.MathLx,(Only.screenW)*i/4+zyStartW, bitZY.getHeight()/2);
				break;

			default:
				break;
			}
 		}

		
		//扇红
		drawWX(g);
		
		//拆除特效
		if (isDelete) {
			// Drawn on GameScreen.g, 40 px into the cell; it plays once, then frame and flag
			// reset.
			spxCCHU.paint(GameScreen.g, Col*Only.Size+40+MapM.MAP_setOffx, Row*Only.Size+40+MapM.MAP_setOffy);
			spxCCHU.nextFrame();												
			if (spxCCHU.getFrame()>=spxCCHU.getSequenceLength()-1) {
				spxCCHU.setFrame(0);
				isDelete = false;
			}
		}
		
		if (isPlay_BX) {
			drawBX_tip(g, 0, 0);
		}
	
		// Only the button matching the music state is drawn; the other gets a zero-size rect so a
		// tap can't reach it.
		if (Music.musicSt) {
			buttons[0].SetYuan();
			buttons[1].SetRect(0, 0, 0, 0);
			buttons[0].MyMatrixDraw(g);	
			}
		else {
			buttons[1].SetYuan();
			buttons[0].SetRect(0, 0, 0, 0);
			buttons[1].MyMatrixDraw(g);
			}
		//撤离
		buttons[2].MyMatrixDraw(g);
		if (!GameScreen.isDaoHang) getmusic();
	}
	
	/**
	 * Loads sk/1.png to sk/26.png into bitSK; hero HeroID uses indices HeroID*4 to HeroID*4+3.
	 * Slot i gets its icon once h_data level reaches i*3 (0, 3, 6, 9), otherwise bitNO.
	 */
	private void initSK() {
		
		paint = new Paint();
		bitSK = new Bitmap[26];//最后 HeroID*4+i;
		reSK = new GameButtons[4];
		//技能按钮
		for (int i = 0; i < bitSK.length; i++) {
			bitSK[i] = Only.LoadBitmap("sk/"+(i+1)+".png");
		}
		bitCD = Only.LoadBitmap("sk/25.png");
		bitNO = Only.LoadBitmap("sk/26.png");
			
		//技能
		
			skStartW = Only.screenW-bitSK[0].getWidth()-10;
			skStartH = Only.screenH/7+20;
			
			for (int i = 0; i < reSK.length; i++) {
				if(Only.h_data[Only.HeroID][1] >= i*3){
					reSK[i] = new GameButtons(bitSK[Only.HeroID*4+i],skStartW, skStartH+(bitSK[0].getHeight()+10)*i);
				}else{
					reSK[i] = new GameButtons(bitNO,skStartW, skStartH+(bitSK[0].getHeight()+10)*i);
				}
			}
	
	}
	
	/**
	 * A locked slot is switched to its real icon once Hero.Lv reaches i*3. For a slot in cooldown
	 * the canvas is clipped between the icon's bottom edge and a y moved by
	 * Sk_Time_n*height/Sk_cd_Time_n in integer maths (height 60, time 30 of 60 gives 30), so
	 * Sk_cd_Time_n must be non-zero. bitCD is drawn through that clip, and save/restore keeps the
	 * clip from reaching later drawing.
	 */
	private void drawSK(Canvas g) {
		if(GameScreen.isOpenHeroSK){
			for (int i = 0; i < reSK.length; i++) {
				if(Hero.Lv >= i*3){
					reSK[i].setBitmap(bitSK[Only.HeroID*4+i]);//强制更换
				}
				reSK[i].MyMatrixDraw(g);
			}
			
			//完成画
			for (int i = 0; i < reSK.length; i++) {
				if(Hero.isSkCD[i]){
					g.save();
					switch (i) {
					case 0:
						g.clipRect(skStartW,
								(skStartH+(bitSK[0].getHeight()+10)*i)+bitSK[0].getHeight(),
								(skStartW+bitSK[0].getWidth()),
								(skStartH+(bitSK[0].getHeight()+10)*i)-Hero.Sk_Time_1*bitNO.getHeight()/Hero.Sk_cd_Time_1+bitSK[0].getHeight());
						break;
					case 1:
						g.clipRect(skStartW,
								(skStartH+(bitSK[0].getHeight()+10)*i)+bitSK[0].getHeight(),
								(skStartW+bitSK[0].getWidth()),
								(skStartH+(bitSK[0].getHeight()+10)*i)-Hero.Sk_Time_2*bitNO.getHeight()/Hero.Sk_cd_Time_2+bitSK[0].getHeight());
						break;
					case 2:
						g.clipRect(skStartW,
								(skStartH+(bitSK[0].getHeight()+10)*i)+bitSK[0].getHeight(),
								(skStartW+bitSK[0].getWidth()),
								(skStartH+(bitSK[0].getHeight()+10)*i)-Hero.Sk_Time_3*bitNO.getHeight()/Hero.Sk_cd_Time_3+bitSK[0].getHeight());
				
						break;
					case 3:
						g.clipRect(skStartW,
								(skStartH+(bitSK[0].getHeight()+10)*i)+bitSK[0].getHeight(),
								(skStartW+bitSK[0].getWidth()),
								(skStartH+(bitSK[0].getHeight()+10)*i)-Hero.Sk_Time_4*bitNO.getHeight()/Hero.Sk_cd_Time_4+bitSK[0].getHeight());
						break;
					default:
						break;
					}
					g.drawBitmap(bitCD, null, reSK[i].rectF, null);
					g.restore();
				}
			}
			GameScreen.gameScreen.hero.getMeuneSta();
		}
	}
	
	Bitmap bitWKQ;
	/**
	 * bitM[0] is never loaded; DrawLiveUp uses 1 and 4 for demolish and 2 and 3 for upgrade when
	 * ZY does or doesn't cover the cost.
	 */
	private void initBuild() {
		
		bitWKQ = Only.LoadBitmap("arm/nono.png");
		
		//怪物建筑
		bitM = new Bitmap[5];
		reM = new GameButtons[3];
		bitmapXQ = Only.LoadBitmap("arm/xuqiu.png");
		
		for (int i = 0; i < bitM.length; i++) {
			if (i!=0)
				bitM[i] = Only.LoadBitmap("arm/m_"+i+".png");	
		}
		
		reM[1]	= new GameButtons	(bitM[2],	120, Only.screenH-bitM[1].getHeight()-25);	//升级
		reM[2]	= new GameButtons	(bitM[1],	20, Only.screenH-bitM[1].getHeight()-25);		//拆毁	
		
		
		bitBuild_NO = new Bitmap[5];
		bitBuild_OK = new Bitmap[5];
		reBuild = new GameButtons[5];
		for (int i = 0; i < bitBuild_NO.length; i++) {
			bitBuild_NO[i] = Only.LoadBitmap("arm/no_"+i+".png");
			bitBuild_OK[i] = Only.LoadBitmap("arm/ok_"+i+".png");
		}
		//建立建筑标
		for (int i = 0; i < reBuild.length; i++) {
			// Build buttons sit at x 10, 103, 210, 310 and 410; slot 1 uses 93 instead of 100.
			if (i==1) {
				forMidlle = i*93+10;
			}else 
				forMidlle = i*100+10;
			
			reBuild[i]  = new GameButtons(bitBuild_OK[i], forMidlle,	
						Only.screenH-bitBuild_NO[i].getHeight()-20);
		}
	}
	private void DrawBuild(Canvas g) {
		
		//坑
		spxFW.paint(GameScreen.g, Col*Only.Size+MapM.MAP_setOffx+40, 
				Row*Only.Size+MapM.MAP_setOffy+45);
		spxFW.nextFrame();
		
		//建设条
		for (int i = 0; i < reBuild.length; i++) {
			// While GameScreen.isDaoHang is set, only one slot gets the OK image: slot 0 for
			// stepDH below 3 and at 5 or 6, slot 2 at 3 or 4; from 7 on the images are left as
			// they were.
			if (GameScreen.isDaoHang) {
				if (GameScreen.stepDH<3) {
					if (i==0) {
						reBuild[i].setBitmap(bitBuild_OK[i]);
					}else
						reBuild[i].setBitmap(bitBuild_NO[i]);
				}else if(GameScreen.stepDH>=3&&GameScreen.stepDH<5){
					if (i==2) {
						reBuild[i].setBitmap(bitBuild_OK[i]);
					}else
						reBuild[i].setBitmap(bitBuild_NO[i]);
				}else if(GameScreen.stepDH>=5&&GameScreen.stepDH<7){
					if (i==0) {
						reBuild[i].setBitmap(bitBuild_OK[i]);
					}else
						reBuild[i].setBitmap(bitBuild_NO[i]);
				}
			}else{
				// Otherwise types not enabled show bitWKQ, and enabled ones OK or NO depending on
				// whether ZY covers arm_ZY[i][0].
				if (Only.arm_data[Only.mapID][i]==1) {
					if (Only.ZY>=(Only.arm_ZY[i][0])) {
						reBuild[i].setBitmap(bitBuild_OK[i]);
					}else{
						reBuild[i].setBitmap(bitBuild_NO[i]);
					}
			}else{
				reBuild[i].setBitmap(bitWKQ);//未解锁
			}
			}
			
			reBuild[i].MyMatrixDraw(g);
			// The cost label shows for every slot while isDaoHang is set, and only for enabled
			// types otherwise.
			if (GameScreen.isDaoHang) {
				g.drawBitmap(bitmapXQ,(int)reBuild[i].rectF.centerX() - bitmapXQ.getWidth()/2, 
						(int)reBuild[i].rectF.centerY() + 62 - 5, null);
				
				Only.drawNumForUp(g, Only.imBitNumb, null, Only.arm_ZY[i][0], 
						(int)reBuild[i].rectF.centerX()+10, (int)reBuild[i].rectF.centerY() + 64 - 5);
			}else{
				if (Only.arm_data[Only.mapID][i]==1) {
					g.drawBitmap(bitmapXQ,(int)reBuild[i].rectF.centerX() - bitmapXQ.getWidth()/2, 
							(int)reBuild[i].rectF.centerY() + 62 - 5, null);

					Only.drawNumForUp(g, Only.imBitNumb, null, Only.arm_ZY[i][0], 
							(int)reBuild[i].rectF.centerX()+10, (int)reBuild[i].rectF.centerY() + 64 - 5);
				}
			}
		}
		// Button presses are only applied when isDaoHang is not set.
		if (!GameScreen.isDaoHang) getMeuneStaBuild();
	}

	private void DrawLiveUp(Canvas g) {
		// The cost is looked up at the current level, so level 1 shows arm_ZY[type][1], the price
		// of level 2; level 3 shows only demolish.
		switch (getArm(NpcM.npc_arm).Arm_lv) {
		case 1:
		case 2:
				if (Only.ZY< (Only.arm_ZY[getArm(NpcM.npc_arm).Arm_type][getArm(NpcM.npc_arm).Arm_lv])) 
					reM[1].setBitmap(bitM[3]);
				else{
					reM[1].setBitmap(bitM[2]);
				}
				
				if (GameScreen.isDaoHang)  reM[2].setBitmap(bitM[4]);
				else	  reM[2].setBitmap(bitM[1]);
				
				reM[1].MyMatrixDraw(g);
				reM[2].MyMatrixDraw(g);
				
				g.drawBitmap(bitmapXQ, (int)reM[1].rectF.centerX() - bitmapXQ.getWidth()/2, 
						(int)reM[1].rectF.centerY() + 42, null);

				g.drawBitmap(bitmapXQ, (int)reM[2].rectF.centerX() - bitmapXQ.getWidth()/2, 
						(int)reM[2].rectF.centerY() + 42, null);
				
				Only.drawNumForUp(g, Only.imBitNumb,null, Only.arm_ZY[getArm(NpcM.npc_arm).Arm_type][getArm(NpcM.npc_arm).Arm_lv],
						(int)reM[1].rectF.centerX()+10, (int)reM[1].rectF.centerY() + 44);
				
				Only.drawNumForUp(g, Only.imBitNumb,null, 20,
						(int)reM[2].rectF.centerX()+10, (int)reM[2].rectF.centerY() + 44);
			break;
		case 3:
			//单独拆除
			reM[2].MyMatrixDraw(g);
			g.drawBitmap(bitmapXQ, (int)reM[2].rectF.centerX() - bitmapXQ.getWidth()/2, 
					(int)reM[2].rectF.centerY() + 42, null);
			
			Only.drawNumForUp(g, Only.imBitNumb,null, 20,
					(int)reM[2].rectF.centerX()+10, (int)reM[2].rectF.centerY() + 44);
			break;
		default:
			break;
		}
		if (!GameScreen.isDaoHang) getMeuneStaLiveUp();
	}

	/**
	 * Draws bitWX only on frames where gameCount%10 is below 5, counting drawn frames; after the
	 * third it stops, so starting at gameCount 0 it shows on frames 0, 1 and 2.
	 */
	private void drawWX(Canvas g) {
		if (isWX) {
			if (GameScreen.gameCount%10<5) {
					wxIndex++;
					g.drawBitmap(bitWX, null, reWX, null);
					if (wxIndex>=3) {
						isWX = false;
						wxIndex = 0;
					}
				}
			}
		}
	//数字规划
	private void drawHPC_HitHp(Canvas g,int x,int y) {
		// Draws hit numbers for every non-null npc_2 entry with isHitAtt set, shifted by the map
		// offset passed in.
		if(NpcM.npc_2!=null){
			for (int i = 0; i < NpcM.npc_2.length; i++) {
				if(NpcM.npc_2[i]!=null)
				if (NpcM.npc_2[i].isHitAtt) {
					NpcM.npc_2[i].drawHitNumb(g, x, y);
					}
				}
			}
		}
	
	/**
	 * Scans NpcM.npc_arm for the tower at Row/Col; if several match, the last wins, and with no
	 * match a new default Arm is returned, so callers never get null.
	 */
	Arm getArm(Vector<Arm> v){
		Arm arm_k = new Arm();
		
		 for (int i = 0; i < NpcM.npc_arm.size(); i++)  {
			 Arm arm = NpcM.npc_arm.elementAt(i);
			 if (arm.armRow==GameView.Row&&arm.armCol==GameView.Col) {
				 arm_k  =arm;
			 }					
		 }
		 return arm_k;	 
	}
	
	/**
	 * Loads all three end images; reOver is sized from bitOver[id] and shared by the win and fail
	 * panels, so this must run before DrawWin or DrawFial.
	 */
	public void initOver(int id){
		bitOver = new Bitmap[3];
		for (int i = 0; i < bitOver.length; i++) {
				bitOver[i] =Only.LoadBitmap("over/o_"+i+".png");
		}
		reOver = new RectF(Only.screenW/2-bitOver[id].getWidth()/2, Only.screenH/2-bitOver[id].getHeight()/2,
				Only.screenW/2+bitOver[id].getWidth()/2, Only.screenH/2+bitOver[id].getHeight()/2);
	}
	
	/**
	 * winID advances every frame as the scale step; once getBigBitmap returns true, isdone enables
	 * the tap and bitOver[2] blinks, shown on 15 of every 20 timeCount ticks.
	 */
	private void DrawWin(Canvas g) {
		if (Only.getBigBitmap(g, bitOver[0], Only.screenW/2-bitOver[0].getWidth()/2, Only.screenH/2-bitOver[0].getHeight()/2,
				reOver, true, winID)) {
			isdone = true;
			if (Only.timeCount%20<15)
				g.drawBitmap(bitOver[2], Only.screenW/2-bitOver[2].getWidth()/2, Only.screenH*2/3+40, null);
			
		}
		winID++;
	}
	
	private void DrawFial(Canvas g) {
		// bitAN is tiled over every map cell at screen positions, ignoring the scroll offset.
		for (int i = 0; i < Only.Map.length; i++) {
			for (int j = 0; j < Only.Map[i].length; j++) {
				g.drawBitmap(bitAN, 0+Only.Size*j, 0+Only.Size*i, null);	
			}
		}
		Only.getBigBitmap(g, bitOver[1], Only.screenW/2-bitOver[1].getWidth()/2, Only.screenH/2-bitOver[1].getHeight()/2,
						reOver, true, winID);
		
		// The end buttons appear only after this call returns true.
		if (Only.getBigBitmap(g, bitOver[1], Only.screenW/2-bitOver[1].getWidth()/2, Only.screenH/2-bitOver[1].getHeight()/2,
				reOver, true, winID)){
			Only.Button[0].MyMatrixDraw(g);
			Only.Button[1].MyMatrixDraw(g);
		}
		
		winID++;
		getMeuneStaOver();
	}
	
	/**
	 * Same grow, hold, shrink as drawTip: bxSC climbs to the mathSC length, then BX_time counts
	 * down one per call; at 0 the image shrinks and isPlay_BX clears.
	 */
	private void drawBX_tip(Canvas g,int x,int y){
		if (isSC) {
			bxSC++;
			if (bxSC>=Only.mathSC.length) {
				BX_time--;
				if (BX_time>0){
				}else{
					bxSC = Only.mathSC.length-1;
					isSC = false;
				}
			}
		}
		else{
			bxSC--;
			if (bxSC<=0) {
				bxSC=0;
				isSC = true;
				isPlay_BX = false;
			}
			
		}
		Only.getBigBitmap(g, bitBX, Only.screenW/2-bitBX.getWidth()/2, Only.screenH/3-bitBX.getHeight()/2,
				reBX, isSC, bxSC);
	}
	
	/**
	 * time is the number of drawBX_tip calls the image holds at full size; isT starts or stops it.
	 */
	public void setBX(int time,boolean isT){
		BX_time = time;
		isPlay_BX = isT;
	}
	
	//攻击描红
	public void DrawAtt_Scope(Canvas g,int row,int col) {
		// Marks each cell of the selected tower's scope_SP that holds 0, centred on (row, col):
		// with a 5x5 pattern half is 2, so pattern cell [0][0] lands on row-2, col-2. Nothing is
		// drawn unless the selected cell is built (10).
		if (Only.Map[getArm(NpcM.npc_arm).armRow][getArm(NpcM.npc_arm).armCol]==10) {
			int myNRow = -(getArm(NpcM.npc_arm).scope_SP.length/2)+row;
			int myNCol = -(getArm(NpcM.npc_arm).scope_SP.length/2)+col;
			
			for (int i = 0; i < getArm(NpcM.npc_arm).scope_SP.length; i++) {
				for (int j = 0; j < getArm(NpcM.npc_arm).scope_SP[i].length; j++) {
					if (getArm(NpcM.npc_arm).scope_SP[i][j]==0) {
						spxFW.paint(GameScreen.g, 
								(myNCol+j)*Only.Size+MapM.MAP_setOffx+40, (myNRow+i)*Only.Size+MapM.MAP_setOffy+45);
					}
				}
			}
			spxFW.nextFrame();
		}
	}
	
	//返回界面
	private void DrawReturn(Canvas g) {
		for (int i = 0; i < Only.Map.length; i++) {
			for (int j = 0; j < Only.Map[i].length; j++) {
				g.drawBitmap(bitAN, 0+Only.Size*j, 0+Only.Size*i, null);	
			}
		}
		// Buttons are drawn once Only.sctipID reaches the last scale step.
		if (Only.sctipID>=Only.mathSC.length-1) {
				Only.Button[0].MyMatrixDraw(g);
				Only.Button[1].MyMatrixDraw(g);
		}
		if (!GameScreen.isDaoHang) getReturn();
		
	}
	
	
	/**
	 * Button 0 removes the tip and loads the rest menu; button 1 resumes STATE_MoveMap and shows
	 * the bar again.
	 */
	public void getReturn() {	
			if (Only.Button[0].Dinaji) {
				Only.Button[0].Dinaji = false;
				Only.removeTT();
				Load.NowLoading(Mian.STATE_RestMune, -1);
			}
			if (Only.Button[1].Dinaji) {
				Only.Button[1].Dinaji = false;
				state = GameView.STATE_MoveMap;
				isNoLook=false;
				Only.removeTT();
			}
		}
	private void initDJ() {
		// One rect per cell in map pixels; its width is taken from row 0, so no row may be longer
		// than row 0.
		reDJ = new RectF[Only.Map.length][Only.Map[0].length];
		for (int i = 0; i < Only.Map.length; i++) {
			for (int j = 0; j < Only.Map[i].length; j++) {
				reDJ[i][j] = new RectF(0+Only.Size*j, 0+Only.Size*i, 
						Only.Size*(j+1), Only.Size*(i+1));
			}
		}
	}
	
	void drawTest(Canvas g){
		// Draws bitAN in every grid rect, making the tap areas visible.
		for (int i = 0; i < reDJ.length; i++) {
			for (int j = 0; j < reDJ[i].length; j++) {
				g.drawBitmap(bitAN, null, reDJ[i][j], null);
			}
		}
	}
	
	//单独删除
	public void Del_Qishou(Arm arm)
	{
		
		// For each remaining tower whose x,y lies in the square of scope_SP.length cells around
		// the removed one, the pattern cell at (half - row difference, half - column difference)
		// is read; a 0 there clears its ZG_att_Buff and isatt. With length 3 and half 1, a tower
		// one row below and one column right reads [0][0].
		for(int j = 0 ; j < NpcM.npc_arm.size() ; j++)
		{
			Arm nas = NpcM.npc_arm.elementAt(j);
			if(Only.collisionRect(nas.x, nas.y, arm.x-(arm.scope_SP.length/2)*Only.Size, arm.y-(arm.scope_SP.length/2)*Only.Size , arm.scope_SP.length*Only.Size, arm.scope_SP.length*Only.Size))
			{						
				int newRow = nas.armRow - arm.armRow;
				int newCol = nas.armCol - arm.armCol;			
				int myNRow = (arm.scope_SP.length/2)-newRow;
				int myNCol = (arm.scope_SP.length/2)-newCol;
				
				// The bounds check skips neighbours whose index falls outside the pattern.
				if(myNRow >= 0 && myNCol >=0 && myNRow <= arm.scope_SP.length-1 && myNCol <= arm.scope_SP[0].length-1 && arm.scope_SP[myNRow][myNCol]==0)
				{	
					nas.ZG_att_Buff = 0;		
					if (nas.isatt)
						nas.isatt = false;
				}			
				}
			}
		
	}
	
	
}
