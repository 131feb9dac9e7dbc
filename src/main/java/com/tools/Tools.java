/*
 * Static helpers for a 2D game: an inclusive point-in-rectangle test, a classpath variant of the
 * binary tile map loader, a literal string splitter, and a pair of bullet routines.
 * zidan_fangxiang reduces the vector from a start point to an end point to one of 36 direction
 * codes, giving 0 only when the points coincide. rzidan_move reads that code from slot 4 of a
 * bullet array and steps the bullet's position once per call using per-mille integer arithmetic.
 * The shared tools instance lets callers reach the two instance methods without constructing one.
 */
package com.tools;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

public class Tools {
    /**
     * Created once when the class loads; inputMapsData and rzidan_move need an instance but read
     * no instance state.
     */
    public static Tools tools = new Tools();

    /**
     * 矩形与点碰撞检测
     *
     * @param Px 检测点x坐标
     * @param Py 检测点y坐标
     * @param Rx 矩形x坐标
     * @param Ry 矩形y坐标
     * @param Rw 矩形宽
     * @param Rh 矩形高
     * @return true：碰撞，false：无碰撞
     */
    public static boolean collisionRect(int Px, int Py, int Rx, int Ry,
                                        int Rw, int Rh) {
        // Every edge is inclusive, so a rectangle at Rx 0 with Rw 10 hits Px 0 through 10, eleven
        // columns; a negative width or height never hits.
        return (Py >= Ry && Px >= Rx && ((Ry + Rh) >= Py) && (Rx + Rw) >= Px);
    }

    /**
     * Same file layout as ReadMap.inputMapsData describes. Returns null or a partly filled map on a
     * read error.
     */
    public short[][][] inputMapsData(String maps) {
        // The name resolves through Class.getResourceAsStream, relative to this class's package
        // unless it starts with '/'. A missing resource gives a null stream, so the first read
        // throws and is caught, and the later close throws and is caught too.
        short[][][] map = null;
        int[] dims = new int[3];
        InputStream stream = this.getClass().getResourceAsStream(maps);
        DataInputStream dis = new DataInputStream(stream);
        try {
            byte zoneLayers = dis.readByte();//读取层数
            // The byte cast means a layer count above 125 wraps negative and the array creation
            // throws.
            dims[0] = (byte) (zoneLayers + 2);//读取层数，地图方块，阻碍方块,+2代表后面两层不参与动画
            byte zoneWidthZone = dis.readByte();//读取地图宽的方块个数，多少列
            byte zoneHeightZone = dis.readByte();//读取地图高的用方块个数，多少行
            dims[1] = zoneHeightZone;
            dims[2] = zoneWidthZone;
            map = (short[][][]) Array.newInstance(short.class, dims);
            //实际地图宽高，像素为单位
            int zoneWidth;
            int zoneHeight;
            int rectW = dis.readByte();//读出地图方块的宽
            int rectH = dis.readByte();//读出地图方块的高
            zoneWidth = zoneWidthZone * rectW;
            zoneHeight = zoneHeightZone * rectH;
            //地图层数
            for (int i = 0; i < dims[0]; ++i) {
                //地图行数
                for (int j = 0; j < zoneHeightZone; ++j) {
                    //地图列
                    for (int k = 0; k < zoneWidthZone; ++k) {
                        if (i < (zoneLayers)) {//如果是地图方块层或者阻碍层，读取的是short 型
                            map[i][j][k] = dis.readShort();
                        } else {//表情标识层 与 太空方块层、常规动画层 读取BYTE 类型、
                            map[i][j][k] = dis.readByte();
                        }
                        System.out.print(map[i][j][k] + " ,");
                    }
                    System.out.println();
                }
                System.out.println(i + "==========================================");
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("地图读取错误位置1");
        }
        try {
            stream.close();
            dis.close();
        } catch (Exception e) {
            System.out.println("地图数据关闭错误");
        }
        return map;
    }

    /**
     * 拆解字符串为字符串数组
     *
     * @param original 拆解前的字符串
     * @param regex    拆解字符串的分割符
     * @return 返回拆分好的字符串数组
     */
    public static String[] split(String original, String regex) {
        // For a non-empty separator the result matches ReadMap.split: the tail after the last
        // separator is always appended, so "a," gives "a" and "", and text with no separator gives
        // a one-element array holding it.
        Vector v = new Vector();
        String str;
        int index = 0, startIndex = 0;
        // 获取分隔字符串的位置
        startIndex = original.indexOf(regex, 0);
        // 根据分隔符分割 原字符串
        while (startIndex < original.length()) {
            if (startIndex == -1) {
                break;
            }
            str = original.substring(index, startIndex);
            v.addElement(str);
            index = startIndex + regex.length();
            // 获取下一个分隔字符串的位置
            startIndex = original.indexOf(regex, startIndex + regex.length());
        }
        v.addElement(original.substring(index));
        // 获取字符串数组
        String strs[] = new String[v.size()];
        for (int i = 0; i < strs.length; i++) {
            strs[i] = (String) v.elementAt(i);
        }
        // 返回数组
        return strs;
    }

    /**
     * 函数：zidan_fangxiang
     * 功能：判断子弹的飞行方向
     * 参数：开始的x，开始的y，结束的x，结束的y
     * 返回：函数判断好方向后就会返回一个方向值
     */
    public static int zidan_fangxiang(int start_x, int start_y, int end_x, int end_y) {
        // Codes run 1 left, 10 up, 19 right, 28 down, with 2-9, 11-18, 20-27 and 29-36 filling the
        // four quadrants in between; y grows downward, so start_y > end_y means the target is
        // above. Each test compares one coordinate difference times 1000 against the other times a
        // fixed ratio, which avoids division. Differences must stay below about 187,000 so that a
        // product with 11430 fits in an int.
        int direction = 0;
        // Near-vertical and near-horizontal vectors are caught first by the widest and narrowest
        // ratios, so the quadrant tests below never see a vector lying on an axis.
        if (start_y > end_y && (start_y - end_y) * 1000 > Math.abs((end_x - start_x)) * 11430) {
            direction = 10;//正上方向
        }//正上方的方向

        else if (start_y < end_y && (end_y - start_y) * 1000 > Math.abs((start_x - end_x)) * 11430) {
            direction = 28;//正下方向
        }//正下方的方向

        else if (start_x > end_x && Math.abs((end_y - start_y)) * 1000 < (start_x - end_x) * 87) {
            direction = 1;//正左方向
        }//正左方的方向

        else if (start_x < end_x && Math.abs((end_y - start_y)) * 1000 < (end_x - start_x) * 87) {
            direction = 19;//正右方向
        }//正右方的方向

        else {
            // Reached only when both differences are non-zero or both are zero; in the latter case
            // neither branch matches and 0 is returned.
            if (start_y > end_y)//屏幕Y坐标轴向下递增
            {
                // Codes fall from 9 next to up to 2 next to left as the vertical share shrinks;
                // the last test always passes because the left-axis check above failed.
                if (start_x > end_x)//方向左
                {
                    if ((start_y - end_y) * 1000 >= (start_x - end_x) * 3732) {
                        direction = 9;
                    }
                    else if ((start_y - end_y) * 1000 >= (start_x - end_x) * 2144) {
                        direction = 8;
                    }
                    else if ((start_y - end_y) * 1000 >= (start_x - end_x) * 1428) {
                        direction = 7;
                    }
                    else if ((start_y - end_y) * 1000 >= (start_x - end_x) * 1000) {
                        direction = 6;
                    }
                    else if ((start_y - end_y) * 1000 >= (start_x - end_x) * 700) {
                        direction = 5;
                    }
                    else if ((start_y - end_y) * 1000 >= (start_x - end_x) * 466) {
                        direction = 4;
                    }
                    else if ((start_y - end_y) * 1000 >= (start_x - end_x) * 267) {
                        direction = 3;
                    }
                    else if ((start_y - end_y) * 1000 >= (start_x - end_x) * 87) {
                        direction = 2;
                    }
                }

                else if (start_x < end_x)//方向右
                {
                    // Example: start (0,0) and end (10,-10) give dy 10 and dx 10; 10000 exceeds
                    // 2670, 4660 and 7000 but not 10000, so the code is 15. As the slope falls,
                    // codes rise from 11 next to up to 18 next to right.
                    if ((start_y - end_y) * 1000 <= (end_x - start_x) * 267) {
                        direction = 18;
                    }
                    else if ((start_y - end_y) * 1000 <= (end_x - start_x) * 466) {
                        direction = 17;
                    }
                    else if ((start_y - end_y) * 1000 <= (end_x - start_x) * 700) {
                        direction = 16;
                    }
                    else if ((start_y - end_y) * 1000 <= (end_x - start_x) * 1000) {
                        direction = 15;
                    }
                    else if ((start_y - end_y) * 1000 <= (end_x - start_x) * 1428) {
                        direction = 14;
                    }
                    else if ((start_y - end_y) * 1000 <= (end_x - start_x) * 2144) {
                        direction = 13;
                    }
                    else if ((start_y - end_y) * 1000 <= (end_x - start_x) * 3732) {
                        direction = 12;
                    }
                    else if ((start_y - end_y) * 1000 <= (end_x - start_x) * 11430) {
                        direction = 11;
                    }
                }
            }


            else if (start_y < end_y)//方向下
            {
                if (start_x < end_x)//方向右
                {
                    // Same scheme mirrored below the start: 27 next to down through 20 next to
                    // right, and the last test always passes since the right-axis check failed.
                    if ((end_y - start_y) * 1000 >= (end_x - start_x) * 3732) {
                        direction = 27;
                    }
                    else if ((end_y - start_y) * 1000 >= (end_x - start_x) * 2144) {
                        direction = 26;
                    }
                    else if ((end_y - start_y) * 1000 >= (end_x - start_x) * 1428) {
                        direction = 25;
                    }
                    else if ((end_y - start_y) * 1000 >= (end_x - start_x) * 1000) {
                        direction = 24;
                    }
                    else if ((end_y - start_y) * 1000 >= (end_x - start_x) * 700) {
                        direction = 23;
                    }
                    else if ((end_y - start_y) * 1000 >= (end_x - start_x) * 466) {
                        direction = 22;
                    }
                    else if ((end_y - start_y) * 1000 >= (end_x - start_x) * 267) {
                        direction = 21;
                    }
                    else if ((end_y - start_y) * 1000 >= (end_x - start_x) * 87) {
                        direction = 20;
                    }
                }
                //同理

                else if (start_x > end_x)//方向左
                {
                    // Here 36 lies next to left and 29 next to down.
                    if ((end_y - start_y) * 1000 <= (start_x - end_x) * 267) {
                        direction = 36;
                    }
                    else if ((end_y - start_y) * 1000 <= (start_x - end_x) * 466) {
                        direction = 35;
                    }
                    else if ((end_y - start_y) * 1000 <= (start_x - end_x) * 700) {
                        direction = 34;
                    }
                    else if ((end_y - start_y) * 1000 <= (start_x - end_x) * 1000) {
                        direction = 33;
                    }
                    else if ((end_y - start_y) * 1000 <= (start_x - end_x) * 1428) {
                        direction = 32;
                    }
                    else if ((end_y - start_y) * 1000 <= (start_x - end_x) * 2144) {
                        direction = 31;
                    }
                    else if ((end_y - start_y) * 1000 <= (start_x - end_x) * 3732) {
                        direction = 30;
                    }
                    else if ((end_y - start_y) * 1000 <= (start_x - end_x) * 11430) {
                        direction = 29;
                    }
                }
            }
        }
        return direction;
    }

    /*
     * 函数：rzidan_move
     * 功能：控制子弹的移动
     * 参数：一维数组，第一个元素是子弹x坐标，第二个元素是子弹y坐标，第三个元素是子弹移动速度，
     * 第四个元素是子弹移动步骤，第五个元素是子弹的飞行方向
     * 返回：返回一个一维数组，与参数一样
     */
    public int[] rzidan_move(int[] zidan) {
        // Slots are x, y, speed, step count and direction code; the array is updated in place and
        // returned. Each code picks an x and y share per mille of speed, one pair for the four
        // codes at the same angle from an axis, and the range blocks below apply the signs.
        int x_move = 0, y_move = 0;

        switch (zidan[4])//判断方向
        {
            // A 0 code leaves both shares at 0, so the bullet stays put while its step still
            // advances; codes below 0 or above 36 do the same without the message.
            case 0:
                System.out.println("錯誤：子彈方向0");
                break;

            case 19://右
            case 1://左
                x_move = 1000;
                y_move = 0;
                break;

            case 20://右下
            case 18://右上
            case 2://左上
            case 36://左下
                x_move = 984;
                y_move = 173;
                break;

            case 21://右下
            case 17://右上
            case 3://左上
            case 35://左下
                x_move = 939;
                y_move = 342;
                break;

            case 22://右下
            case 16://右上
            case 4://左上
            case 34://左下
                x_move = 866;
                y_move = 500;
                break;

            case 23://右下
            case 15://右上
            case 5://左上
            case 33://左下
                x_move = 766;
                y_move = 642;
                break;

            case 24://右下
            case 14://右上
            case 6://左上
            case 32://左下
                x_move = 642;
                y_move = 766;
                break;

            case 25://右下
            case 13://右上
            case 7://左上
            case 31://左下
                x_move = 500;
                y_move = 866;
                break;

            case 26://右下
            case 12://右上
            case 8://左上
            case 30://左下
                x_move = 342;
                y_move = 939;
                break;

            case 27://右下
            case 11://右上
            case 9://左上
            case 29://左下
                x_move = 173;
                y_move = 984;
                break;

            case 28://下
            case 10://上
                x_move = 0;
                y_move = 1000;
                break;
        }

        // Subtraction moves left or up, since y grows downward. Integer division truncates, so
        // small speeds can drop a component: speed 5 with share 173 gives 865/1000, which is 0.
        if (zidan[4] > 0 && zidan[4] <= 10)//正左左上正上方向
        {
            zidan[0] = zidan[0] - zidan[2] * x_move / 1000;
            zidan[1] = zidan[1] - zidan[2] * y_move / 1000;
        }//向左走

        else if (zidan[4] > 10 && zidan[4] <= 19)//右上正右方向
        {
            // Continuing the example: code 15 with speed 10 adds 7660/1000 = 7 to x and takes
            // 6420/1000 = 6 from y.
            zidan[0] = zidan[0] + zidan[2] * x_move / 1000;
            zidan[1] = zidan[1] - zidan[2] * y_move / 1000;
        }//向右走

        else if (zidan[4] > 19 && zidan[4] <= 28)//同理
        {
            zidan[0] = zidan[0] + zidan[2] * x_move / 1000;
            zidan[1] = zidan[1] + zidan[2] * y_move / 1000;
        }//向右走

        else if (zidan[4] > 28 && zidan[4] <= 36)//同理
        {
            zidan[0] = zidan[0] - zidan[2] * x_move / 1000;
            zidan[1] = zidan[1] + zidan[2] * y_move / 1000;
        }//向左走

        // Counts every call, including those where no movement happened.
        zidan[3]++;
        return zidan;
    }

}
