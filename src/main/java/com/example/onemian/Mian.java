/*
 * Custom view that is both the game's screen and its loop. A background thread calls updata and
 * postInvalidate every 40 ms while isGameOpen is true. onDraw and onTouchEvent dispatch to the
 * screen object selected by the static GameState; each object is created lazily by its initX
 * method. Frames are drawn into an offscreen Only.screenW×Only.screenH bitmap, then stretched to
 * the view; w and h record that scale. Clearing isGameOpen freezes the loop and shows a continue
 * image until the next touch-down.
 */
package com.example.onemian;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import game.GameMune;
import game.GameScreen;
import game.Logo;

import load.GameCG;
import load.Load;

import pay.PayGame;

import rest.RestMune;

import save.Myrms;

import tools.Music;
import tools.Only;

public class Mian extends View implements Runnable {
	public static Context context;
	public static Canvas Mcanvas;

	public static float w;
	public static float h;
	public Mian mian;
	/**
	 * Static flag shared with MainActivity, which clears it on pause.
	 */
	public static boolean isGameOpen = true;

	private static int Alpha = 255;// 透明度
	public static int GameState = Mian.STATE_LOGO;

	RectF CQ_RectF;
	Paint stopPaint;
	boolean isFirst;// 是否已计算缩放比例
	
	
	
	public static final int STATE_LOGO=-2;
	public static final int STATE_Zhu = 0;// 主菜单状态
	public static final int STATE_RestMune = 2;// 重启菜单
	public static final int STATE_Load=3;//或loading
	public static final int STATE_CG=4;
	public static final int STATE_Game=5;//游戏开始
	public static final int STATE_Pay=6;//付费状态
	
	public Load load;//
	GameCG cg;//CG动画
	public Logo logo;
	GameScreen gameScreen;//游戏进入
	GameMune gameMune;//游戏主菜单
	public RestMune rmMune;
	
	
	public Myrms mrs;// 备份文件
	
	//添加支付对象
	public PayGame payGame;

	// 画屏幕
	private Bitmap Msc;

	// 画笔
	Paint paint;

	// 框
	RectF rectF;

	// 停止暂停
	Bitmap bitJX;//继续游戏

	Paint wxPaint;
	RectF bj_RectF;
	RectF sCREEN_RectF;
	
	Bitmap imGetGame;
	Bitmap BJ;
	/**
	 * Only.initStart runs before init, because init sizes the offscreen bitmap from
	 * Only.screenW/screenH. The thread starts last, so the loop sees fully built fields.
	 */
	public Mian(Context context) {
		super(context);
		Mian.context = context;
		Only.initStart();//初始化函数
		init();// 游戏初始化

		this.setFocusable(true);// 自动聚集
		this.setKeepScreenOn(true);// 屏幕常亮
		new Thread(this).start();// 开启线程
	}

	/**
	 * 游戏初始化
	 */
	private void init() {

		stopPaint = new Paint();

		initLoad();
		mrs=new Myrms();
		Music.init();
		Music.StopMusic();
		// ARGB_4444 stores 4 bits per channel, half the memory of ARGB_8888.
		Msc = Bitmap.createBitmap(Only.screenW, Only.screenH,
				Bitmap.Config.ARGB_4444);// 创建bitmap
		Mcanvas = new Canvas();
		paint = new Paint();
		wxPaint = new Paint();
		initZhu();
		// Set after initZhu, so the first frame finds gameMune ready.
		GameState = Mian.STATE_Zhu;
	}
	//初始化loading
	public void initLoad(){
		if(load==null){
			load=new Load(context);
		}
		load.init();
	}
	//初始化重启菜单
		public void initRest(){
			if(rmMune==null){
				rmMune=new  RestMune();
			}
			rmMune.initRest();
		}	
		
		
		
	//初始化CG
	public void initCG(int cgID){
		if(cg==null){
			cg=new GameCG();
		}
		cg.init(cgID);
	}
	//初始化游戏
	public void initGame(int ID){//关卡id
		if(gameScreen==null){
			gameScreen=new GameScreen();
		}
		Only.initGame();
		gameScreen.init(ID);
	}
	//初始化游戏主菜单
	public void initZhu(){
		if(gameMune==null){
			gameMune=new GameMune();
		}
		gameMune.initZhu();
	}
	//销毁主菜单
	public void removeZhu(){
		gameMune.remove();
	}		
	//销毁重启菜单
	public void removeRest(){
		rmMune.remove();
	}
	//销毁CG
	public void removeCG(){
		cg.remove();
	}
	//销毁游戏
	public void removeGame(){
		gameScreen.remove();
	}

	// 打印
	@Override
	protected void onDraw(Canvas canvas) {
		try {

			super.onDraw(Mcanvas);
			wxPaint.setColor(Color.BLACK);
			// Clears the offscreen frame to black before the current screen draws.
			Mcanvas.drawRect(0, 0, Only.screenW, Only.screenH, wxPaint);
			switch (GameState) {
			case Mian.STATE_LOGO:
				logo.DrawLogo(Mcanvas);
				break;
			case Mian.STATE_Zhu:
				gameMune.DrawMune(Mcanvas);//游戏主菜单
				break;
			case Mian.STATE_RestMune:
				rmMune.DrawSrceen(Mcanvas);//重新开始游戏
				break;	
			case Mian.STATE_Load:
				load.DrawLoad(Mcanvas);//loading
				break;
			case Mian.STATE_CG:
				cg.DrawCG(Mcanvas);
				break;
			case Mian.STATE_Game:
				gameScreen.DrawScreen(Mcanvas);//	开始游戏
				break;
			}
			Mcanvas.setBitmap(Msc);
			paint.setAlpha(Alpha);
			// Covers the whole view, so drawBitmap with a null source stretches Msc to fit.
			rectF = new RectF(0, 0, getWidth(), getHeight());

			if (!isGameOpen) {
				wxPaint.setColor(Color.BLACK);
				Mcanvas.drawRect(0, 0, Only.screenW, Only.screenH, wxPaint);
				if (bitJX == null) {
					bitJX = Only.LoadBitmap("img/jixuyouxi.png");
				}
				Mcanvas.drawBitmap(bitJX, Only.screenW/2-bitJX.getWidth()/2,Only.screenH/2-bitJX.getHeight()/2, null);

			}
			canvas.drawBitmap(Msc, null, rectF, paint);//游戏主体

			// Computed once, after the first draw; for example, screenW 800 on a 1600-wide view
			// gives w = 2.0. Until then w and h are 0.
			if (!isFirst) {
				w = (float) getWidth() / (float) Only.screenW;
				h = (float) getHeight() / (float) Only.screenH;
				isFirst = true;
			}
			
		} catch (Exception e) {
			System.out.println("绘制出错......");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isGameOpen && event.getAction() == MotionEvent.ACTION_DOWN) {// 开启游戏
			isGameOpen = true;
			Music.startMusic();
			// Returning false on ACTION_DOWN means the rest of that gesture is not delivered, so
			// the resume tap triggers nothing else.
			return false;
		} else {
			switch (GameState) {
			case Mian.STATE_Zhu:
				gameMune.onTuch(event);//游戏主菜单
				break;
			case Mian.STATE_RestMune:
				rmMune.onToch(event);//重新开始游戏
				break;
			case Mian.STATE_CG:
				cg.onTuch(event);
				break;	
			case Mian.STATE_Game:
				gameScreen.onTuch(event);
				break;
			}
		}
		return true;
	}

	// 数据逻辑
	private void updata() {
		try {
			// Only loading, CG and game screens have per-tick logic; the menus change only on
			// touch.
			switch (GameState) {
			case Mian.STATE_Load:
				load.upDate();
				break;
				
			case Mian.STATE_CG:
				cg.upData();
				break;	
			case Mian.STATE_Game:
				gameScreen.upData();	
				break;
			}
		} catch (Exception e) {
			System.out.println("更新出错......");
		}
	}

	// 线程运行
	@Override
	public void run() {

		while (true) {
			if (isGameOpen) {
				Only.timeCount++;//计时器
				postInvalidate();
				updata();
				// Wraps after 10000 ticks, about 400 s at one tick per 40 ms.
				if (Only.timeCount > 10000) {
					Only.timeCount = 0;
				}
			}

			try {
				// The sleep also runs while paused, so the loop keeps polling isGameOpen; update
				// time adds to the 40 ms.
				Thread.sleep(40);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}
}
