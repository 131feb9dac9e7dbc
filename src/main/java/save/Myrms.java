/*
 * Persists game state in Android SharedPreferences, with one file per slot named "DHFY"+id and a
 * shared "DHFY_JM" file holding the three-slot showSave table. SaveRms writes money, kill count,
 * level data, hero data, shop ownership, the save id and the deployed hero, and readRms reads the
 * same keys back into those static fields. Each slot's keys are built from the indexes of the
 * two-dimensional arrays, so both methods must keep the same flattening. Constructing an instance
 * replaces the static showSave with a fresh table of -1.
 */
package save;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.onemian.Mian;

import rest.GameGK;
import rest.Sh;

import tools.Only;

public class Myrms {
	public static int MySaveID;// 用于存放当前保存进度的存档id
	
	/**
	 * Row id holds {id, MySaveID} for each of the three UI slots; -1 means empty.
	 */
	public static int [ ][ ]showSave;
	//用于保存主界面的界面存档；
	public Myrms() {
		showSave=new int[3][2];
		for (int i = 0; i < showSave.length; i++) {
			for (int j = 0; j < showSave[i].length; j++) {
				showSave[i][j]=-1;
			}
		}
		
	}
	//存储数据
	public void SaveRms(int id) {
		// MODE_PRIVATE keeps the file private to the app, and commit writes synchronously.
		SharedPreferences s = Mian.context.getSharedPreferences("DHFY"+id, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = s.edit();// 取得编辑器
		ed.putInt("money", Only.Money);//添加金币字段
		ed.putInt("killer", Only.KillerMon);//添加进度字段
		for (int i = 0; i < GameGK.data_GK.length; i++) {
			for (int j = 0; j < GameGK.data_GK[i].length; j++) {
				// Flattens the row and column as i*rowLength+j, which readRms must rebuild the
				// same way.
				ed.putInt("gk" + (i * GameGK.data_GK[i].length + j), GameGK.data_GK[i][j]);// 添加关卡数据
				System.out.print(GameGK.data_GK[i][j] + "    ");
			}
			System.out.println();
		}
		// h_data
		for (int i = 0; i < Only.h_data.length; i++) {
			for (int j = 0; j < Only.h_data[i].length; j++) {
				// Uses a fixed stride of 4 per row, so hero [1][2] is stored as "hero6".
				ed.putInt("hero" + (i * 4 + j), Only.h_data[i][j]);// 添加英雄数据
				System.err.print(Only.h_data[i][j] + "     ");
			}
			System.out.println();
		}
		// 商店数据
		for (int i = 0; i < Sh.Shop.length; i++) {
			for (int j = 0; j < Sh.Shop[i].length; j++) {
				// Uses a stride of 10, matching Shop's row length, so cell [2][3] becomes
				// "shop23".
				ed.putInt("shop"+(i*10+j), Sh.Shop[i][j]);
				System.out.println(Sh.Shop[i][j]+"   ");
			}
			System.out.println();
		}
		ed.putInt("JD", MySaveID);// 添加进度
		ed.putInt("czyx", Only.HeroID);// 添加新出征英雄
		
		ed.commit();
	}

	// 读取数据
	public void readRms(int id) {
		SharedPreferences s = Mian.context.getSharedPreferences("DHFY"+id, Context.MODE_PRIVATE);
		// Missing keys read back as -9, except killer, which defaults to 0.
		Only.Money = s.getInt("money", -9);
		
		for (int i = 0; i < GameGK.data_GK.length; i++) {
			for (int j = 0; j < GameGK.data_GK[i].length; j++) {
				GameGK.data_GK[i][j] = s.getInt("gk"
						+ (i * GameGK.data_GK[i].length + j), -9);// 读取关卡数据
			}
		}
		// h_data
		for (int i = 0; i < Only.h_data.length; i++) {
			for (int j = 0; j < Only.h_data[i].length; j++) {
				Only.h_data[i][j] = s.getInt("hero" + (i * 4 + j), -9);// 读取英雄数据
			}
		}
		// 商店数据
		for (int i = 0; i < Sh.Shop.length; i++) {
			for (int j = 0; j < Sh.Shop[i].length; j++) {
				Sh.Shop[i][j]=s.getInt("shop"+(i*10+j), -9);
			}
		}
		Only.KillerMon=s.getInt("killer", 0);//读取进度字段
		MySaveID = s.getInt("JD", -9);
		Only.HeroID = s.getInt("czyx", -9);
		System.out.println("---------------------------------");
		System.out.println("金币=="+Only.Money);
		System.err.println("----------------读取关卡------------------");
		// GK_data
		for (int i = 0; i < GameGK.data_GK.length; i++) {
			for (int j = 0; j < GameGK.data_GK[i].length; j++) {
				System.out.print(GameGK.data_GK[i][j] + "    ");
			}
			System.out.println();
		}
		
		System.err.println("----------------读取英雄------------------");
		// h_data
		for (int i = 0; i < Only.h_data.length; i++) {
			for (int j = 0; j < Only.h_data[i].length; j++) {
				System.err.print(Only.h_data[i][j] + "     ");
			}
			System.err.println();
		}
		// 商店数据
		System.out.println("----------------读取商店--------------------");
		for (int i = 0; i < Sh.Shop.length; i++) {
			for (int j = 0; j < Sh.Shop[i].length; j++) {
				System.out.println(Sh.Shop[i][j]+"   ");
			}
		}
		
		System.err.println("----------------读取进度------------------");
		System.err.println("MySaveID" + MySaveID);
		System.out.println("---------------------------------");
		System.err.println("----------------读取出征英雄------------------");
		System.err.println("HeroID" + Only.HeroID);
		System.out.println("---------------------------------");
	}
	
	//用于保存对应UI对应的界面存档值
	public void saveShowRms(int id){
		SharedPreferences s = Mian.context.getSharedPreferences("DHFY_JM", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = s.edit();
		// The id must be 0–2. This stores both the slot number and the current MySaveID, then
		// commits them to DHFY_JM.
		showSave[id][1]=MySaveID;
		showSave[id][0]=id;
		ed.putInt("show"+id, showSave[id][1]);
		ed.putInt("showSave"+id, showSave[id][0]);
		ed.commit();
		
		System.out.println("保存界面存档:"+id+"为:"+showSave[id][1]);
	}
	//根据对应UI引用进行设置存档值
	public void setShowSave(int id){//存档id
		// Updates memory only; nothing is written until saveShowRms.
		showSave[id][1]=MySaveID;
	}

	public void readShowRms(){
		SharedPreferences s = Mian.context.getSharedPreferences("DHFY_JM", Context.MODE_PRIVATE);
		for (int i = 0; i < showSave.length; i++) {
			// Missing entries default to -1, the same as the empty value the constructor sets.
			showSave[i][1]= s.getInt("show"+i, -1);
			showSave[i][0]= s.getInt("showSave"+i, -1);
			System.out.println("读取:"+i+"为:"+showSave[i][1]);
		}
	}
}
