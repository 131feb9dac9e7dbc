/*
 * Runs two purchases through the billing library's GameInterface, an activation unlock and a hero
 * unlock, and keeps the results in static flags that are saved to SharedPreferences. OpenJiHuo and
 * OpenHero first set the shared JiFei selector. If the library already flags the item, they go
 * straight to onBillingSuccess; otherwise they start doBilling with this object as the callback.
 * Every callback branches on JiFei, so it must be set before a purchase starts. initSMS needs
 * Mian.context to exist, because it loads the saved flags.
 */
package pay;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import load.Load;

import rest.GameGK;

import tools.Only;

public class PayGame implements GameInterface.IPayCallback{
	public static boolean is_Hero=false;//魔兽是否开启
	public static boolean is_jihuo=false;//是否激活 
	/**
	 * Chooses what the callbacks act on: OpenJiHuo sets 1 and OpenHero sets 3. With any other
	 * value, every switch below skips its work.
	 */
	static int JiFei=1;// 1 解除激活 3魔兽
	Paint paint;
	public void initSMS(){
		paint =new Paint();
		ReadPay();
	}
	//点击激活
	public void OpenJiHuo(){
		JiFei=1;
		// An item the library already marks as bought replays the local success handling without
		// sending a billing request.
		if (GameInterface.getActivateFlag("000")){
			onBillingSuccess("000");
		}else {
			GameInterface.doBilling(MainActivity.activity, true,false, "000", this);
		}
	}
	//魔兽
	public void OpenHero(){
		JiFei=3;
		if (GameInterface.getActivateFlag("001")){
			onBillingSuccess("001");
		}else {
			GameInterface.doBilling(MainActivity.activity, true,false, "001", this);
		}
	}
    //保存状态
	public void SavePay(){
		 SharedPreferences sp = Mian.context.getSharedPreferences("DHFY_forGame", 0);
         SharedPreferences.Editor editor = sp.edit();
         editor.putBoolean("forGame", is_jihuo);
         editor.putBoolean("forHoer", is_Hero);
         // commit writes both keys synchronously in a single edit, so the two flags are saved
         // together.
         editor.commit();
	}
	//读取状态
	public void ReadPay(){
		 SharedPreferences sp=Mian.context.getSharedPreferences("DHFY_forGame",0);
	     // Missing keys default to false, so a first run starts with both purchases locked.
	     is_jihuo= sp.getBoolean("forGame", false);
	     is_Hero= sp.getBoolean("forHoer", false);
	}
	//付费失败
	@Override
	public void onBillingFail(String billingIndex) {
		switch (JiFei) {
		case 1:
			Load.NowLoading(2,-1);
			break;
		case 3:
			Mian.GameState=2;
			break;
		}
	}
	//付费成功
	@Override
	public void onBillingSuccess(String billingIndex) {
		switch (JiFei) {
		case 1://解除激活
			is_jihuo=true;
			GameGK.data_GK[0][0]=1;
			GameGK.data_GK[0][1]=0;
			GameInterface.setActivateFlag("000", true);
			break;
		case 3://魔兽
			// ChioceHero treats column 3 equal to 1 as recruited and shows skill i when i*3 <=
			// column 1, so 30 reveals all four skills (0, 3, 6, 9).
			for(int i=0;i<Only.h_data.length;i++){
				Only.h_data[i][3]=1;//是否开启
				Only.h_data[i][1]=30;//经验值
			}
			is_Hero=true;
			GameInterface.setActivateFlag("001", true);
			break;
		}
		// Runs after either branch, so the current flags are rewritten on every success call.
		SavePay();
	}
	//付费关闭
	@Override
	public void onUserOperCancel(String billingIndex) {
		switch (JiFei) {
		case 1:
			Load.NowLoading(2,-1);
			break;
		case 3:
			Mian.GameState=2;
			break;
		}
	}
    //付费结果
	@Override
	public void onResult(int resultCode, String billingIndex, Object obj) {
		
		String result = "";
		// Code 1 goes to success; code 2 and every other code go to onBillingFail, so cancels
		// reported here never reach onUserOperCancel.
		switch (resultCode) {
		case 1:
			result = "购买 成功！";
			onBillingSuccess(billingIndex);
			break;
		case 2:
			result = "购买失败！";
			onBillingFail(billingIndex);
			break;
		
		default:
			result = "购买取消！";
			onBillingFail(billingIndex);
			break;
		}
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(MainActivity.activity, result, 0).show();
	}

	
}
