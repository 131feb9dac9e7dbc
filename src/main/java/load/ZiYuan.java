/*
 * Runs a pool of 30 resource pickups that fly from a map point to a counter near the top of the
 * screen. addZY claims a free slot. Type 1 heads toward point (62, 35) and adds to Only.Money.
 * Type 2 heads toward (262, 35) at launch and (265, 35) afterwards, and adds to Only.ZY. Both
 * target points are shifted by the map offsets. On arrival the amount is credited once. The slot
 * then plays the collect animation of spx_x at a fixed spot and closes when the sequence ends.
 */
package load;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belralix.SpriteX;
import com.tools.Tools;

import game.GameScreen;

import map.MapM;

import tools.Only;

public class ZiYuan {
    xiaoZY[] xiaozy;
    Bitmap[] bit;

    public ZiYuan() {
        xiaozy = new xiaoZY[30];
        for (int i = 0; i < xiaozy.length; i++) {
            xiaozy[i] = new xiaoZY();
        }
        bit = new Bitmap[2];
        for (int i = 0; i < bit.length; i++) {
            bit[i] = Only.LoadBitmap("img/zy_" + i + ".png");
        }
    }

    /**
     * One SpriteX is shared by every slot, so init's setFrame(0) restarts the collect animation
     * for any pickup that is playing it.
     */
    SpriteX spx_x = new SpriteX(Only.spxXG[4]);

    public void addZY(int x, int y, int type, int Num) {
        for (int i = 0; i < xiaozy.length; i++) {
            if (!xiaozy[i].isOpen) {
                xiaozy[i].init(x, y, type, Num);
                break;
            }
        }
    }

    public void paint(Canvas canvas, int x, int y) {
        for (int i = 0; i < xiaozy.length; i++) {
            if (xiaozy[i].isOpen) {
                xiaozy[i].paint(canvas, x, y);
            }
        }
    }

    public void updata() {
        for (int i = 0; i < xiaozy.length; i++) {
            if (xiaozy[i].isOpen) {
                xiaozy[i].updata();
            }
        }
    }


    class xiaoZY {
        int x, y;
        Bitmap imTu;
        boolean isPlayer = false;
        SpriteX spx;
        int type, dir;

        private boolean isOpen = false;

        private void init(int x, int y, int type, int Num) {
            isOpen = true;
            this.x = x;
            this.y = y;

            this.type = type;
            num = Num;
            spx = spx_x;
            spx.setFrame(0);
            switch (type) {
                case 1:
                    imTu = bit[0];
                    // The fixed point (62, 35) has MapM.MAP_setOffx and MAP_setOffy subtracted,
                    // which puts it in the same coordinates as the pickup's path.
                    dir = Tools.zidan_fangxiang(x, y, 62-MapM.MAP_setOffx, 35-MapM.MAP_setOffy);
                    zidan_1 = new int[]{x, y, 20, 0, dir};
                    break;
                case 2:
                    imTu = bit[1];
                    // Type 2 aims at x 262 here, while updata re-aims at 265 and the animation is
                    // drawn at 265.
                    dir = Tools.zidan_fangxiang(x, y, 262-MapM.MAP_setOffx, 35-MapM.MAP_setOffy);
                    zidan_1 = new int[]{x, y, 20, 0, dir};
                    break;
            }
        }


        int[] zidan_1 = new int[5];

        private void paint(Canvas canvas, int x, int y) {
            if (isOpen) {
                if (isPlayer) {
                    switch (type) {
                        case 1:
                            spx.paint(GameScreen.g, 65, 35);
                            break;
                        case 2:
                            spx.paint(GameScreen.g, 265, 35);
                            break;
                    }
                    spx.nextFrame();
                    // Once the last frame is reached the slot closes and isPlayer is reset, so the
                    // slot can be reused.
                    if (spx.getFrame() >= spx.getSequenceLength() - 1) {
                        isOpen = false;
                        isPlayer = false;
                    }

                } else {
                    // The bitmap is centred horizontally on the path point with its top at the
                    // path's y; indexing bit[type - 1] works only for types 1 and 2.
                    canvas.drawBitmap(bit[type - 1], zidan_1[0] - bit[type - 1].getWidth() / 2 + x, zidan_1[1] + y, null);
                }
            }
        }

        int num = 0;

        private void updata() {
            if (isOpen) {
                switch (type) {
                    case 1:
                        // Arrival compares only y: once the pickup reaches 35 - MAP_setOffy or
                        // above, it counts as collected, whatever its x.
                        if (zidan_1[1] <= -MapM.MAP_setOffy+35) {
                            if (!isPlayer) {
                                // The bonus uses integer division. For example, num 50 with buffer
                                // 20 adds 60, and num 7 with buffer 10 adds 7, because the 0.7 is
                                // dropped.
                                Only.Money += num + num * Only.money_buffer / 100;
                                // Setting isPlayer switches the slot to its animation, so the
                                // amount is credited only once.
                                isPlayer = true;
                            }
                        } else {
                            // Re-aiming happens only when GameScreen.gameCount is even, but the
                            // pickup moves on every update.
                            if(GameScreen.gameCount%2==0) {
                                zidan_1[4] = Tools.zidan_fangxiang(zidan_1[0], zidan_1[1], 62-MapM.MAP_setOffx, 35-MapM.MAP_setOffy);
                            }
                            zidan_1 = Tools.tools.rzidan_move(zidan_1);
                        }
                        break;
                    case 2:
                        if (zidan_1[1] <= -MapM.MAP_setOffy+35) {
                            if (!isPlayer) {
                                Only.ZY += num + num * Only.ZY_buffer / 100;
                                isPlayer = true;
                            }
                        } else{
                            if(GameScreen.gameCount%2==0) {
                                zidan_1[4] = Tools.zidan_fangxiang(zidan_1[0], zidan_1[1], 265-MapM.MAP_setOffx, 35-MapM.MAP_setOffy);
                            }
                            zidan_1 = Tools.tools.rzidan_move(zidan_1);
                        }
                        break;
                }
            }
        }


    }
}
