package com.belralix;

/** The type LGraphics stands for when it draws: its callers use none of its members. */
public interface LTrans {
}
