/*
 * Models one defensive unit on a tile grid. init sets its attack, crit and interval from Arm_data
 * by type and level, picks a range mask, applies shop upgrades from Sh.Shop and builds its
 * sprites, so it must run before upData, whose state changes drive spxArm. Each upData runs
 * actionAI, a state machine that loops stand, attack, wait, stand. In stand it scans monsters in
 * NpcM.npc_2 (or, for QiShou, fellow units in NpcM.npc_arm to buff them), and at attack frame 3 it
 * deals damage directly or launches a projectile through ZiDanM. DrawArm paints the unit, the
 * level-up effect and a rotating buff icon.
 */
package npc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belralix.Image;
import com.belralix.LGraphics;
import com.belralix.SpriteX;
import com.tools.Tools;

import game.GameScreen;

import java.util.Vector;

import load.ZiDanM;

import rest.Sh;

import tools.Eff;
import tools.Music;
import tools.Only;

//防守部队类
public class Arm {
	/**
	 * Type codes; each is also the row in Arm_data and, times 3 plus level minus 1, the slot in
	 * NpcM.imArm and NpcM.spxArm.
	 */
	public final static int DaoBing 	= 0;//刀兵
	public final static int QiangBing 	= 1;//枪兵
	public final static int GongJianBing= 2;//弓箭兵
	public final static int MouShi  	= 3;//谋士
	public final static int QiShou  	= 4;//骑手
	public int Arm_type;
	/**
	 * Only ever 0-3 (up, down, left, right); added to STATE_att0 or STATE_Wait0 to pick the state
	 * facing that way.
	 */
	private int myDir;//朝向
	/**
	 * Added into getAtt; the DeBuff_ fields are added the same way, so a negative value lowers the
	 * total.
	 */
	public int BuffAtt;//攻击BUFF
	public int BuffCirt;//暴击BUFF
	public int BuffAttSeep;//攻击间隔BUFF
	public int DeBuff_att;//攻击负BUFF
	public int DeBuff_Seep;//攻击间隔负BUFF
	public int Buff_Att_Time = 0;
	public int Buff_Seep_Time = 0;
	public int Buff_Crit_Time = 0;
	
	/**
	 * Countdown in the wait states; once it drops below 0 the unit returns to stand and it is
	 * reloaded from getSeep.
	 */
	private  int  att_time;
	/**
	 * Range masks are square and centred on the unit's cell: 0 marks an in-range cell, 2 an
	 * out-of-range one. This one is a plus shape of the four neighbours.
	 */
	public static int scope_ShiZi_lv1[][] = {
		  {2,0,2}
		 ,{0,0,0}
		 ,{2,0,2}
		};
	public static int scope_ShiZi_lv2[][] = {
		 {2,2,0,2,2}
		,{2,2,0,2,2}
		,{0,0,0,0,0}
		,{2,2,0,2,2}
		,{2,2,0,2,2}
		};
	/**
	 * Whole 3x3 block: all eight neighbours are in range.
	 */
	public static  int scope_JiuGong[][] = {
		 {0,0,0}
		,{0,0,0}
		,{0,0,0}
		};
	/**
	 * Diamond of cells within two steps (row plus column distance); scope_lv1, scope_lv2 and
	 * scope_lv3 widen it to 3, 4 and 5.
	 */
	public static int scope_lv0[][] = {
		 {2,2,0,2,2}
		,{2,0,0,0,2}
		,{0,0,0,0,0}
		,{2,0,0,0,2}
		,{2,2,0,2,2}
		};
	public static int scope_lv1[][] = {
		 {2,2,2,0,2,2,2}
		,{2,2,0,0,0,2,2}
		,{2,0,0,0,0,0,2}
		,{0,0,0,0,0,0,0}
		,{2,0,0,0,0,0,2}
		,{2,2,0,0,0,2,2}
		,{2,2,2,0,2,2,2}
		};
	private int[][] scope_lv2 = {
		 {2,2,2,2,0,2,2,2,2}
		,{2,2,2,0,0,0,2,2,2}
		,{2,2,0,0,0,0,0,2,2}
		,{2,0,0,0,0,0,0,0,2}
		,{0,0,0,0,0,0,0,0,0}
		,{2,0,0,0,0,0,0,0,2}
		,{2,2,0,0,0,0,0,2,2}
		,{2,2,2,0,0,0,2,2,2}
		,{2,2,2,2,0,2,2,2,2}
		};
	private int[][] scope_lv3 = {
		 {2,2,2,2,2,0,2,2,2,2,2}
		,{2,2,2,2,0,0,0,2,2,2,2}
		,{2,2,2,0,0,0,0,0,2,2,2}
		,{2,2,0,0,0,0,0,0,0,2,2}
		,{2,0,0,0,0,0,0,0,0,0,2}
		,{0,0,0,0,0,0,0,0,0,0,0}
		,{2,0,0,0,0,0,0,0,0,0,2}
		,{2,2,0,0,0,0,0,0,0,2,2}
		,{2,2,2,0,0,0,0,0,2,2,2}
		,{2,2,2,2,0,0,0,2,2,2,2}
		,{2,2,2,2,2,0,2,2,2,2,2}
		};
	/**
	 * Mask in use, chosen in init; its length also sets the side of the pixel box scanned in
	 * scope_Att and scope_Ass.
	 */
	public int[][] scope_SP = scope_ShiZi_lv1;
	int HP;//血量
	private int STATE_State = STATE_stand0;
	public  int att;
	public int hp;
	public  int Crit;
	public  int attSeep;
	/**
	 * Written by a QiShou's scope_Ass on this unit and added into getAtt; ZG_crit_Buff is added
	 * into getCrit the same way.
	 */
	public int ZG_att_Buff;
	private int ZG_crit_Buff;
	public int Arm_lv;
	/**
	 * Tile of the unit, computed once in init; scope_Ass reads these fields on other units, while
	 * scope_Att recomputes the tile from x and y.
	 */
	public int armRow;
	public int armCol;
	public int x;//精灵x
	public int y;//精灵y
	SpriteX spxArm;//兵种精灵
	public SpriteX spxLv;//升级动画
	/**
	 * Lets DrawLvUp play once after init; isPlayFrist gates drawLive in drawArmBuff.
	 */
	boolean isPlay;
	boolean isPlayFrist;
	
	/**
	 * Stand 0-3, attack 4-7 and wait 12-15 each follow the up, down, left, right order of myDir,
	 * so base plus myDir yields the facing state.
	 */
	public final static byte STATE_stand0 = 0;//向上待机
	public final static byte STATE_stand1 = 1;//向下待机
	public final static byte STATE_stand2 = 2;//向左待机
	public final static byte STATE_stand3 = 3;//向右待机
	public final static byte STATE_att0 = 4;//向上攻击
	public final static byte STATE_att1 = 5;//向下攻击
	public final static byte STATE_att2 = 6;//向左攻击
	public final static byte STATE_att3 = 7;//向右攻击
	public final static byte STATE_att0_2 = 8;
	public final static byte STATE_att1_2 = 9;
	public final static byte STATE_att0_3 = 10;
	public final static byte STATE_att1_3= 11;
	public final static byte STATE_Wait0 = 12;//向上攻击后等待
	public final static byte STATE_Wait1 = 13;//向下攻击后等待
	public final static byte STATE_Wait2 = 14;//向左攻击后等待
	public final static byte STATE_Wait3 = 15;//向右攻击后等待
	
	/**
	 * Values 4-7 only ever go into attDir, which is handed to projectiles; myDir keeps to 0-3.
	 */
	public final static byte up = 0;
	public final static byte down = 1;
	public final static byte left = 2;
	public final static byte right = 3;
	public final static byte upleft = 4;
	public final static byte upright = 5;
	public final static byte downletf = 6;
	public final static byte downright = 7;
	
	private int attDir;
	/**
	 * Result of the last scan; Arms_Attack returns it.
	 */
	private boolean isOk; 
	boolean isHitAtt;
	private int hitIndex;
	/**
	 * Flags for the buff icons drawArmBuff rotates through; isatt is set by a QiShou's scan.
	 */
	public boolean isatt; 
	public boolean isCrit;
	public boolean isSeep; 
	public boolean isLiveUp; 
	/**
	 * When false, a QiShou's scan clears the buffs of units in range instead of granting them.
	 */
	public boolean isZG_BUFF = true;
	
	private int hitNumMove;
	/**
	 * Monster chosen by scope_Att and struck at attack frame 3.
	 */
	private Npc_monster spxNpc_hit;
	
	private SpriteX spx_att;
	private SpriteX spx_crit;
	private SpriteX spx_seep;

	
	Bitmap attBitmap;
	Bitmap seepBitmap;
	Bitmap critBitmap;
	Paint ztPaint;

	
	/**
	 * Drops the sprites and the current target, so DrawArm draws nothing after it.
	 */
	public void remove(){
		spxArm = null;
		spx_att = null;
		spx_seep = null;
		spx_crit = null;
		spxLv = null;
		spxNpc_hit = null;
	}
	
	
	/**
	 * Order matters: initSPX must run first because spxArm.setAction below needs the sprite, and
	 * getshop runs after att is set so its percentages apply to the level-scaled value. Example:
	 * QiangBing at level 3 gets 350 + 2*300 = 950, and with Sh.Shop[1][9] set, 950 + 190 = 1140.
	 * QiShou has no att case, so its att stays 0 on a new object.
	 */
	public void init(int type,int lv,int x,int y,int dir){	
		initSPX(type, lv);
		this.x = x;
		this.y = y;
		myDir = down;
		
		Arm_type = type;
		Arm_lv = lv;
		
		Crit = Arm_data[Arm_type][3];
		attSeep = Arm_data[Arm_type][2];
		switch (Arm_type) {
		case DaoBing:
			att = Arm_data[Arm_type][1]+(lv-1)*200;
			break;
		case QiangBing:
			att = Arm_data[Arm_type][1]+(lv-1)*300;
			break;
		case GongJianBing:
			att = Arm_data[Arm_type][1]+(lv-1)*150;
			break;
		case MouShi:
			att = Arm_data[Arm_type][1]+(lv-1)*10;
			break;
		}
		// Read before getshop, so the first wait uses the interval without the shop reduction.
		att_time = getSeep();

		// Integer division turns pixels into a tile; with x 250 and a Size of 100 the column is 2.
		armRow = this.y/Only.Size;
		armCol = this.x/Only.Size;	
		
		
		spxArm.setAction(myDir);
		spxLv = new SpriteX(Only.spxXG[3]);
		isLiveUp = false;
		isPlay = true;
		isPlayFrist = false;
		spxLv.setFrame(0);
		// A level outside 1-3 keeps scope_SP at its initial scope_ShiZi_lv1.
		switch (lv) {
		case 1:
			switch (Arm_type) {
			case DaoBing:
				scope_SP = scope_ShiZi_lv1;
				break;
			case QiangBing:
				scope_SP = scope_ShiZi_lv2;
				break;
			case GongJianBing:
				scope_SP = scope_lv1;
				break;
			case MouShi:
				scope_SP = scope_lv0;
				break;
			case QiShou:
				scope_SP = scope_ShiZi_lv1;
				break;
			}
			break;
		case 2:
			switch (Arm_type) {
			case DaoBing:
				scope_SP = scope_ShiZi_lv1;
				break;
			case QiangBing:
				scope_SP = scope_ShiZi_lv2;
				break;
			case GongJianBing:
				scope_SP = scope_lv2;
				break;
			case MouShi:
				scope_SP = scope_lv1;
				break;
			case QiShou:
				scope_SP = scope_ShiZi_lv1;
				break;
			}
			break;
		case 3:
			switch (Arm_type) {
			case DaoBing:
				scope_SP = scope_JiuGong;
				break;
			case QiangBing:
				scope_SP = scope_ShiZi_lv2;
				break;
			case GongJianBing:
				scope_SP = scope_lv3;
				break;
			case MouShi:
				scope_SP = scope_lv2;
				break;
			case QiShou:
				scope_SP = scope_JiuGong;
				break;
			}
			break;
		}
		
		getshop();
		
		initspxXG();
 	}
	private void initspxXG() {
		spx_att = new SpriteX(Only.spxXG[10]);
		spx_crit = new SpriteX(Only.spxXG[11]);
		spx_seep = new SpriteX(Only.spxXG[12]);
		isatt = false;
		isCrit = false;
		isSeep = false;
	}
	//兵种数据：类型,基础攻击力,攻击间隔,暴击率（第五列本类未用到）
	private int[][] Arm_data = {
				{0,300,20,2,1000},
		        {1,350,20,10,800},
				{2,150,20,3,800},
				{3,80,20,5,600},
				{4,10,20, 5,1200}};
	/**
	 * Image and sprite template are loaded once per slot and shared by all units of that type and
	 * level; each unit wraps the template in its own SpriteX. Type 2 at level 3 uses slot 8 and
	 * files a_2_2.
	 */
	private void initSPX(int type,int lv) {
		if (NpcM.imArm[type*3+(lv-1)] == null){
			NpcM.imArm[type*3+(lv-1)] = new Image("npc_arm/a_"+type+"_"+(lv-1)+".png");
		}
		if (NpcM.spxArm[type*3+(lv-1)] == null){
			NpcM.spxArm[type*3+(lv-1)] = new SpriteX("/npc_arm/a_"+type+"_"+(lv-1)+".sprite",NpcM.imArm[type*3+(lv-1)]);
		}
		spxArm = new SpriteX(NpcM.spxArm[type*3+(lv-1)]);
	}
	/**
	 * Paints through GameScreen.g rather than canvas. Frames advance here, so the frame numbers
	 * actionAI checks move with draw calls, not with upData.
	 */
	public void DrawArm(Canvas canvas,int x,int y){
		if (spxArm != null) {
			
			spxArm.paint(GameScreen.g,this.x+x+40,this.y+y+50);
			spxArm.nextFrame();
			
			DrawLvUp(canvas,x,y);
			
			drawArmBuff(canvas, x, y);
		}
	}
	public void upData() {
		actionAI();
	}
	/**
	 * Stand and wait share the idle animation for each direction; states 8-11 fall to default and
	 * use the state number itself as the action index.
	 */
	private void setAction(int action){
		STATE_State = action;
		switch (action) {
		case STATE_stand0:
			spxArm.setAction(0);//向上待机动画
			break;
		case STATE_stand1:
			spxArm.setAction(1);//向下待机动画
			break; 
		case STATE_stand2:
			spxArm.setAction(2);//向左待机动画
			break;
		case STATE_stand3:
			spxArm.setAction(3);//向右待机动画
			break;
		case STATE_Wait0:
			spxArm.setAction(0);//向上待机动画
			break;
		case STATE_Wait1:
			spxArm.setAction(1);//向下待机动画
			break; 
		case STATE_Wait2:
			spxArm.setAction(2);//向左待机动画
			break;
		case STATE_Wait3:
			spxArm.setAction(3);//向右待机动画
			break;
		case STATE_att0:
			spxArm.setAction(4);//向上攻击动画
			break;
		case STATE_att1:
			spxArm.setAction(5);//向下攻击动画
			break; 
		case STATE_att2:
			spxArm.setAction(6);//向左攻击动画
			break;
		case STATE_att3:
			spxArm.setAction(7);//向右攻击动画
			break;
		
		default:
			spxArm.setAction(action);
			break; 
		}
	}
	/**
	 * In an attack state both checks run in the same tick, so a sequence whose last frame is 3
	 * both deals the hit and enters wait.
	 */
	private void actionAI(){
		switch (STATE_State) {
			case STATE_stand0:
			case STATE_stand1:
			case STATE_stand2:
			case STATE_stand3:
				//待机状态
				if (Arms_Attack()) {
					setAction(myDir+STATE_att0);
				}
				break;
			case STATE_att0:
			case STATE_att1:
			case STATE_att2:
			case STATE_att3:
			case STATE_att0_2:
			case STATE_att1_2:
			case STATE_att0_3:
			case STATE_att1_3:
				if (spxArm.getFrame() >= (spxArm.getSequenceLength()-1)) {
					setAction(myDir+STATE_Wait0);
				}
				//攻击动画
				if (spxArm.getFrame() == 3) {
					if (spxNpc_hit != null) {
						switch (Arm_type) {
						case DaoBing://刀兵
							Music.playSound(10);
							// Crit compares getCrit against getRandomInt(100); a hit deals double
							// getAtt, shakes the screen and vibrates only when Music.musicSt is
							// set.
							if (Only.getRandomInt(100) < getCrit()) {
								spxNpc_hit.hp -= getAtt()*2;
								spxNpc_hit.isCirt = true;
								spxNpc_hit.setHit(getAtt()*2,true,spxNpc_hit.x,spxNpc_hit.y,2);
								if (Music.musicSt) {
									Only.Vibrate(100L);
								}
								Eff.setTrembleY(10);
							}else {
								spxNpc_hit.hp -= getAtt();
								spxNpc_hit.isHit = true;
								spxNpc_hit.setHit(getAtt(),true,spxNpc_hit.x,spxNpc_hit.y,1);
							}
							if (Arm_lv == 3) {
								if (Sh.Shop[1][0] == 1) {
									// The slow applies only while the monster sits exactly on a
									// tile boundary and has not been slowed yet (isDS); it sets
									// DeBuff_movePace to the negative of movePace plus
									// Buff_movePace.
									if (spxNpc_hit.x%Only.Size==0&&spxNpc_hit.y%Only.Size==0){
										if (Only.getRandomInt(100) < 20&&!spxNpc_hit.isDS) {
											spxNpc_hit.DeBuff_movePace = -(spxNpc_hit.movePace+spxNpc_hit.Buff_movePace);
											spxNpc_hit.Buff_move_Time = 105;
											spxNpc_hit.isDS = true;
										}									
									}
								}
							}
							break;
						case QiangBing://枪兵
							Music.playSound(11);
							if (Only.getRandomInt(100) < getCrit()) {
								spxNpc_hit.hp -= getAtt()*2;
								spxNpc_hit.isCirt = true;
								spxNpc_hit.setHit(getAtt()*2,true,spxNpc_hit.x,spxNpc_hit.y,2);
								if (Music.musicSt) {
									Only.Vibrate(100L);
								}
								Eff.setTrembleY(10);
							}else {
								spxNpc_hit.hp -= getAtt();
								spxNpc_hit.isHit = true;
								spxNpc_hit.setHit(getAtt(),true,spxNpc_hit.x,spxNpc_hit.y,1);
							}
							if (Arm_lv == 3) {
								if (Sh.Shop[1][1] == 1) {
									// Extra roll on top of the normal hit, so a lucky strike can
									// add four times getAtt more.
									if (Only.getRandomInt(100) < 10) {
										spxNpc_hit.hp -= getAtt()*4;
										spxNpc_hit.isCirt = true;
										spxNpc_hit.setHit(getAtt()*4, true, spxNpc_hit.x, spxNpc_hit.y, 2);
									}	
								}
							}
							break;
						case GongJianBing://弓箭兵
							// Archers and strategists deal no direct damage; the projectile
							// carries getAtt, and the poison flags are set on the target before
							// launch.
							if (Arm_lv == 3) {
								if (Sh.Shop[1][2] == 1) {
									if (Only.getRandomInt(100) < 20) {
										spxNpc_hit.DeBuff_Hp = 10;
										spxNpc_hit.DeBuff_Time = 210;
										spxNpc_hit.isDu = true;
									}	
								}
							}
							Music.playSound(12);
							GameScreen.gameScreen.zDanM.addZiDan(ZiDanM.ZiDan_gongJian, spxNpc_hit, x, y, attDir, getAtt(),Arm_lv);	
							break;
						case MouShi://谋士
							if (Arm_lv == 3) {
								if (Sh.Shop[1][3] == 1) {
									if (spxNpc_hit.x%Only.Size==0&&spxNpc_hit.y%Only.Size==0){
										if (Only.getRandomInt(100) < 10&&!spxNpc_hit.isDS) {
											spxNpc_hit.DeBuff_movePace = -(spxNpc_hit.movePace+spxNpc_hit.Buff_movePace);
											spxNpc_hit.Buff_move_Time = 175;
											spxNpc_hit.isDS = true;
										}
									}						
								}
							}
							GameScreen.gameScreen.zDanM.addZiDan(ZiDanM.ZiDan_MouShi, spxNpc_hit, x, y, attDir, getAtt(),Arm_lv);	
							break;
						}	
					}
				}
				break;
			case STATE_Wait0:
			case STATE_Wait1:
			case STATE_Wait2:
			case STATE_Wait3:
				// Forcing -1 sends QiShou back to stand in the same tick, so it rescans every
				// other update. Other types wait attSeep+1 ticks: with 20, the counter runs 19
				// down to -1 over 21 ticks.
				if (Arm_type == QiShou) {
					att_time = -1;
				}	
				//等待时间
				att_time --;
				if (att_time < 0) {
					setAction(myDir);
					att_time = getSeep();
				}
				break;
		}
	}
	/**
	 * QiShou scans friendly units to buff them; every other type scans monsters.
	 */
	private boolean Arms_Attack(){
		if (Arm_type == QiShou) {
			scope_Ass(NpcM.npc_arm);
		}else {
			scope_Att(NpcM.npc_2);
		}

		return isOk;
	}
	/**
	 * 范围攻击--npc
	 */
	private void scope_Att(Npc_monster[] spxs) {
		// The pixel box gives a coarse test; the monster's tile is then mirrored into mask
		// indexes. Example with scope_lv0 and the unit at row 4, column 4: a monster at row 6,
		// column 4 maps to [0][2], which is 0, so it is in range. The scan does not stop on a hit,
		// so the last in-range monster in array order becomes the target.
		if (spxs != null) {
			isOk = false;
			int myRow = y/Only.Size;
			int myCol = x/Only.Size;
			for (int i = 0; i < spxs.length; i++) {
				if (spxs[i]!=null) {
					if (!spxs[i].isOpenPlay) {
						// The first non-null monster with isOpenPlay false ends the scan, leaving
						// later entries unchecked.
						return;
					}	
					//碰撞检查
					if (Tools.collisionRect(spxs[i].x,spxs[i].y,x-(Only.Size*(scope_SP.length/2)),y-(Only.Size*(scope_SP.length/2)),Only.Size*scope_SP.length, Only.Size*scope_SP.length)) {
						//换算成范围表中的格子
						int _npcRow = spxs[i].getRow();
						int _npcCol = spxs[i].getCol();
						int offSetRow = _npcRow - myRow;
						int offSetCol = _npcCol - myCol;
						int npcRow ; 
						int npcCol ;
						npcRow = scope_SP.length/2 - offSetRow;
						npcCol = scope_SP.length/2 - offSetCol;
						// Keeps the indexes inside the mask when the tile from getRow and getCol
						// falls outside the pixel box.
						if (npcRow>=0 && npcCol>=0 && npcRow<=scope_SP.length-1 && npcCol<=scope_SP[0].length-1) {
							//范围检查
							int _scopeIs = scope_SP[npcRow][npcCol];
							if (_scopeIs == 0) {
								spxNpc_hit = spxs[i];
								isOk = true;
								if(spxs[i].getRow()>myRow&&spxs[i].getCol()==myCol){
									attDir = down;
									myDir = down;
								}else if(spxs[i].getRow()<myRow&&spxs[i].getCol()==myCol){
									attDir = up;
									myDir = up;
								}else if(spxs[i].getCol()<myCol&&spxs[i].getRow()==myRow){
									attDir = left;
									myDir = left;
								}else if(spxs[i].getCol()>myCol&&spxs[i].getRow()==myRow){
									attDir = right;
									myDir = right;
								}else if(spxs[i].getRow()>myRow&&spxs[i].getCol()>myCol){
									attDir = downright;
									myDir = down;
								}else if(spxs[i].getRow()>myRow&&spxs[i].getCol()<myCol){
									attDir = downletf;
									myDir = left;
								}else if(spxs[i].getRow()<myRow&&spxs[i].getCol()<myCol){
									attDir = upleft;
									myDir = up;
								}else if(spxs[i].getRow()<myRow&&spxs[i].getCol()>myCol){
									attDir = upright;
									myDir = right;
								}
							}else {
								spxs[i].isJianSu = false;
							}
						}
					}	
				}
			}			
		}
	}
	/**
	 * 范围攻击--Arm
	 */
	private void scope_Ass(Vector na) {
		// The unit on this unit's own tile is skipped, which excludes the QiShou itself. Buffs are
		// set only for units found in range; leaving range does not reset them here.
		isOk = false;
		int myRow = y/Only.Size;
		int myCol = x/Only.Size;
		for (int i = 0; i < na.size(); i++) {
			Arm nas = (Arm) na.elementAt(i);
				if (nas.armRow == this.armRow&& nas.armCol == this.armCol) {
					continue;
				}
				//碰撞检查
				if (Tools.collisionRect(nas.x,nas.y,x-(Only.Size*(scope_SP.length/2)),y-(Only.Size*(scope_SP.length/2)),Only.Size*scope_SP.length, Only.Size*scope_SP.length)) {
					//换算成范围表中的格子
					int _npcRow = nas.armRow;
					int _npcCol = nas.armCol;
					int offSetRow = _npcRow - myRow;
					int offSetCol = _npcCol - myCol;
					int npcRow ; 
					int npcCol ;
					npcRow = scope_SP.length/2 - offSetRow;
					npcCol = scope_SP.length/2 - offSetCol;
					if (npcRow>=0 && npcCol>=0 && npcRow<=scope_SP.length-1 && npcCol<=scope_SP[0].length-1) {
						//范围检查
						int _scopeIs = scope_SP[npcRow][npcCol];
						if (_scopeIs == 0) {
							if (isZG_BUFF) {
								nas.isatt = true;
								// Shop flags take priority over level. Example: no flag and a
								// target at level 3 with att 950 gives 950*30/100 = 285.
								if (Sh.Shop[2][8] == 1) {
									nas.ZG_att_Buff = nas.att*50/100;
								}else if (Sh.Shop[2][9] == 1) {
									nas.ZG_att_Buff = nas.att*40/100;
								}else {
									switch (nas.Arm_lv) {
									case 1:
										nas.ZG_att_Buff = nas.att*20/100;
										break;
									case 2:
										nas.ZG_att_Buff = nas.att*30/100;
										break;
									case 3:
										nas.ZG_att_Buff = nas.att*30/100;
										break;
									}	
								}
								if (Arm_lv == 3) {
									if (Sh.Shop[1][4] == 1) {
										// Integer percent: a Crit of 10 gives 10*5/100 = 0, so low
										// crit gains nothing.
										nas.ZG_crit_Buff = nas.Crit*5/100;
									}
								}
								
							}else {
								nas.ZG_att_Buff = 0;
								nas.ZG_crit_Buff = 0;
							}
							
							isOk = true;
							if(nas.armRow>myRow){
								myDir = down;
							}else if(nas.armRow<myRow){
								myDir = up;
							}else if(nas.armCol<myCol){
								myDir = left;
							}else if(nas.armCol>myCol){
								myDir = right;
							}	
							// Sound plays only on every tenth Only.timeCount, not on every scan.
							if (Only.timeCount%10==0) {
								Music.playSound(16);
							}							
						}						
					}
				}
		}			
	}	
	/**
	 * All three getters sum base plus buffs; a smaller getSeep means a shorter wait between
	 * attacks.
	 */
	private int getAtt(){
		return att + BuffAtt + DeBuff_att+ZG_att_Buff;
	}
	private int getSeep(){
		return attSeep + BuffAttSeep + DeBuff_Seep;
	}
	private int getCrit(){
		return Crit+BuffCirt+ZG_crit_Buff;
	}
	
	public void setHit(int theAtt,boolean thehit) {
		//伤害值
		hitIndex = theAtt;
		//是否被击中
		isHitAtt = thehit;
	}
	
	private int drawOtherIndex = 0;
	
	/**
	 * Steps 0 (att) to 1 (seep) to 2 (crit) and back to 0, returning the first index whose flag is
	 * set; with no flag set it returns 0, so the recursion always ends. Example: only isCrit set,
	 * from 0 it tries 1, then returns 2.
	 */
	private int getNextBuffIndex(int index){
		if (!isatt&&!isCrit&&!isSeep)
			return 0;
	   int i = index+1;
	   if (i > 2)
			i = 0;
		switch (i){
		   case 0: 
				if (isatt) 
					return i;
				break;
		   case 1: 
				if (isSeep)
					return i;
				break;
		   case 2: 
				if (isCrit) 
					return i;
				break;
	   }
	   return getNextBuffIndex(i);
	}

	
	/**
	 * Shows one icon at a time 80 pixels above the unit, moving on every 50th gameCount; if the
	 * current flag is off it jumps at once to the next set one.
	 */
	private void drawArmBuff(Canvas canvas,int x,int y) {
		if (isPlayFrist) {
			drawLive(GameScreen.g, x, y);	
		}
			switch (drawOtherIndex) {
			case 0:
				if (isatt) {
					spx_att.paint(GameScreen.g,this.x+x+40,this.y+y-80);
					spx_att.nextFrame();
					
					if (GameScreen.gameCount%50==0) {
						drawOtherIndex = getNextBuffIndex(drawOtherIndex);
					}
					
				}else {
					drawOtherIndex = getNextBuffIndex(drawOtherIndex);
				}
				break;
			case 1:
				if (isSeep) {
					spx_seep.paint(GameScreen.g,this.x+x+40,this.y+y-80);
					spx_seep.nextFrame();
					
					if (GameScreen.gameCount%50==0) {
						drawOtherIndex = getNextBuffIndex(drawOtherIndex);
					}
					
				}else {
					drawOtherIndex = getNextBuffIndex(drawOtherIndex);
				}
				break;
			case 2:
				if (isCrit) {
					spx_crit.paint(GameScreen.g,this.x+x+40,this.y+y-80);
					spx_crit.nextFrame();
					if (GameScreen.gameCount%50==0) {
						drawOtherIndex = getNextBuffIndex(drawOtherIndex);
					}
				}else {
					drawOtherIndex = getNextBuffIndex(drawOtherIndex);
				}
				break;
		}
	}
	/**
	 * Each type has its own Sh.Shop cells, and the integer percentages can round to nothing:
	 * attSeep 20 less 10% is 18, but a Crit of 2 plus 10% stays 2.
	 */
	private void getshop() {
		switch (Arm_type) {
		case DaoBing:
			if (Sh.Shop[1][5] == 1) {
				attSeep = attSeep-(attSeep*10/100);
			}
			if (Sh.Shop[1][6] == 1) {
				att = att+(att*20/100);
			}	
			if (Sh.Shop[1][7] == 1) {
				Crit = Crit+(Crit*10/100);
			}
			break;
		case QiangBing:
			if (Sh.Shop[1][8] == 1) {
				attSeep = attSeep-(attSeep*10/100);
			}
			if (Sh.Shop[1][9] == 1) {
				att = att+(att*20/100);
			}	
			if (Sh.Shop[2][0] == 1) {
				Crit = Crit+(Crit*10/100);
			}	
			break;
		case GongJianBing:
			if (Sh.Shop[2][1] == 1) {
				attSeep = attSeep-(attSeep*10/100);
			}
			if (Sh.Shop[2][2] == 1) {
				att = att+(att*25/100);
			}	
			if (Sh.Shop[2][3] == 1) {
				Crit = Crit+(Crit*5/100);
			}	
			break;
		case MouShi:
			if (Sh.Shop[2][4] == 1) {
				attSeep = attSeep-(attSeep*10/100);
			}
			if (Sh.Shop[2][5] == 1) {
				att = att+(att*20/100);
			}	
			if (Sh.Shop[2][6] == 1) {
				Crit = Crit+(Crit*10/100);
			}	
			break;
		case QiShou:
			if (Sh.Shop[2][7] == 1) {
				attSeep = attSeep-(attSeep*10/100);
			}
			break;
		}
	}
	
	
	/**
	 * Plays once for levels 2 and 3, then rewinds and leaves isPlay false; it shares spxLv with
	 * drawLive.
	 */
	private void DrawLvUp(Canvas canvas,int x,int y) {
		if (isPlay&&Arm_lv!=1) {
			spxLv.paint(GameScreen.g,this.x+40+x,this.y+30+y);
			if (spxLv.getFrame() >= (spxLv.getSequenceLength()-1)) {
				isPlay = false;
				spxLv.setFrame(0);
			}else {
				spxLv.nextFrame();
			}	
		}
	}
	/**
	 * For these skill codes, resets spxLv and clears isLiveUp so that drawLive plays the animation
	 * again.
	 */
	public void setPlaySK(int sk) {
		switch (sk) {
		case 0:
		case 2:
		case 3:
		case 10:
		case 19:
			isLiveUp = false;
			if (spxLv != null) {
				spxLv.setFrame(0);
			}
			break;
		}
	}
	/**
	 * Paints spxLv until its last frame, then sets isLiveUp to stop further painting.
	 */
	private void drawLive(LGraphics g,int x,int y) {
		if(!isLiveUp) {
			spxLv.paint(g,this.x+40+x,this.y+30+y);
			if (spxLv.getFrame() >= (spxLv.getSequenceLength()-1)) {
				isLiveUp = true;
			}else {
				spxLv.nextFrame();
			}	
		}
	}
}
