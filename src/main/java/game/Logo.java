/*
 * Plays a two-stage splash timed by calls to DrawLogo. count reaches 1 on the first call, so calls
 * 1 to 99 show bitsmBitmap centred on white and calls 100 to 199 show bitlogoBitmap on black. From
 * call 200 on, each call asks Load for Mian.STATE_Zhu.
 */
package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.example.onemian.Mian;

import load.Load;

import tools.Only;

//{@ logo游戏开始界面 描述logo}

public class Logo
{
	Paint mpPaint;

	
	int count;
	Bitmap bitlogoBitmap;
	Bitmap bitsmBitmap;

	public void DrawLogo(Canvas canvas) 
	{
		count++;
		if (count<100) 
		{
			mpPaint.setColor(Color.WHITE);
			canvas.drawRect(Only.reALL, mpPaint);
			canvas.drawBitmap(bitsmBitmap, Only.screenW / 2 - bitsmBitmap.getWidth() / 2,
					Only.screenH / 2 - bitsmBitmap.getHeight() / 2, null);
		} 
		else if (count>=100 && count<200) 
		{
			mpPaint.setColor(Color.BLACK);
			canvas.drawRect(Only.reALL, mpPaint);
			canvas.drawBitmap(bitlogoBitmap, Only.screenW / 2	- bitlogoBitmap.getWidth() / 2,
					Only.screenH / 2 - bitlogoBitmap.getHeight() / 2, null);
		} 
		else {
			Load.NowLoading(Mian.STATE_Zhu, -1);
		}
	}
}
