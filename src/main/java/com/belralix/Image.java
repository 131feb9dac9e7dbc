/*
 * Wraps an Android Bitmap with its width and height, which setBitmap copies from the bitmap each
 * time it stores one. An image comes from a file decoded through ArrayByteInput, from a new blank
 * ARGB_8888 bitmap, or from a given bitmap. getLGraphics then draws into the stored bitmap.
 */
package com.belralix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class Image {
	/**
	 * Created on the first getLGraphics call and reused after that, so paint and clip settings
	 * carry over between callers.
	 */
	private LGraphics g;

	/**
	 * Makes dispose take effect only once.
	 */
	private boolean isClose;

	private int width;
	private int height;
	private Bitmap bitmap;
	
//---------------------------------------------------------------------------------------*/
	public static final Image createImage( String fileName ) { return new Image( fileName ) ; }

//---------------------------------------------------------------------------------------*/
	public static final Image createImage( int width , int height ) { return new Image( width , height ) ; }
	
//---------------------------------------------------------------------------------------*/
	public Image( String fileName ) {
		// Any failure while reading or decoding is rethrown as the same "not found"
		// RuntimeException. That includes a decode that returns null and then fails in setBitmap.
		try {
			InputStream is = new ArrayByteInput(fileName).getInputStream();
			
			if(is == null){
				throw new RuntimeException(fileName + " not found!");
			}
			
			BitmapFactory.Options opts = new BitmapFactory.Options();

			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

			opts.inPurgeable = true;
			opts.inInputShareable = true;

			setBitmap( BitmapFactory.decodeStream(is, null, opts) );
		} catch (Exception e) {
			throw new RuntimeException(fileName + " not found!");
		}
	}
	//---------------------------------------------------------------------------------------*/
	public Image( int width, int height ) {
		try{
			setBitmap( Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) ) ;
		} catch( Exception e) {
			throw new RuntimeException(e+" not found!");
		}
	}
	/*创建一张新图片*/
	public Image( Bitmap bitmap ) {
		setBitmap( bitmap ) ;
	}

	//---------------------------------------------------------------------------------------*/
	private final void setBitmap( Bitmap bitmap ) {
		// A null bitmap throws NullPointerException here.
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.bitmap = bitmap ;
	}
	//---------------------------------------------------------------------------------------*/
	public LGraphics getLGraphics() {
		// After dispose the bitmap is null, so a first call at that point fails in the LGraphics
		// constructor.
		if(g == null) g = new LGraphics(bitmap);
		return g;
	}
	//---------------------------------------------------------------------------------------*/
	public Bitmap getBitmap() { return bitmap;	}

//---------------------------------------------------------------------------------------*/
	public int getWidth() {	return width;	}
	
//---------------------------------------------------------------------------------------*/
	public int getHeight() { return height ; }
	
	//---------------------------------------------------------------------------------------*/
	public final void dispose() {
		if ( !isClose ) {
			isClose = true ;
			// width and height keep their old values after the bitmap is dropped.
			bitmap = null;
		}
	}
}
