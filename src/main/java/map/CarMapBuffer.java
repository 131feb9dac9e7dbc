/*
 * Renders a layered tile map: a short[layer][row][col] array whose cell values pick tiles from one
 * sprite sheet, a one-dimensional image array or a two-dimensional image grid, as fixed by
 * mapImageType in the constructor. A setMap overload must run before scrolling or drawing. It
 * stores the map and images, computes the scroll limits, paints the first cells into carBuffer and
 * scrolls to the start row and column. The shared pixel offsets mapOffx and mapOffy move within
 * range only through scroll, which clamps them to 0..mapLastx/mapLasty and sets the edge flags;
 * the move methods, scrollTo, set and the auto-move started by scrollToPoint all call it. Each
 * DrawMap call first advances any auto-move, then draws the visible tiles from the sheet, either
 * into carBuffer or into an Android bitmap that is rebuilt only when the top-left tile changes.
 */
package map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.onemian.Mian;
import com.belralix.Image;
import com.belralix.LGraphics;
import com.belralix.Resources;

import tools.Only;

/**
 * 游戏地图的生成器 <br>
 * 功能：接收地图资源图片，地图数组 <br>
 * 1、生成地图 <br>
 * 2、地图移动 <br>
 * 3、屏幕移动 <br>
 * 4、地图图片索引的转换 <br>
 */
public class CarMapBuffer {
	/** 图块大小 */
	private int titleSize;
	/**
	 * Screen size in pixels; it sets the scroll limits mapLastx/mapLasty and the tile counts used
	 * to centre a target in upDateCol/upDateRow and set.
	 */
	private final int scrWidth;
	private final int scrHeight;
	/** buffer的额外大小 */
	private final int buffSize;

	/** buffer的宽和高 */
	private final int carWidth, carHeight;
	/** buffer的行和列 */
	private final int carTitleWidth, carTitleHeight;

	/** buffer需要更新的属性 */
	private int carx, cary; // buffer的位置
	/**
	 * Pixel position of the map point shown at the screen's top-left corner;
	 * getmapoffrow/getmapoffcol divide these by titleSize to get the current row and column.
	 */
	private int mapOffx, mapOffy; // 地图的坐标
	/** 地图层数，地图的列数和行数 */
	private short ceng;
	/**
	 * Column and row counts of layer 0 of the map array, set in mapArrayDate and used as bounds by
	 * every draw loop.
	 */
	private int titleW, titleH;
	private Image[] mapImageArrayAll;
	private Image mapImage;
	private Image[][] mapImageArray;
	private short[][][] mapArray;
	/**
	 * Chosen once; it decides which image field is read and how getMapX/getMapY turn a cell value
	 * into a tile.
	 */
	private final byte mapImageType; // 图片是一张整图、一维数组还是二维数组
	/** 图片层，缓冲，地图宽度，移动步数，地图 的最大坐标 */
	private Image carBuffer;
	/**
	 * imageTitleWidth is tiles per row of the tile source, used to split a cell value into column
	 * and row; mapLastx/mapLasty are the largest allowed offsets.
	 */
	private int imageTitleWidth, step, mapLastx, mapLasty;
	private LGraphics carGp;
	/** 自动移动的步数，和自动移动的标志，移动方向=dir，目标地图的行列 */
	private boolean autoMove;
	/**
	 * pointRow/pointCol hold the top-left row and column that centres the requested cell, not the
	 * requested cell itself.
	 */
	private int autoStep, pointRow, pointCol;
	private byte dir;

	/** 图片类型标志 */
	public static final byte mapImageType_OnlyOne = 0;
	public static final byte mapImageType_OneArray = 1;
	public static final byte mapImageType_planarArray = 2;

	/**
	 * 创建一个地图缓冲 <br>
	 * 屏幕宽度，屏幕高度，图块大小，图片类型
	 */
	public CarMapBuffer(int scrW, int scrH, int titleSize, byte mapImageType) {
		// One extra tile of buffer is added in each direction.
		this(scrW, scrH, titleSize, 1, mapImageType);

	}

	/**
	 * 创建一个地图缓冲 <br>
	 * 屏幕宽度，屏幕高度，图块大小，缓冲额外图块数，图片类型
	 */

	private CarMapBuffer(int scrW, int scrH, int titleSize, int offsetTitleNumber, byte mapImageType) {
		this.mapImageType = mapImageType;
		scrWidth = scrW;
		scrHeight = scrH;
		this.titleSize = titleSize;
		buffSize = titleSize * offsetTitleNumber;
		int temp = 0;
		// Rounds the screen width up to whole tiles before adding the extra buffSize: scrW=500,
		// titleSize=32 gives temp=512, carWidth=544, carTitleWidth=17. A titleSize of 0 or less
		// would keep this loop from ending.
		while (temp < scrWidth)
			temp += titleSize;
		carWidth = temp + buffSize;
		temp = 0;
		while (temp < scrHeight)
			temp += titleSize;
		carHeight = temp + buffSize;
		carTitleWidth = carWidth / titleSize;
		carTitleHeight = carHeight / titleSize;
		carBuffer = Image.createImage(carWidth, carHeight);
	}

	/** 初始化数据：缓冲坐标，地图坐标，自动移动状态 */
	private void initDate() {
		carx = 0;
		cary = 0;
		mapOffx = 0;
		mapOffy = 0;
		autoStep = step;
		autoMove = false;
		pointRow = 0;
		pointCol = 0;
	}

	/**
	 * 设定地图，图片为二维数组 <br>
	 * 地图数组，初始行列，步数
	 */
	public void setMap(Image[][] mapImageArray, short[][][] map1, int setr, int setc, int step) {
		// Offsets are reset before mapArrayDate, whose scrolls to the start cell begin from 0,0.
		initDate();
		this.step = step;
		ceng = (short) map1.length;
		this.mapImageArray = mapImageArray;
		// The number of images in the grid's first row; a cell value v then selects
		// mapImageArray[v / width][v % width].
		imageTitleWidth = mapImageArray[0].length;
		mapArrayDate(map1, setr, setc);
	}

	/**
	 * 设定地图，图片为一张整图，并生成位图缓冲 <br>
	 * 地图数组，初始行列，步数
	 */
	public void setMap(Image image, short[][][] map1, int setr, int setc, int step) {
		initDate();
		ceng = (short) map1.length;
		this.step = step;

		mapImage = image;
		// Tiles per sheet row, e.g. a 256-pixel-wide sheet with 32-pixel tiles gives 8.
		imageTitleWidth = image.getWidth() / titleSize;
		mapArrayDate(map1, setr, setc);
		// moveX/moveY record the start column and row the bitmap was built for; the loop below
		// builds it from cell 0,0 even if mapArrayDate already scrolled, and UpDataMap rebuilds it
		// on the next draw when the start differs.
		moveX = 0;
		moveY = 0;
		// The bitmap path draws from this resource sheet, not from the image argument.
		bm_map = Resources.creatBitMap("map/map.png");
		bm_buffMap = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
		p_buffP = new Paint();
		p_buffP.setAlpha(255);
		cans = new Canvas();
		cans.setBitmap(bm_buffMap);
		// Indexes start at -1, but negative rows and columns are skipped, so drawing starts at
		// cell 0. Cells past the map's last row or column are skipped too.
		for (int R = -1; R < bm_buffMap.getHeight() / Only.Size; R++) {
			for (int C = -1; C < bm_buffMap.getWidth() / Only.Size; C++) {
				if (R < 0 || C < 0 || R >= titleH || C >= titleW)
					continue;
				for (int k = 0; k < ceng; k++) {
					int offx = getMapX(k, R, C);
					int offy = getMapY(k, R, C);
					if (offx == -1 || offy == -1)
						continue;
					// Cell positions step by Only.Size while each clip is a titleSize square.
					int offcx = C * Only.Size;
					int offcy = R * Only.Size;
					this.carGp = carBuffer.getLGraphics();
					cans.save();
					cans.clipRect(offcx, offcy, offcx + titleSize, offcy + titleSize);
					// Drawing the whole sheet shifted by the tile's sheet offset puts that tile on
					// the cell and the clip hides the rest: tile at (96,64) for cell (32,0) draws
					// the sheet at (-64,-64).
					cans.drawBitmap(bm_map, offcx - offx, offcy - offy, p_buffP);
					cans.restore();
				}
			}
		}
	}

	/**
	 * 设定地图，图片为一维数组 <br>
	 * 地图数组，初始行列，步数
	 */
	public void setMap(Image image[], short[][][] map1, int setr, int setc, int step) {
		initDate();
		ceng = (short) map1.length;
		this.step = step;

		// Each cell value indexes this array directly, so imageTitleWidth is not needed here.
		mapImageArrayAll = image;
		mapArrayDate(map1, setr, setc);
	}

	/** 处理地图：主要是地图的坐标，地图的边界坐标，地图数组 */
	private void mapArrayDate(short mapArray[][][], int setr, int setc) {
		try {
			this.mapArray = mapArray;
		} catch (Exception e) {
			System.out.println("地图数据传入错误-------themapArraydateise" + "Exception");
		}
		// Every layer is assumed to have the same rows and columns as layer 0. An empty mapArray
		// throws here, and nothing catches it.
		titleH = mapArray[0].length;
		titleW = this.mapArray[0][0].length;
		System.out.println("titleW:  " + titleW);
		System.out.println("titleH:  " + titleH);

		System.out.println("MapW:  " + titleW * titleSize);
		System.out.println("MapH:  " + titleH * titleSize);

		// Largest offsets that still fill the screen: 40 columns of 32 pixels on a 480-wide screen
		// gives 1280 - 480 = 800. A map narrower than the screen gives a negative limit.
		mapLastx = titleW * titleSize - scrWidth;
		mapLasty = titleH * titleSize - scrHeight;
		System.out.println("mapLastx:  " + mapLastx + "  scrWidth: " + scrWidth);
		System.out.println("mapLasty:  " + mapLasty + "  scrHeight: " + scrHeight);
		try {
			// Paints map cells 0..carTitleHeight-1 by 0..carTitleWidth-1 into carBuffer.
			initBuffer();
		} catch (Exception e) {
			System.out.println("initBuffer 错误");
		}
		try {
			mapOffx = 0;
			mapOffy = 0;
			// The start cell is reached one tile at a time, rows before columns; each step clamps
			// at the edge, so a setr past the bottom ends at mapLasty.
			for (int i = 0; i < setr; i++) {
				scroll(0, titleSize);
			}
			for (int i = 0; i < setc; i++) {
				scroll(titleSize, 0);
			}

		} catch (Exception e) {
			System.out.println("移动错误-------Mapmoveisexception");
		}
	}

	/**
	 * Repaints carBuffer from map cell 0,0; setMap must have stored the map and images first.
	 */
	public void intBF() {
		initBuffer();
	}

	/**
	 * 初始化buffer，把各层图块画到buffer上 <br>
	 * 图片类，地图索引类，索引分布是数组 <br>
	 */
	private void initBuffer() {
		// This carGp is kept and reused by the array-mode paths of copyBufferX/copyBufferY.
		carGp = carBuffer.getLGraphics();
		carGp.setAlf(255);
		int cx, cy;
		int x, y;
		for (int i = 0; i < carTitleHeight; i++) {
			for (int j = 0; j < carTitleWidth; j++) {
				// A map smaller than the buffer leaves the rest of the buffer empty.
				if (i >= titleH || j >= titleW)
					continue;
				switch (mapImageType) {
					case mapImageType_OnlyOne :
						for (int k = 0; k < ceng; k++) {
							// Sheet mode: pixel offsets of the tile in mapImage; the sheet is
							// drawn shifted and clipped to one tile, as in the bitmap loop of
							// setMap.
							x = getMapX(k, i, j);
							y = getMapY(k, i, j);
							if (x == -1 || y == -1)
								continue;
							cx = j * titleSize;
							cy = i * titleSize;
							Mian.Mcanvas.save();
							carGp.setClip(cx, cy, titleSize, titleSize);
							carGp.drawImage(mapImage, cx - x, cy - y, 0);
							Mian.Mcanvas.restore();
						}
						break;
					case mapImageType_OneArray :
						for (int k = 0; k < ceng; k++) {
							x = getMapX(k, i, j);
							if (x == -1)
								continue;
							cx = j * titleSize;
							cy = i * titleSize;
							// One-array mode: the cell value is the image index itself, and -1
							// marks an empty layer cell.
							carGp.drawImage(mapImageArrayAll[x], cx, cy, 0);
						}
						break;
					case mapImageType_planarArray :
						for (int k = 0; k < ceng; k++) {
							x = getMapX(k, i, j);
							y = getMapY(k, i, j);
							if (x == -1 || y == -1)
								continue;
							cx = j * titleSize;
							cy = i * titleSize;
							// Grid mode: getMapY gives the grid row and getMapX the column; a
							// stored -1 yields x = -1 (Java's remainder keeps the sign), so the
							// cell is skipped.
							carGp.drawImage(mapImageArray[y][x], cx, cy, 0);
						}
						break;
				}
			}
		}
	}

	/** 上移（静态移动） */
	public void moveUP() {
		// Manual moves are ignored while an auto-move runs so the two do not fight over the
		// offsets.
		if (autoMove)
			return;
		scroll(0, -step);
	}

	/** 下移（静态移动） */
	public void moveDOWN() {
		if (autoMove)
			return;
		scroll(0, step);
	}

	/** 左移（静态移动） */
	public void moveLEFT() {
		if (autoMove)
			return;
		scroll(-step, 0);
	}

	/** 右移（静态移动） */
	public void moveRIGHT() {
		if (autoMove)
			return;
		scroll(step, 0);
	}

	/**
	 * 滚动地图 <br>
	 * 更新地图坐标，越界时设置边界标志
	 */
	public void scroll(int x, int y) {
		try {
			// The checks run in a fixed order: left, up, right, down. The first one that fails
			// snaps its own offset to that edge and ends the call. Flags later in the chain keep
			// their old values, and the other offset does not move.
			x += mapOffx;
			// Example: mapOffx=790, mapLastx=800, x=16 gives 806, so mapOffx snaps to 800, Roff
			// turns true and the y part of this call is dropped.
			y += mapOffy;
			if (x < 0) {
				mapOffx = 0;
				Loff = true;
			} else {
				Loff = false;
				if (y < 0) {
					mapOffy = 0;
					Uoff = true;
				} else {
					Uoff = false;
					if (x > mapLastx) {
						mapOffx = mapLastx;
						Roff = true;
					} else {
						Roff = false;
						if (y > mapLasty) {
							mapOffy = mapLasty;
							Doff = true;
						}

						else {
							Doff = false;

							// The only branch where both offsets take the requested values.
							updateBuffer(x, y);
						}
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// Index errors from drawing code are only logged; offsets keep whatever the chain
			// above set.
			System.out.println("x = " + x);
			System.out.println("mapLastx  = " + mapLastx);
			System.out.println("y = " + y);
			System.out.println("mapLasty  = " + mapLasty);
			System.out.println("carx = " + carx + " buffSize = " + buffSize);
			System.out.println("---------------");
		}
	}

	/** 滚动到指定位置 */
	public void scrollTo(int x, int y) {
		int offx = x - mapOffx;
		int offy = y - mapOffy;
		// Splits the distance into whole-tile steps plus a remainder: from mapOffx=0 to x=100 with
		// 32-pixel tiles, three steps of 32 reach 96 and a final step of 4 reaches 100. The
		// distance is fixed up front, so steps clamped at an edge are not made up.
		int offxTime = Math.abs(offx / titleSize);
		int offyTime = Math.abs(offy / titleSize);
		for (int i = 0; i < offxTime; i++) {
			if (offx < 0)
				scroll(-titleSize, 0);
			else
				scroll(titleSize, 0);
		}
		// For negative offx, -Math.abs(offx) % titleSize stays negative in Java: offx=-100 gives
		// -4.
		if (Math.abs(offx) % titleSize != 0) {
			if (offx < 0)
				scroll(-Math.abs(offx) % titleSize, 0);
			else
				scroll((Math.abs(offx) % titleSize), 0);
		}
		for (int i = 0; i < offyTime; i++) {
			if (offy < 0)// y的时候，x不变
				scroll(0, -titleSize);
			else
				scroll(0, titleSize);
		}
		if (Math.abs(offy) % titleSize != 0) {
			if (offy < 0)
				scroll(0, -Math.abs(offy) % titleSize);
			else
				scroll(0, Math.abs(offy) % titleSize);
		}
	}

	/** 地图中自动前进---按行列, 标志，步长 */
	public void scrollToPoint(int row, int col, byte dir, byte autoStep) {
		// Converts the requested cell into the top-left row and column that centre it on screen.
		pointRow = upDateRow(row);
		pointCol = upDateCol(col);
		System.out.println("前进至地图行: " + pointRow);
		System.out.println("前进至地图列: " + pointCol);
		this.dir = dir;
		this.autoStep = autoStep;
		// Movement happens later, one step per DrawMap call, in updataScrollToPoint.
		autoMove = true;
	}

	/** 更新自动前进 */
	private void updataScrollToPoint() {
		if (!autoMove)
			return;
		// Rows and columns come from floor division, so movement stops once the offset enters the
		// target tile: target column 5 with 32-pixel tiles and autoStep 12 stops at offset 168
		// (168/32=5).
		int offrow = pointRow - getmapoffrow();
		int offcol = pointCol - getmapoffcol();
		if (offrow == 0 && offcol == 0) {
			autoMove = false;
			return;
		}
		// A dir other than 4 or 5 makes no move and leaves autoMove true, so the manual move
		// methods stay blocked until initDate clears it.
		switch (dir) {
			case 4 :
				/* 先判断列，再判断行 */
				if (offcol > 0) {
					scroll(autoStep, 0);
				} else if (offcol < 0) {
					scroll(-autoStep, 0);
				} else if (offrow > 0) {
					scroll(0, autoStep);
				} else if (offrow < 0) {
					scroll(0, -autoStep);
				}
				break;
			case 5 :
				/* 先判断行，再判断列 */
				if (offrow > 0) {
					scroll(0, autoStep);
				} else if (offrow < 0) {
					scroll(0, -autoStep);
				} else if (offcol > 0) {
					scroll(autoStep, 0);
				} else if (offcol < 0) {
					scroll(-autoStep, 0);
				}
				break;
		}
	}

	/** 修改列 */
	private int upDateCol(int col) {
		int ColMax;
		// 屏幕占据列数
		int sw = scrWidth / titleSize;
		// 除以二
		int sw_h = sw / 2;

		if (col < 0) {
			col = 0;
		} else if (col > titleW - 1) {
			col = titleW - 1;
		}
		// With a 480-wide screen and 32-pixel tiles (sw=15, sw_h=7) on a 40-column map: col 20
		// gives 13, col 38 gives 39-15=24, col 3 gives 0.
		if (col + sw_h > titleW - 1) {
			ColMax = (titleW - 1) - (sw);
		} else if (col - sw_h < 0) {
			ColMax = 0;
		} else {
			ColMax = col - sw_h;
		}
		return ColMax;
	}

	/** 修改行 */
	private int upDateRow(int row) {
		int rowMax;
		int sh = scrHeight / titleSize;
		int sh_h = sh / 2;
		if (row < 0) {
			row = 0;
		} else if (row > titleH - 1) {
			row = titleH - 1;
		}
		// Same centring as upDateCol, using screen rows and titleH.
		if (row + sh_h > titleH - 1) {
			rowMax = (titleH - 1) - (sh);
		} else if (row - sh_h < 0) {
			rowMax = 0;
		} else {
			rowMax = row - sh_h;
		}
		return rowMax;
	}

	/** 更新地图坐标 */
	private void updateBuffer(int x, int y) {
		// No bounds check here; scroll calls it only after all four edge tests pass.
		mapOffx = x;
		mapOffy = y;
	}

	/** 计算 Buffer上的地图X坐标 */
	private int getIndexCarX() {
		// Tile column under carx.
		return carx / titleSize;
	}

	/** 计算 Buffer上的地图Y坐标 */
	private int getIndexCarY() {
		return cary / titleSize;
	}

	/** 计算 Buffer上的X坐标 */
	private int getBufferCarX() {
		// Wraps carx into the buffer's width.
		return carx % carWidth;
	}

	/** 计算 Buffer上的Y坐标 */
	private int getBufferCarY() {
		return cary % carHeight;
	}

	/** 计算 以图块为单位的地图坐标---还是视觉坐标 */
	private int getIndexBuffLastX() {
		return (carx + carWidth) / titleSize;
	}

	/** 计算 以图块为单位的地图坐标---还是视觉坐标 */
	private int getIndexBuffLastY() {
		return (cary + carHeight) / titleSize;
	}

	/** 计算 刷新地图的行数 */
	private int getTitleHeight() {
		// Rows from cary's wrapped position down to the buffer's bottom: carHeight=352,
		// titleSize=32, cary=96 gives 8.
		return (carHeight - cary % carHeight) / titleSize;
	}

	/** 计算 刷新地图的列数 */
	private int getTitelWidth() {
		return (carWidth - carx % carWidth) / titleSize;
	}

	/**
	 * X方向拷贝图片 <br>
	 * indexMapx,indexMapy:当前要拷贝的地图坐标 即视觉坐标 <br>
	 * titleHeight：图块展开行数 <br>
	 * destx,desty:将图块画到在buffer上的坐标
	 */
	private void copyBufferX(int indexMapx, int indexMapy, int titleHeight, int destx, int desty) {
		// Paints one tile column at destx with wrap-around: the first titleHeight map rows go from
		// desty down, the rest of carTitleHeight restart at y=0. With carTitleHeight 11 and
		// titleHeight 8, three rows land at y 0, 32 and 64.
		int vy, mapImagex, mapImagey,k ;
		switch (mapImageType) {
			case mapImageType_OnlyOne :
				for (int j = 0; j < titleHeight; j++) {
					for (k = 0; k < ceng; k++) {
						mapImagex = getMapX(k, indexMapy + j, indexMapx);
						mapImagey = getMapY(k, indexMapy + j, indexMapx);
						vy = titleSize * j + desty;
						// Sheet mode fetches the graphics and resets alpha per tile; the array
						// modes reuse the carGp kept from initBuffer.
						carGp = carBuffer.getLGraphics();
						carGp.setAlf(255);
						Mian.Mcanvas.save();
						carGp.setClip(destx, vy, titleSize, titleSize);
						carGp.drawImage(mapImage, destx - mapImagex, vy - mapImagey, 0);
						Mian.Mcanvas.restore();
					}
				}
				for (k = titleHeight; k < carTitleHeight; k++) {
					for (int l = 0; l < ceng; l++) {
						mapImagey = getMapY(l, indexMapy + k, indexMapx);
						mapImagex = getMapX(l, indexMapy + k, indexMapx);
						vy = (k - titleHeight) * titleSize;
						carGp = carBuffer.getLGraphics();
						carGp.setAlf(255);
						Mian.Mcanvas.save();
						carGp.setClip(destx, vy, titleSize, titleSize);
						carGp.drawImage(mapImage, destx - mapImagex, vy - mapImagey, 0);
						Mian.Mcanvas.restore();
					}
				}
				break;
			case mapImageType_OneArray :
				int mapImageIndex;
				for (int j = 0; j < titleHeight; j++) {
					for (k = 0; k < ceng; k++) {
						mapImageIndex = getMapX(k, indexMapy + j, indexMapx);
						if (mapImageIndex == -1)
							continue;
						vy = titleSize * j + desty;
						carGp.drawImage(mapImageArrayAll[mapImageIndex], destx, vy, 0);
					}
				}
				for (k = titleHeight; k < carTitleHeight; k++) {
					for (int l = 0; l < ceng; l++) {
						mapImageIndex = getMapX(l, indexMapy + k, indexMapx);
						if (mapImageIndex == -1)
							continue;
						vy = (k - titleHeight) * titleSize;
						carGp.drawImage(mapImageArrayAll[mapImageIndex], destx, vy, 0);
					}
				}
				break;
			case mapImageType_planarArray :
				for (int j = 0; j < titleHeight; j++) {
					for (k = 0; k < ceng; k++) {
						mapImagex = getMapX(k, indexMapy + j, indexMapx);
						mapImagey = getMapY(k, indexMapy + j, indexMapx);
						if (mapImagey == -1 || mapImagex == -1)
							continue;
						vy = titleSize * j + desty;
						carGp.drawImage(mapImageArray[mapImagey][mapImagex], destx, vy, 0);
					}
				}
				for (k = titleHeight; k < carTitleHeight; k++) {
					for (int l = 0; l < ceng; l++) {
						mapImagey = getMapY(l, indexMapy + k, indexMapx);
						mapImagex = getMapX(l, indexMapy + k, indexMapx);
						if (mapImagey == -1 || mapImagex == -1)
							continue;
						vy = (k - titleHeight) * titleSize;
						carGp.drawImage(mapImageArray[mapImagey][mapImagex], destx, vy, 0);
					}
				}
				break;
		}
	}

	/** Y方向拷贝图片 */
	private void copyBufferY(int indexMapx, int indexMapy, int titleWidth, int destx, int desty) {
		// Row counterpart of copyBufferX: titleWidth tiles go right from destx, the remaining
		// carTitleWidth - titleWidth restart at x=0.
		int mapImagex, mapImagey;
		int vx;
		int mapImageIndex;
		switch (mapImageType) {
			case mapImageType_OnlyOne :
				for (int i = 0; i < titleWidth; i++) {
					for (int j = 0; j < ceng; j++) {
						/** mapImagex、mapImagey:图片偏移值,indexMapx、indexMapy 地图位置 */
						mapImagex = getMapX(j, indexMapy, indexMapx + i);
						mapImagey = getMapY(j, indexMapy, indexMapx + i);
						if (mapImagey == -1 || mapImagex == -1)
							continue;
						vx = titleSize * i + destx;
						Mian.Mcanvas.save();
						carGp.setClip(vx, desty, titleSize, titleSize);
						carGp.drawImage(mapImage, vx - mapImagex, desty - mapImagey, 0);
						Mian.Mcanvas.restore();
					}
				}
				for (int k = titleWidth; k < carTitleWidth; k++) {
					for (int l = 0; l < ceng; l++) {
						mapImagex = getMapX(l, indexMapy, indexMapx + k);
						mapImagey = getMapY(l, indexMapy, indexMapx + k);
						if (mapImagey == -1 || mapImagex == -1)
							continue;
						vx = (k - titleWidth) * titleSize;
						Mian.Mcanvas.save();
						carGp.setClip(vx, desty, titleSize, titleSize);
						carGp.drawImage(mapImage, vx - mapImagex, desty - mapImagey, 0);
						Mian.Mcanvas.restore();
					}
				}
				break;
			case mapImageType_OneArray :
				for (int i = 0; i < titleWidth; i++) {
					for (int j = 0; j < ceng; j++) {
						mapImageIndex = getMapX(j, indexMapy, indexMapx + i);
						if (mapImageIndex == -1)
							continue;
						vx = titleSize * i + destx;
						carGp.drawImage(mapImageArrayAll[mapImageIndex], vx, desty, 0);
					}
				}
				for (int k = titleWidth; k < carTitleWidth; k++) {
					for (int l = 0; l < ceng; l++) {
						mapImageIndex = getMapX(l, indexMapy, indexMapx + k);
						if (mapImageIndex == -1)
							continue;
						vx = (k - titleWidth) * titleSize;
						carGp.drawImage(mapImageArrayAll[mapImageIndex], vx, desty, 0);
					}
				}
				break;
			case mapImageType_planarArray :
				for (int i = 0; i < titleWidth; i++) {
					for (int j = 0; j < ceng; j++) {
						mapImagex = getMapX(j, indexMapy, indexMapx + i);
						mapImagey = getMapY(j, indexMapy, indexMapx + i);
						if (mapImagey == -1 || mapImagex == -1)
							continue;
						vx = titleSize * i + destx;
						carGp.drawImage(mapImageArray[mapImagey][mapImagex], vx, desty, 0);
					}
				}
				for (int k = titleWidth; k < carTitleWidth; k++) {
					for (int l = 0; l < ceng; l++) {
						mapImagex = getMapX(l, indexMapy, indexMapx + k);
						mapImagey = getMapY(l, indexMapy, indexMapx + k);

						if (mapImagey == -1 || mapImagex == -1)
							continue;
						vx = (k - titleWidth) * titleSize;
						carGp.drawImage(mapImageArray[mapImagey][mapImagex], vx, desty, 0);
					}
				}
				break;
		}
	}

	/** 取得图块在图片中的X偏移或图片索引 */
	private int getMapX(int ceng, int row, int col) {
		// For cell value 19 with 8 tiles per sheet row and 32-pixel tiles: sheet mode gives 19 % 8
		// * 32 = 96, grid mode gives column 3, one-array mode gives 19. An unknown mapImageType
		// logs and returns 0.
		int x = 0;
		switch (mapImageType) {
			case mapImageType_OnlyOne :
				x = mapArray[ceng][row][col] % imageTitleWidth * titleSize;
				break;
			case mapImageType_OneArray :
				x = mapArray[ceng][row][col];
				break;
			case mapImageType_planarArray :
				x = mapArray[ceng][row][col] % imageTitleWidth;
				break;
			default :
				System.out.println("层错误---------the" + "ceng is Excpeion");
				break;
		}
		return x;
	}

	/** 取得图块在图片中的Y偏移或图片索引 */
	private int getMapY(int ceng, int row, int col) {
		// For the same value 19: sheet mode gives 19 / 8 * 32 = 64, grid mode gives row 2,
		// one-array mode repeats the raw value.
		int y = 0;
		switch (mapImageType) {
			case mapImageType_OnlyOne :
				y = mapArray[ceng][row][col] / imageTitleWidth * titleSize;
				break;
			case mapImageType_OneArray :
				y = mapArray[ceng][row][col];
				break;
			case mapImageType_planarArray :
				y = mapArray[ceng][row][col] / imageTitleWidth;
				break;
		}
		return y;
	}

	/** 绘制地图 */
	public void DrawMap(LGraphics g, int x, int y) {
		// Auto-move runs first so this frame draws at the updated offset.
		updataScrollToPoint();
		int startR = mapOffy / Only.Size;
		int startC = mapOffx / Only.Size;
		// One extra row and column cover the partial tiles shown when the offset is not a whole
		// number of tiles.
		int MaxR = Only.screenH / Only.Size + 1;
		int MaxC = Only.screenW / Only.Size + 1;
		for (int a = 0, r = startR; a < MaxR; a++, r++) {
			for (int b = 0, c = startC; b < MaxC; b++, c++) {
				for (int k = 0; k < ceng; k++) {
					// Skips cells outside the map.
					if (r < 0 || r > titleH || c < 0 || c > titleW || a + startR > titleH - 1
							|| b + startC > titleW - 1) {
						continue;
					}
					int offx = getMapX(k, r, c);
					int offy = getMapY(k, r, c);
					if (offx == -1 || offy == -1)
						continue;
					int offcx = b * Only.Size;
					int offcy = a * Only.Size;
					// Tiles are drawn into carBuffer through its graphics.
					carGp = carBuffer.getLGraphics();
					Mian.Mcanvas.save();
					// Shifts by the sub-tile remainder: mapOffx=70 with Only.Size 32 gives
					// startC=2 and a shift of 6, so map column 2 is drawn at x=-6.
					carGp.setClip(offcx - mapOffx % Only.Size, offcy - mapOffy % Only.Size, titleSize, titleSize);
					carGp.drawImage(mapImage, offcx - offx - mapOffx % Only.Size, offcy - offy - mapOffy % Only.Size,
							0);
					Mian.Mcanvas.restore();
				}
			}
		}

		try {
			// Pauses the calling thread 10 ms on every call.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * State for the bitmap draw path, set up by the sheet-image setMap.
	 */
	Paint p_buffP = new Paint();
	public Bitmap bm_buffMap;
	public Bitmap bm_map;
	Canvas cans = new Canvas();
	int moveX = 0;
	int moveY = 0;

	/** 用位图缓冲绘制地图 */
	public void DrawMap(Canvas can, Paint p, int x, int y) {
		updataScrollToPoint();
		UpDataMap();
		// The bitmap starts at tile startC/startR, so only the remainder shift is applied:
		// mapOffx=70, Size 32 draws it at x=-6.
		can.drawBitmap(bm_buffMap, -mapOffx % Only.Size, -mapOffy % Only.Size, p);
	}

	/** 更新地图 */
	public void UpDataMap() {
		// The bitmap is rebuilt only when the start row or column differs from the one it was
		// last built for (moveY, moveX; setMap builds it for row 0, column 0).
		int startR = mapOffy / Only.Size;
		int startC = mapOffx / Only.Size;
		if (startR == moveY && startC == moveX)
			return;
		moveY = startR;
		moveX = startC;
		int MaxR = Only.screenH / Only.Size + 1;
		int MaxC = Only.screenW / Only.Size + 1;
		// Covers the bitmap's tile rows plus a screen's worth more; rows beyond the bitmap fall
		// outside its area.
		for (int a = 0, r = startR; a < bm_buffMap.getHeight() / Only.Size + MaxR; a++, r++) {
			for (int b = 0, c = startC; b < bm_buffMap.getWidth() / Only.Size + MaxC; b++, c++) {
				for (int k = 0; k < ceng; k++) {
					if (r < 0 || r > titleH || c < 0 || c > titleW || a + startR > titleH - 1
							|| b + startC > titleW - 1) {
						continue;
					}
					int offx = getMapX(k, r, c);
					int offy = getMapY(k, r, c);
					if (offx == -1 || offy == -1)
						continue;
					int offcx = b * Only.Size;
					int offcy = a * Only.Size;
					cans.save();
					cans.clipRect(offcx, offcy, offcx + titleSize, offcy + titleSize);
					cans.drawBitmap(bm_map, offcx - offx, offcy - offy, p_buffP);
					cans.restore();
				}

			}
		}
	}

	/** 绘制地图 */
	public void paint(LGraphics g, int x, int y) {
		// Same as DrawMap(LGraphics, ...), which advances auto-move and draws into carBuffer.
		DrawMap(g, x, y);
	}

	private void drawCarLine(LGraphics g) {
		// Lines at carx/cary across the screen.
		g.setColor(0x00ffff00);
		g.drawLine(0, cary, scrWidth, cary);
		g.drawLine(carx, 0, carx, scrHeight);
	}

	/** 在屏幕上画出buffer（调试用） */
	private void drawBuffer(LGraphics g, int subx, int suby) {
		int x = 32, y = 80;
		g.drawImage(carBuffer, x, y, 0);
		// 边
		g.setColor(0x0000ff00);
		g.drawLine(scrWidth, 0, scrWidth, 350);
		g.drawLine(0, scrHeight, 350, scrHeight);

		g.setColor(0x000000ff);
		g.drawLine(carx % carWidth + x, cary, carx % carWidth + x, carHeight + y + 32);
		g.drawLine(120, cary % carHeight + y, 320, cary % carHeight + y);

		g.setColor(0x00ff00ff);
		g.drawLine(subx + x, cary + y, subx + x, 280);
		g.drawLine(-32, suby + y, carHeight + x + 64, suby + y);
	}

	/**
	 * 当传进来的width、height>0时，才绘制，超过屏幕宽高时按屏幕宽高绘制 <br>
	 */
	private void drawRegion(LGraphics g, Image img, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor) {
		// Nothing is drawn for an empty region; sizes larger than the screen are cut to it, e.g.
		// width 600 on a 480 screen becomes 480.
		if (width <= 0 || height <= 0)
			return;
		drawRegionALL(g, img, x_src, y_src, width > scrWidth ? (scrWidth) : width, height > scrHeight ? (scrHeight)
				: height, transform, x_dest, y_dest, anchor);
	}

	/** 图片绘制 */
	private void drawRegionALL(LGraphics g, Image img, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor) {
		g.drawRegion(img, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
	}

	public LGraphics getGraphics() {
		// The graphics last taken from carBuffer; null until the first initBuffer call.
		return carGp;
	}

	public Image getImage() {
		return carBuffer;
	}

	/** 地图越界标志 */
	boolean Uoff, Doff, Loff, Roff;

	public boolean getleftoffsetx() {
		return Loff;
	}

	public boolean getrightoffsetx() {
		return Roff;
	}

	public boolean getdownoffsetx() {
		return Doff;
	}

	public boolean getupoffsetx() {
		return Uoff;
	}

	/** 地图的图像左上角的坐标offx */
	public int getmapoffx() {
		return mapOffx;
	}

	public int getmapoffy() {
		return mapOffy;
	}

	/** 当前地图的行列 */
	public int getmapoffrow() {
		// Floor of the pixel offset in tiles: mapOffy=70 with 32-pixel tiles gives row 2.
		return this.getmapoffy() / titleSize;
	}

	public int getmapoffcol() {
		return this.getmapoffx() / titleSize;
	}

	/** 根据玩家坐标移动地图，使玩家靠近屏幕中央 */
	public void set(int px, int py) {
		// Nudges the view toward centring the player: on a 480-wide screen, a player 300 pixels
		// from the left edge is 60 past centre, more than Only.Size 32, so the map scrolls 32; at
		// 250 it scrolls only step.
		if ((px - mapOffx) < scrWidth / 2)// 向左移
		{
			if (Math.abs(scrWidth / 2 - (px - mapOffx)) > Only.Size) {
				this.scroll(-Only.Size, 0);
			} else {
				this.scroll(-step, 0);
			}
		}
		if ((px - mapOffx) > scrWidth / 2)// 向右移
		{
			if (Math.abs(scrWidth / 2 - (px - mapOffx)) > Only.Size) {
				this.scroll(Only.Size, 0);
			} else {
				this.scroll(step, 0);
			}
		}
		if ((py - mapOffy) < scrHeight / 2)// 向上移
		{
			if (Math.abs(scrHeight / 2 - (py - mapOffy)) > Only.Size) {
				this.scroll(0, -Only.Size);
			} else {
				this.scroll(0, -step);
			}
		}
		if ((py - mapOffy) > scrHeight / 2)// 向下移
		{
			if (Math.abs(scrHeight / 2 - (py - mapOffy)) > Only.Size) {
				this.scroll(0, Only.Size);
			} else {
				this.scroll(0, step);
			}
		}
	}
}
