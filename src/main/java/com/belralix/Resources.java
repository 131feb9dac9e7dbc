/*
 * Static helpers that open a named file as a stream and decode files or byte arrays into Bitmaps.
 * A name starting with "assets", in any case, opens from the app's assets, and any other name
 * opens through the class loader. getImage and creatBitMap return null instead of throwing when
 * something fails.
 */
package com.belralix;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.onemian.MainActivity;

import java.io.IOException;
import java.io.InputStream;

public class Resources
{
	/**
	 * The host's separator, falling back to "\\" only when the property is unset. openResource
	 * uses it both to spot the "assets" prefix and to cut that prefix off.
	 */
	public static final String FS = System.getProperty("file.separator", "\\");
	private static final String assetsFlag = "assets";

	/**
	 * 获取类加载器
	 */
	private static ClassLoader classLoader;
	
	static {
		try {
			classLoader = Resources.class.getClassLoader();
		} catch ( Throwable t ) {
			// With no class loader, other names are opened from the assets as given.
			classLoader = null;
		}
	}
	
//---------------------------------------------------------------------------------------*/
	public static InputStream openResource( String filePath ) throws IOException {
		
		// Lowercased only for the prefix test; the path that gets opened keeps its own case. A
		// null filePath throws here.
		final String fileName = filePath.toLowerCase() ;
		
		InputStream is = null;
		
		if ( fileName.startsWith(assetsFlag) || fileName.startsWith( FS + assetsFlag ) ) {
			AssetManager asset = MainActivity.activity.getAssets() ;

			String file = null ;
			
			if(filePath.startsWith(FS)){
				file = filePath.substring(1) ;
			} else{
				file = filePath ;
			}
			
			// Everything up to the first separator is dropped, so with FS as "/" the name
			// "Assets/img/a.png" opens "img/a.png". A name with no separator is opened as is.
			int index = file.indexOf(FS);
			if(index + 1 != 0){
				file = file.substring(index + 1);
			} else{
				int end = file.length();
				int start = file.lastIndexOf( FS, 0 ) + 1;
				if ( start < end ) {
					file = file.substring( start, end );
					}
				}
			
			is = asset.open(file) ;
		} else  {
			
			if ( classLoader != null ) {
				try{
					is = classLoader.getResourceAsStream( filePath ) ;	
				} catch( Exception e ) {
					// If the class loader has no such resource, the stream is null and is returned
					// that way.
					throw new RuntimeException(filePath + " not found!");
				}
			} else {
				is = MainActivity.activity.getAssets().open(filePath) ;	
			}
		}
		
		return is ;
	}
	//---------------------------------------------------------------------------------------*/	
	public static final Bitmap getImage( String resName ) {
		Bitmap bitmap = null;
		try { 
			// Any exception is swallowed, including one from a null stream, and null is returned.
			InputStream in = openResource( resName );
			bitmap = BitmapFactory.decodeStream(in) ;
			in.close();
		} catch( Exception e ) { }
		return bitmap ;
	}
	//---------------------------------------------------------------------------------------*/
	public static final Bitmap getImage( byte[] bytes ) {
		Bitmap bitmap = null ;
		// An empty array returns null without decoding, and data that fails to decode also gives
		// null.
		if ( bytes.length != 0 ) {
			bitmap = BitmapFactory.decodeByteArray( bytes, 0, bytes.length ) ;
		}
		return bitmap;
	}
//---------------------------------------------------------------------------------------*/
	public static final ClassLoader getClassLoader( Class<?> cs ) { return cs.getClassLoader() ; }
	
	/*创建BitMap*/
	public static final Bitmap creatBitMap( String bitMapUrl ) {
		Bitmap bitmap = null;
		try {
			
			// The path is taken relative to the asset root exactly as given, with no prefix
			// handling; on failure the error is printed and null is returned.
			InputStream in = MainActivity.activity.getAssets().open(bitMapUrl) ;
			bitmap = BitmapFactory.decodeStream( in ) ;
			in.close();
			
		} catch( Exception e ) {
			System.out.println("创建图片出错  " + bitMapUrl);
		}
		return bitmap;
	}
	
}
