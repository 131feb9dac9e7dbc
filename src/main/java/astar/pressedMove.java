/*
 * Finds a shortest four-way path on a grid map with an A* search, where only cells holding exactly
 * 1 can be entered. initColl must run first to supply the map. setMoveStep then resets the
 * per-cell lists and calls AAsterisk, which expands the start and hands the lowest-f open cell to
 * the recursive AAsterisk_t. When the target gains a father code, showfather walks those codes
 * back from the target. The steps are reversed into ms, which the getters return whole, copied or
 * cut.
 */
package astar;

import java.lang.reflect.Array;
import java.util.Vector;

public class pressedMove {

	int state = 0;

	//地图的宽和高
	public int mWidth;
	public int mHeight;

	// 原始地图
	private short[][] moveSpace;
	/**
	 * Byte copy of the map, refreshed before each search; since only value 1 is passable, every
	 * step adds 1 to g.
	 */
	private byte[][] mySPace;

	// 开始 和结束点
	private int begin_x = 0;
	private int begin_y = 0;
	private int end_x = 0;
	private int end_y = 0;

	// 关闭列表
	private boolean[][] closeList;
	private int closeListLength = 0;

	// 开启列表 下标0表示是否在打开列表
	private short[][][] openList;
	private int openListLength = 0;

	// 可以到达的位置
	private Vector mySt = new Vector();

	// 要返回的数组
	private byte[][] ms;

	private int cx, cy;
	long ttime;

	/**
	 * Keeps a reference to mapColl indexed [y][x]; width is taken from row 0, so each row must be
	 * at least that long.
	 */
	public void initColl(short[][] mapColl) {
		moveSpace = mapColl;
		mWidth = moveSpace[0].length;
		mHeight = moveSpace.length;
		mySPace = new byte[mHeight][mWidth];
	}

	/**
	 * Re-copied on every search, so edits made to the array given to initColl show up in the next
	 * search.
	 */
	private void initMySpace() {
		for (int i = 0; i < mHeight; i++) {
			for (int j = 0; j < mWidth; j++) {
				mySPace[i][j] = (byte) moveSpace[i][j];
			}
		}
	}

	// 根据起点和终点计算移动路径
	public void setMoveStep(int nR, int nC, int pR, int pC) {
		// Arguments are row/column pairs; x is the column and y the row in every array below.
		begin_x = nC;
		begin_y = nR;
		end_x = pC;
		end_y = pR;
		// Cleared so a new search never appends to the previous path.
		mySt.removeAllElements();
		initMySpace();
		AAsterisk(begin_x, begin_y, end_x, end_y);
		if (getEndIsOK()) {
			showfather(end_x, end_y);
			// showfather stops before the start cell, so the start is pushed separately.
			mySt.addElement(new byte[] { (byte) begin_y, (byte) begin_x });
		}
		// mySt holds the target first; reversing yields {row, col} steps from start to target. For
		// example, (0,0) to (0,2) gives {0,0},{0,1},{0,2}. An unreachable target gives length 0.
		ms = new byte[mySt.size()][2];
		int j = 0;
		for (int i = mySt.size() - 1; i >= 0; i--) {
			ms[j++] = (byte[]) mySt.elementAt(i);
		}
	}

	/**
	 * Father codes are reset to 0 per search and set only when a cell is reached, so nonzero means
	 * the target was reached; the start never gets one, so start equal to end reports false.
	 */
	public boolean getEndIsOK() {
			return openList[end_y][end_x][4] != 0;
	}

	public byte[][] getMoveStep() {
		return ms;
	}
	/**
	 * Fresh copy, so callers can change it without touching ms.
	 */
	public byte[][] getPath(){
		byte[][] mmss=new byte[ms.length][2];
		for(int i=0;i<ms.length;i++){
			mmss[i][0]=ms[i][0];
			mmss[i][1]=ms[i][1];
		}
		return mmss;
	}
	// 得到移动到对应的点的数组 剪切
	public byte[][] getMoveStepForMyStep(int MyStep) {
		// If MyStep exceeds the length, the shared ms itself is returned; otherwise a copy of the
		// first MyStep steps. For example, length 5 with MyStep 3 gives three steps. A negative
		// MyStep throws NegativeArraySizeException.
		if (ms.length < MyStep) {
			return ms;
		} else {
			byte[][] mmss=new byte[MyStep][2];
			for(int i=0;i<MyStep;i++){
				mmss[i][0]=ms[i][0];
				mmss[i][1]=ms[i][1];
			}
			return mmss;
		}
	}

	/**
	 * 添加一个到关闭列表
	 * 
	 * @param x
	 *            :该点的x坐标
	 * @param y
	 *            :该点的y坐标
	 */
	private void addInCloseList(int x, int y) {
		closeList[y][x] = true;
		closeListLength++;
	}

	/**
	 * 添加一个到开启列表
	 * 
	 * @param x
	 *            :该点的x坐标
	 * @param y
	 *            :该点的y坐标
	 */
	private void addInOpenList(int x, int y) {
		openList[y][x][0] = 1;
		openListLength++;
	}

	/**
	 * 删除开启列表中的一个元素
	 * 
	 * @param x
	 *            :该点的x坐标
	 * @param y
	 *            :该点的y坐标
	 */
	private void removeFromOpenList(int x, int y) {
		openList[y][x][0] = 0;
		openListLength--;
	}

	/**
	 * 判断是否是障碍，如果是障碍就不处理
	 * 
	 * @param x
	 *            ：该点的x坐标
	 * @param y
	 *            ：该点的y坐标
	 * @return ：如果是障碍物或者不在移动范围内就返回TRUE
	 */
	private boolean isBalk(int x, int y) {
		// Bounds are tested first, so the array reads after them stay in range.
		if (x < 0 || x > mWidth - 1 || y < 0 || y > mHeight - 1 || closeList[y][x]
				|| mySPace[y][x] != 1) {

			return true;
		}
		return false;
	}

	// 1-up 2-down 3-left 4-right
	/**
	 * 设置该点的回溯点
	 * 
	 * @param x
	 *            ：该点的x坐标
	 * @param y
	 *            ：该点的y坐标
	 * @param f
	 *            ：该点的回溯点
	 */
	private void setFather(int x, int y, int f) {
		openList[y][x][4] = (short) f;
	}

	/**
	 * 设置该点的g,h,f的值
	 * 
	 * @param x
	 *            ：该点的x坐标
	 * @param y
	 *            ：该点的y坐标
	 */
	private void setGHF(int x, int y, int tx, int ty) {
		// setFather must run before this, because getG reads the father code; g is stored before f
		// is summed from it.
		openList[y][x][1] = (short) getG(x, y);
		openList[y][x][2] = (short) getH(x, y, tx, ty);
		openList[y][x][3] = (short) (openList[y][x][1] + openList[y][x][2]);
	}

	/**
	 * 取得起始点到该点的g值
	 * 
	 * @param x
	 *            ：该点的x坐标
	 * @param y
	 *            ：该点的y坐标
	 * @return ：起始点到该点的g值
	 */
	private int getG(int x, int y) {
		int g = 0;
		// Adds this cell's value to the g of the parent named by the father code. For example,
		// parent g 3 plus cell 1 gives 4. With no father, g is just the cell's own value.
		switch (openList[y][x][4]) {
		case 1:
			g = openList[y - 1][x][1] + mySPace[y][x];
			break;
		case 2:
			g = openList[y + 1][x][1] + mySPace[y][x];
			break;
		case 3:
			g = openList[y][x - 1][1] + mySPace[y][x];
			break;
		case 4:
			g = openList[y][x + 1][1] + mySPace[y][x];
			break;

		default:
			g = mySPace[y][x];
			break;
		}
		return g;
	}

	/**
	 * 取得该点到目标点的h值
	 * 
	 * @param x
	 *            ：该点的x坐标
	 * @param y
	 *            ：该点的y坐标
	 * @return ：该点到目标点的h值
	 */
	private int getH(int x, int y, int tx, int ty) {
		// Manhattan distance suits four-way moves: (2,1) to (5,3) gives 3+2 = 5.
		return Math.abs(x - tx) + Math.abs(y - ty);
	}

	/**
	 * 以当前中心点继续向目标坐标寻路
	 * 
	 * @param ttx
	 *            ：当前中心点的x坐标
	 * @param tty
	 *            ：当前中心点的y坐标
	 * @param tx
	 *            ：目标的x坐标
	 * @param ty
	 *            ：目标的y坐标
	 */
	private void AAsterisk_t(int ttx, int tty, int tx, int ty) {
		int tkx = ttx, tky = tty;
		// Only open cells with f below 255 can be chosen; on ties, the first in row-major order
		// wins; if none qualify, tkx/tky stay on the current cell.
		int minf = 255;
		// The target returns before it is closed.
		if (ttx == tx && tty == ty)
		{
			return;
		}
		if (openListLength == 0) {
			return;
		}
		// 将起点从开启列表加入关闭列表
		removeFromOpenList(ttx, tty);
		addInCloseList(ttx, tty);
		// 一，向右扫描一格
		if (!isBalk(ttx + 1, tty)) {
			// A new cell is opened with a father code pointing back at the current cell (3 here:
			// its parent lies to its left).
			if (openList[tty][ttx + 1][0] == 0) {
				addInOpenList(ttx + 1, tty);
				setFather(ttx + 1, tty, 3);
				setGHF(ttx + 1, tty, tx, ty);
			} else if (openList[tty][ttx + 1][0] == 1) {
				// An open cell is re-parented only when the route through the current cell gives a
				// strictly smaller g.
				if (openList[tty][ttx][1]
						+ mySPace[tty][ttx + 1] < openList[tty][ttx + 1][1]) {
					setFather(ttx + 1, tty, 3);
					setGHF(ttx + 1, tty, tx, ty);
				}
			}
		}
		// 二，向左扫描一格
		if (!isBalk(ttx - 1, tty)) {
			if (openList[tty][ttx - 1][0] == 0) {
				addInOpenList(ttx - 1, tty);
				setFather(ttx - 1, tty, 4);
				setGHF(ttx - 1, tty, tx, ty);
			} else if (openList[tty][ttx - 1][0] == 1) {
				if (openList[tty][ttx][1]
						+ mySPace[tty][ttx - 1] < openList[tty][ttx - 1][1]) {
					setFather(ttx - 1, tty, 4);
					setGHF(ttx - 1, tty, tx, ty);
				}
			}
		}
		// 三，向下扫描一格
		if (!isBalk(ttx, tty + 1)) {
			if (openList[tty + 1][ttx][0] == 0) {
				addInOpenList(ttx, tty + 1);
				setFather(ttx, tty + 1, 1);
				setGHF(ttx, tty + 1, tx, ty);
			} else if (openList[tty + 1][ttx][0] == 1) {
				if (openList[tty][ttx][1]
						+ mySPace[tty + 1][ttx] < openList[tty + 1][ttx][1]) {
					setFather(ttx, tty + 1, 1);
					setGHF(ttx, tty + 1, tx, ty);
				}
			}
		}
		// 四，向上扫描一格
		if (!isBalk(ttx, tty - 1)) {
			if (openList[tty - 1][ttx][0] == 0) {
				addInOpenList(ttx, tty - 1);
				setFather(ttx, tty - 1, 2);
				setGHF(ttx, tty - 1, tx, ty);
			} else if (openList[tty - 1][ttx][0] == 1) {
				if (openList[tty][ttx][1]
						+ mySPace[tty - 1][ttx] < openList[tty - 1][ttx][1]) {
					setFather(ttx, tty - 1, 2);
					setGHF(ttx, tty - 1, tx, ty);
				}
			}
		}
		// Scans the whole grid for the open cell with least f, costing width×height per expanded
		// cell.
		for (int i = 0; i < mHeight; i++) {
			for (int j = 0; j < mWidth; j++) {
				if (openList[i][j][0] == 1) {
					if (minf > openList[i][j][3]) {
						minf = openList[i][j][3];
						tkx = j;
						tky = i;
					}
				}
			}
		}
		// Each expansion adds one stack frame, so depth grows with the number of cells expanded.
		AAsterisk_t(tkx, tky, tx, ty);
		return;
	}

	/**
	 * 从起点开始寻路，算出移动到哪些点及对应点的g、h、f值
	 * 
	 * @param bx
	 *            ：起点的x坐标
	 * @param by
	 *            ：起点的y坐标
	 * @param tx
	 *            ：目标的x坐标
	 * @param ty
	 *            ：目标的y坐标
	 */
	private void AAsterisk(int bx, int by, int tx, int ty) {
		closeList = null;
		openList = null;
		closeList = new boolean[mHeight][mWidth];
		// Layout per [y][x]: [0] in-open flag, [1] g, [2] h, [3] f, [4] father code.
		openList = new short[mHeight][mWidth][5];
		closeListLength = 0;
		openListLength = 0;
		for (int i = 0; i < mHeight; i++) {
			for (int j = 0; j < mWidth; j++) {
				openList[i][j][0] = 0;// 不在开启列表
				// The start cell keeps this seeded g, its own map value.
				openList[i][j][1] = mySPace[i][j];// g
				openList[i][j][2] = (short) (Math.abs(i - ty) + Math.abs(j - tx));// h
				openList[i][j][3] = (short) (openList[i][j][1] + openList[i][j][2]);// f
				openList[i][j][4] = 0;// 无回溯点
			}
		}
		// Opened here so the count stays balanced when removeFromOpenList runs below.
		addInOpenList(bx, by);
		// 一，向右扫描一格
		if (!isBalk(bx + 1, by)) {
			addInOpenList(bx + 1, by);
			setFather(bx + 1, by, 3);
			setGHF(bx + 1, by, tx, ty);
		}
		// 二，向左扫描一格
		if (!isBalk(bx - 1, by)) {
			addInOpenList(bx - 1, by);
			setFather(bx - 1, by, 4);
			setGHF(bx - 1, by, tx, ty);
		}
		// 三，向下扫描一格
		if (!isBalk(bx, by + 1)) {
			addInOpenList(bx, by + 1);
			setFather(bx, by + 1, 1);
			setGHF(bx, by + 1, tx, ty);
		}
		// 四，向上扫描一格
		if (!isBalk(bx, by - 1)) {
			addInOpenList(bx, by - 1);
			setFather(bx, by - 1, 2);
			setGHF(bx, by - 1, tx, ty);
		}
		// 五，将原点从开放列表移除，加入关闭列表

		removeFromOpenList(bx, by);
		addInCloseList(bx, by);

		// 找到一个ＦＭＩＮ
		int ttx = bx, tty = by;
		int minf = 255;
		for (int i = 0; i < mHeight; i++) {
			for (int j = 0; j < mWidth; j++) {
				if (openList[i][j][0] == 1) {
					if (minf > openList[i][j][3]) {
						minf = openList[i][j][3];
						ttx = j;
						tty = i;
					}
				}
			}
		}
		AAsterisk_t(ttx, tty, tx, ty);
	}

	/*
	 * 输出openList列表
	 */
	private void showOpenList() {
		// Prints each row as (flag,g,h,f,father) tuples to standard output.
		for (int i = 0; i < mHeight; i++) {
			for (int j = 0; j < mWidth; j++) {
				System.out.print("(" + openList[i][j][0] + ","
						+ openList[i][j][1] + "," + openList[i][j][2] + ","
						+ openList[i][j][3] + "," + openList[i][j][4] + ")");
			}
			System.out.println();
		}
	}

	/*
	 * 输出closeList列表
	 */
	private void showCloseList() {
		for (int i = 0; i < mHeight; i++) {
			for (int j = 0; j < mWidth; j++) {
				System.out.print("(" + closeList[i][j] + ")");
			}
			System.out.println();
		}
	}

	/**
	 * Pushes {row, col} while following father codes toward the start; a cell without a father
	 * ends the walk.
	 */
	private void showfather(int x, int y) {
		// 找到树的根就退出
		if (!(x == begin_x && y == begin_y)) {
			mySt.addElement(new byte[] { (byte) y, (byte) x });
			switch (openList[y][x][4]) {
			case 1:
				showfather(x, y - 1);
				break;
			case 2:
				showfather(x, y + 1);
				break;
			case 3:
				showfather(x - 1, y);
				break;
			case 4:
				showfather(x + 1, y);
				break;
			default:
				break;
			}
		}
	}

}
