/*
 * Abstract base holding the state shared by objects placed on the map: position, facing, type,
 * sprite and portrait ids, visibility and death flags, a key pair, a focus object and a collision
 * box size. Each setter only assigns its own field, so no value is checked or derived here.
 */
package com.tools;

public abstract class MyObject {
    public int id;
    public int numID;
    public int x, y;
    public int dir = 1;
    public int type = -1;//0表示是类似NPC那样的判断范围看类型0x01的一张可用的动画
    public int spxID;//SPX ID号，0-
    public int faceID = -1;//头像fileID
    public int step;
    public boolean isVisible = true;
    public boolean isDead = false;
    public boolean isScript = false;//判断是否执行完Role里面的脚本
    public int[] keyState = new int[]{-1, -1};//对应onKey的按键
    public MyObject playerFocus;
    public boolean isShunZhuan = false;
    public int pCollW = 20;
    public int pCollH = 12;
    public boolean pressedKey5 = false;//防止手柄与键盘重复按键。

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setPlayerFocus(MyObject newPFocus) {
        playerFocus = newPFocus;
    }

    /**
     * Empty here, so calling it on an object whose class does not override it has no effect.
     */
    public void setAction(byte newAction) {
    }

    public void setID(int newID) {
        this.id = newID;
    }

    public void setNumID(int newNumID) {
        this.numID = newNumID;
    }

    public void setType(int newType) {
        this.type = newType;
    }

    public void setSpxID(int newSpxID) {
        this.spxID = newSpxID;
    }

    public void setFaceID(int newFaceID) {
        this.faceID = newFaceID;
    }

    public void setOpenSZ() {
        isShunZhuan = true;
    }

    public void setVisible(boolean Visible) {
        this.isVisible = Visible;
    }

}
