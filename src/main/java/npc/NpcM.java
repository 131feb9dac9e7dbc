/*
 * Keeps monsters and their fired arms in static shared state. It updates them each frame, draws
 * them row by row, handles deaths and drops, and decides when a wave ends or the game is won or
 * lost. init must run before setAddARM or remove because both use npc_arm. upData runs arms first,
 * then monsters, then the end checks, so a slot emptied by a finished death is already counted
 * when getOver runs.
 */
package npc;

import android.graphics.Canvas;

import com.belralix.Image;
import com.belralix.SpriteX;

import game.GameScreen;
import game.GameView;

import java.util.Vector;

import rest.Sh;

import tools.Music;
import tools.Only;

public class NpcM {
     public static Image[]imNPC = null;
     public static SpriteX[]spxNPC = null;
     
     /**
      * Counts monsters whose death animation finished. It is reset by init and at every wave
      * change.
      */
     public static int monDieIndex;
     
     public static Npc_monster[]npc_2=null;
     
     public static Image[]imArm = null;
     public static SpriteX[]spxArm = null;
     
     public static Vector<Arm> npc_arm = null;
     
    public NpcM(){}
    /**
     * The arm list is emptied but kept allocated so a later init can reuse it.
     */
    public void remove(){
    		imArm = null;
    		spxArm = null;
    		imNPC = null;
    		spxNPC = null;
    		if(npc_2 != null){
    			for(int i = 0;i<npc_2.length;i++){
    				if(npc_2[i]!=null){
    					npc_2[i].remove();
    				}
    			}
    			npc_2 = null;
    		}
    		for(int i = 0;i<npc_arm.size();i++){
				Arm arm = npc_arm.elementAt(i);
				arm.remove();
			}
			npc_arm.removeAllElements();
    }
    public void init(){
    	monDieIndex = 0;
    	init_Monster();
    	init_Arm();
     	// The Vector is created once and only emptied on later inits.
     	if(npc_arm == null){
    		npc_arm = new Vector(); 
    	}else{
    		npc_arm.removeAllElements();
    	}
    	System.gc();
    }
    private void init_Monster(){
    	 // The caches are static and allocated while null; later inits keep their contents
    	 // until remove().
    	 if(imNPC == null) {
				imNPC =  new  Image[20];
			}
			if(spxNPC == null){
				spxNPC = new  SpriteX[20];
			}
    }
    public void upData(){
    	updataArm();
    	upDataNpc();
    	Att_over();
    }
    private void init_Arm(){
    	 if(imArm == null){
    	    	imArm = new  Image[15];
    	     }
    	     if(spxArm == null){
    	    	 spxArm = new  SpriteX[15];
    	     }
    }
    public void setAddARM(int arm_type,int lv,int x,int y,int dir){
    	Arm arm = new Arm();
    	arm.init(arm_type,lv,x,y,dir);
    	// A new arm is drawn only in the row given by its armRow.
    	npc_arm.addElement(arm);
    }
    private void upDataNpc(){
    	if(npc_2!=null){
      	  for(int i = 0;i<npc_2.length;i++){
      		  if(npc_2[i] != null){
      			  npc_2[i].upData();
      			  // The slot is checked again after upData. A playing monster whose HP is at or
      			  // below 0 starts its death animation and stops moving.
      			  if((npc_2[i] != null)&&(npc_2[i].isOpenPlay&&(npc_2[i].getHP()<=0))){
      				  // A dying monster flagged isOpen_GH also clears MonsterProduce.isXG_Open.
      				  if(npc_2[i].isOpen_GH){
      					  npc_2[i].isOpen_GH = false;
      					  MonsterProduce.isXG_Open=false;
      				  }
      				  npc_2[i].isOpen_Die = true;
      				  npc_2[i].isNoMove = true;
      				  // Drops happen on death frame 2. A sound is picked from 18 plus
      				  // getRandomInt(4). A money drop (type 1) comes when getRandomInt(100) is
      				  // below 20. A food drop (type 2) always comes.
      				  if(npc_2[i].spxDie.getFrame()==2){
      					  Music.playSound( 18+Only.getRandomInt(4));
      					  npc_2[i].isNoLook = true;
      					  if(Only.getRandomInt(100)<20){
      						  GameScreen.gameScreen.zyYuan.addZY(npc_2[i].x,npc_2[i].y, 1,npc_2[i].D_money+Sh.getMoney(npc_2[i]));
      					  }  
      					  GameScreen.gameScreen.zyYuan.addZY(npc_2[i].x,npc_2[i].y, 2,npc_2[i].D_Food+Sh.getZY(npc_2[i]));
      				  }
      				  
      				  // On the last death frame the kill is counted, monInt is lowered but kept at
      				  // 0 or above, and the slot is freed.
      				  if(npc_2[i].spxDie.getFrame()>=npc_2[i].spxDie.getSequenceLength()-1){
      					  npc_2[i].isOpen_Die= false;
      					  npc_2[i].isOpenPlay= false;
      					  monDieIndex ++;
      					  Only.KillerMon++;
      					  Only.monInt--;	 
      					  if(Only.monInt<=0){
      						  Only.monInt = 0;
      					  }
      					 npc_2[i]=null;
      					 System.gc();
      				  }
      				
      			  }
      		  }
      	  }
    	}
    }
    
    private void updataArm(){
    	if(npc_arm!=null){
    		for(int i = 0;i<npc_arm.size();i++){
    			Arm arm = npc_arm.elementAt(i);
    			arm.upData();
    		}
    	}
    }
    public void paint(Canvas canvas,int i,int x, int y){
    	drawArm(canvas,i, x, y);
    	drawNpc(canvas,i, x, y);
    }
   
    private  static void drawNpc(Canvas canvas,int i,int x, int y){
        if(npc_2!=null){
        	  for(int j = 0;j<npc_2.length;j++){
        		  if(npc_2[j] != null){
        			  if(npc_2[j].isOpenPlay){
        				  // flying monsters are drawn by drawNpc_fly
        				  if(npc_2[j].type ==7||npc_2[j].type ==8){    					 
        					  continue;
        				  }
        				  // Only monsters in row i are drawn, so they interleave with the map's
        				  // tree rows.
        				  if(npc_2[j].getRow() == i){
        					 npc_2[j].DrawMonster(canvas, x, y);
        				  }
        			  }
        		  }
        	  }
          }
    }
    
    public  static void drawNpc_fly(Canvas canvas,int x, int y){
    	
    	 if(npc_2!=null){
          	  for(int i = 0;i<npc_2.length;i++){
          		  if(npc_2[i] != null){
          			  if(npc_2[i].isOpenPlay){  				
          				  // These two types are skipped by drawNpc and drawn here, after all rows.
          				  if(npc_2[i].type==7||npc_2[i].type==8){  					  
          					  npc_2[i].DrawMonster(canvas, x, y);
          				  }
          			  }
          		  }
          	  }
            }
    }
    private  static void drawArm(Canvas canvas,int i,int x, int y){
    	if(npc_arm!=null){
    		for(int j =0;j<npc_arm.size();j++){
    			Arm arm  = npc_arm.elementAt(j);
    			// Arms are drawn in the row they occupy, before that row's monsters.
    			if(arm.armRow ==i){
    				arm.DrawArm(canvas, x, y);
    			}
    		}
    	}
    }
    
   
    private void Att_over() {
    	// Loss is checked first and returns early. Running out of lxInt ends the game even in the
    	// middle of a wave.
    	if(Only.lxInt <= 0){
			GameScreen.gameScreen.gameView.initOver(1);
			GameView.state               = GameView.STATE_fial;
			GameView.isNoLook = true;
			Music.playSound(6);
			return;
		}
    	// Wave logic runs only while a wave is playing and every monster slot is empty.
    	if(MonsterProduce.isPlay){
    	   if(getOver()){
    		   // On map 0, the first two waves also set isDaoHang and stop monster production.
    		   // Otherwise they reset the same way as an ordinary wave change.
    		   if(Only.mapID==0&&MonsterProduce.MonCount == 0){
   				GameScreen.isDaoHang = true;
    			   GameScreen.isProduceMon = false;
    			   MonsterProduce.isPlay = false;
      			   MonsterProduce.isInit = false;
    			   MonsterProduce.MonCount++;
    			   MonsterProduce.time = 100;
    			   MonsterProduce.count = 0;
    			   monDieIndex = 0;
    			   GameView.ispalyTip = false;
    			   MonsterProduce.isXG_Open = false;
    			}else if(Only.mapID ==0&&MonsterProduce.MonCount==1){
   				GameScreen.isDaoHang = true;
    				 GameScreen.isProduceMon = false;
    				 MonsterProduce.isPlay = false;
       				 MonsterProduce.isInit = false;
    				 MonsterProduce.MonCount++;
    				 MonsterProduce.time = 100;
    				 MonsterProduce.count = 0;
    				 monDieIndex = 0;
    				GameView.ispalyTip = false;
    				MonsterProduce.isXG_Open = false;
			}else if(MonsterProduce.MonCount == Only.mon.length-1){
      		   if(Only.lxInt > 0){
     			   GameScreen.gameScreen.removeOVER();
     			   GameScreen.gameScreen.gameView.initOver(0);
     			   GameView.state     = GameView.STATE_Win;
     			   GameView.isNoLook = true;
     			   Music.playSound(5);
		      }else{
		    	   GameScreen.gameScreen.gameView.initOver(1);
		    	   GameView.state     = GameView.STATE_fial;
		    	   GameView.isNoLook = true;      	
		    	   Music.playSound(6);
		       }
     
      		   }else{
      			   // Any other cleared wave advances MonCount and restarts the wave timer at 100
      			   // with the count at 0.
      			   MonsterProduce.isPlay = false;
  				   MonsterProduce.isInit = false;
      			   MonsterProduce.MonCount++;
      			   MonsterProduce.time = 100;
      			   MonsterProduce.count = 0;
      			   monDieIndex = 0;
      			   GameView.ispalyTip = false;
      			   MonsterProduce.isXG_Open = false;
      		   }
      	   }
      	}
      
    }
    
    private boolean getOver() { 
    	boolean isOver=true;
    	// Returns true when every slot is null, and also for a zero-length array.
    	for(int i=0;i<npc_2.length;i++){
    		if(npc_2[i]!=null){
    			isOver=false;
    			break;
    		}
    	}
        return isOver;
    }
}
