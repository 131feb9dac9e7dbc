/*
 * Loads a whole byte source into one array and then reads it as a big-endian data stream through a
 * cursor. The constructors fill data in one of three ways: they take an array as given, pass the
 * asset stream from openResource to getDataSource, or pass any other stream to getDataSource,
 * which drains and closes it. Every typed read calls checkAvailable first and only then advances
 * count, so a short buffer ends in an IOException rather than an index error. data and count are
 * the only state, and close drops both.
 */
package com.belralix;

import android.content.res.AssetManager;

import com.example.onemian.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

public class ArrayByteInput 
{ 
	/**
	 * Index of the next unread byte in data; reads only move it forward, and close sets it back to
	 * 0.
	 */
	private int count ; 

	private byte[] data; 

	private static final String assetsFlag = "assets" ;

	private static final String FS = "/" ;

//---------------------------------------------------------------------------------------*/
	/*直接加载二进制数组资源*/
	public ArrayByteInput( byte[] data ) {
		// The array is kept as given, so later changes the caller makes to it show up in the
		// reads.
		this.data = data ;
	}

//---------------------------------------------------------------------------------------*/
	/*直接加载文件资源*/
	public ArrayByteInput( String resName) throws IOException {
		// A null name leaves data null, so the first later read fails; a missing resource or a read error throws.
		data = getDataSource( openResource( resName )) ;
	}
	
//---------------------------------------------------------------------------------------*/
	/*接入一个输入流*/
	public ArrayByteInput( InputStream is) throws IOException {
		data = getDataSource(is) ;
	}
	
//---------------------------------------------------------------------------------------*/
	public static final InputStream openResource( String resName ) throws IOException {
		// A null name yields a null stream, which getDataSource turns into null data.
		if ( resName == null ) return null;
		
		// "assets/" is put in front unless the name already starts with "/", so "ui/a.png" and
		// "/ui/a.png" both become "assets/ui/a.png".
		final String fileName = assetsFlag + ( resName.startsWith(FS) ? "" : FS ) + resName ;
		
		InputStream is = null;
		
		if( fileName.startsWith(assetsFlag) || fileName.startsWith( FS + assetsFlag ) ) {
			String file = null ;
			AssetManager asset = MainActivity.activity.getAssets() ;
			if(fileName.startsWith("/")){
				file = fileName.substring(1) ;
			} else{
				file = fileName ;
			}
			// The first "/" ends the "assets" prefix, and the text after it is the path below the
			// asset root, so "assets/ui/a.png" opens "ui/a.png".
			int index = file.indexOf("/");
			if(index + 1 != 0){
				file = fileName.substring(index + 1);
			} else{
				int end = file.length();
				int start = file.lastIndexOf( "/", 0 ) + 1;
				if ( start < end ) {
					file = file.substring( start, end );
					}
				}
			
			is = asset.open(file) ;
		} else {
			// 通过加载器读取文件资源
			is = resName.getClass().getResourceAsStream(resName) ;
		}
		return is ;
	}
//---------------------------------------------------------------------------------------*/
	private static final byte[] getDataSource( InputStream is ) throws IOException {
		if ( is == null ) return null ;
		
		final ByteArrayOutputStream out = new ByteArrayOutputStream( ) ;

		// Reads in 8 KiB chunks (8 << 10 = 8192 bytes) until read returns -1; a read of 0 bytes
		// just loops again.
		int len ; byte[] tmp = new byte[8 << 10] ; 

		try {
			while (( len = is.read( tmp )) >= 0 ) {
				out.write( tmp, 0, len ) ; 
			}

			return out.toByteArray() ;
		} catch( IOException e ) {
		    // A read error is passed on. The finally block still closes the stream, and that close
		    // can itself throw.
		    throw e ;
		} finally {
			if ( out != null ) {
				out.flush();
			}
			if ( is != null ) {
				// The stream is closed whether or not reading succeeded, so callers must not use
				// it afterwards.
				is.close();
			}
		}
	}
//---------------------------------------------------------------------------------------*/
	private final int available() {
		// Throws NullPointerException once close has cleared data, so every read fails after
		// close.
		return data.length - count ;
	}
//---------------------------------------------------------------------------------------*/
	private final void checkAvailable( int length ) throws IOException {
		// The check runs before count moves, so a failed read leaves the cursor where it was.
		if ( available() < length ) throw new IOException( "Lack of available sizes" ) ;
	}
//---------------------------------------------------------------------------------------*/
	public final byte readByte( ) throws IOException {
		checkAvailable( 1 ) ;
		return data[ count++ ] ; 
	}
//---------------------------------------------------------------------------------------*/
	public final int readUByte() throws IOException {
		checkAvailable( 1 ) ;
		return data[ count++ ] & 0xff ;
	}
//---------------------------------------------------------------------------------------*/
	public final int readUShort() throws IOException {
		checkAvailable( 2 ) ;
		// Big-endian: bytes 0x12 0x34 give 0x1234 (4660). Java evaluates the left operand first,
		// so the earlier byte is the high one.
		return (( data[ count++ ] & 0xff ) << 8) | ( data[ count++ ] & 0xff ) ;
	}
//---------------------------------------------------------------------------------------*/
	public final int read( byte[] b ) throws IOException { return read( b, 0, b.length ) ; }
//---------------------------------------------------------------------------------------*/
    public final int read( byte[] b, int off, int len ) throws IOException {
    		// All or nothing, unlike InputStream.read: if fewer than len bytes remain it throws
    		// instead of returning a partial count, so a normal return is always len.
    		if ( len == 0 ) return 0 ;
    		checkAvailable( len ) ;
    		System.arraycopy( data, count, b, off, len ) ;
    		count += len ;
    		return len ;
	}
//---------------------------------------------------------------------------------------*/
    public void read( OutputStream out ) throws IOException {
    		// Copies every remaining byte in one write and moves the cursor to the end; with
    		// nothing left it writes zero bytes.
    		out.write( data, count, data.length - count ) ;
    		count = data.length ;
	}
//---------------------------------------------------------------------------------------*/
	public final boolean readBoolean() throws IOException { return readByte() == 0 ? false : true ; }
//---------------------------------------------------------------------------------------*/
	public final short readShort() throws IOException {
	    checkAvailable( 2 ) ;
		// The cast keeps the sign, so 0xFF 0xFE reads as -2, where readUShort gives 65534.
		return (short)(( data[ count++] & 0xff) << 8 | ( data[ count++] & 0xff)) ;
	}
//---------------------------------------------------------------------------------------*/
	public final int readInt() throws IOException {
		checkAvailable( 4 ) ;
		return  (data[count++] & 0xff) << 24    |
				(data[count++] & 0xff) << 16    |
				(data[count++] & 0xff) <<  8    |
				(data[count++] & 0xff);
	}
//---------------------------------------------------------------------------------------*/
	public final long readLong() throws IOException {
		checkAvailable( 8 ) ;
		// The first readInt becomes the high half. Masking each half with 0xffffffffL stops a
		// negative low half from setting the high bits, so halves 1 and -1 give 0x1FFFFFFFF.
		return (((long)readInt()) & 0xffffffffL) << 32 | (((long)readInt() & 0xffffffffL)) ;
	}
//---------------------------------------------------------------------------------------*/
	public final float readFloat() throws IOException {  return Float.intBitsToFloat( readInt() ) ;  }
//---------------------------------------------------------------------------------------*/
	public final double readDouble() throws IOException { return Double.longBitsToDouble( readLong() ) ; }
//---------------------------------------------------------------------------------------*/	
	public final String readUTF() throws IOException , UTFDataFormatException
	{
		int utflen, c, char2, char3;
		
		checkAvailable( 2 ) ;
		// Modified UTF-8 in the DataOutput.writeUTF layout: an unsigned two-byte byte count from 0
		// to 65535, then the encoded characters.
		utflen = ((int) readShort()) & 0xffff ;
		checkAvailable( utflen ) ;
		
		// The loop stops at a byte position, not after a number of characters.
		int goalPosition = count + utflen ;
		StringBuffer str = new StringBuffer( utflen ) ;
		
		while ( count < goalPosition ) {
			c = (int) readByte() & 0xff ;
			if ( (c & 0x80) == 0 ) {
				str.append( (char) c ) ;
				continue ;
			}
			
			char2 = (int) readByte() & 0xff;
			// Every continuation byte must have the form 10xxxxxx.
			if ((char2 & 0xC0) != 0x80) throw new UTFDataFormatException() ;

			if ((c & 0xE0) == 0xC0) {
				// Two-byte form 110xxxxx 10xxxxxx: 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
				str.append((char)(((c & 0x1F) << 6) | (char2 & 0x3F)));
				continue ;
			}
			
			// A lead byte that is not 1110xxxx at this point, such as 10xxxxxx or 1111xxxx, is
			// rejected.
			if ((c & 0xF0) != 0xE0) throw new UTFDataFormatException() ;

			char3 = (int) readByte() & 0xff;
			if ((char3 & 0xC0) != 0x80) throw new UTFDataFormatException() ;
			
			// Three-byte form carrying 16 bits: 0xE4 0xB8 0xAD gives 0x4000 | 0xE00 | 0x2D =
			// 0x4E2D.
			str.append((char)(((c & 0x0F) << 12) | ((char2 & 0x3F) << 6) | ((char3 & 0x3F) << 0)));
		}
		return str.toString() ;
	}
//---------------------------------------------------------------------------------------*/
	public void readShortArray( short[] dest , int off, int num) throws IOException {
		// Values are stored one at a time. If the data runs out partway, the earlier slots are
		// already filled and the cursor has moved past them.
		for ( int i = 0; i < num; i++ ) dest[off + i] = readShort();
		}
//---------------------------------------------------------------------------------------*/
	public void readIntArray( int[] dest , int off, int num) throws IOException {
		// Each element takes four big-endian bytes through readInt.
		for ( int i = 0; i < num; i++ ) dest[off + i] = readInt();
		}
//---------------------------------------------------------------------------------------*/
	public final void close( ) { data = null ; count = 0 ;  System.gc(); }

//---------------------------------------------------------------------------------------*/
	public final InputStream getInputStream() { return new ByteArrayInputStream(data); }
	
//---------------------------------------------------------------------------------------*/
	public final byte[] getData() { return data; }

//---------------------------------------------------------------------------------------*/
}
