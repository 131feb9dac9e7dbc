/*
 * Keeps a fixed pool of 30 moving sprite slots. addJT opens the first idle slot at a start point
 * with a speed, updata moves every open slot diagonally, and paint draws the open slots with frame
 * 13's action of Only.spx_ZD[0]. In the shown code a slot is never closed again, so each drop
 * keeps looping from its start point once it leaves the canvas.
 */
package load;

import android.graphics.Canvas;

import com.example.onemian.Mian;
import com.belralix.LGraphics;

import game.GameScreen;

import tools.Only;

public class JianYu {
    SwordRain[] drops = new SwordRain[30];

    public JianYu() {
        for (int i = 0; i < drops.length; i++) {
            drops[i] = new SwordRain();
        }
    }

    public void paint(Canvas canvas, int x, int y) {

        for (int i = 0; i < drops.length; i++) {
            if (drops[i].isOpen) {
                drops[i].paint(GameScreen.g, x, y);
            }
        }
    }


    /**
     * Only the first slot whose isOpen is false is started. When all 30 are open the call does
     * nothing, and since isOpen is only ever set to true, calls after the thirtieth are ignored.
     */
    public void addJT(int x, int y, int Seep) {
        for (int i = 0; i < drops.length; i++) {
            if (!drops[i].isOpen) {
                drops[i].init(x, y, Seep);
                break;
            }
        }
    }

    public void updata() {
        for (int i = 0; i < drops.length; i++) {
            if (drops[i].isOpen) {
                drops[i].updata();
            }
        }
    }

    class SwordRain {
        public SwordRain() {
        }

        int x, y, speed;
        boolean isOpen;
        int dx, dy;

        void init(int x, int y, int sd) {
            this.x = x;
            this.y = y;
            this.speed = sd;
            isOpen = true;
            // dx and dy carry the moving position, while x and y keep the start point that updata
            // returns to.
            dx = this.x;
            dy = this.y;
        }

        void paint(LGraphics g, int x, int y) {
            if (isOpen) {
                Only.spx_ZD[0].setAction(13);
                // Only the horizontal offset x is added; the drop's vertical position is drawn
                // without the y offset.
                Only.spx_ZD[0].paint(g, dx + x, dy);
                Only.spx_ZD[0].nextFrame();
            }
        }

        void updata() {
            if (isOpen) {
                // Both axes move by twice the speed, so speed 3 from (0,0) reaches (6,6) after one
                // call.
                dx += speed * 2;
                dy += speed * 2;
                // Passing the right or bottom edge of Mian.Mcanvas sends the drop back to its
                // start point, so it loops forever.
                if (dx > Mian.Mcanvas.getWidth() || dy > Mian.Mcanvas.getHeight()) {
                    dx = x;
                    dy = y;
                }
            }
        }
    }
}
