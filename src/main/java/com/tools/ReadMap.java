/*
 * Loads game data from the app's assets through the asset manager reached via
 * MainActivity.activity, which must be set before any method here runs. loadText returns a whole
 * file as UTF-8 text, inputMapsData decodes a binary tile map into a layer, row, column array, and
 * split cuts a string on a literal separator. The constructor stores its view in a static field,
 * so every instance shares the view given last.
 */
package com.tools;

import android.view.View;

import com.example.onemian.MainActivity;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

public class ReadMap {
    private static View MyView;

    public ReadMap(View view) {
        MyView = view;
    }

    /**
     * 读取UTF-8格式的文本文件
     *
     * @param urlName assets中的路径。
     */
    public static String loadText(String urlName) {
        // Stays empty on any failure, so callers get an empty string rather than an exception; the
        // error and the path are printed.
        String strReturn = "";
        InputStream in = null;
        byte word_utf[] = null;
        try {
            in = MainActivity.activity.getResources().getAssets().open(urlName);
            word_utf = new byte[in.available()];
            in.read(word_utf);
            in.close();
            strReturn = new String(word_utf, "UTF-8");
        } catch (Exception e) {
            System.out.println("读取本地UTF－8编码的文本出错:" + e.toString());
            System.out.println("读取路径:" + urlName);
        }
        return strReturn;
    }

    /**
     * Header bytes are layer count, columns, rows, tile width and tile height; then every cell
     * follows, layer by layer and row by row. Example: header 2, 10, 8 gives map[4][8][10], read
     * as 160 shorts for the first two layers and then 160 single bytes for the extra two.
     */
    public static short[][][] inputMapsData(String maps) {
        short[][][] map = null;
        InputStream stream = null;
        DataInputStream dis = null;
        try {
            int[] dims = new int[3];
            stream = MainActivity.activity.getResources().getAssets().open(maps);
            dis = new DataInputStream(stream);
            // Header counts are signed bytes, and the layer count plus 2 is cast back to a byte,
            // so the layer count must stay within 0..125 and the row and column counts within
            // 0..127 for the array to be created.
            byte zoneLayers = dis.readByte();//读取层数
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
            // A failure leaves map null or partly filled, and it is returned as it is.
            e.printStackTrace();
            System.out.println("地图读取错误位置1");
        }
        try {
            // If open failed, stream is null here and the resulting exception is caught below.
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
     * @param original   拆解前的字符串
     * @param regex      拆解字符串的分割符
     * @return 返回拆分好的字符串数组
     */
    public static String[] split(String original, String regex) {
        // Splits on the literal text of regex, not a pattern, and keeps empty pieces. Example:
        // "a,b,,c" with "," collects "a", "b" and "" in the loop and then the tail "c"; text with
        // no separator comes back as a one-element array.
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
        // 如果index有变化就说明是分割过的字符串
        if (index != 00) {
            v.addElement(original.substring(index));
            // 获取字符串数组
            String strs[] = new String[v.size()];
            for (int i = 0; i < v.size(); i++) {
                strs[i] = (String) v.elementAt(i);
            }
            // 返回数组
            return strs;
        }
        // 如果原字符串无需分割 返回原字符串
        return new String[]{original};
    }

}
