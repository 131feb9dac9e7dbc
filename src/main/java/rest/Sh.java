/*
 * Runs a shop screen for a 3×10 grid of items, with prices in buyShop and ownership in the static
 * Shop array. init must run before DrawShop or onTuch, because it loads every bitmap and builds
 * the button and name rectangles that the other methods index. onTuch records which button was
 * pressed and which cell is selected. DrawShop paints the screen and then calls getMeuneSta, which
 * acts on the buttons' Dinaji flags. Buying deducts Only.Money and marks the cell. Exiting
 * switches RestMune's view and releases the bitmaps through remove. The static helpers read row 0
 * of Shop to turn owned items into leader, food and money bonuses.
 */
package rest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.onemian.Mian;
import com.belralix.Image;
import com.belralix.LGraphics;
import com.belralix.SpriteX;

import npc.Npc_monster;

import tools.GameButtons;
import tools.Music;
import tools.Only;

public class Sh {
	
	/**
	 * Ownership grid indexed [PlaySee_x][PlaySee_y], saved and loaded by Myrms. Only the value 1
	 * counts as owned, so a -9 read back for a missing save key acts as not bought.
	 */
	public static int [ ][ ]Shop={//1表示已购买
		new int[10],new int[10],new int[10],};
	/**
	 * Row index (0–2) of the selected cell in Shop and the parallel arrays, set in onTuch.
	 */
	int PlaySee_x;//当前玩家选择物品X坐标
	int PlaySee_y;//当前玩家选择物品Y坐标
	
	final static int Win_h=480;//游戏高度
	final static int Win_w=800;//游戏宽度
	
	//商店背景
	Bitmap shopbitmap;//商店背景图片
	RectF shopF;//商店区域
	Bitmap moneyBitmap;//金币图片
	RectF moneyF;//金币区域；
	Bitmap oldBitmap;//已购买图片
	
	
	
	Bitmap [][]shBitmap;//物品图片
	GameButtons [][]shF;//物品区域
	
	Bitmap [][]nameBitmap;//名字图片
	RectF [][]nameF;//名字区域
	
	/**
	 * Static and never cleared here, so each keeps the share from the most recent call in which
	 * its item was owned.
	 */
	private static int money_buff1,money_buff2,money_buff3,money_buff4;
	private static int ZY_buff_1,ZY_buff_2,ZY_buff_3;
	/**
	 * Prices in the same 3×10 shape as Shop; for example, buyShop[0][2] is 1500.
	 */
	private int[][]buyShop={
			{100,500,1500,
				100,300,500,
				150,400,500,800},
			{1000,1000,1000,
				1000,300,200,
				500,400,200,500,},
			{400,200,500,
				400,200,500,
				400,200,500,400,}};
	
	Bitmap bitmoney=Only.LoadBitmap("img/zy_0.png");
	
	
	Image image;//选择动画图片
	SpriteX sX;//商店选择动画
	LGraphics lGraphics;
	
	public void remove(){
		 if( !shopbitmap.isRecycled()  ){
			 shopbitmap.recycle();
		 }
		 shopbitmap=null;
		 if( !oldBitmap.isRecycled()  ){
			 oldBitmap.recycle();
		 }
		 oldBitmap=null;
		 for (int i = 0; i < shBitmap.length; i++) {
			 for (int j = 0; j < shBitmap[i].length; j++) {
				 if( !shBitmap[i][j].isRecycled()  ){
					 shBitmap[i][j].recycle();
				 }
			}
		}
		 shBitmap=null;
		 // strMS has nameBitmap's shape (both Shop's), so its bitmaps go in the same loop.
		 for (int i = 0; i < nameBitmap.length; i++) {
			 for (int j = 0; j < nameBitmap[i].length; j++) {
				 if( !nameBitmap[i][j].isRecycled()  ){
					 nameBitmap[i][j].recycle();
				 }
				 strMS[i][j].recycle();
			 }
		 }
		 nameBitmap=null;
		 if( !moneyBitmap.isRecycled()  ){
			 moneyBitmap.recycle();
		 }
		 moneyBitmap=null;
		 sX=null;
		 image=null;
	}
	private Bitmap[][]strMS;
	/**
	 * Order matters: initWRect reads the sizes of the shBitmap images loaded before it, and
	 * initNameRect reads the shF rectangles built by initWRect.
	 */
	public void init(){//在操作该类时 都需要初始化
		strMS=new Bitmap[Shop.length][Shop[0].length];
		for (int i = 0; i < strMS.length; i++) {
			for (int j = 0; j < strMS[i].length; j++) {
				strMS[i][j]=Only.LoadBitmap("shop/ms_"+i+"_"+j+".png");
			}
		}
		
		isJS=false;
		shBitmap=new Bitmap[Shop.length][Shop[0].length];
		shF=new GameButtons[Shop.length][Shop[0].length];
		nameBitmap=new Bitmap[Shop.length][Shop[0].length];
		nameF=new RectF[Shop.length][Shop[0].length];
		PlaySee_x=0;
		PlaySee_y=0;
		image=new Image("/shop/xuanzexiaoguo.png");
		sX=new SpriteX("/shop/xuanze.sprite", image);
		loadBBitmap();
		loadWbitmap();
		initWRect();
		lNameBitmap();
		initNameRect();
	}
	public void loadWbitmap(){
		for (int i = 0; i < shBitmap.length; i++) {
			for (int j = 0; j < shBitmap[i].length; j++) {
				// Files are numbered row*10+col+1 across the grid, so cell [1][2] loads s13.png.
				shBitmap[i][j]=Only.LoadBitmap("shop/s"+(shBitmap[i].length*i+j+1)+".png");
			}
		}
	}
	public void initWRect(){
		for (int i = 0; i < shF.length; i++) {
			for (int j = 0; j < shF[i].length; j++) {
				// Each cell is a 75×60 box starting at (23,71), spaced 75 across and 73 down, with
				// the bitmap centred in it; a 55-wide image at column 2 gets x = 23+10+150 = 183.
				shF[i][j]=new GameButtons(shBitmap[i][j], 23+(75-shBitmap[i][j].getWidth())/2+(j)*75, 
						71+(60-shBitmap[i][j].getHeight())/2+i*73);
			}
		}
	}
	public void lNameBitmap(){//加载名字图片
		for (int i = 0; i < nameBitmap.length; i++) {
			for (int j = 0; j < nameBitmap[i].length; j++) {
				// Uses the same numbering as shBitmap because rows hold 10 items, so cell [2][0]
				// loads w21.png.
				nameBitmap[i][j]=Only.LoadBitmap("shop/w"+(i*10+1+j)+".png");
			}
		}
	}
	public void initNameRect(){//设置名字区域
		for (int i = 0; i < nameF.length; i++) {
			for (int j = 0; j < nameF[i].length; j++) {
				// The name image is centred horizontally on the item's rectangle and sits on its
				// bottom edge.
				nameF[i][j]=new RectF(shF[i][j].rectF.left+(shF[i][j].rectF.width()-nameBitmap[i][j].getWidth())/2,
						 shF[i][j].rectF.bottom-nameBitmap[i][j].getHeight(), 
						 shF[i][j].rectF.left+(shF[i][j].rectF.width()-nameBitmap[i][j].getWidth())/2+nameBitmap[i][j].getWidth(), 
						 shF[i][j].rectF.bottom);
			}
		}
	}
	public void loadBBitmap(){
		shopbitmap=Only.LoadBitmap("shop/shangdian.jpg");
		shopF=new RectF(0, 0, Win_w, Win_h);
		moneyBitmap=Only.LoadBitmap("shop/jinqian.png");
		// Centred horizontally along the bottom edge of the 800×480 screen.
		moneyF=new RectF((Win_w-moneyBitmap.getWidth())/2, 
				Win_h-moneyBitmap.getHeight(), 
				(Win_w-moneyBitmap.getWidth())/2+moneyBitmap.getWidth(), 
				Win_h);
		oldBitmap=Only.LoadBitmap("shop/yigoumai.png");
	}
	
	public void DrawShop(Canvas canvas){
		canvas.drawBitmap(shopbitmap, null, shopF,null);
		canvas.drawBitmap(moneyBitmap, null, moneyF, null);
		Only.Button[0].MyMatrixDraw(canvas);
		Only.Button[1].MyMatrixDraw(canvas);
		Only.drawNumForUp(canvas, Only.imBitNumb,null,Only.Money, 
				(int)moneyF.centerX()+20, (int)moneyF.centerY()-5);
		// Shows the selected item's price at (700,320) next to the bitmoney coin icon.
		Only.drawNumForUp(canvas, Only.imBitNumb,bitmoney,buyShop[PlaySee_x][PlaySee_y], 700,320);
		for (int i = 0; i < Shop.length; i++) {
			for (int j = 0; j < Shop[i].length; j++) {
				shF[i][j].MyMatrixDraw(canvas);
				if(Shop[i][j]==1){//表示该项已购买
					canvas.drawBitmap(oldBitmap, null, shF[i][j].rectF, null);
				}
				canvas.drawBitmap(nameBitmap[i][j],null, nameF[i][j],  null);
			}
		}
		// A new LGraphics wraps the current canvas each frame so the sprite can paint onto it.
		lGraphics = new LGraphics(canvas, canvas.getWidth(), canvas.getHeight());
		sX.paint(lGraphics,(int)shF[PlaySee_x][PlaySee_y].rectF.centerX(), 
				(int)shF[PlaySee_x][PlaySee_y].rectF.centerY());//动画绘制
		// Advances the selection animation one frame per draw call.
		sX.nextFrame();
		if(Only.isPlay)
		Only.DrawTT(canvas, 0, 0);
		canvas.drawBitmap(strMS[PlaySee_x][PlaySee_y],
				320-(strMS[PlaySee_x][PlaySee_y].getWidth())/2,320,
				null);
		
		getMeuneSta();
	}
	int lx=600;
	
	RectF reText=new RectF(49,290, 595, 370);
	
	public void onTuch(MotionEvent event){
		float x = event.getX()/Mian.w;
		float y = event.getY()/Mian.h;
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			// The buy and exit buttons are tested first, and the item grid is scanned only when
			// neither was hit. Selecting a cell updates PlaySee_x and PlaySee_y, which move the
			// highlight, price and description on the next draw.
			if(Only.Button[0].MyonTouchEvent(event)){// 购买物品
				Only.Button[0].SetSc();
				Music.playSound(0);
				
			}else if(Only.Button[1].MyonTouchEvent(event)){//退出
				Only.Button[1].SetSc();
				Music.playSound(0);
				
			}else{
				for (int i = 0; i < shF.length; i++) {
					for (int j = 0; j < shF[i].length; j++) {
						if(shF[i][j].MyonTouchEvent(event)){//选择物品
							shF[i][j].SetSc();
							PlaySee_x=i;
							PlaySee_y=j;
							lx=600;
							Music.playSound(1);
						}
					}
				}
			}
		}
	}
	boolean isJS=false;
	
	public void getMeuneSta(){
		if(Only.Button[0].Dinaji){//购买物品
			Only.Button[0].Dinaji=false;
			// A purchase happens only when the player can afford the item and it is not already
			// marked 1. For example, Money 600 buying [0][1] at 500 leaves 100. An owned item
			// deducts nothing, and too little money shows a tip instead.
			if(Only.Money>=buyShop[PlaySee_x][PlaySee_y]){
				if(Shop[PlaySee_x][PlaySee_y]!=1){//非1时购买物品
					Shop[PlaySee_x][PlaySee_y]=1;
					sX.setFrame(0);//重置动画帧
					Only.Money-=buyShop[PlaySee_x][PlaySee_y];//扣除相应的金额
					Music.playSound(2);
				}
			}else{
				Only.setTip(true, 20, Only.bitWenZi[1], null);
			}
			
			System.out.println("购买物品");
		}
		// Exit hands control back to RestMune's view and frees the bitmaps, so init must run again
		// before the shop is drawn.
		if(Only.Button[1].Dinaji){//退出
			RestMune.CC_Chicoe=RestMune.CC_View;
			Only.Button[1].Dinaji=false;
			remove();
		}else{
			// Clears every item's Dinaji flag.
			for (int i = 0; i < shF.length; i++) {
				for (int j = 0; j < shF[i].length; j++) {
					if(shF[i][j].Dinaji){//选择物品
						shF[i][j].Dinaji=false;
					}
				}
			}
		}
	}
	/**
	 * Each call adds to Only.lxInt again; with [0][0..2] owned, that is 5+10+15 = 30 per call.
	 */
	public static void setShop(){
		getLX();
	}
	
	private static void getLX(){//获得领袖buff
		if(Shop[0][0]==1){//第一个为领袖buff
			Only.lxInt+=5;
		}
		if(Shop[0][1]==1){//第一个为领袖buff
			Only.lxInt+=10;
		}
		if(Shop[0][2]==1){//第一个为领袖buff
			Only.lxInt+=15;
		}
	}
	
	//在掉粮食的时候获得buff加成
	public static int getZY(Npc_monster npc){//获得buff加成粮食
		// Uses integer percentages of 10, 15 and 20 of the food drop; with D_Food 45 and all three
		// owned, this gives 4+6+9 = 19.
		if(Shop[0][3]==1){//第2个为buff
			ZY_buff_1=(npc.D_Food*10)/100;
		}
		if(Shop[0][4]==1){//第2个为buff
			ZY_buff_2=(npc.D_Food*15)/100;
		}
		if(Shop[0][5]==1){//第2个为buff
			ZY_buff_3=(npc.D_Food*20)/100;
		}
		return (ZY_buff_1+ZY_buff_2+ZY_buff_3);
		
	}
	//在掉钱的时候获得buff加成
	public static int getMoney(Npc_monster npc){//获得buff加成钱
		// Uses integer percentages of 5, 10, 15 and 20; with D_money 100 and all four owned, this
		// returns 50.
		if(Shop[0][6]==1){//第3个为buff
			money_buff1=(npc.D_money*5)/100;
		}
		if(Shop[0][7]==1){//第3个为buff
			money_buff2=(npc.D_money*10)/100;
		}
		if(Shop[0][8]==1){//第3个为buff
			money_buff3=(npc.D_money*15)/100;
		}
		if(Shop[0][9]==1){//第3个为buff
			money_buff4=(npc.D_money*20)/100;
		}
		return (money_buff1+money_buff2+money_buff3+money_buff4);
	}
	
}
