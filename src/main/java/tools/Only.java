/*
 * Holds shared game state and drawing helpers as static members of a View subclass. initStart
 * loads the menu bitmaps from assets through LoadBitmap, and initGame and removeGame create and
 * drop the battle sprites and bubbles. NewGame stores mapID, copies that map's resource, monster
 * and spawn rows from MonsterProduce into static fields with LoadZY, places the hero, then moves
 * the scroll offsets around him. The digit helpers draw numbers by using each decimal character as
 * an index into a bitmap array. setTip and DrawTT run a popup that grows, holds and shrinks
 * through the mathSC scale steps.
 */
package tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.view.View;

import com.example.onemian.MainActivity;
import com.belralix.SpriteX;

import game.GameScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import map.MapM;
import map.Mapoint;

import npc.MonsterProduce;

import rest.Sh;

public class Only extends View{
	public static Context context;
	/**
	 * Size is the tile edge in pixels: LoadZY multiplies tile coordinates by it, and getC and getR
	 * divide by it.
	 */
	public static int Size = 80,screenW=800,screenH=480;
	public static float ScrPro=1.0f; 
	public static int Money=0,HeroID=0;
	public static int mon[][], men[];
	/**
	 * One row per map, indexed by mapID (0..24). LoadZY copies column 0 into ZY and column 1 into
	 * lxInt.
	 */
	public static int data_ZY[][] =
	{
		{ 600, 10 },							//主城
		{ 200, 10 },							//墨之城
		{ 120, 10 },							//镞城(决斗)
		{ 180, 10 },							//晋阳
		{ 100, 10 },							//县乡(决斗)	
		{ 180, 10 },							//云中
		{ 120, 10 },							//潞城(决斗)
		{ 120, 10 },							//处城(决斗)
		{ 120, 10 },							//中都
		{ 300, 10 },							//平阳
		{ 320, 10 },							//上党
		{ 120, 10 },							//战场(决斗)
		{ 250, 10 },							//雁门
		{ 250, 10 },							//朔城
		{ 220, 10 },							//新兴
		{ 500, 10 },							//长子
		{ 300, 10 },							//太原
		{ 500, 10 },							//安邑
		{ 300, 10 },							//洛城
		{ 500, 10 },							//邯郸
		{ 300, 10 },							//襄邑
		{ 500, 10 },							//昌平镇
		{ 500, 10 },							//蓟
		{ 500, 10 },							//燕
		{ 1000, 10 }       						 //控制全局
	};
	public static int lxInt = 0, ZY = 0;

	public static int ZY_buffer = 0;
	public static int money_buffer = 0;
	public static int mapID = 0;
	/**
	 * LoadZY sets monInt from mon_NUM. mon_X and mon_Y are pixel spawn coordinates, so a spawn
	 * tile of column 7 and row 3 gives 560 and 240 at Size 80.
	 */
	public static int monInt = 0;
	public static int mon_X = 0;
	public static int mon_Y = 0;
	public static int mon_Dir=0;
	/**
	 * Index into mathSC for the popup. DrawTT steps it by 2 per frame.
	 */
	public static int sctipID=0;
	public static int arm_data[][] ={
		{1, 1, 1, 0, 0},{1, 1, 1, 1, 1},{1, 1, 1, 1, 1},{1, 1, 0, 1, 1},{1, 1, 1, 1, 1},{1, 1, 1, 1, 1},
		{1, 1, 1, 0, 1},{1, 1, 1, 0, 0},{1, 1, 1, 0, 1},{1, 1, 1, 0, 0},{1, 1, 1, 0, 0},{1, 1, 0, 0, 0},
		{1, 1, 0, 0, 1},{1, 1, 1, 0, 0},{1, 0, 1, 0, 0},{0, 1, 1, 1, 0},{1, 0, 1, 1, 0},{1, 1, 0, 1, 0},
		{0, 1, 1, 1, 1},{1, 0, 0, 1, 0},{1, 0, 1, 0, 0},{0, 1, 0, 0, 1},{1, 0, 0, 1, 0},{1, 0, 0, 0, 1}};
	public static int arm_ZY[][]={{60,70,80},{80,90,100},{90,100,100},{50,50,60},{30,30,50}};//兵器占用资源
	public static int chalu[][];                                   						                   //路口 
	public static int JiHe[][], JiDi[];	               //集兵点 基地 
	public static int GH[][];
	public static int MathLx=0;//出兵种类
	/**
	 * Indexed by mapID and copied into monInt by LoadZY. It has 25 entries, the same as data_ZY's
	 * rows.
	 */
	public static int mon_NUM[]	={50, 85, 95, 95, 105,105, 115,115,125,130,125,125,135,135,135,145,145,155,155,165,165,175,175,190,1};//怪物的数量
	/**
	 * Rows are indexed by heroIndex in LoadHero, so HeroID must be 0..5. LoadHero passes columns
	 * 0, 1 and 2 to initHero as its first, fourth and sixth arguments.
	 */
	public static int h_data[][] = {{0,1,0,1},{1,5,0,0},{2,10,0,0},{3,15,0,0},{4,20,0,0},{5,25,0,0}};    
	
	private static Bitmap bit;
	private static RectF tipRect;
	public static  Bitmap gkName[];
	public static Bitmap imBitNumb[], attNumb[], cirtNumb[];
	public static Bitmap[] imButton, bitSay, hpTiao;
	/**
	 * Scratch string shared by drawNUM and drawNumForUp, which overwrite it on every call.
	 */
	private static String str_num = null;
	public static boolean isPlay;
	public static RectF reALL;
	public static SpriteX spxXG[],spx_ZD[];
	private static Random random = new Random();
	public static int timeCount = 0, KillerMon=0;
	public static Bitmap bitWenZi[];
	public static short Map[][], flyMap[][];
	/**
	 * Nine scale factors. Index 8 is full size and is the end step for a growing popup in
	 * getBigBitmap.
	 */
	public static float mathSC[] = { 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f };
	private static boolean isScaling = true;
	public static GameButtons[] Button;
	private static RectF[] rectF_numb;
	
	public Only(Context context) {
		super(context);
		Only.context = context;
	}
	
	public void updata(){
		
	}
	
	/**
	 * Must run before DrawText, because it creates textPaint. screenW and screenH must already
	 * hold their final values, since reALL and the button positions read them.
	 */
	public static void initStart(){
		textPaint = new Paint();
		gkName = new Bitmap[24];
		for (int i = 0; i < gkName.length; i++) {
			gkName[i]= LoadBitmap("gk/g"+(i+1)+".png");
		}
		
		bitWenZi = new Bitmap[13];
		for (int i = 0; i < bitWenZi.length; i++) {
			bitWenZi[i] = LoadBitmap("wenzi/wz_"+i+".png");
		}
		imBitNumb = new Bitmap[13];
		attNumb = new Bitmap[12];
		cirtNumb = new Bitmap[11];   //暴击
		reALL = new RectF(0, 0, screenW, screenH);
		for (int i = 0; i < imBitNumb.length; i++) {
			imBitNumb[i] = LoadBitmap("numb/numb_" + i + ".png");
		}
		for (int i = 0; i < attNumb.length; i++) {
			attNumb[i] = LoadBitmap("numb/shuzi_" +i + ".png");
		}
		for (int i = 0; i < cirtNumb.length; i++) {
			cirtNumb[i] = LoadBitmap("numb/s_" +i + ".png");
		}
		imButton = new Bitmap[2];
		Button = new  GameButtons[2];
		for (int i = 0; i < imButton.length; i++) {
			imButton[i] = LoadBitmap("chioce/button_"+i+".png");
		}
		// Button 0 sits at the bottom-left and button 1 at the bottom-right; both positions use
		// imButton[0]'s size. If button_0.png fails to load, LoadBitmap returns null and these
		// getHeight calls throw.
		Button[0]=new GameButtons(imButton[0],0,screenH -imButton[0].getHeight());
		Button[1]=new GameButtons(imButton[1],screenW -imButton[0].getWidth(),screenH -imButton[0].getHeight());
		System.gc();
		
	}
	

	public static void initGame(){
		// spxXG is built only while it is null, whereas the other arrays are rebuilt on every
		// call. removeGame nulls it, so the next initGame loads it again.
		if (spxXG == null) {
			spxXG = new SpriteX[17];
			for (int i = 0; i < spxXG.length; i++) {
				spxXG[i] = new SpriteX("/xiaoguo/x_" + i+".sprite", "/xiaoguo/x_" + i+".png");
			}
		}
		hpTiao = new Bitmap[2];
		for (int i = 0; i < hpTiao.length; i++) {
			hpTiao[i] = LoadBitmap("img/xuetiao"+i+".png");
		}
		bitSay = new Bitmap[7];
		for (int i = 0; i < bitSay.length; i++) {
			bitSay[i] = LoadBitmap("say/duihua"+(i+1)+".png");
		}
		spx_ZD = new SpriteX[4];
		for (int i = 0; i < spx_ZD.length; i++) {
			spx_ZD[i] = new SpriteX("/zd/zd_" + i+".sprite", "/zd/zd_" + i+".png");
		}
		System.gc();
	}

	/**
	 * Drops every reference that initGame created. Code that draws with these arrays afterwards
	 * will meet nulls until initGame runs again.
	 */
	public static void removeGame(){
		if(spxXG != null){
			for (int i = 0; i < spxXG.length; i++) {
				spxXG[i] = null;
			}
		}
		
		if(hpTiao != null){
			for (int i = 0; i < hpTiao.length; i++) {
				hpTiao[i] = null;
			}
		}
		
		if(bitSay != null){
			for (int i = 0; i < bitSay.length; i++) {
				bitSay[i] = null;
			}
		}
		if(spx_ZD != null){
			for (int i = 0; i < spx_ZD.length; i++) {
				spx_ZD[i] = null;
			}
		}
		spxXG = null;
		hpTiao = null;
		bitSay = null;
		spx_ZD = null;
	}
	private static RectF[] rectF_numbformiddle;
	
	/**
	 * Pads the number with leading zeros to NumbLong digits and centres the block on x. For
	 * example, 7 with NumbLong 3 and 20-pixel digits becomes "007" with left edges at x-30, x-10
	 * and x+10. A number with more digits than NumbLong overruns the rect array, and a negative
	 * number gives a negative image index.
	 */
	public static void DrawNumbForMiddle(Canvas canvas, Bitmap[] imBitmap, int numb, int x, int y, int NumbLong) {
		String str_num = String.valueOf(numb);
		int numW = imBitmap[0].getWidth(), numH = imBitmap[0].getHeight();
		rectF_numbformiddle = new RectF[NumbLong];
		if (str_num.length() < NumbLong) {
			for (int i = 0, le = NumbLong - str_num.length(); i < le; i++) {
				str_num = "0" + str_num;
			}
		}
		int offx = ((numW * NumbLong) / 2), k = numW;
		for (int i = 0; i < str_num.length(); i++) {
			rectF_numbformiddle[i] = new RectF(i * k + x - offx, y, i * k + x + numW - offx, y + numH);
			canvas.drawBitmap(imBitmap[str_num.charAt(i) - '0'], null, rectF_numbformiddle[i], null);
		}
	}

	/**
	 * Draws the separator bitmap at x, with num0 right-aligned so its last digit starts one
	 * separator width left of x. num1 starts one separator width right of x.
	 */
	public static void drawNumForNum(Canvas canvas, Bitmap[] imBitmap,
			Bitmap bitmap, int num0, int num1, int x, int y) {
		drawNUM(canvas, imBitmap, num0, x - bitmap.getWidth(), y, false);
		drawNUM(canvas, imBitmap, num1, x + bitmap.getWidth(), y, true);
		canvas.drawBitmap(bitmap, x, y, null);
	}
	/**
	 * When isLtoR is true, the first digit starts at x. Otherwise the last digit starts at x and
	 * earlier digits step left. For example, 123 with 10-pixel digits at x=100 puts '3' at 100,
	 * '2' at 90 and '1' at 80. num must be non-negative.
	 */
	public static void drawNUM(Canvas canvas, Bitmap[] imBitmap, int num, int x, int y, boolean isLtoR) {
		str_num = String.valueOf(num);
		rectF_numb = new RectF[str_num.length()];
		int numW = imBitmap[0].getWidth(), numH = imBitmap[0].getHeight();
		if (isLtoR) {
			for (int i = 0, k = numW; i < str_num.length(); i++) {
				rectF_numb[i] = new RectF(i * k + x, y, i * k + x + numW, y + numH);
				canvas.drawBitmap(imBitmap[str_num.charAt(i) - '0'], null, rectF_numb[i], null);
			}
		} else {
			int k = numW, lengh = str_num.length() - 1;
			for (int i = str_num.length() - 1; i >= 0; i--) {
				rectF_numb[i] = new RectF(x - (lengh - i) * k, y, x - (lengh - i) * k + numW, y + numH);
				canvas.drawBitmap(imBitmap[str_num.charAt(i) - '0'], null, rectF_numb[i], null);
			}
		}
	}

	/**
	 * 绘制
	 * 
	 * @param canvas
	 * @param bitmap
	 * @param im_other
	 * @param num
	 * @param x
	 * @param y
	 */
	public static void drawNumForUp(Canvas canvas, Bitmap[] bitmap,
			Bitmap im_other, int num, int x, int y) {
		// Draws the absolute value, so the sign is dropped. Integer.MIN_VALUE stays negative under
		// negation, and its '-' character would index below zero.
		str_num = String.valueOf((num >= 0) ? num : -num);
		// offx is half the width of the digit row, so the row is centred on x.
		int offx = (bitmap[0].getWidth() * str_num.length()) / 2;
		if (im_other != null) {
			// im_other sits one digit width left of the row, centred vertically on the digit
			// height.
			canvas.drawBitmap(im_other, x - offx - im_other.getWidth()
					- bitmap[0].getWidth(), (bitmap[0].getHeight() / 2) + y
					- im_other.getHeight() / 2, null);
		}
		for (int i = 0, k = bitmap[0].getWidth(); i < str_num.length(); i++) {
			canvas.drawBitmap(bitmap[str_num.charAt(i) - '0'], (i * k) + x - offx, y, null);
		}
	}

	/**
	 * Returns null if the asset cannot be opened or decoded.
	 */
	public static Bitmap LoadBitmap(String path) {
		Bitmap m = null;
		InputStream is = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// If the asset cannot be opened, the error is only printed and the method returns null. A
		// stream that fails to decode also yields null from decodeStream.
		try {
			is = MainActivity.activity.getAssets().open(path);
		} catch (IOException e) {
			System.out.println("加载图片出错......出错图片为" + path + "...........");
		}
		if (is != null) {
			m = BitmapFactory.decodeStream(is, null, opt);
			try {
				// The stream is closed after decoding, and any failure to close is ignored.
				is.close();
			} catch (IOException e) {
			}
		}
		return m;
	}
	public static int getRandomInt(int i) {
		// The unsigned shift clears the sign bit, so the result lies in 0..i-1; i must be positive
		// (0 makes the modulo throw).
		return (random.nextInt() >>> 1) % i;
	}

	/**
	 * Returns a value in first..end-1, so first=3 and end=7 gives 3 to 6. end must be greater than
	 * first, or the modulo throws or yields values below first.
	 */
	public static int getRandomInt(int first, int end) {
		return (random.nextInt() >>> 1) % (end - first) +first;
	}

	/**
	 * mapID must already be set, because every table here is indexed by it. Sh.setShop runs after
	 * ZY and lxInt hold the new map's values.
	 */
	public static void LoadZY() {
		mon = MonsterProduce.mon[mapID]; //怪物出现的位置
		ZY = data_ZY[mapID][0];
		lxInt = data_ZY[mapID][1];
		Sh.setShop();
		MathLx = lxInt;
		monInt = mon_NUM[mapID];
		// Column 1 of mon_Pro is the spawn column (x) and column 0 the spawn row (y). Both are
		// scaled to pixels here.
		mon_X = MonsterProduce.mon_Pro[mapID][1] * Size;
		mon_Y = MonsterProduce.mon_Pro[mapID][0] * Size;
		mon_Dir =MonsterProduce.mon_Pro[mapID][2];
		
		chalu = MonsterProduce.data_FC[mapID];
		JiHe = MonsterProduce.data_JZ[mapID];
		JiDi = MonsterProduce.data_JiDi[mapID];
		men = MonsterProduce.men[mapID];
        GH = MonsterProduce.GH_int[mapID];
	}
	
	/**
	 * Overrides lxInt, MathLx and monInt with 1 and takes men from map row 8. ZY, mon and the
	 * spawn fields keep their previous values.
	 */
	public static void loadZYGPS(){
		lxInt = 1;
		MathLx = lxInt;
		monInt = 1;
		men = MonsterProduce.men[8];
	}
	
	/**
	 * LoadZY must come before LoadHero, which reads mon_X, mon_Y and mon_Dir. setoFF must come
	 * after, because it reads the placed hero's position. Map 0 only sets the vertical offset to
	 * five tiles up (-400 at Size 80).
	 */
	public static void NewGame(int mapid) {
		mapID = mapid;
		LoadZY();
		LoadHero(Only.HeroID);
		if(mapID == 0){
			MapM.MAP_setOffy = -Size*5;
		}else{
			setoFF();
		}
	}
	
	/**
	 * Each axis changes only when the hero is outside the current view, whose left edge is
	 * -MAP_setOffx. Off the left edge, the view either snaps to 0 or centres on the hero. Off the
	 * right edge, it centres on the hero but stops at the map's end. For example, with screenW
	 * 800, MAP_width 2400, hero.x 2200 and an offset of 0, the hero is past the right edge and
	 * 2600 > 2400, so the offset becomes -1600.
	 */
	public static void setoFF(){
		if (-MapM.MAP_setOffx-GameScreen.gameScreen.hero.x>0) {
			if (GameScreen.gameScreen.hero.x<screenW/2) {
				MapM.MAP_setOffx = 0;
			}else {
				MapM.MAP_setOffx = -(GameScreen.gameScreen.hero.x-screenW/2);
			}
		}else if (-MapM.MAP_setOffx+screenW-GameScreen.gameScreen.hero.x<0) {
			if (GameScreen.gameScreen.hero.x+screenW/2>MapM.MAP_width) {
				MapM.MAP_setOffx = -(MapM.MAP_width-screenW);
			}else {
				MapM.MAP_setOffx = -(GameScreen.gameScreen.hero.x-screenW/2);
			}
		}
		if (-MapM.MAP_setOffy-GameScreen.gameScreen.hero.y>0) {
			if (GameScreen.gameScreen.hero.y<screenH/2) {
				MapM.MAP_setOffy = 0;
			}else {
				MapM.MAP_setOffy = -(GameScreen.gameScreen.hero.y-screenH/2);
			}
		}else if (-MapM.MAP_setOffy+screenH-GameScreen.gameScreen.hero.y<0) {
			if (GameScreen.gameScreen.hero.y+screenH/2>MapM.MAP_height) {
				MapM.MAP_setOffy = -(MapM.MAP_height-screenH);
			}else {
				MapM.MAP_setOffy = -(GameScreen.gameScreen.hero.y-screenH/2);
			}
		}
		Mapoint.isMove = true;
	}

	/**
	 * On map 0 the hero starts at tile (2,12), which is 160,960 at Size 80. Other maps use the
	 * spawn point from LoadZY. Both cases use mon_Dir.
	 */
	public static void LoadHero(int heroIndex) {
		if(mapID == 0){
			GameScreen.gameScreen.hero.initHero(h_data[heroIndex][0], Size*2, Size*12,
					h_data[heroIndex][1], mon_Dir, h_data[heroIndex][2]);
		}else{
			GameScreen.gameScreen.hero.initHero(h_data[heroIndex][0], mon_X, mon_Y,
					h_data[heroIndex][1], mon_Dir, h_data[heroIndex][2]);
		}
	}
	
    /**
     * Removes the scroll offset, then integer-divides by Size. With an offset of -400 and x=50,
     * the column is 450/80 = 5.
     */
    public static int getC(float x) {
        return ((int) (x - MapM.MAP_setOffx)) / Size;
    }

    public static int getR(float y) {
        return ((int) (y - MapM.MAP_setOffy)) / Size;
    }
    
    /**
     * Inclusive point-in-rectangle test, so points on the rectangle's edges count as hits.
     */
    public static boolean collisionRect(int x, int y, int x1, int y1, int w1, int h1) {
        return (y >= y1 && x >= x1 && (y1 + h1) >= y && (x1 + w1) >= x);
    }
    
	/**
	 * Returns true and draws the bitmap stretched into rectF once the animation end step is
	 * reached: the last mathSC index while growing, or index 0 or below while shrinking. Otherwise
	 * it draws a scaled copy centred on rectF and returns false.
	 */
	public static boolean getBigBitmap(Canvas canvas, Bitmap bitmap, int w, int h, RectF rectF, boolean isSC_B, int scID) {
		if (isSC_B) {
			if (scID >= mathSC.length - 1) {
				canvas.drawBitmap(bitmap, null, rectF, null);
				return true;
			}
		} else {
			if (scID <= 0) {
				canvas.drawBitmap(bitmap, null, rectF, null);
				return true;
			}
		}
		Bitmap bit = MatrixScale(bitmap, mathSC[scID], mathSC[scID], rectF);
		canvas.drawBitmap(bit,
				rectF.centerX() - bit.getWidth() / 2,
				rectF.centerY() - bit.getHeight() / 2, null);
		return false;
	}

	/**
	 * Allocates a new bitmap about Sc_w by Sc_h times the source size on every call.
	 */
	public static Bitmap MatrixScale(Bitmap bitmap, float Sc_w, float Sc_h, RectF rectF) {
		Matrix matrix = new Matrix();
		matrix.postScale(Sc_w, Sc_h, rectF.centerX(), rectF.centerY());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * Number of frames the popup holds at full size. A value of -1 holds it until removeTT. A
	 * value of 0 also holds it, because the first decrement skips 0 and lands on -1.
	 */
	private static int tipTime;
	
	/**
	 * 绘制得到消息
	 * @param canvas
	 * @param x
	 * @param y
	 */
	public static void DrawTT(Canvas canvas,int x, int y){
		// Growing from 0 goes 2, 4, 6, 8, with 8 drawn at full size, then holds for tipTime
		// frames. Shrinking goes 6, 4, 2, then 0 is clamped to 1, which clears isPlay and resets
		// the direction to growing.
		if (isScaling) {
			sctipID += 2;
			if (sctipID >= mathSC.length - 1) {
				sctipID = mathSC.length - 1;
				if(tipTime != -1){
					tipTime--;
					if(tipTime == 0){
						isScaling = false;
					}
				}
			}
		} else {
			sctipID -= 2;
			if (sctipID <= 1) {
				sctipID = 1;isScaling = true;
				isPlay = false;
			}
		}
		Only.getBigBitmap(canvas,bit,Only.screenW/2-bit.getWidth()/2,Only.screenH/3-bit.getHeight()/2,tipRect, isScaling, sctipID);
	}
	
	/** 设置提示 */
	public static void setTip(boolean isplay,int time ,Bitmap bitmap,RectF rectF) {
		// Restarts the popup from step 0. tipRect is the full-size bitmap centred on the screen,
		// so bitmap must be non-null.
		isScaling = true;sctipID = 0;isPlay=isplay;tipTime = time;
		bit = bitmap;tipRect = new RectF(Only.screenW/2-bit.getWidth()/2,Only.screenH/2-bit.getHeight()/2,Only.screenW/2+bit.getWidth()/2,Only.screenH/2+bit.getHeight()/2);
	}
	
	/**移除*/
	public static void removeTT() {
		// Clears isPlay and switches the direction to shrinking, leaving sctipID where it is.
		isScaling=false;isPlay=false;
	}
	private static Paint textPaint;
	
	/** 绘制文字 */
	public static void DrawText(Canvas canvas,String string,int x,int y,RectF rect){
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(30f);
		// The clip is saved and restored, so it applies only to this text.
		canvas.save();
		canvas.clipRect(rect);
		canvas.drawText(string, x, y, textPaint);
		canvas.restore();
	}

	/**
	 * 震动
	 * 
	 * @param milliseconds
	 */
	public static void Vibrate(long milliseconds) {
		// Calls vibrate, which on Android needs the VIBRATE permission declared.
		Vibrator vib = (Vibrator) MainActivity.activity.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
}
