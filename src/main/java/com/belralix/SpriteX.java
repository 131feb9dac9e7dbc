package com.belralix;

import java.io.IOException;

/**
 * An animation cut from one image. A .sprite file (big-endian, read from the assets like Image):
 *   u2 regions;  per region: u2 x, u2 y, u2 w, u2 h            (a rectangle of the image)
 *   u2 frames;   per frame:  u1 parts; per part: u2 region, s2 dx, s2 dy, u1 transform
 *                (the region, turned by transform 0..7 as LGraphics.drawRegion does, has its
 *                top-left corner at the origin plus dx, dy)
 *   u2 actions;  per action: u2 steps; per step: u2 frame
 * A copy shares the parsed data and the image and keeps its own action and step.
 */
public class SpriteX {

	private short[][] regions; // x, y, w, h
	private short[][] frames; // per part: region, dx, dy, transform
	private short[][] actions; // frame of each step
	private Image image;

	private int action;
	private int frame; // step within the action

//---------------------------------------------------------------------------------------*/
	public SpriteX(String spritePath, String pngPath) {
		this(spritePath, new Image(pngPath));
	}

//---------------------------------------------------------------------------------------*/
	public SpriteX(String spritePath, Image img) {
		image = img;
		try {
			ArrayByteInput in = new ArrayByteInput(spritePath);
			regions = new short[in.readUShort()][4];
			for (int i = 0; i < regions.length; i++) {
				in.readShortArray(regions[i], 0, 4);
			}
			frames = new short[in.readUShort()][];
			for (int i = 0; i < frames.length; i++) {
				frames[i] = new short[in.readUByte() * 4];
				for (int j = 0; j < frames[i].length; j += 4) {
					frames[i][j] = in.readShort();
					frames[i][j + 1] = in.readShort();
					frames[i][j + 2] = in.readShort();
					frames[i][j + 3] = (short) in.readUByte();
				}
			}
			actions = new short[in.readUShort()][];
			for (int i = 0; i < actions.length; i++) {
				actions[i] = new short[in.readUShort()];
				in.readShortArray(actions[i], 0, actions[i].length);
			}
		} catch (IOException e) {
			throw new RuntimeException(spritePath + " not found!", e);
		}
	}

//---------------------------------------------------------------------------------------*/
	public SpriteX(SpriteX other) {
		regions = other.regions;
		frames = other.frames;
		actions = other.actions;
		image = other.image;
	}

//---------------------------------------------------------------------------------------*/
	/* The action playing now goes on; another one starts from its first step. */
	public void setAction(int action) {
		if (this.action != action) {
			this.action = action;
			frame = 0;
		}
	}

//---------------------------------------------------------------------------------------*/
	/* Draws the current step around the origin x, y; it does not advance. */
	public void paint(LGraphics g, int x, int y) {
		short[] f = frames[actions[action][frame]];
		for (int i = 0; i < f.length; i += 4) {
			short[] r = regions[f[i]];
			g.drawRegion(image, r[0], r[1], r[2], r[3], f[i + 3], x + f[i + 1], y + f[i + 2], 0);
		}
	}

//---------------------------------------------------------------------------------------*/
	public void nextFrame() {
		if (++frame >= actions[action].length) frame = 0;
	}

//---------------------------------------------------------------------------------------*/
	public int getFrame() { return frame; }

//---------------------------------------------------------------------------------------*/
	public void setFrame(int frame) { this.frame = frame; }

//---------------------------------------------------------------------------------------*/
	public int getSequenceLength() { return actions[action].length; }
}
