/*
 * Hosts the game view and ties it to the billing SDK. On creation it publishes itself in a static
 * field, initializes GameInterface and builds the Mian view as content. It also sets up PayGame
 * SMS, then starts or pauses music to match the SDK's music setting. Back opens the SDK exit
 * dialog, which ends the process on confirm. Pausing stops music and clears Mian.isGameOpen,
 * freezing the view's loop until a touch.
 */
package com.example.onemian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import pay.PayGame;

import tools.Music;

public class MainActivity extends Activity {

	public Mian mian;
	public static MainActivity activity;//创建静态对象
	public PayGame payGame;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取对象 
		activity=this;
		//初始化
		GameInterface.initializeApp(this);
		//创建游戏主体 
		if(mian==null)
			mian=new Mian(this);
		
		payGame=new PayGame();
		payGame.initSMS();
		
		setContentView(mian);
		
		//音乐设置
		if (!GameInterface.isMusicEnabled()) {
			Music.musicSt=false;
			Music.pauseMusic();
			System.out.println("guanbi");
		}else{
			Music.musicSt=true;
			System.out.println("kaiqi");
			Music.startMusic();
		}
	 }

    public void exitYD() {
		GameInterface.exit(this, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {//用户确定要退出游戏 
				System.out.println("调用退出保存");
				System.exit(0);
			}

			@Override
			public void onCancelExit() {//用户取消退出游戏 
			}
		});

	}
    
    //拦截返回键
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling never finishes the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	exitYD();
			return true;
	    }
		return super.onKeyDown(keyCode, event);
	}
    
    //处理程序销毁
    @Override
	protected void onDestroy(){
        super.onDestroy();
        // Ending the process means Mian's static state starts fresh on the next launch.
        System.exit(0);
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    }

    public void OpenQQGame(){
		
	}
	//退出游戏
	public void exit() {
		// Confirming calls finish, which leads to onDestroy and its process exit.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("提示").setMessage("真的要退出吗？")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}

				})
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).show();
	}
	
    //处理程序暂停
    @Override
    protected void onPause() {
    	super.onPause();
    
    	// Only the first pause while running acts; later pauses find the flag already false.
    	if (Mian.isGameOpen) {//判断游戏是否正在运行
    		Mian.isGameOpen = false;//停止再被记录
    		Music.StopMusic();//停止音乐播放
		}
    	
    }
}
