/*
 * Models one monster that walks a grid path toward the base. init loads its stats from a per-kind
 * table scaled by level, and it stays idle until setNPC_PLAY sets isOpenPlay. After that, upData
 * steers and moves it one step per call, and DrawMonster paints its sprite, health bar and effect
 * overlays. Ground kinds follow Only.Map, with meeting points and forks; kinds 7 and 8 follow
 * Only.flyMap. Effect flags set from outside (isHit, isCirt, isDu, islei, isHuo, isFeng) and
 * MonsterProduce's wave effect change both this monster and every Arm in NpcM.npc_arm. On reaching
 * the base, the monster clears itself and any others on that cell out of NpcM.npc_2 and lowers
 * Only.lxInt.
 */
package npc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belralix.Image;
import com.belralix.SpriteX;

import game.GameScreen;
import game.GameView;

import tools.Music;
import tools.Only;

public class Npc_monster {
	public int x, y;
	public int type;
	/**
	 * Heading used by the movement switch: 0 is up (y falls), 1 is down, 2 is left (x falls), 3 is
	 * right. Adding STATE_move0 to it gives the matching move state.
	 */
	int myDir;
	/********** 状态 ************/
	public final static byte STATE_stand0 = 0;
	public final static byte STATE_stand1 = 1;
	public final static byte STATE_stand2 = 2;
	public final static byte STATE_stand3 = 3;
	public final static byte STATE_move0 = 4;
	public final static byte STATE_move1 = 5;
	public final static byte STATE_move2 = 6;
	public final static byte STATE_move3 = 7;

	public final static byte STATE_att0 = 8;
	public final static byte STATE_att1 = 9;
	public final static byte STATE_att2 = 10;
	public final static byte STATE_att3 = 11;

	public final static byte STATE_hit0 = 12;
	public final static byte STATE_hit1 = 13;

	public final static byte STATE_die0 = 14;
	public final static byte STATE_die1 = 15;

	/**
	 * Only the four move states make actionAi advance the monster; every other state leaves it
	 * standing.
	 */
	private int state_state = STATE_stand0;

	/**
	 * Each row is indexed by the kind passed to init. For example, kind 1 has pace index 4, so it
	 * moves move[4] = 8 pixels per step.
	 */
	private int[][] npc_data_lv1 = {
			/* { 种类ID, 基础hp值, 未用, 移动速度, 沦陷值, 经验, 掉落金币, 掉落粮食 }, */

			{ 0, 320, 0, 2, 1, 1, 15, 20 }, { 1, 250, 0, 4, 2, 2, 15, 20 },
			{ 2, 400, 0, 2, 2, 2, 15, 25 }, { 3, 450, 0, 2, 3, 3, 15, 30 },
			{ 4, 550, 0, 2, 2, 4, 15, 25 }, { 5, 1000, 0, 2, 2, 5, 15, 40 },
			{ 6, 600, 0, 2, 3, 1, 15, 25 }, { 7, 400, 0, 2, 2, 1, 30, 50 },
			{ 8, 500, 0, 2, 2, 1, 30, 50 }, { 9, 800, 0, 2, 5, 1, 30, 60 },
			{ 10, 1500, 0, 2, 5, 1, 30, 60 } };

	/**
	 * Current health; damage is subtracted here. HP below holds the spawn maximum, which the
	 * health bar and healing compare against.
	 */
	public int hp;
	/*********** 速度 **********/
	public int movePace;
	/**
	 * Starts at 255 and is not changed here, so the mpAh <= 0 check in DrawMonster does not end
	 * the speech bubble.
	 */
	int mpAh = 255;
	Paint mpPaint;

	/**
	 * getHP adds this on top of hp without changing hp itself; upData sets it back to 0 whenever
	 * no wave effect is open.
	 */
	public int Buff_Hp;
	public int Buff_movePace;
	/*********** 速度 **********/
	public int DeBuff_movePace;
	public int DeBuff_Time; // 掉血持续时间
	public int DeBuff_Hp; // 每次掉血数量

	/************ 是否打开国画 **************/
	public boolean isOpen_GH;

	/*************** 经验 ************/
	public int JinYan;

	/***************** 禁锢 *******************/
	public boolean isNoLook; // 禁锢
	/**
	 * Counts down once per upData; the slow stays in force while it is 0 or more, even after
	 * isJianSu has been cleared.
	 */
	public int Fs_move;
	public boolean isJianSu;
	/*************** 中毒 **************/
	public boolean isDu;
	/*************** 死亡怪 **************/
	public boolean isOpen_Die;
	public SpriteX spxDie;

	/*************** 是否开始行动 **************/
	public boolean isOpenPlay;
	/**
	 * Picks the digit set for drawHitNumb: 1 is normal and 2 is critical. Any other value draws
	 * nothing, but the number still times out.
	 */
	private int kinds; // 种类

	int HP;
	/******************* 怪升级 *******************/
	private int Buff_LXZ;

	/***************** 命中数字打击 *****************/
	public boolean isHitAtt;
	private int dx, dy; // 接受的位置
	private int hitIndex; // 攻击到数字
	private int hitNumMove;

	/**************** 掉落 ****************/
	public int D_money;
	public int D_Food;
	/**************** 是否弯腰 ****************/
	public boolean isHit;

	/******************** 是否暴击 *******************/
	public boolean isCirt;
	private SpriteX spxHit;
	private SpriteX spxCirt;
	private SpriteX spxGH; // 狂暴
	private SpriteX spxCT; // 出现
	private SpriteX spx_Du; // 中毒
	// 范围技能有毒时
	public boolean isDot;
	// 是否让敌人吃火焰
	public boolean isHuo;
	private SpriteX spx_huo;
	// 雷劫
	public boolean islei;
	private SpriteX spx_Lei;
	public boolean isFeng;
	private SpriteX spx_Feng;

	/*************** 国画文字 **************/
	private Bitmap[] bitZT;

	boolean isDownHp;
	public boolean isDS;
	/**
	 * Ticks down in upData_DeBuff. When it reaches 0 with isDS set, DeBuff_movePace is cleared at
	 * once, even between cells.
	 */
	public int Buff_move_Time;

	/*********************** 移动 ************************/
	boolean isNoMove;

	/******************* 用来说话 ******************/
	public boolean isSay; // 是否说话
	private Bitmap bitSay;
	private int sayCount; // 随机说话的步数
	private int stSay;

	/************** 岔路 **************/
	private int FC_dir;
	/*************** 集合点 ***************/
	private int JH_dir;

	/*************** 速度表 ****************/
	int[] move = { 0, 2, 4, 5, 8, 10, 20 };
	public int LunXianZhi;
	SpriteX Spx_mon; // 怪物SpriteX

	/**
	 * Drops the references to the effect sprites and speech bitmap; the hit, poison and skill
	 * sprites stay referenced.
	 */
	public void remove() {
		spxCirt = null;
		spxCT = null;
		spxDie = null;
		spxGH = null;
		bitSay = null;
	}

	/**
	 * Must run before setNPC_PLAY. Besides the table stats, it resets the effect flags, creates
	 * fresh effect sprites, and starts the monster in the move state of the given direction.
	 */
	public void init(int kind, int dir, int x, int y, int mLvel_INT) {
		type = kind;
		isOpenPlay = false;

		mpPaint = new Paint();
		initSPX(type);

		this.x = x;
		this.y = y;
		this.myDir = dir;
		// ***************** 经验 *****************...
		JinYan = npc_data_lv1[kind][5];
		// *************** 速度 ***************...
		movePace = npc_data_lv1[kind][3];
		// *************** 沦陷值 **************...
		LunXianZhi = npc_data_lv1[kind][4];

		D_money = npc_data_lv1[kind][6];
		D_Food = npc_data_lv1[kind][7];

		// Level adds 120% of the base health per level, using integer division. For example, kind
		// 0 at level 2 gives 320 + 320 * 240 / 100 = 1088.
		hp = npc_data_lv1[kind][1]
				+ npc_data_lv1[kind][1] * (mLvel_INT * 120) / 100;
		HP = hp;
		setAction(myDir + STATE_move0);
		isOpen_GH = false;
		isNoLook = false;
		isOpen_Die = false;

		spxHit = new SpriteX(Only.spxXG[0]);
		spxCirt = new SpriteX(Only.spxXG[0]);
		spxGH = new SpriteX(Only.spxXG[7]);
		spxCT = new SpriteX(Only.spxXG[6]);
		spxDie = new SpriteX(Only.spxXG[2]);
		spx_Du = new SpriteX(Only.spxXG[5]);
		spx_Lei = new SpriteX(Only.spx_ZD[1]); // 雷劫
		spx_Feng = new SpriteX(Only.spx_ZD[2]); // 阵风
		spx_huo = new SpriteX(Only.spx_ZD[3]); // 火焰
		
			// One caption image per wave-effect index from 0 to 7, drawn above the monster while
			// MonsterProduce.isXG_Open is set.
			bitZT = new Bitmap[8];
		for(int i = 0; i < bitZT.length; i++){
			bitZT[i] = Only.LoadBitmap("gh/zt_"+i+".png");
		}

		isSay = false;
		isJianSu = false;
	    isDot = false;
	    islei = false;
	    isFeng = false;
	   
	    isHuo = false;
	

	}

	// ************************* 说话 ******************************...
	public void initSay() {
		// Chooses a random bubble image and a random delay. DrawMonster shows the bubble only
		// after stSay, counted once per draw, passes sayCount.
		bitSay = Only.bitSay[Only.getRandomInt(Only.bitSay.length)];
		sayCount = Only.getRandomInt(30);
		stSay = 0;
		System.out.println("这个人走" + sayCount + "步会说话");
	}

	/**
	 * Loads the image and sprite template for a kind only once into the shared NpcM arrays. Each
	 * monster then wraps the template in its own SpriteX, so its animation frame is kept
	 * separately.
	 */
	private void initSPX(int i) {
		if (NpcM.imNPC[i] == null) {
			NpcM.imNPC[i] = new Image("npc_mon/n_" + i + ".png");
		}
		if (NpcM.spxNPC[i] == null) {
			NpcM.spxNPC[i] = new SpriteX("/npc_mon/n_" + i + ".sprite",
					NpcM.imNPC[i]);
		}
		Spx_mon = new SpriteX(NpcM.spxNPC[i]);
	}

	/********************** 绘画怪物 ***********************/
	public void DrawMonster(Canvas g, int mx, int my) {
		// Nothing is drawn until isOpenPlay is set. Lightning damage is also applied here, so it
		// only happens when this method is called.
		if (isOpenPlay) {

			if (isSay) {
				if (stSay++ >= sayCount) {
					g.drawBitmap(bitSay,
							this.x + mx - bitSay.getWidth() / 2,
							this.y + my - 200, null);
				}

				if (mpAh <= 0) {
					isSay = false;
				}
			}

			// The death sprite is painted even while isNoLook hides the body and the other
			// overlays.
			if (isOpen_Die) {
				spxDie.paint(GameScreen.g, x + mx + 40, y + my + 40);
			}
			if (Spx_mon != null) {
              if(!isNoLook){
            	  
            	  if(MonsterProduce.isXG_Open){
            		  g.drawBitmap(bitZT[MonsterProduce.GH_Int], (x + mx + 40) - bitZT[MonsterProduce.GH_Int].getWidth()/2, y+my-100, null);
            	  }
            	  

					if (isOpen_GH) {
						spxGH.paint(GameScreen.g, x + mx + 40, y + my + 40);
						spxGH.nextFrame();
					}
					 g.drawBitmap(Only.hpTiao[0], x + mx + 20, y + my - 100, null);
				        g.save();
				        // The bar is clipped to 53 pixels scaled by current over maximum health.
				        // For example, 540 of 1080 shows 540 * 53 / 1080 = 26 pixels.
				        g.clipRect(x + mx + 20, y + my - 100, x + mx + 20 + getHP() * 53 / HP, y + my - 100 + Only.hpTiao[1].getHeight());
				        g.drawBitmap(Only.hpTiao[1], x + mx + 20, y + my - 100, null);
				        g.restore();
					spxCT.paint(GameScreen.g, x + mx + 40, y + my + 60);
					spxCT.nextFrame();
					Spx_mon.paint(GameScreen.g, x + mx + 40, y + my + 40);
					Spx_mon.nextFrame();

					// ******************** 是否被击到弯腰 *********************...
					if (isHit) {
						spxHit.paint(GameScreen.g, x + mx + 40, y + my + 40);
						spxHit.nextFrame();
						// The hit and critical overlays each play once: at the last frame they
						// rewind to 0 and clear their flag, ready for the next hit.
						if (spxHit.getFrame() >= spxHit.getSequenceLength() - 1) {
							isHit = false;
							spxHit.setFrame(0);
						}
					}
					if (isCirt) { // 暴击
						spxCirt.paint(GameScreen.g, x + mx + 40, y + my + 40);
						spxCirt.nextFrame();
						if (spxCirt.getFrame() >= spxCirt.getSequenceLength() - 1) {
							isCirt = false;
							spxCirt.setFrame(0);
						}
					}
					/********************** 中毒 **********************/
					if (isDu) {
						spx_Du.paint(GameScreen.g, x + mx + 40, y + my - 50);
						spx_Du.nextFrame();
					}
					/**************** 闪电 阵风 火焰 ****************/
					if (islei) {
						spx_Lei.paint(GameScreen.g, x + mx + 40, y + my + 50);
						spx_Lei.nextFrame();
						// While Skill.isBSFT is set, the flag stays on and 300 damage is applied
						// on any draw that lands on the last frame. Otherwise the flag clears
						// after a single pass.
						if (Skill.isBSFT) {
						  if (spx_Lei.getFrame() == spx_Lei.getSequenceLength() - 1) {
							  hp = hp - 300;
							  setHit(300, true, x + mx, y + my , 1);
							}
						} else if (spx_Lei.getFrame() >= spx_Lei.getSequenceLength() - 1) {
							islei = false;
						}
					}
					// Fire and wind overlays each play once, then clear their flag.
					if (isHuo) {
						spx_huo.paint(GameScreen.g, x + mx + 40, y + my + 50);
						spx_huo.nextFrame();
						if (spx_huo.getFrame() >= spx_huo.getSequenceLength() - 1) {
							isHuo = false;
						}
					}
					if (isFeng) {
						spx_Feng.paint(GameScreen.g, x + mx + 15, y + my + 50);
						spx_Feng.nextFrame();
						if (spx_Feng.getFrame() >= spx_Feng.getSequenceLength() - 1) {
							isFeng = false;
						}
					}

				}

			}

		}
	}

	// ************************* 怪更新 ****************************...
	public void upData() {
		// Order per call: move, advance the death animation, tick the debuffs, then apply or reset
		// the wave effect.
		if (isOpenPlay) {
			actionAi();
			if (isOpen_Die) {
				spxDie.nextFrame();
			}
			upData_DeBuff();	
			if(MonsterProduce.isXG_Open){
				gh_Buff();
			}else{
				// Like every pace change, the wave speed bonus is removed only when both
				// coordinates sit on a cell corner. Turning happens only there, so the pace stays
				// fixed while the monster crosses a cell.
				if(x % Only.Size == 0 && y % Only.Size == 0){
					Buff_movePace = 0;
				}
				
				Buff_Hp = 0;
				Buff_LXZ = 0;
				
				// Every monster's update resets every Arm, so while no wave effect is open the Arm
				// debuffs stay cleared no matter how many monsters exist.
				for(int i = 0; i < NpcM.npc_arm.size(); i++){
					Arm am = NpcM.npc_arm.elementAt(i);
					am.isZG_BUFF = true;
					am.DeBuff_att = 0;
					am.DeBuff_Seep = 0;
				}
				
				
			}

		}

	}

	/**************** 得到是基地 ***************/
	private boolean getJiDi(int row, int col) {
		// The base is the single cell at row Only.JiDi[0], column Only.JiDi[1].
		if (Only.JiDi[0] == row && Only.JiDi[1] == col) {
			return true;
		}
		return false;
	}

	/******************* 检查是否为岔路点 *******************/
	private boolean getFC(int row, int col) {
		if (Only.chalu != null) {
			for (int i = 0; i < Only.chalu.length; i++) {

				if (row == Only.chalu[i][0] && col == Only.chalu[i][1]) {
					// Entries 0 and 1 of each fork row are the row and column. The new heading is
					// picked at random from the entries after them.
					FC_dir = Only.chalu[i][2 + Only.getRandomInt(Only.chalu[i].length - 2)];
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Meeting points give a fixed heading from entry 2. They are checked before forks, so a cell
	 * listed in both follows the meeting point.
	 */
	private boolean getJH(int row ,int col){
		if(Only.JiHe != null){
			for (int i = 0; i < Only.JiHe.length; i++) {

				if (row == Only.JiHe[i][0] && col == Only.JiHe[i][1]) {
					JH_dir = Only.JiHe[i][2];
					return true;
				}
			}
		}
		return false;
	}
	/*****************取得 怪物行 列*******************/
	public int getRow() {
		// Integer division, so the cell only matches the monster's true position when it stands
		// exactly on a corner.
		return y / Only.Size;
	}

	public int getCol() {
		return x / Only.Size;
	}
	// **************** 怪物升级 *******************...
	public int getLXZ(){
		// Amount removed from Only.lxInt when this monster reaches the base.
		return LunXianZhi + Buff_LXZ;
	}
	/**
	 * Last heading taken; path following refuses to pick its exact reverse, so the monster does
	 * not turn back.
	 */
	int temp_dir;
	public int getMovePace(){
		return move[movePace + Buff_movePace + DeBuff_movePace];
	}
	
	public void setNPC_PLAY() {
		isOpenPlay = true;
	}

	/**
	 * Current health plus the wave-effect bonus, floored at 0.
	 */
	public int getHP() {
		int hpCount = hp + Buff_Hp;
		if(hpCount <= 0){
			hpCount = 0;
		}
		return hpCount;
	}

	private void updataMove() {
		// Heading is re-chosen only when both coordinates are exact multiples of Only.Size;
		// between corners the monster keeps its last heading.
		int row = y / Only.Size;
		int col = x / Only.Size;

		if (x % Only.Size == 0 && y % Only.Size == 0) {
			// Reaching the base removes every monster in npc_2 that stands on this cell, this one
			// included. Each removal lowers monInt and lowers lxInt by getLXZ() (LunXianZhi plus
			// the wave effect's Buff_LXZ), with lxInt clamped at 0. The method returns before any step is taken.
			if (getJiDi(row, col)) {

				for (int i = 0; i < NpcM.npc_2.length; i++) {

					if (NpcM.npc_2[i] != null) {

						if (NpcM.npc_2[i].getRow() == row
								&& NpcM.npc_2[i].getCol() == col) {
							Only.monInt--;
							Only.lxInt -= NpcM.npc_2[i].getLXZ();
							GameView.isWX = true;

							if (Only.lxInt < 0) {
								Only.lxInt = 0;
							}

							Music.playSound(4);

							if (NpcM.npc_2[i].isOpen_GH) {
								NpcM.npc_2[i].isOpen_GH = false;
								MonsterProduce.isXG_Open = false;
							}

							 NpcM.npc_2[i].isOpenPlay = false;
							 NpcM.npc_2[i] = null;

							NpcM.monDieIndex++;
						}
					}

				}

				return;
			} else if(getJH(row,col)){
				myDir = JH_dir;
			}
			else if (getFC(row, col)) {
				myDir = FC_dir;
			} else {
				// Map cells equal to 1 are walkable. Neighbours are tried in the order left,
				// right, up, down. If none qualifies, myDir keeps its old value and the monster
				// carries on straight.
				if (col - 1 >= 0 && Only.Map[row][col - 1] == 1
						&& temp_dir != 3) {
					myDir = 2;
				} else if (col + 1 <= Only.Map[0].length - 1
						&& Only.Map[row][col + 1] == 1 && temp_dir != 2) {
					myDir = 3;
				} else if (row - 1 >= 0 && Only.Map[row - 1][col] == 1
						&& temp_dir != 1) {
					myDir = 0;
				} else if (row + 1 <= Only.Map.length - 1
						&& Only.Map[row + 1][col] == 1 && temp_dir != 0) {

					myDir = 1;
				}
			}

			// The move state is refreshed even when the heading is unchanged, which keeps the
			// sprite facing the current heading.
			setAction(myDir + STATE_move0);
			temp_dir = myDir;
		}
		
		// While isNoMove is set, the monster still turns but does not advance.
		if(!isNoMove){
			switch (myDir) {
			case 0:
				y -= getMovePace();
				break;
			case 1:
				y += getMovePace();
				break;
			case 2:
				x -= getMovePace();
				break;
			case 3:
				x += getMovePace();
				break;
			}
		}


	}

	/**
	 * Does nothing before the sprite exists. Headings 0, 1 and 3 share sprite action 1 and heading
	 * 2 uses action 0; any unlisted value goes to the sprite unchanged.
	 */
	public void setAction(int newAction) {
		if (Spx_mon == null) {
			return;
		}
		state_state = newAction;
		switch (newAction) {
		case STATE_stand0:

			Spx_mon.setAction(1);
			break;

		case STATE_stand1:

			Spx_mon.setAction(1);
			break;

		case STATE_stand2:

			Spx_mon.setAction(0);
			break;

		case STATE_stand3:

			Spx_mon.setAction(1);
			break;

		case STATE_move0:

			Spx_mon.setAction(1);
			break;

		case STATE_move1:

			Spx_mon.setAction(1);
			break;

		case STATE_move2:

			Spx_mon.setAction(0);
			break;

		case STATE_move3:

			Spx_mon.setAction(1);
			break;

		case STATE_att0:

			Spx_mon.setAction(3);
			break;

		case STATE_att1:

			Spx_mon.setAction(3);
			break;

		case STATE_att2:

			Spx_mon.setAction(2);
			break;

		case STATE_att3:

			Spx_mon.setAction(3);
			break;

		case STATE_hit0:

			Spx_mon.setAction(0);
			break;

		case STATE_hit1:

			Spx_mon.setAction(1);
			break;

		case STATE_die0:

			Spx_mon.setAction(1);
			break;

		case STATE_die1:

			Spx_mon.setAction(0);
			break;

		default:

			Spx_mon.setAction(newAction);
			break;
		}
	}

	// 怪物算法
	private void actionAi() {
		// Movement is driven by state, so a monster set to a stand, attack, hit or die state stays
		// where it is.
		switch (state_state) {
		case STATE_move0:
		case STATE_move1:
		case STATE_move2:
		case STATE_move3:
			
			// Kinds 7 and 8 follow the separate flying grid.
			if(type != 7 && type != 8){
				updataMove();
			}else{
				updataFly();
			}
			
			break;

		}
	}

	/**
	 * Stores the number to float up and where to draw it. isAtt tells the caller to draw it
	 * through drawHitNumb.
	 */
	public void setHit(int HitNumb, boolean isAtt, int x1, int y1, int kind1) {
		hitIndex = HitNumb;
		isHitAtt = isAtt;
		dx = x1;
		dy = y1;
		kinds = kind1;
	}

	int count;

	public void drawHitNumb(Canvas g, int mx, int my) {

		switch (kinds) {
		case 1:
			Only.drawNumForUp(g, Only.attNumb, Only.attNumb[11], hitIndex,
					dx + mx + 40, dy + my - 30 + hitNumMove);
			break;
		case 2: // 暴击
			Only.drawNumForUp(g, Only.cirtNumb, Only.cirtNumb[10], hitIndex, dx
					+ mx + 40, dy + my - 30 + hitNumMove);

			break;
		}

		// The number holds still for 11 calls, then rises 2 pixels per call. It reaches -30 on the
		// 26th call, which resets every counter and hides it.
		if (count++ > 10) { // 受到打会向上走数字
			hitNumMove -= 2;
		}
		if (hitNumMove <= -30) {
			isHitAtt = false;
			hitNumMove = 0;
			hitIndex = 0;
			count = 0;
		}
	}
	
	
	

	/**
	 * Handles timed boost, slow and poison effects. Any change to pace waits for a cell corner.
	 */
	private void upData_DeBuff() {
		
		if(Buff_move_Time > 0){
			Buff_move_Time--;
		}else{
			if(isDS){
				DeBuff_movePace = 0;
			isDS = false;
		}}
		
		
		// Turning isJianSu off does not stop the slow until Fs_move has counted down below 0.
		if (isJianSu || Fs_move >= 0) {
			Fs_move--;
			if(x % Only.Size == 0 && y % Only.Size == 0){
				DeBuff_movePace = -1;
			}
			
		} else{
			if(x % Only.Size == 0 && y % Only.Size == 0){
			DeBuff_movePace = 0;
			}
		}
		if (DeBuff_Time >= 0) {
			DeBuff_Time--;
			// Poison strikes on every 20th game tick while DeBuff_Time is 0 or more, and each
			// strike also starts a floating damage number.
			if (GameScreen.gameCount % 20 == 0) {
				isDownHp = true;
				hp -= DeBuff_Hp;
				setHit(DeBuff_Hp, true, x, y, 1);
			}
		} else {
			// DeBuff_Time stops at -1, so the poison overlay is switched off on every later update
			// until a new duration is set.
			isDu = false;
		}

	
	}

	/**
	 * Applies whichever wave effect index MonsterProduce.GH_Int selects. Several cases write to
	 * every Arm or every monster, and each monster running this method repeats those same writes.
	 */
	private void gh_Buff() {
		if (isOpenPlay) {
			switch (MonsterProduce.GH_Int) {
			case 0: // 回血
				// Heals 50 every 35 game ticks while below the maximum, so it can overshoot. For
				// example, 1060 of 1080 becomes 1110.
				if (GameScreen.gameCount % 35 == 0)
					if (hp < HP) {
						hp += 50;
					}
				break;
			case 1: // 速度 + 1
				// No speed bonus while Skill.isSK_9 is set.
				if(!Skill.isSK_9){
					if(x % Only.Size == 0 && y % Only.Size == 0){
						Buff_movePace = 1;
					}
				}
				
				break;
			case 2: // 血量 + 30%
				// Bonus is recomputed from the maximum each call. For example, HP 1080 gives 324.
				Buff_Hp = (HP * 30) / 100;
				break;
			case 3: // 沦陷值 + 1
				Buff_LXZ = 1;
				break;
			case 4: // 降低攻击 20%

				for (int i = 0; i < NpcM.npc_arm.size(); i++) {
					Arm a = NpcM.npc_arm.elementAt(i);
					// The attack penalty is 20% of each Arm's attack, rounded toward zero. For
					// example, att 57 gives -11.
					a.DeBuff_att = -(a.att * 20 / 100);
				}

				break;

			case 5: // 攻速减益 20%
				for (int i = 0; i < NpcM.npc_arm.size(); i++) {
					Arm a = NpcM.npc_arm.elementAt(i);
					// Adds 20% of each Arm's attack speed value into DeBuff_Seep.
					a.DeBuff_Seep = a.attSeep * 20 / 100;
				}

				break;
			case 6:
				for (int i = 0; i < NpcM.npc_arm.size(); i++) {
					Arm a = NpcM.npc_arm.elementAt(i);
					a.isZG_BUFF = false;
				}
				break;
			case 7: // 免疫减速
				// Clears the slow flag on every live monster. Any remaining Fs_move still counts
				// down before the slow ends.
				for (int i = 0; i < NpcM.npc_2.length; i++) {

					if (NpcM.npc_2[i] != null) {
						NpcM.npc_2[i].isJianSu = false;
					}
				}
				break;
			}
		}
	}
	/**
	 * Same stepping and base handling as updataMove, but it uses Only.flyMap and has no meeting
	 * points or forks.
	 */
	private void updataFly() {
		int row = y / Only.Size;
		int col = x / Only.Size;

		if (x % Only.Size == 0 && y % Only.Size == 0) {
			if (getJiDi(row, col)) {
				for (int i = 0; i < NpcM.npc_2.length; i++) {
					if (NpcM.npc_2[i] != null) {

						if (NpcM.npc_2[i].getRow() == row
								&& NpcM.npc_2[i].getCol() == col) {
							Only.monInt--;
							Only.lxInt -= NpcM.npc_2[i].getLXZ();
							GameView.isWX = true;

							if (Only.lxInt < 0) {
								Only.lxInt = 0;
							}

							Music.playSound(4);

							if (NpcM.npc_2[i].isOpen_GH) {
								NpcM.npc_2[i].isOpen_GH = false;
								MonsterProduce.isXG_Open = false;
							}

							 NpcM.npc_2[i].isOpenPlay = false;
							 NpcM.npc_2[i] = null;

							NpcM.monDieIndex++;
						}
					}

				}

				// Reaching the base removes every monster on that cell, exactly as updataMove
				// does, and ends the step.
				return;
			}else if (col - 1 >= 0 && Only.flyMap[row][col - 1] == 0
						&& temp_dir != 3) {
					// On the flying grid, cells equal to 0 are open, unlike Only.Map where 1 is
					// open.
					myDir = 2;
				} else if (col + 1 <= Only.flyMap[0].length - 1
						&& Only.flyMap[row][col + 1] == 0 && temp_dir != 2) {
					myDir = 3;
				} else if (row - 1 >= 0 && Only.flyMap[row - 1][col] == 0
						&& temp_dir != 1) {
					myDir = 0;
				} else if (row + 1 <= Only.flyMap.length - 1
						&& Only.flyMap[row + 1][col] == 0 && temp_dir != 0) {

					myDir = 1;
				}
			

			setAction(myDir + STATE_move0);
			temp_dir = myDir;
		}
		// With isNoMove set, the heading still updates but the position does not change.
		if(!isNoMove){
			switch (myDir) {
			case 0:
				y -= getMovePace();
				break;
			case 1:
				y += getMovePace();
				break;
			case 2:
				x -= getMovePace();
				break;
			case 3:
				x += getMovePace();
				break;
			}
		}


	}

}
