/*
 * Runs the hero selection and recruitment screen. init loads bitmaps and lays out the hit
 * rectangles. ChoicePeoDraw paints each frame and then calls getMeuneSta, which acts on the button
 * presses that ChoicePeoTouchEvent flagged. remove recycles the bitmaps when the screen is left.
 * Shared state is the static mode GAME_STSTE, the Only.h_data hero table (column 3 nonzero draws
 * the hero's portrait and 1 counts as recruited; column 1 drives the level values) and Only.Money.
 * remove nulls the arrays, so init must run again before the next draw.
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

import npc.Hero;

import tools.Music;
import tools.Only;

public class ChioceHero {
	static final int GAME_OPT=0;//操作画面
	static final int GAME_RET=1;//选择英雄
	static final int GAME_GPS=2;//英雄升级成功
	/**
	 * Static, so the mode survives across instances; init resets it to GAME_OPT.
	 */
	static int GAME_STSTE=GAME_OPT;
	RectF iconF;Bitmap iconBitmap;//选择英雄
    RectF[] playFs;//英雄
    Bitmap [][] playBitmaps;
    RectF attributeF;Bitmap attributeBitmap;//人物属性 
    RectF[] attributeFs;
    RectF moneyF;Bitmap moneyBitmap;//钱
    /**
     * Hero index 0..5, used with playBitmaps, playFs, h_data, hero_Data and price.
     */
    int PlaySee;//当前显示的人物
    Bitmap bitBJ;//背景
    /**
     * Changes only when a recruited hero is tapped; both exit paths copy it back to Only.HeroID.
     */
    int heroID;//携带进游戏的人物
    RectF reDJ;//左右滑动的区域
    /**表示是否需要点击事件*/
	boolean isJS=false;
	  /**技能*/
    RectF [] playskFs;//技能
    Bitmap [][] playSkBitmap;//技能图片
    Image image;//图片
    SpriteX sX;//技能特效
    /**
     * Skill slot 0..3 for playskFs and birLV; combined with PlaySee to pick the description image.
     */
    int PlaySee_Sk;//当前显示的技能
    LGraphics lGraphics;
    /**招募和升级*/
    public boolean isOpenSkMiaoShu;//是否显示技能描述
    Bitmap [] playnoBitmap;//未招募英雄的图片
    Bitmap [] bitHeroName;//英雄的名字
    Bitmap [] bitSKMS;//技能描述
    /**迷雾图片等级*/
    Bitmap [] birLV;//等级
    SpriteX spxCZ;//招募技能
    /**
     * Indexed by hero; hero 0 is free.
     */
    private int price[]={0,400,800,2000,3000,5000};//招募的价格
    Bitmap bitNO;//没有解锁技能
    Bitmap bitmoney;//金币
    int playHerodx=Only.screenW-100;
    public ChioceHero(){
    	// Strip from 100 px inside each side, 50 to 20 px above the bottom; a press there sets
    	// isJS.
    	reDJ=new RectF(100,Only.screenH-50, Only.screenW-100,Only.screenH-20);
    }
public void init(){
	// Starts from the current hero, so Back returns it unchanged unless a recruited hero was
	// tapped.
	heroID=Only.HeroID;
	spxCZ=new SpriteX("/chioce/zm.sprite", "/chioce/zm.png");
	 bitNO=Only.LoadBitmap("sk/26.png");
	 bitSKMS=new Bitmap[24];
	 birLV=new Bitmap[4];
	 for(int i=0;i<birLV.length;i++){
		 birLV[i]=Only.LoadBitmap("ChoicePeo/lv"+i+".png");
	  }
	 for(int i=0;i<bitSKMS.length;i++){
		 bitSKMS[i]=Only.LoadBitmap("ChoicePeo/m_"+i+".png");
	 }
	  bitmoney=Only.LoadBitmap("img/zy_0.png");
	 bitHeroName=new Bitmap[6];
	 for(int i=0;i<bitHeroName.length;i++){
		 bitHeroName[i]=Only.LoadBitmap("ChoicePeo/name_"+i+".png");
	 }
    isOpenSkMiaoShu=false;//是否显示技能描述
	moneyBitmap=Only.LoadBitmap("shop/jinqian.png");
	moneyF=new RectF(0,0,moneyBitmap.getWidth()+40,moneyBitmap.getHeight());
	bitBJ=Only.LoadBitmap("gk/gk_0.jpg");
	GAME_STSTE=GAME_OPT;
	playBitmaps= new Bitmap[6][2];
	playFs=new RectF[playBitmaps.length];
	attributeFs=new RectF[5];//数值
	playSkBitmap=new Bitmap[playBitmaps.length][4];
	playskFs=new RectF[playSkBitmap[0].length];//角色的技能框
	image=new Image("/ChoicePeo/xuanzexiaoguo.png");
	sX=new SpriteX("/ChoicePeo/xuanze.sprite", image);
    PlaySee_Sk=0;
	initicon();//选择英雄
	initplaybit();//英雄
	initAttribute();//数值
	initplyaSk();//初始化技能图片
	//如果有免费英雄，则显示该英雄
 	for(int i=0;i<Only.h_data.length;i++){
 		if(Only.h_data[i][3]!=0){//是否开启
 			PlaySee=i;
 			break;
 		}
 	}
}
/**
 * 初始化选择英雄图片
 */
private void initicon(){
	iconBitmap=Only.LoadBitmap("ChoicePeo/xuanzeyingxiong.png");
	// Centered at two thirds of the free width: with screenW 800 and width 200, left = 600*2/3 =
	// 400, top 10.
	iconF=new RectF((Only.screenW-iconBitmap.getWidth())*2/3,10,(Only.screenW-iconBitmap.getWidth())*2/3+iconBitmap.getWidth(),iconBitmap.getHeight()+10);
}
/**
 * 角色
 */
private void initplaybit(){
	int Temp=0;
	for(int i=0;i<playBitmaps.length;i++){//6个人物
		for(int j=0;j<playBitmaps[i].length;j++){
			// Column 0 loads ChoicePeo/i.png and column 1 loads ChoicePeo/(i+6).png; hero 2 uses
			// 2.png and 8.png. The draw uses column 0 for the selected hero.
			if(j>0){
				Temp=i+6;
			}else{
				Temp=i;
			}
			playBitmaps[i][j]=Only.LoadBitmap("ChoicePeo/"+Temp+".png");
		}
		playnoBitmap=new Bitmap[2];
		playnoBitmap[0]=Only.LoadBitmap("ChoicePeo/zhaomu0.png");
		playnoBitmap[1]=Only.LoadBitmap("ChoicePeo/zhaomu1.png");
		// Each portrait is centered in a sixth of the screen: with screenW 1200 and width 120,
		// left = 40 + 200*i, placed 10 px below the icon.
		playFs[i]=new RectF((Only.screenW/6-playBitmaps[i][0].getWidth())/2+((Only.screenW/6)*i),iconF.bottom+10,(Only.screenW/6-playBitmaps[i][0].getWidth())/2+((Only.screenW/6)*i)+playBitmaps[i][0].getWidth(),iconF.bottom+playBitmaps[i][0].getHeight()+10);
	}
}
/**
 * 数值
 */
private void initAttribute(){
	attributeBitmap=Only.LoadBitmap("ChoicePeo/ui.png");
	// Centered panel placed 10 px below the hero row.
	attributeF=new RectF((Only.screenW-attributeBitmap.getWidth())/2,playFs[0].bottom+10,(Only.screenW-attributeBitmap.getWidth())/2+attributeBitmap.getWidth(),playFs[0].bottom+attributeBitmap.getHeight()+10);
}
//技能
private void initplyaSk(){
	int gd=0;
	for(int i=0;i<playSkBitmap.length;i++){
		for(int j=0;j<playSkBitmap[i].length;j++){
			// Numbers skills from 1: hero i, skill j loads sk/(i*4+j+1).png, so hero 0 uses 1..4
			// and hero 5 uses 21..24.
			gd=i*playSkBitmap[i].length+(j+1);
			playSkBitmap[i][j]=Only.LoadBitmap("sk/"+gd+".png");
		}
	}
	for(int i=0;i<playskFs.length;i++){
		if(i==0){
			// Four slots with 20 px gaps span 4w+60 and are centered; height also uses the width,
			// so the slots are square.
			playskFs[i]=new RectF((Only.screenW-playSkBitmap[0][0].getWidth()*4-60)/2,attributeF.bottom+20,(Only.screenW-playSkBitmap[0][0].getWidth()*4-60)/2+playSkBitmap[0][0].getWidth(),attributeF.bottom+playSkBitmap[0][0].getWidth()+20);
		}else{
			playskFs[i]=new RectF(playskFs[i-1].right+20,playskFs[i-1].top,playskFs[i-1].right+20+playSkBitmap[0][0].getWidth(),playskFs[i-1].bottom);
		}
	}
}
public void ChoicePeoDraw (Canvas canvas){
	canvas.drawBitmap(bitBJ,null, Only.reALL,null);
	canvas.drawBitmap(moneyBitmap, null, moneyF,null);
	// A new LGraphics is built each frame around the current canvas for the SpriteX painters.
	lGraphics=new LGraphics(canvas, canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(iconBitmap, null, iconF, null);
	Only.drawNumForUp(canvas, Only.imBitNumb, null, Only.Money, (int)moneyF.centerX()+20, (int)moneyF.centerY()-5);
	for(int i=0;i<playBitmaps.length;i++){
		if(Only.h_data[i][3]!=0){
			if(PlaySee==i){
				canvas.drawBitmap(playBitmaps[i][0], null, playFs[i],null);
			}else{
				canvas.drawBitmap(playBitmaps[i][1], null, playFs[i],null);
			}

		}else{
			if(PlaySee==i){
				canvas.drawBitmap(playnoBitmap[0], null, playFs[i],null);
			}else{
				canvas.drawBitmap(playnoBitmap[1], null, playFs[i],null);
			}
			// The price sits at fixed pixels (x = i*132+85, y = 80), not taken from playFs; the
			// name is drawn only for heroes that are not open.
			Only.drawNumForUp(canvas, Only.imBitNumb, bitmoney, price[i], (i*132+85), 80);
			canvas.drawBitmap(bitHeroName[i],playFs[i].left+10,playFs[i].bottom-bitHeroName[i].getHeight()-10 ,null);
		}
	}
	canvas.drawBitmap(attributeBitmap, null,attributeF,null);
	// Five values at fixed pixel positions; value 2 adds 50 per point of column 1, so hero_Data
	// 100 with level 3 shows 250.
	for(int i=0;i<5;i++){//人物属性
		switch (i) {
		case 0:
			Only.drawNumForUp(canvas, Only.imBitNumb, null, Only.h_data[PlaySee][1], i*150+95, 300);
			break;
		case 1:
			Only.drawNumForUp(canvas, Only.imBitNumb, null,Only.h_data[PlaySee][2], i*150+100, 300);
					break;
		case 2:
			Only.drawNumForUp(canvas, Only.imBitNumb, null, Hero.hero_Data[PlaySee][1]+(Only.h_data[PlaySee][1]*50), i*150+115, 301);
			break;
			
		case 3:
			Only.drawNumForUp(canvas, Only.imBitNumb, null, Hero.hero_Data[PlaySee][2], i*150+115, 301);
			break;
		case 4:
			Only.drawNumForUp(canvas, Only.imBitNumb, null, Hero.hero_Data[PlaySee][3], i*150+130, 300);
			break;
		}
	}
	// A hero that is not recruited previews all four skills. A recruited hero with column 1 = 4
	// shows skills 0 and 1 (0, 3 <= 4) and draws bitNO for skills 2 and 3.
	if(Only.h_data[PlaySee][3]!=1){//没有招募的英雄技能
		for(int i=0;i<playSkBitmap[PlaySee].length;i++){//技能
			canvas.drawBitmap(playSkBitmap[PlaySee][i], null , playskFs[i], null);
		}
	}else{//已招募的英雄技能
		for(int i=0;i<playSkBitmap[PlaySee].length;i++){//技能
			if(i*3<=Only.h_data[PlaySee][1]){
				canvas.drawBitmap(playSkBitmap[PlaySee][i], null , playskFs[i], null);
			}else{
				canvas.drawBitmap(bitNO, null , playskFs[i], null);
			}
					
		}
	}
	Only.Button[0].MyMatrixDraw(canvas);
	Only.Button[1].MyMatrixDraw(canvas);
	if(PlaySee_Sk!=-1){
		//选择技能的特效
		sX.paint(lGraphics, (int)playskFs[PlaySee_Sk].centerX(), (int)playskFs[PlaySee_Sk].centerY());
		sX.nextFrame();
	}
	if(Only.isPlay){//是否显示提示框
		Only.DrawTT(canvas, 0, 0);
	}
	// x comes from the heroID slot and y from the PlaySee slot.
	spxCZ.paint(lGraphics, (int)(playFs[heroID].left+25), (int)(playFs[PlaySee].top+45));
	spxCZ.nextFrame();
	drawMiaoShu(canvas);//描述
	// Runs after painting in the same frame; each Dinaji flag is cleared before it is acted on, so
	// a press counts once.
	getMeuneSta();
}
/**
 * 按钮
 */
public void getMeuneSta(){
	switch(GAME_STSTE){
	case GAME_OPT:
		if(Only.Button[0].Dinaji){//选择或者是招募
			Only.Button[0].Dinaji=false;
			// A hero not yet recruited opens the confirm mode with a tip instead of leaving the
			// screen.
			if(Only.h_data[PlaySee][3]!=1){//需要招募英雄
				System.out.println("招募开始");
				GAME_STSTE=GAME_RET;//招募英雄
				Only.setTip(true, -1, Only.bitWenZi[7], null);
			}else{//已招募
				// Commits the hero, returns to the rest menu and frees the bitmaps; ChoicePeoDraw
				// must not run again before init.
				Only.HeroID=heroID;
				RestMune.rest.initRest();
				RestMune.CC_Chicoe=RestMune.CC_View;
				Only.removeTT();
				remove();
			}
		}
		if(Only.Button[1].Dinaji){//返回
			RestMune.rest.initRest();
			Only.Button[1].Dinaji=false;
			RestMune.CC_Chicoe=RestMune.CC_View;
			Only.HeroID=heroID;
			Only.removeTT();
			remove();
		}
		break;
	case  GAME_RET:
		if(Only.Button[0].Dinaji){
			Only.Button[0].Dinaji=false;
			// With 1000 coins and price 800, 200 remain and the hero is marked recruited; too
			// little money only shows a tip and charges nothing.
			if(Only.Money>=price[PlaySee]){//招募成功
				Only.Money-=price[PlaySee];
				//招募，扣钱，扣到了
				Only.h_data[PlaySee][3]=1;//已招募
				Only.setTip(true, 10, Only.bitWenZi[9], null);
				GAME_STSTE=GAME_OPT;//角色
				Music.playSound(2);
			}else{//没钱
				Only.setTip(true, 10, Only.bitWenZi[1], null);
				GAME_STSTE=GAME_OPT;
			}
		}
		if(Only.Button[1].Dinaji){//取消按钮
			Only.Button[1].Dinaji=false;
			GAME_STSTE=GAME_OPT;
			Only.removeTT();
		}
		break;
	}
}
public void ChoicePeoTouchEvent(MotionEvent event){
	// Raw pixels are scaled into layout space before the hit tests.
	float x=event.getX()/Mian.w;
	float y=event.getY()/Mian.h;
	switch (GAME_STSTE) {
	case GAME_OPT:
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			for(int i=0;i<playFs.length;i++){
				// The first slot that is hit returns at once, so the skill and button checks skip
				// that event.
				if(playFs[i].contains(x, y)){
					// An open hero resets the skill to slot 0 and, if recruited, becomes heroID; a
					// hero that is not open is only previewed, and the skill description is
					// closed.
					if(Only.h_data[i][3]!=0){//英雄
						PlaySee=i;
						PlaySee_Sk=0;//默认选择第一个技能
						if(Only.h_data[PlaySee][3]==1){//是否招募
							heroID=PlaySee;
						}
					}else{
						isOpenSkMiaoShu=false;
						playHerodx=Only.screenW-100;
						PlaySee=i;
					}
					Music.playSound(1);
					return ;
				}
			}
			//技能
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				for(int i=0;i<playskFs.length;i++){
					if(playskFs[i].contains(x, y)){//如果没有招募则显示技能描述
						PlaySee_Sk=i;
						isOpenSkMiaoShu=true;//是否显示描述
						playHerodx=Only.screenW-100;
						Music.playSound(1);
						break;
					}
				}

			}
		}
		// The buttons respond only while no tip box is shown; the slide strip arms only when
		// Button[1] misses.
		if(event.getAction()==MotionEvent.ACTION_DOWN&&!Only.isPlay){
			if(Only.Button[0].MyonTouchEvent(event)){
				Only.Button[0].SetSc();
				Music.playSound(0);
			}
			if(Only.Button[1].MyonTouchEvent(event)){
				Only.Button[1].SetSc();
				Music.playSound(0);
			}else if(reDJ.contains(x, y)){//判断是否点击到滑动的区间	
				isJS=true;
			}
		}
		if(event.getAction()==MotionEvent.ACTION_UP){//取消点击事件
			isJS=false;
		}
		
		break;
	case GAME_RET:
			// In confirm mode, presses count only once Only.sctipID has reached the last index of
			// Only.mathSC.
			if(event.getAction() ==MotionEvent.ACTION_DOWN&&Only.sctipID>=Only.mathSC.length-1){
				if(Only.Button[0].MyonTouchEvent(event)){
					Only.Button[0].SetSc();
				}
				if(Only.Button[1].MyonTouchEvent(event)){
					Only.Button[1].SetSc();
				}
			}
		break;
	case GAME_GPS:
		if(event.getAction() ==MotionEvent.ACTION_DOWN){
			if(Only.Button[0].MyonTouchEvent(event)){
				Only.Button[0].SetSc();
			}
			if(Only.Button[1].MyonTouchEvent(event)){
				Only.Button[1].SetSc();
			}
		}
		break;
	}
}
/**
 * Recycles each bitmap that is not already recycled and nulls the arrays; a second call without
 * init throws on the null arrays.
 */
public void remove(){
	for(int i=0;i<playnoBitmap.length;i++){
		if(!playnoBitmap[i].isRecycled()){
			playnoBitmap[i].recycle();
		}
	}
	playnoBitmap=null;
	for(int i=0;i<playBitmaps.length;i++){
		for(int j=0;j<playBitmaps[i].length;j++){
			if(!playBitmaps[i][j].isRecycled()){
				playBitmaps[i][j].recycle();
			}
		}
	}
	playBitmaps=null;
	if(!iconBitmap.isRecycled()){iconBitmap.recycle();}
	iconBitmap=null;
	if(!attributeBitmap.isRecycled()){attributeBitmap.recycle();}
	attributeBitmap=null;
	if(!bitBJ.isRecycled()){bitBJ.recycle();}
	bitBJ=null;
	for(int i=0;i<playSkBitmap.length;i++){
		for(int j=0;j<playSkBitmap[i].length;j++){
			if(!playSkBitmap[i][j].isRecycled()){
				playSkBitmap[i][j].recycle();
			}
		}
	}
	playSkBitmap=null;
	image=null;
	for(int i=0;i<bitHeroName.length;i++){
		if(!bitHeroName[i].isRecycled()){
			bitHeroName[i].recycle();
		}
	}
	bitHeroName=null;
	for(int i=0;i<bitSKMS.length;i++){
		if(!bitSKMS[i].isRecycled()){
			bitSKMS[i].recycle();
		}
	}
	bitSKMS=null;
	 for(int i=0;i<birLV.length;i++){
		 if(!birLV[i].isRecycled()){
				birLV[i].recycle();
		 }
	 }
	 birLV=null;
	 if(!bitNO.isRecycled()){
		 bitNO.recycle();
	 }
	 bitNO=null;
}
/**
 * 画技能描述
 * @param canvas
 */
private void drawMiaoShu(Canvas canvas ){
	// Description index is PlaySee_Sk + PlaySee*4; hero 2, skill 1 gives bitSKMS[9], and 24 images
	// cover 6 heroes by 4 skills. The level image uses the skill index alone.
	canvas.drawBitmap(bitSKMS[PlaySee_Sk+(PlaySee*4)], (Only.screenW/2)-(bitSKMS[PlaySee_Sk+(PlaySee*4)].getWidth()/2), Only.screenH-60, null);	
	canvas.drawBitmap(birLV[PlaySee_Sk], (Only.screenW/2)-(birLV[PlaySee_Sk].getWidth()/2), Only.screenH-20, null);	
}
}
