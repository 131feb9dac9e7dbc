/*
 * Runs the loading screen that sits between game states. NowLoading stores the state to leave and
 * the state to enter, then switches to STATE_Load. From then on each upDate advances a progress
 * width dx by 10 pixels. At half the bar width it tears down the old state and builds the new one
 * exactly once, and at full width it switches Mian.GameState to the target. DrawLoad paints the
 * bar filled to dx. init must run first, because both DrawLoad and upDate read the width of
 * bitLoad[1].
 */
package load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.example.onemian.MainActivity;
import com.example.onemian.Mian;

import npc.NpcM;

import pay.PayGame;

import tools.Music;
import tools.Only;

public class Load {
    int dx;
    Bitmap[] bitLoad;
    RectF[] rectLoad;

    public Load(Context context) {
    }

    /**
     * Loads five images: index 0 is the .jpg background and indices 1 to 4 are .png files.
     * rectLoad[0] stretches the background over the whole screen. rectLoad[1] and rectLoad[2] are
     * the same rectangle, centred horizontally with its top at three quarters of the screen
     * height. rectLoad[3] is sized to image 3 and sits lower by a fifth of the bar height.
     */
    public void init() {
        bitLoad = new Bitmap[5];
        rectLoad = new RectF[4];
        for (int i = 0; i < bitLoad.length; i++) {
            if (i == 0) {
                bitLoad[i] = Only.LoadBitmap("load/l_" + i + ".jpg");
            } else {
                bitLoad[i] = Only.LoadBitmap("load/l_" + i + ".png");
            }

        }
        rectLoad[0] = new RectF(0, 0, Only.screenW, Only.screenH);

        rectLoad[1] = new RectF(Only.screenW / 2 - bitLoad[1].getWidth() / 2, Only.screenH * 3 / 4,
                Only.screenW / 2 + bitLoad[1].getWidth() / 2, Only.screenH * 3 / 4 + bitLoad[1].getHeight());

        rectLoad[2] = new RectF(Only.screenW / 2 - bitLoad[1].getWidth() / 2, Only.screenH * 3 / 4,
                Only.screenW / 2 + bitLoad[1].getWidth() / 2, Only.screenH * 3 / 4 + bitLoad[1].getHeight());

        rectLoad[3] = new RectF(Only.screenW / 2 - bitLoad[3].getWidth() / 2, Only.screenH * 3 / 4 + bitLoad[1].getHeight() / 5,
                Only.screenW / 2 + bitLoad[3].getWidth() / 2, Only.screenH * 3 / 4 + bitLoad[3].getHeight() + bitLoad[1].getHeight() / 5);

    }

    public void DrawLoad(Canvas canvas) {
        // Clamps dx so the fill clip never grows wider than the bar image.
        if (dx >= bitLoad[1].getWidth()) {
            dx = bitLoad[1].getWidth();
        }
        canvas.drawBitmap(bitLoad[0], null, rectLoad[0], null);

        canvas.drawBitmap(bitLoad[1], null, rectLoad[1], null);
        canvas.save();
        // Clips drawing to the left dx pixels of the bar, so bitLoad[2] appears as the fill. For
        // example, with a 400-pixel bar and dx 100, a quarter is shown. save and restore keep the
        // clip from cutting the images drawn after it.
        canvas.clipRect(Only.screenW / 2 - bitLoad[1].getWidth() / 2, Only.screenH * 3 / 4,
                Only.screenW / 2 - bitLoad[1].getWidth() / 2 + dx, Only.screenH * 3 / 4 + bitLoad[1].getHeight());
        canvas.drawBitmap(bitLoad[2], null, rectLoad[2], null);
        canvas.restore();
        // bitLoad[4] follows the fill at x = dx + 70, an absolute screen position that does not
        // include the bar's left edge, 20 pixels above the bar.
        canvas.drawBitmap(bitLoad[4], dx + 70, Only.screenH * 3 / 4 - 20,  null);
        canvas.drawBitmap(bitLoad[3], null, rectLoad[3], null);


    }

    private static int goToGame;
    private static int gameID;//区分游戏中地图 以及CG
    private static int removeGmae;


    /**
     * Records the current state so it can be torn down later, and the target to build. It then
     * switches to STATE_Load, the loading screen.
     */
    public static void NowLoading(int GameSTATE, int id) {
        Music.StopMusic();
        removeGmae = Mian.GameState;
        Mian.GameState = Mian.STATE_Load;
        goToGame = GameSTATE;
        gameID = id;
    }

    private boolean isInitFinsh;

    public void upDate() {
        // With a 400-pixel bar, the new state is built on the 20th call (dx 200) and entered on
        // the 40th (dx 400).
        dx += 10;
        if (dx >= bitLoad[1].getWidth()) {
            Mian.GameState = goToGame;
            dx = 0;
            // Clearing the flag lets the next loading run its teardown and build again.
            isInitFinsh = false;
            Music.startMusic();
        } else if (dx >= bitLoad[1].getWidth() / 2 && !isInitFinsh) {
            // The old state is released before the new one is built, and System.gc asks for the
            // freed memory to be reclaimed in between.
            remove(removeGmae);
            System.gc();
            switch (goToGame) {
                case Mian.STATE_Zhu:
                    MainActivity.activity.mian.initZhu();
                    break;
                case Mian.STATE_RestMune:
                    MainActivity.activity.mian.initRest();
                    // When PayGame.is_Hero is set, each row of Only.h_data gets column 3 set to 1
                    // and column 1 set to 30 after the rest menu is built.
                    if (PayGame.is_Hero) {
                        for (int i = 0; i < Only.h_data.length; i++) {
                            Only.h_data[i][3] = 1;
                            Only.h_data[i][1] = 30;
                        }
                    }
                    break;
                case Mian.STATE_CG:
                    MainActivity.activity.mian.initCG(gameID);
                    break;
                case Mian.STATE_Game:
                    MainActivity.activity.mian.initGame(gameID);
                    // Entering the game needs both the screen build and Only.NewGame with the same
                    // gameID.
                    Only.NewGame(gameID);

                    break;

            }

            isInitFinsh = true;
            Music.setMusic(goToGame);
        }
    }


    /**
     * Recycles every bitmap and drops the array, so DrawLoad, upDate or a second removeload would
     * throw a NullPointerException unless init runs again.
     */
    public void removeload() {
        for (int i = 0; i < bitLoad.length; i++) {
            if (!bitLoad[i].isRecycled()) {
                bitLoad[i].recycle();
            }
        }
        bitLoad = null;
    }

    /**
     * Mirrors the build switch in upDate. Leaving STATE_Game also clears NpcM.npc_2, and any state
     * not listed releases nothing.
     */
    private void remove(int abc) {
        switch (abc) {
            case Mian.STATE_Zhu:
                MainActivity.activity.mian.removeZhu();
                break;
            case Mian.STATE_RestMune:
                MainActivity.activity.mian.removeRest();
                break;
            case Mian.STATE_CG:
                MainActivity.activity.mian.removeCG();
                break;
            case Mian.STATE_Game:
                MainActivity.activity.mian.removeGame();
                NpcM.npc_2 = null;
                break;

        }
    }
}
