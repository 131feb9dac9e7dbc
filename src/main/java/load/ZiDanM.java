/*
 * Manages a pool of 30 projectiles that strike monsters. addZiDan claims a free slot for one of
 * two types. An arrow moves from its launch point, re-aiming at its target on every update, and
 * strikes when it overlaps the target's box. A spell sits on the target and strikes when its
 * animation reaches frame 4, then closes at the end of the sequence. A strike is critical when the
 * random roll is below 30: it deals double damage, shakes the screen and vibrates if Music.musicSt
 * is set. A bullet disappears without damage once its target's isNoLook is set.
 */
package load;

import android.graphics.Canvas;

import com.belralix.LGraphics;
import com.belralix.SpriteX;
import com.tools.Tools;

import game.GameScreen;

import npc.Npc_monster;

import tools.Eff;
import tools.Music;
import tools.Only;

public class ZiDanM {
    /**
     * Slots are reused; isVisible marks a slot as busy.
     */
    Bullet[] bullets = new Bullet[30];
    public static final int ZiDan_gongJian = 0;
    public static final int ZiDan_MouShi = 1;

    public ZiDanM() {
        for (int i = 0; i < bullets.length; i++) {
            bullets[i] = new Bullet();
        }
    }

    public void init() {
    }

    public void addZiDan(int type, Npc_monster n, int x, int y, int dir, int hit, int lv) {

        for (int i = 0; i < bullets.length; i++) {
            // The HP test sits inside the loop, so a target whose getHP is exactly zero never
            // receives a bullet; only zero blocks it.
            if (!bullets[i].isVisible && n.getHP() != 0) {
                bullets[i].init(type, n, x, y, dir, hit, lv);
                return;
            }
        }
        // Every slot was taken, or the target has no hp left, so the bullet is dropped.
        System.out.println("列表添加满了");
    }

    public void paint(Canvas canvas, int x, int y) {
        for (int i = 0; i < bullets.length; i++) {
            if (bullets[i].isVisible) {
                // Every bullet draws through the shared GameScreen.g, with x and y passed on as
                // the camera offset.
                bullets[i].paint(GameScreen.g, x, y);
            }
        }
    }

    public void updata() {
        for (int i = 0; i < bullets.length; i++) {
            if (bullets[i].isVisible) {
                bullets[i].updata();
            }
        }

    }

    class Bullet {

        int x, y;

        boolean isVisible = false;
        int type;
        SpriteX spx;
        Npc_monster npc = null;
        int hit, dir, lv;

        void init(int type, Npc_monster n, int x, int y, int dir, int hit, int lv) {
            isVisible = true;
            this.type = type;
            this.hit = hit;
            npc = n;
            this.lv = lv;

            // Arrows share Only.spx_ZD[0], and spell bullets of one lv share Only.spx_ZD[lv].
            // setFrame(0) therefore restarts the animation for every bullet on that sprite.
            switch (type) {
                case ZiDan_gongJian:
                    this.x = x;
                    this.y = y;
                    spx = Only.spx_ZD[0];
                    // setAaction reads spx and lv, so both must be assigned before this call, as
                    // they are above.
                    setAaction(dir);
                    spx.setFrame(0);
                    this.dir = Tools.zidan_fangxiang(x, y, npc.x, npc.y);
                    // updata reads indices 0 and 1 as the arrow's position and index 4 as its
                    // direction; the whole array is handed to rzidan_move each tick.
                    zidan_1 = new int[]{x, y, 25, 0, dir};
                    break;
                case ZiDan_MouShi:
                    // A spell starts on the target's position, not on the x and y passed in.
                    this.x = n.x;
                    this.y = n.y;
                    // The sound index grows with level, so lv 2 plays sound 14.
                    Music.playSound(12+lv);
                    spx = Only.spx_ZD[lv];
                    spx.setFrame(0);
                    break;
            }
        }

        int[] zidan_1 = new int[5];

        void paint(LGraphics g, int x, int y) {
            if (isVisible) {
                switch (type) {
                    case ZiDan_gongJian:
                        // Arrows are drawn 40 pixels right and 30 down from their path point;
                        // spells are drawn 40 right and 60 down from the target.
                        spx.paint(g, zidan_1[0] + x + 40, zidan_1[1] + 30 + y);
                        spx.nextFrame();
                        break;
                    case ZiDan_MouShi:
                        if (spx != null) {
                            spx.paint(g, x + 40 + this.x, y + 60 + this.y);
                            spx.nextFrame();
                        }
                        break;
                }// end switch
            }// end if
        }


        void updata() {
            if (isVisible) {
                switch (type) {
                    case ZiDan_gongJian:
                        if (npc.isNoLook) {
                            isVisible = false;
                        } else {
                            // Passes the arrow point and a 60 by 60 box, starting 10 pixels left
                            // of and above the monster's position, to Tools.collisionRect.
                            if (Tools.collisionRect(zidan_1[0], zidan_1[1], npc.x - 10, npc.y - 10, 60, 60)) {
                                isVisible = false;

                                if (Only.getRandomInt(100) < 30) {
                                    // On a critical both the HP loss and the shown value double,
                                    // for example hit 15 becomes 30. setHit receives 2 here and 1
                                    // on a normal strike.
                                    npc.hp -= hit * 2;
                                    npc.isCirt = true;
                                    npc.setHit(hit * 2, true, npc.x, npc.y, 2);

                                    if (Music.musicSt) {
                                        Only.Vibrate(100);
                                    }


                                    Eff.setTrembleY(10);

                                } else {
                                    npc.hp -= hit;
                                    npc.isHit = true;
                                    npc.setHit(hit, true, npc.x, npc.y, 1);
                                }
                            } else {
                                // Re-aiming before each move makes the arrow home in on a monster
                                // that keeps moving.
                                zidan_1[4] = Tools.zidan_fangxiang(zidan_1[0], zidan_1[1], npc.x, npc.y);
                                setAaction(zidan_1[4]);
                                zidan_1 = Tools.tools.rzidan_move(zidan_1);

                            }
                        }
                        break;
                    case ZiDan_MouShi:

                        if (npc.isNoLook) {
                            isVisible = false;
                        } else {

                            // The spell's position is copied from the target on every update, so
                            // it stays on the monster while it plays.
                            x = npc.x;
                            y = npc.y;
                            if (spx.getFrame() == 4) {
                                // Besides damage, a spell sets the target's isJianSu flag and sets
                                // Fs_move to 350.
                                npc.isJianSu = true;
                                npc.Fs_move = 350;
                                if (Only.getRandomInt(100) < 30) {
                                    npc.hp -= hit * 2;
                                    npc.isCirt = true;
                                    npc.setHit(hit * 2, true, npc.x, npc.y, 2);
                                    if (Music.musicSt) {
                                        Only.Vibrate(100);
                                    }
                                    Eff.setTrembleY(10);
                                } else {
                                    npc.hp -= hit;
                                    npc.isHit = true;
                                    npc.setHit(hit, true, npc.x, npc.y, 1);
                                }
                            }
                            // Reaching the last frame of the sequence frees the slot.
                            if (spx.getFrame() >= spx.getSequenceLength() - 1) {
                                isVisible = false;
                            }
                        }

                        break;
                }
            }
        }


        /**
         * Maps a direction from 1 to 36 onto eight action groups, giving action (lv - 1) * 8 +
         * group. For example, direction 10 gives action 2 at lv 1 and action 10 at lv 2. Direction
         * 36 joins the group of 1 to 4, so group 0 wraps around. Any value outside 1 to 36 leaves
         * the current action unchanged.
         */
        private void setAaction(int a) {
            switch (a) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 36:
                    spx.setAction((lv - 1) * 8 + 0);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    spx.setAction((lv - 1) * 8 + 1);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    spx.setAction((lv - 1) * 8 + 2);
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    spx.setAction((lv - 1) * 8 + 3);
                    break;
                case 18:
                case 19:
                case 20:
                case 21:
                    spx.setAction((lv - 1) * 8 + 4);
                    break;
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                    spx.setAction((lv - 1) * 8 + 5);
                    break;
                case 27:
                case 28:
                case 29:
                case 30:
                    spx.setAction((lv - 1) * 8 + 6);
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                    spx.setAction((lv - 1) * 8 + 7);
                    break;
            }

        }

    }

}
