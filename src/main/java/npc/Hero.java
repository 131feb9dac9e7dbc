/*
 * Drives the player hero on a tile grid: initHero loads per-type stats and sprites, the game loop
 * calls upData each tick and DrawHero each frame, and touch input arrives through onTuchSK and
 * getMeuneSta for the four skill buttons and through FindRoda for walking. A State value selects
 * the behaviour in actionAI: standing auto-attacks a monster in the 3×3 tiles around the hero,
 * attack frames deal damage and award experience, move states step along a path, and skill states
 * wait for the skill pause to end. Movement, attack cooldown and level-ups share the
 * grid-alignment rule that x and y are multiples of Only.Size. Skill cooldowns, level and the
 * level-up and skill flags are static, so they are shared by every Hero instance.
 */
package npc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import astar.pressedMove;

import com.belralix.LGraphics;
import com.belralix.SpriteX;
import com.tools.Tools;

import game.GameScreen;
import game.GameView;

import map.MapM;
import map.Mapoint;

import tools.Eff;
import tools.Music;
import tools.Only;

//玩家
public class Hero {
	// --英雄类型--//	
	public int Hero_type;
	//--血量上限,攻击力,攻速,暴击概率--//
	public static int[][] hero_Data={{10,100,30,10},{10,450,30,20},{10,600,30,30},{10,1200,30,20},{10,1500,30,30},{10,1800,30,40}};
	// -------等级---------//
	public static int Lv;//等級
	
	/**
	 * Experience needed to leave level Lv, read at index Lv-1; the Lv<30 guard in actionAI keeps
	 * the index at 28 or below.
	 */
	public static int[] hero_lvUp={10,20,30,40,50,100,120,140,160,180,200,230,260,290,320,350,390,430,470,510,550,600,650,700,750,800,860,920,980,1100};
	//-----经验值-----//
	public int Suffer;//经验值
	int HP;//血量
	int att; //攻破力
	public int Seep;//攻速  帧率刷新
	int Crit;//暴击概率
	
	/**
	 * Buff bonuses added on top of the base stats by getAtt, getSeep and getCrit.
	 */
	int BuffAtt;
	int BuffSeep;
	int BuffCrit;
	
	private SpriteX spx_att,spx_crit,spx_seep;
	int Buff_Att_Time,Buff_Seep_Time,Buff_Crit_Time;
	/**
	 * Which buff icon drawArmBuff shows: 0 attack, 1 speed, 2 crit.
	 */
	private int drawOtherIndex=0;
	// -------x,y------//
	public int x; //当前移动x		
	public int y; //当前移动y
	/**
	 * 0 up, 1 down, 2 left, 3 right; added to a STATE_*0 constant to pick the facing-specific
	 * state.
	 */
	public int myDir;
	public int MovePace;//移动速度	
	/**
	 * Nothing writes this private 3×3 grid, so every cell stays 0 and attack accepts any tile of
	 * the block centred on the hero.
	 */
	private int [][] att_scope={new int[3],new int[3],new int[3]};
	public boolean isCrit,isSeep;
	//--地图--//
	short[][] road=Only.Map;
	
	pressedMove pM;
	SpriteX spxHero;//动画
	public boolean isatt;
	boolean isAtt_CD;
	/**
	 * Monster chosen by attack, damaged when the attack animation reaches frame 4.
	 */
	Npc_monster  spxNpc_hit;
	// -------------人物动作帧-----------//
	public static final byte STATE_stand0 = 0;
	public static final byte STATE_stand1 = 1;
	public static final byte STATE_stand2 = 2;
	public static final byte STATE_stand3 = 3;

	// -------------人物移动帧-----------//
	public static final byte STATE_move0 = 4; // 上
	public static final byte STATE_move1 = 5; // 下
	public static final byte STATE_move2 = 6; // 左
	public static final byte STATE_move3 = 7; // 右

	// -------------人物攻击帧-----------//
	public static final byte STATE_att0 = 8; // 上
	public static final byte STATE_att1 = 9; // 下
	public static final byte STATE_att2 = 10; // 左
	public static final byte STATE_att3 = 11; // 右

	public static final byte STATE_Wait0 = 12; // 上
	public static final byte STATE_Wait1 = 13; // 下
	public static final byte STATE_Wait2 = 14; // 左
	public static final byte STATE_Wait3 = 15; // 右
	public static final byte STATE_sk0 = 16; // 上
	public static final byte STATE_sk1 = 17; // 下
	public static final byte STATE_sk2  = 18; // 左
	public static final byte STATE_sk3  = 19; // 右
	
	//---是否升级---//
	public static boolean isLiveUp;
	private SpriteX spxliveUp;
	private SpriteX spxliveUpSK;
	// ---初始化人物状态---//
	private int State = 0;

	public Hero() {
		
		// Sized for the four skill slots; it is static, so each new Hero replaces the shared
		// array.
		isSkCD=new boolean[4];

	}

	/**
	 * Lv is static, so this assignment also sets the level seen through every other Hero. The
	 * attack wait starts at getSeep so the first cooldown has full length.
	 */
	public void initHero(int type, int x, int y, int lv, int dir, int suffer) {
		this.HP = hero_Data[type][0];
		this.Crit=hero_Data[type][3];
		this.Seep=hero_Data[type][2];
		this.att=hero_Data[type][1];
		this.Suffer=suffer;
		this.x = x;
		this.y = y;
		this.Lv = lv;
		this.Suffer = suffer;
		this.Hero_type = type;
		this.MovePace = 10;
		this.myDir = dir;
		this.wait_Time=getSeep();
		spxHero = new SpriteX("/hero/h_" + type + ".sprite", "/hero/h_" + type
				+ ".png");
		initCD();
		spxliveUp=new SpriteX(Only.spxXG[9]);
		spxliveUpSK=new SpriteX(Only.spxXG[14]);
		
		bitCH=Only.LoadBitmap("img/caitiao.png");
		reCH=new RectF(0, 200,Only.screenW,200+bitCH.getHeight());
		
		bitSJ=Only.LoadBitmap("img/shengji.png");
		
		initspxXG();
		
		// Indices 0–23 are skill captions selected by buff in DrawSK; index 24 is the shared
		// backdrop.
		bitmapSK=new Bitmap[25];
		for (int i = 0; i < bitmapSK.length; i++) {
			bitmapSK[i]=Only.LoadBitmap("ztwz/ms_"+i+".png");
		}
		isMove=false;
		spxMove=new SpriteX(Only.spxXG[15]);
	}
	/**
	 * The hero sprite is drawn with a 40-pixel offset from its tile position, the same offset
	 * DrawMove uses for the target marker.
	 */
	public void DrawHero(LGraphics g, int canvasX, int canvasY) {
		
		if (spxHero != null) {
			 spxHero.paint(g, x + canvasX + 40, y + canvasY + 40);
			 spxHero.nextFrame();
	         if (Skill.isBlack) {
			    // When the skill effect finishes its sequence it restarts and the method returns,
			    // so the level-up effect and buff icon are skipped for that frame.
			    if (spxliveUpSK.getFrame()>=spxliveUpSK.getSequenceLength()-1) {
				  spxliveUpSK.setFrame(0);
				  return;
			    }
				 spxliveUpSK.paint(g, x + canvasX + 40, y + canvasY - 20);
				 spxliveUpSK.nextFrame();
			}
			// The level-up animation plays once, then clears isLiveUp and rewinds for the next
			// level.
			if (Hero.isLiveUp) {
			     spxliveUp.paint(g, x + canvasX + 40, y + canvasY + 40);
			     spxliveUp.nextFrame();
			    if (spxliveUp.getFrame() >= spxliveUp.getSequenceLength() - 1) {
				  Hero.isLiveUp = false;
				  spxliveUp.setFrame(0);
			    }	
		     }
		  drawArmBuff(g, canvasX, canvasY);
		}
	}
	public void onTuch() {
		
	}
	/**
	 * Returns true when a touch lands on one of the four skill buttons, so the caller can keep it
	 * from reaching the map; false whenever the skill bar is closed. Only ACTION_DOWN gives
	 * feedback and sets Mapoint.isMove, while ACTION_UP only reports the hit.
	 */
	public boolean onTuchSK(MotionEvent event) {
		boolean isOk=false;
		if (!GameScreen.isOpenHeroSK) {
			return false;
		}
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			 if (GameView.reSK[0].MyonTouchEvent(event)) {
				 GameView.reSK[0].SetSc();
				 Music.playSound(8);
				 Mapoint.isMove=true;
				 isOk=true;
			  }else if (GameView.reSK[1].MyonTouchEvent(event)) {
				 GameView.reSK[1].SetSc();
				 Music.playSound(8);
				 Mapoint.isMove=true;
				 isOk=true;
			  }else if (GameView.reSK[2].MyonTouchEvent(event)) {
				 GameView.reSK[2].SetSc();
				 Music.playSound(8);
				 Mapoint.isMove=true;
				 isOk=true;
			  }else if (GameView.reSK[3].MyonTouchEvent(event)) {
				 GameView.reSK[3].SetSc();
				 Music.playSound(8);
				 Mapoint.isMove=true;
				 isOk=true;
			  }
		}else if (event.getAction()==MotionEvent.ACTION_UP) {
			  if (GameView.reSK[0].MyonTouchEvent(event)) {
				  isOk=true;
			  }else if (GameView.reSK[1].MyonTouchEvent(event)) {
				  isOk=true;
			  }else if (GameView.reSK[2].MyonTouchEvent(event)) {
				  isOk=true;
			  }else if (GameView.reSK[3].MyonTouchEvent(event)) {
				  isOk=true;
			  }
		}
		return isOk;
	}

	/**
	 * Consumes the button-pressed flag of each slot. While the hero walks a path the method
	 * returns before reading the flags, so a press stays pending until the walk ends.
	 */
	public void getMeuneSta() {
		if (isMove) {
			return;
		}
		if (GameView.reSK[0].Dinaji) {
			GameView.reSK[0].Dinaji=false;
			if (Sk_Time_1<=0) {
				// Skill id is 4 per hero type plus the slot; type 2 pressing slot 1 gives 9, which
				// setSk maps to the second slot's timer.
				buff=4*Hero_type+0;
				setSk(buff);
				setAction(myDir+STATE_sk0);
				isSK=true;
				isSkCD[0]=true;
				Only.setoFF();
			}else {
				Only.setTip(true, 20, Only.bitWenZi[2], null);
			}
		}
		if (GameView.reSK[1].Dinaji) {
			GameView.reSK[1].Dinaji=false;
			// Slots 2, 3 and 4 unlock at levels 3, 6 and 9; below that a locked tip is shown and
			// no cooldown starts.
			if (Lv<3) {
				Only.setTip(true, 20, Only.bitWenZi[3], null);
			}else if (Sk_Time_2<=0) {
				buff=4*Hero_type+1;
				setSk(buff);
				setAction(myDir+STATE_sk0);
				isSK=true;
				isSkCD[1]=true;
				Only.setoFF();
			}else {
				Only.setTip(true, 20, Only.bitWenZi[2], null);
			}
		}
		if (GameView.reSK[2].Dinaji) {
			GameView.reSK[2].Dinaji=false;
			if (Lv<6) {
				Only.setTip(true, 20, Only.bitWenZi[3], null);
			}else if (Sk_Time_3<=0) {
				buff=4*Hero_type+2;
				setSk(buff);
				setAction(myDir+STATE_sk0);
				isSK=true;
				isSkCD[2]=true;
				Only.setoFF();
			}else {
				Only.setTip(true, 20, Only.bitWenZi[2], null);
			}
		}
		if (GameView.reSK[3].Dinaji) {
			GameView.reSK[3].Dinaji=false;
			if (Lv<9) {
				Only.setTip(true, 20, Only.bitWenZi[3], null);
			}else if (Sk_Time_4<=0) {
				buff=4*Hero_type+3;
				setSk(buff);
				setAction(myDir+STATE_sk0);
				isSK=true;
				isSkCD[3]=true;
				Only.setoFF();
			}else {
				Only.setTip(true, 20, Only.bitWenZi[2], null);
			}
			
		}
	}

	/**
	 * While Skill.isBlack is set, AI, cooldowns and skill timers are all frozen.
	 */
	public void upData() {
		if(!Skill.isBlack){
		    actionAI();
		    sk_CD();
	    	updataCD();
	    }
	}
	private void updataCD() {
		 // The wait only counts down while the state is not the move state for the current facing.
		 if (isAtt_CD&&State!=(myDir+STATE_move0)) {
				wait_Time--;
				// With Seep 30 the wait goes below 0 on the 31st counted tick, and the cooldown
				// also waits until the hero sits exactly on a tile.
				if (wait_Time<0&&x%Only.Size==0&&y%Only.Size==0) {
					isAtt_CD=false;
					wait_Time=getSeep();
					setAction(myDir+STATE_stand0);
				}
			}
	}
	/**
	 * Direction is only re-picked when the hero sits exactly on a tile, so Only.Size must be a
	 * multiple of MovePace or that check would not come true again after the first step.
	 */
	private void upMove() {
			if (x%Only.Size==0&&y%Only.Size==0) {
			  // path[0] is treated as the starting tile, so the first aligned tick moves to index
			  // 1; passing the last index ends the walk and returns to standing.
			  Mstep++;
			  if (Mstep>path.length-1) {
					isMove=false;
					setAction(myDir+STATE_stand0);
					return;
				}
			  // path entries are {row, col}; a diagonal or same-tile entry matches none of these
			  // tests and keeps the previous facing.
			  if (getRow()>path[Mstep][0]&&getCol()==path[Mstep][1]) {
					myDir=0;
				}else if (getRow()<path[Mstep][0]&&getCol()==path[Mstep][1]) {
					myDir=1;
				}else if (getRow()==path[Mstep][0]&&getCol()<path[Mstep][1]) {
					myDir=3;
				}else if (getRow()==path[Mstep][0]&&getCol()>path[Mstep][1]) {
					myDir=2;
				}
			  setAction(myDir+STATE_move0);
			}
			switch (myDir) {
			case 0:
				y-=MovePace;
				break;
			case 1:
				y+=MovePace;
				break;
			case 2:
				x-=MovePace;
				break;
			case 3:
				x+=MovePace;
				break;
			}
	}
	private void initCD() {
		Sk_Time_1=0;
		Sk_Time_2=0;
		Sk_Time_3=0;
		Sk_Time_4=0;
		Sk_cd_Time_1=0;
		Sk_cd_Time_2=0;
		Sk_cd_Time_3=0;
		Sk_cd_Time_4=0;
	}
	// 攻击力
	private int getAtt() {
		// Each level adds 100; type 0 at Lv 2 with no buff hits for 100+200=300, or 600 on a crit.
		return att+BuffAtt+Lv*100;
	}
	// 攻速
	private int getSeep() {
		return Seep+BuffSeep;
	}
	// 暴击
	private int getCrit() {
		return Crit+BuffCrit;
	}
	int wait_Time=0;

	/**
	 * Integer division gives the tile under the hero's top-left corner; it is exact only when
	 * aligned.
	 */
	public int getRow() {
		return (y) / Only.Size ;
	}

	public int getCol() {
		return (x) / Only.Size ;
	}

	/**
	 * Wait states reuse the standing animations, and every skill state plays animation 12 and
	 * starts a 40-tick skill pause.
	 */
	public void setAction(int action) {
		this.State = action;
		switch (action) {
		case STATE_stand0:
			spxHero.setAction(STATE_stand0);
			break;
		case STATE_stand1:
			spxHero.setAction(STATE_stand1);
			break;
		case STATE_stand2:
			spxHero.setAction(STATE_stand2);
			break;
		case STATE_stand3:
			spxHero.setAction(STATE_stand3);
			break;
		case STATE_move0:
			spxHero.setAction(STATE_move0);
			break;
		case STATE_move1:
			spxHero.setAction(STATE_move1);
			break;
		case STATE_move2:
			spxHero.setAction(STATE_move2);
			break;
		case STATE_move3:
			spxHero.setAction(STATE_move3);
			break;
		case STATE_att0:
			spxHero.setAction(STATE_att0);
			break;
		case STATE_att1:
			spxHero.setAction(STATE_att1);
			break;
		case STATE_att2:
			spxHero.setAction(STATE_att2);
			break;
		case STATE_att3:
			spxHero.setAction(STATE_att3);
			break;
		case STATE_Wait0:
			spxHero.setAction(STATE_stand0);
			break;
		case STATE_Wait1:
			spxHero.setAction(STATE_stand1);
			break;
		case STATE_Wait2:
			spxHero.setAction(STATE_stand2);
			break;
		case STATE_Wait3:
			spxHero.setAction(STATE_stand3);
			break;
		case STATE_sk0:
		case STATE_sk1:
		case STATE_sk2:
		case STATE_sk3:
			spxHero.setAction(12);
			Skill.setBlack(true,40);
			break;
		default:
			spxHero.setAction(action);
			break;
		}
	}
	
	private void actionAI() {
			switch (State) {
			case STATE_stand0:
			case STATE_stand1:
			case STATE_stand2:
			case STATE_stand3:
				   // A standing hero only looks for a target when the cooldown is over and it is
				   // tile-aligned; attack turns it to face the target first.
				   if (!isAtt_CD) {//判断CD
					if (x%Only.Size==0&&y%Only.Size==0) {
					  if (attack(NpcM.npc_2)) {//攻击
		                setAction(myDir+STATE_att0);
					 }	
				   }
				}
				break;
			case STATE_move0:
			case STATE_move1:
			case STATE_move2:
			case STATE_move3:
			   upMove();
			break;
			case STATE_att0:
			case STATE_att1:
			case STATE_att2:
			case STATE_att3:
			   // The last frame ends the attack and starts the cooldown counted in updataCD.
			   if (spxHero.getFrame()==spxHero.getSequenceLength()-1) {
				setAction(myDir+STATE_stand0);
				isAtt_CD=true;
				}
			   // Damage lands on frame 4; a roll below getCrit doubles it, shakes the screen and
			   // vibrates if sound is on.
			   if (spxHero.getFrame()==4) {
				 if (spxNpc_hit!=null) {
					Music.playSound(9);
					if (Only.getRandomInt(100)<getCrit()) {
						spxNpc_hit.hp-=getAtt()*2;
						spxNpc_hit.isCirt=true;
						spxNpc_hit.setHit(getAtt()*2, true, spxNpc_hit.x, spxNpc_hit.y, 2);
						if (Music.musicSt) {
							Only.Vibrate(100L);
						}
						Eff.setTrembleY(10);
					}else {
					    spxNpc_hit.hp-=getAtt();
					    spxNpc_hit.isHit=true;
					    spxNpc_hit.setHit(getAtt(), true, spxNpc_hit.x, spxNpc_hit.y, 1);
					}
					//--判断是否活的--//
					if (spxNpc_hit.hp<=0) {
						Suffer+=spxNpc_hit.JinYan;
					}
					//--判断是否升级--//
					if (Lv<30) {
						if (Suffer>=hero_lvUp[Lv-1]) {
							Suffer-=hero_lvUp[Lv-1];
							Lv++;
							Hero.isLiveUp=true;
							Only.setoFF();
							Skill.setBlack(true, 30);
							Music.playSound(7);
						}
					}
				 }
				}
			   break;
			case STATE_sk0:
			case STATE_sk1:
			case STATE_sk2:
			case STATE_sk3:
			  if (!Skill.isBlack) {
				  if (x%Only.Size==0&&y%Only.Size==0) {
				   setAction(myDir+STATE_stand0);
				  }
			  }
				 break;
			default:
				break;
			}
		}

	/**
	 * Scans monsters in array order and picks the first active one inside the 3×3 box around the
	 * hero, so earlier entries win ties.
	 */
	private boolean attack(Npc_monster[] npc2) {
		if (npc2==null) {
			return false;
		}
		for (int i = 0; i < npc2.length; i++) {
			if (npc2[i]==null) {
				continue;
			}
			//--判断列表不为空,怪物是否开启--//
			if(npc2[i]!=null&&NpcM.npc_2[i].isOpenPlay){
				//---判断矩形碰撞---//
				if (Tools.collisionRect(npc2[i].x, npc2[i].y, x-Only.Size*(att_scope.length/2), y-Only.Size*(att_scope.length/2),
						att_scope.length*Only.Size,att_scope.length*Only.Size)) {

					// Converts the monster's offset into a grid index centred on 1; a monster one
					// row below gives NR 1-1=0.
					int NR=npc2[i].getRow()-getRow();
					int NC=npc2[i].getCol()-getCol();
					  NR=att_scope.length/2-NR;
					  NC=att_scope.length/2-NC;
					//---判断有没有越界---//
					if (NR>=0&&NC>=0&&NR<=att_scope.length-1&&NC<=att_scope[0].length-1) {
						//---判断自动的攻击范围---//
						if (att_scope[NR][NC]==0) {
						  spxNpc_hit=npc2[i];
						  // Faces the target only when it shares a row or column; a diagonal
						  // target keeps the current facing.
						  if (npc2[i].getRow()>getRow()&&NpcM.npc_2[i].getCol()==getCol()) {
				                  myDir=1;
					      } else if (npc2[i].getRow()<getRow()&&npc2[i].getCol()==getCol()) {
					              myDir=0;
					      } else if (npc2[i].getCol()<getCol()&&npc2[i].getRow()==getRow()) {
					              myDir=2;
					      } else if (npc2[i].getCol()>getCol()&&npc2[i].getRow()==getRow()) {
					              myDir=3;
					      }
						  return true;
						}
					}
				}
			}
		}
		return false;
	}
	//--设置攻击技能帧--//
	public void setSk(int index) {
		switch (index) {
		case 0:
		    GameScreen.gameScreen.skill.OpenSk_0();	
		    Sk_Time_1=GameScreen.gameScreen.skill.time_CD_0;
		    Sk_cd_Time_1=GameScreen.gameScreen.skill.time_CD_0;
			break;
		case 1:
			GameScreen.gameScreen.skill.OpenSk_1();
			Sk_Time_2=GameScreen.gameScreen.skill.time_CD_1;
			Sk_cd_Time_2=GameScreen.gameScreen.skill.time_CD_1;
			break;
			case 2:
				GameScreen.gameScreen.skill.OpenSk_2(x,y);
				Sk_Time_3=GameScreen.gameScreen.skill.time_CD_2;
				Sk_cd_Time_3=GameScreen.gameScreen.skill.time_CD_2;
				break;
			case 3:
				GameScreen.gameScreen.skill.OpenSk_3();
				Sk_Time_4=GameScreen.gameScreen.skill.time_CD_3;
				Sk_cd_Time_4=GameScreen.gameScreen.skill.time_CD_3;
				break;
		case 4:
			GameScreen.gameScreen.skill.OpenSk_4(x,y);
			Sk_Time_1=GameScreen.gameScreen.skill.time_CD_4;
			Sk_cd_Time_1=GameScreen.gameScreen.skill.time_CD_4;
			break;
		case 5:
			GameScreen.gameScreen.skill.OpenSk_5();
			Sk_Time_2=GameScreen.gameScreen.skill.time_CD_5;
			Sk_cd_Time_2=GameScreen.gameScreen.skill.time_CD_5;
			break;
		case 6:
			GameScreen.gameScreen.skill.OpenSk_6();
			Sk_Time_3=GameScreen.gameScreen.skill.time_CD_6;
			Sk_cd_Time_3=GameScreen.gameScreen.skill.time_CD_6;
			break;
		case 7:
			GameScreen.gameScreen.skill.OpenSk_7(x,y);
			Sk_Time_4=GameScreen.gameScreen.skill.time_CD_7;
			Sk_cd_Time_4=GameScreen.gameScreen.skill.time_CD_7;
				break;
		case 8:
			GameScreen.gameScreen.skill.OpenSk_8();
			Sk_Time_1=GameScreen.gameScreen.skill.time_CD_8;
			Sk_cd_Time_1=GameScreen.gameScreen.skill.time_CD_8;
			break;
		case 9:
			GameScreen.gameScreen.skill.OpenSk_9(x,y);
			Sk_Time_2=GameScreen.gameScreen.skill.time_CD_9;
			Sk_cd_Time_2=GameScreen.gameScreen.skill.time_CD_9;
			break;
		case 10:
			GameScreen.gameScreen.skill.OpenSk_10();
			Sk_Time_3=GameScreen.gameScreen.skill.time_CD_10;
			Sk_cd_Time_3=GameScreen.gameScreen.skill.time_CD_10;
			break;
			case 11:
				GameScreen.gameScreen.skill.OpenSk_11();
				Sk_Time_4=GameScreen.gameScreen.skill.time_CD_11;
				Sk_cd_Time_4=GameScreen.gameScreen.skill.time_CD_11;
				break;
			case 12:
				GameScreen.gameScreen.skill.OpenSk_12();
				Sk_Time_1=GameScreen.gameScreen.skill.time_CD_12;
				Sk_cd_Time_1=GameScreen.gameScreen.skill.time_CD_12;
				break;
			case 13:
				GameScreen.gameScreen.skill.OpenSk_13(x,y);
				Sk_Time_2=GameScreen.gameScreen.skill.time_CD_13;
				Sk_cd_Time_2=GameScreen.gameScreen.skill.time_CD_13;
				break;
			case 14:
				GameScreen.gameScreen.skill.OpenSk_14();
				Sk_Time_3=GameScreen.gameScreen.skill.time_CD_14;
				Sk_cd_Time_3=GameScreen.gameScreen.skill.time_CD_14;
				break;
			case 15:
				GameScreen.gameScreen.skill.OpenSk_15();
				Sk_Time_4=GameScreen.gameScreen.skill.time_CD_15;
				Sk_cd_Time_4=GameScreen.gameScreen.skill.time_CD_15;
				break;
				
			case 16:
				GameScreen.gameScreen.skill.OpenSk_9(x,y);
				Sk_Time_1=GameScreen.gameScreen.skill.time_CD_9;
				Sk_cd_Time_1=GameScreen.gameScreen.skill.time_CD_9;break;
			case 17:
				GameScreen.gameScreen.skill.OpenSk_17(x,y);
				Sk_Time_2=GameScreen.gameScreen.skill.time_CD_17;
				Sk_cd_Time_2=GameScreen.gameScreen.skill.time_CD_17;break;
			case 18:
				GameScreen.gameScreen.skill.OpenSk_18();
				Sk_Time_3=GameScreen.gameScreen.skill.time_CD_18;
				Sk_cd_Time_3=GameScreen.gameScreen.skill.time_CD_18;break;
			case 19:
				GameScreen.gameScreen.skill.OpenSk_19();
				Sk_Time_4=GameScreen.gameScreen.skill.time_CD_19;
				Sk_cd_Time_4=GameScreen.gameScreen.skill.time_CD_19;break;
			case 20:
				GameScreen.gameScreen.skill.OpenSk_20();
				Sk_Time_1=GameScreen.gameScreen.skill.time_CD_20;
				Sk_cd_Time_1=GameScreen.gameScreen.skill.time_CD_20;break;
			case 21:
				GameScreen.gameScreen.skill.OpenSk_21();
				Sk_Time_2=GameScreen.gameScreen.skill.time_CD_21;
				Sk_cd_Time_2=GameScreen.gameScreen.skill.time_CD_21;break;
			case 22:
				GameScreen.gameScreen.skill.OpenSk_22(x,y);
				Sk_Time_3=GameScreen.gameScreen.skill.time_CD_22;
				Sk_cd_Time_3=GameScreen.gameScreen.skill.time_CD_22;break;
			case 23:
				GameScreen.gameScreen.skill.OpenSk_23(x,y);
				Sk_Time_4=GameScreen.gameScreen.skill.time_CD_23;
				Sk_cd_Time_4=GameScreen.gameScreen.skill.time_CD_23;break;

		default:
			break;
		}
	}
	//技能CD
	private void sk_CD() {
		 if (Sk_Time_1>0) {
			 Sk_Time_1--;
			 if (Sk_Time_1==1) {
				 GameView.reSK[0].setScShow();
			 }
		}else {
			Sk_Time_1=0;
			isSkCD[0]=false;
		}
		if (Sk_Time_2>0) {
			 Sk_Time_2--;
			 if (Sk_Time_2==1) {
				 GameView.reSK[1].setScShow();
			 }
		}else {
			Sk_Time_2=0;
			isSkCD[1]=false;
		}
		if (Sk_Time_3>0) {
			 Sk_Time_3--;
			 if (Sk_Time_3==1) {
				 GameView.reSK[2].setScShow();
			 }
		}else {
			Sk_Time_3=0;
			isSkCD[2]=false;
		}
		if (Sk_Time_4>0) {
			 Sk_Time_4--;
				 
			 if (Sk_Time_4==1) {
				 GameView.reSK[3].setScShow();
			 }
		}else {
			Sk_Time_4=0;
			isSkCD[3]=false;
		}
	}
	
	RectF reCH;	
	Bitmap bitCH;
	Bitmap bitSJ;
	/**
	 * Growth of the level-up banner, shared across instances; this method only raises it, so
	 * replaying the effect needs it set back to 0.
	 */
	public static float dxy;
	
	public void DrawHeroLiveUp(Canvas canvas) {
       // It grows by 0.1 per call, so the banner scales up vertically over about ten frames before
       // the text is drawn.
       dxy+=0.1f;
        if (dxy>=1) {
        	dxy=1;
        	canvas.drawBitmap(bitCH, null, reCH, null);
        	canvas.drawBitmap(bitSJ, reCH.centerX()-bitSJ.getWidth()/2, reCH.top+5, null);
		}else {
			Bitmap bit = Only.MatrixScale(bitCH, 1, dxy, reCH);
			canvas.drawBitmap(bit, reCH.centerX()-bit.getWidth()/2, reCH.centerY()-bit.getHeight()/2, null);
		}
	}

	public static int Sk_Time_1,Sk_cd_Time_1;
	public static int Sk_Time_2,Sk_cd_Time_2;
	public static int Sk_Time_3,Sk_cd_Time_3;
	public static int Sk_Time_4,Sk_cd_Time_4;
	public static boolean [] isSkCD; 
    public static boolean isSK; 
    Bitmap[] bitmapSK;
    public static int buff=-1;
    
	/**
	 * Finds the next active buff after curIndex in the order attack, speed, crit, wrapping after
	 * 2, and returns 0 when none is active. The recursion ends because at least one flag is true;
	 * with only crit active, 0 skips 1 and returns 2.
	 */
	private int getNextBuffIndex(int curIndex) {
		int next=0;
		if (!isatt && !isCrit && !isSeep)
			return 0;
		next = curIndex + 1;
		if (next > 2){
			next = 0;
		}
		switch (next){
		case 0:
			if (isatt)
				return next;
			else
				break;
		case 1:
			if (isSeep)
				return next;
			else
				break;
		case 2:
			if (isCrit)
				return next;
			else
				break;
		}
		next = getNextBuffIndex(next);
		return next;
	}

	/**
	 * Shows one active buff icon above the hero and moves to the next active one every 50 game
	 * ticks, or at once if the current buff is off.
	 */
	private void drawArmBuff(LGraphics g, int canvasX, int canvasY) {
		switch (drawOtherIndex){
		case 0:
			if (isatt){
				spx_att.paint(g, x + canvasX + 40, y + canvasY - 80);
				spx_att.nextFrame();
				if (GameScreen.gameCount % 50 == 0)
					drawOtherIndex = getNextBuffIndex(drawOtherIndex);
			}else{
				drawOtherIndex =getNextBuffIndex(drawOtherIndex);
			}
			break;
		case 1:
			if (isSeep){
				spx_seep.paint(g, x + canvasX + 40, y + canvasY - 80);
				spx_seep.nextFrame();
				if (GameScreen.gameCount % 50 == 0)
					drawOtherIndex =getNextBuffIndex(drawOtherIndex);
			}else{
				drawOtherIndex =getNextBuffIndex(drawOtherIndex);
			}
			break;
		case 2:
			if (isCrit){
				spx_crit.paint(g, x + canvasX + 40, y + canvasY - 80);
				spx_crit.nextFrame();
				if (GameScreen.gameCount % 50 == 0)
					drawOtherIndex =getNextBuffIndex(drawOtherIndex);
			}else{
				drawOtherIndex = getNextBuffIndex(drawOtherIndex);
			}
			break;
		}
	}
	
	
private void initspxXG() {
	spx_att=new SpriteX(Only.spxXG[10]);
	spx_crit=new SpriteX(Only.spxXG[11]);
	spx_seep=new SpriteX(Only.spxXG[12]);
	isatt=false;
	isCrit=false;
	isSeep=false;
}

/**
 * buff must already hold a skill id from getMeuneSta; its initial -1 would fail as an array index.
 */
public void DrawSK(Canvas canvas) {
	canvas.drawBitmap(bitmapSK[24], Only.screenW/2-bitmapSK[24].getWidth()/2, 125, null);
	canvas.drawBitmap(GameView.bitSK[buff], Only.screenW/2-GameView.bitSK[buff].getWidth()/2, 200, null);
	canvas.drawBitmap(bitmapSK[buff], Only.screenW/2-bitmapSK[buff].getWidth()/2, Only.screenH*2/3, null);

}
byte [][] path;
SpriteX spxMove;
/**
 * Requests are ignored while a walk is in progress; otherwise a fresh path is built from the
 * hero's tile to the target over Only.Map, and stepping starts on the next update.
 */
public void FindRoda(int GR, int GC) {
          if (!isMove) {
        	pM=new pressedMove();
          	pM.initColl(Only.Map);
          	gotoRow=GR;
        	gotoCol=GC;
        	pM.setMoveStep(getRow(), getCol(),GR ,GC );
        	path=pM.getPath();
        	isMove=true;
        	Mstep=0;	
        	setAction(myDir+STATE_move0);
		  }
}

private int Mstep=0;
private boolean isMove;
public static int gotoRow;
public static int gotoCol;
/**
 * Draws the target marker at the destination tile, shifted by the map scroll offsets, only while a
 * walk is active.
 */
public void DrawMove(LGraphics g) {
  if (isMove) {
	 spxMove.paint(g, gotoCol*Only.Size+40+MapM.MAP_setOffx, gotoRow*Only.Size+40+MapM.MAP_setOffy);
	 spxMove.nextFrame();

}
}
}
