/*
 * Keeps a fixed pool of chest slots that appear on map cells of value 1, each holding a coin or
 * resource reward picked by getBX. init must run before the other methods, since it builds the
 * static array and the bitmap and sprite that every chest draws with. Each frame, updata counts
 * down a chest's timer and detects the hero standing on its cell, while paint draws it and plays
 * its opening or vanishing effect. When the opening effect ends, the reward is added to Only.Money
 * or Only.ZY and the slot becomes free again.
 */
package load;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belralix.SpriteX;

import game.GameScreen;

import tools.Only;

public class Chests {
	Bitmap chestBitmap;
	SpriteX chestSprite;

	/**
	 * Static, so every Chests instance shares the same slots; remove nulls each entry but keeps
	 * the array.
	 */
	public static chest[] ch;
	int kind;
	int[][] kind_BX = new int[0][];
	int[][][] BX_carry = { { { 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 },
			{ 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 } },
			{ { 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 },
					{ 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 } } };
	int num;

	public void remove() {
		for (int i = 0; i < ch.length; i++) {
			ch[i] = null;
		}
		chestBitmap = null;
		chestSprite = null;
	}

	public void init() {
		ch = new chest[20];
		for (int i = 0; i < ch.length; i++) {
			ch[i] = new chest();
		}
		chestBitmap = Only.LoadBitmap("img/baoxiang.png");
		chestSprite = new SpriteX("/xiaoguo/x_4.sprite", "/xiaoguo/x_4.png");
	}

	/**
	 * Makes up to 10 passes over Only.Map, giving each cell of value 1 a 5% chance. The first hit
	 * fills the first free slot and returns, so one call places at most one chest and may place
	 * none.
	 */
	public void addBaoX() {
		for (int k = 0; k < 10; k++) {
			for (int i = 0; i < Only.Map.length; i++) {
				for (int j = 0; j < Only.Map[i].length; j++) {
					if (Only.Map[i][j] == 1&&Only.getRandomInt(100) < 5) {
						for (int m = 0; m < ch.length; m++) {
							if (!ch[m].isUpdata) {
								ch[m].init(i, j, getBX());
								return;
							}
						}
						System.out.println("宝箱满了...");
						return;
					}
				}
			}
		}
	}

	/** 返回 {种类, 数量} */
	int[] getBX() {
		int[] bxbx = new int[2];
		kind = 0;
		num = 0;
		// Both rows hold the same values here, so mapID changes nothing yet.
		if (Only.mapID < 12) {
			kind_BX = BX_carry[0];
		} else {
			kind_BX = BX_carry[1];
		}
		// Kind 0 (coins) has a 30% chance, kind 1 (resources) 70%.
		if (Only.getRandomInt(100) < 30) {
			kind = 0;
		} else {
			kind = 1;
		}
		// 数量越大概率越小
		int rand = Only.getRandomInt(100);
		// One roll picks the column: 2% gives 9 and 30% gives 0. For example, rand 37 fails the
		// test for 31, passes the test for 40, and gives num 3, so the amount is 14.
		if (rand < 2) {
			num = 9;
		} else if (rand < 5) {
			num = 8;
		} else if (rand < 10) {
			num = 7;
		} else if (rand < 16) {
			num = 6;
		} else if (rand < 23) {
			num = 5;
		} else if (rand < 31) {
			num = 4;
		} else if (rand < 40) {
			num = 3;
		} else if (rand < 50) {
			num = 2;
		} else if (rand < 70) {
			num = 1;
		} else if (rand < 100) {
			num = 0;
		}

		bxbx[0] = kind;
		bxbx[1] = kind_BX[kind][num];

		return bxbx;
	}

	public void paint(Canvas canvas, int x, int y) {
		for (int i = 0; i < ch.length; i++) {
			if (ch[i].isUpdata) {
				ch[i].paint(canvas, x, y);
			}
		}
	}

	public void updata() {
		for (int i = 0; i < ch.length; i++) {
			if (ch[i].isUpdata) {
				ch[i].updata();
			}
		}
	}

	public class chest {

		int B_row, B_col;
		public int x, y;
		public boolean isUpdata;
		// 闪烁时间
		int time;
		boolean isVanishing;
		boolean isShan;
		// [0] 0为金币,1为资源; [1] 数量
		int[] reward;
		private SpriteX sprite, vanishSprite;
		int cxCounter;
		int sqCounter;
		boolean isDrawingCx;
		boolean isOpening;
		boolean isOpeningEffect;
		boolean isPicked;

		void init(int row, int col, int[] reward) {
			B_row = row;
			B_col = col;
			x = Only.Size * col;
			y = Only.Size * row;
			this.isUpdata = true;
			// The countdown runs only while the hero is off the cell; blinking starts at 60 and
			// vanishing at 0.
			time = 800;
			isShan = false;
			isVanishing = false;
			isOpening = false;

			cxCounter = 50;
			sqCounter = 50;

			this.isOpeningEffect = false;
			this.reward = reward;
			this.isPicked = false;
			sprite = chestSprite;
			isDrawingCx = false;
			vanishSprite = new SpriteX(Only.spxXG[8]);

			GameScreen.gameScreen.gameView.setBX(20, true);
		}

		void paint(Canvas canvas, int x, int y) {
			if (isUpdata) {
				if (isOpeningEffect) {
					sprite.paint(GameScreen.g, this.x + 15 + x, this.y + 15
							+ y);
					sprite.nextFrame();

					// The reward is applied only once, on the last frame of the sequence, because
					// the slot is freed at that same moment.
					if (sprite.getFrame() >= sprite.getSequenceLength() - 1) {
						isOpeningEffect = false;
						isUpdata = false;

						switch (reward[0]) {
						case 0:// 金币
							Only.Money += reward[1];
							break;
						case 1:// 资源
							Only.ZY += reward[1];
							break;
						default:
							break;
						}
					}

				} else {// 没有开启
					if (isShan) {
						// While blinking, the chest is drawn on 5 out of every 10 timer ticks.
						if (time % 10 < 5) {
							canvas.drawBitmap(chestBitmap, this.x + x + 10,
									this.y + y + 10, null);
						}
					} else {
						canvas.drawBitmap(chestBitmap, this.x + x + 10,
								this.y + y + 10, null);
					}
					if (isVanishing) {
						vanishSprite.paint(GameScreen.g, this.x + 50 + x,
								this.y + 40 + y);
						vanishSprite.nextFrame();
						if (vanishSprite.getFrame() >= vanishSprite
								.getSequenceLength() - 1) {
							this.isUpdata = false;
						}
					}
				}
			}
		}

		void updata() {
			if (isUpdata) {
				if (GameScreen.gameScreen.hero.getRow() == B_row
						&& GameScreen.gameScreen.hero.getCol() == B_col) {
					// isPicked keeps a hero standing on the cell from triggering the pickup again
					// on later frames.
					if (!isPicked) {

						// reward[0] + 1 passes 1 for coins and 2 for resources.
						GameScreen.gameScreen.zyYuan.addZY(
								GameScreen.gameScreen.hero.x,
								GameScreen.gameScreen.hero.y, reward[0] + 1,
								reward[1]);
						this.isOpeningEffect = true;
						isPicked = true;
						System.out.println("拾取宝箱..................");

					}
				} else {

					time--;
					if (time <= 60) {
						isShan = true;
					}
					if (time <= 0) {
						isVanishing = true;
					}
				}
			}
		}
	}
}
