/*
 * Converts between Java primitives and little-endian byte arrays, and reads packet-header fields
 * at fixed offsets: a 4-byte text tag at 0, a 4-byte length at 4, a 2-byte type at 8 and one byte
 * at 10. Each header reader copies its bytes into a small temp array and hands them to byteToShort
 * or byteToInt, so multi-byte fields are decoded least-significant byte first. The readers do not
 * check array length, so a buffer shorter than the offset being read throws
 * ArrayIndexOutOfBoundsException.
 */
package com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils;

import java.io.UnsupportedEncodingException;

import protect.strings.StringDecoder;

public class DataByteUtil {
	
	/**
	 * Writes the low byte first, so s = 0x1234 gives {0x34, 0x12}; only two bytes are kept, so a
	 * negative value simply keeps its two's-complement bytes.
	 */
	public static byte[] shortToByte(short s) {
        byte[] b = new byte[2];
        for(int i=0;i<2;i++){
            b[i] = Integer.valueOf(s&0xff).byteValue();
            s = (short)(s>>8);
        }
        return b;
    }
    public static short byteToShort(byte[] b) {
        // Masks each byte with 0xff so that a negative byte does not sign-extend over the other;
        // {0x34, 0x12} gives 0x1234.
        return (short) (((short)(b[0]&0xff)) | ((short)(b[1]&0xff))<<8);
    }
    
    /**
     * Packs each short into two bytes with the low byte at the even index, the same order
     * shortToByte uses; the output is twice as long as the input.
     */
    public static byte[] toByteArray(short [] shorts){
        int len = shorts.length;
        byte [] data = new byte[len * 2];
        for(int i = 0; i < len; i++){
            data[i * 2 + 1] = (byte) (shorts[i] >> 8);
            data[i * 2 + 0] = (byte) (shorts[i] >> 0);
        }
        return data;
    }
    //转 4位字节适用于 int float
    public static byte[] intToByte(int i) {
        byte[] b=new byte[4];
        for(int index=0;index<4;index++){
            b[index] = Integer.valueOf(i&0xff).byteValue();
            i = i>>8;
        }
        return b;
    }
    /**
     * Inverse of intToByte; b[3] supplies the top bits, so {0, 0, 0, 0x80} gives
     * Integer.MIN_VALUE.
     */
    public static int byteToInt(byte[] b) {
        return  (( int)(b[0]&0xff)) |
                (int)(b[1]&0xff)<<8 |
                (int)(b[2]&0xff)<<16|
                (int)(b[3]&0xff)<<24;
    }
    
    /**
     * Each byte is widened to long before it is shifted, because an int shift by 32 or more would
     * wrap the shift distance instead of moving the byte into the upper half.
     */
    public static long byteToLong(byte[] b) {
        return  ((long)(b[0]&0xff)) |
        		(long)(b[1]&0xff)<<8 |
        		(long)(b[2]&0xff)<<16|
        		(long)(b[3]&0xff)<<24|
        		(long)(b[4]&0xff)<<32|
        		(long)(b[5]&0xff)<<40|
        		(long)(b[6]&0xff)<<48|
        		(long)(b[7]&0xff)<<56;
    }
     public static float byteToFloat(byte[] bytes) {
    	 return Float.intBitsToFloat(byteToInt(bytes));
     }
     public static byte[] floatToByte(float value) {
    	 return intToByte(Float.floatToIntBits(value));
     }
     
     
     
     /**
      * Returns a reversed copy and leaves the input array unchanged.
      */
     public   static   byte[] byteInvernt(byte[] a){
    	    	
          byte [] temp= new  byte [a.length];
          for(int i = 0; i<a.length; i++){
              temp[a.length-1-i] = a[i];
          }
          return temp;
     
    }
     /**
      * Copies a into the start of b and returns b; b must be at least as long as a, and any later
      * bytes of b are left as they were.
      */
     public   static   byte[] byteArrayAssign(byte[] a,byte[] b){
	    	
         for(int i = 0; i<a.length; i++){
             b[i] = a[i];
         }
         return b;
    
   }
    /**
     * The type is the two bytes at offsets 8 and 9, low byte first, read as a signed short.
     */
    static public short getPackageM_nType(byte []b){
    	//	Type of packet
    	byte [] temp= new byte [2];
    	for(int i =0;i<2;i++){	 temp[i]= b[i+8];}
    	return DataByteUtil.byteToShort(temp);  
    }
    static public short getPackageM_nType2(byte [] b){
    	byte [] temp= new byte [2];
    	for(int i =0;i<2;i++){	 temp[i]= b[i];}
    	return DataByteUtil.byteToShort(temp); 
    }
//	Length of packet
    static public int getPackageLength(byte [] b){
    	// The length field occupies offsets 4 to 7.
    	byte [] temp= new byte [4];
    	for(int i =0;i<4;i++){	 temp[i]= b[i+4];}
    	return DataByteUtil.byteToInt(temp);  
    }
//	Hread of Header
	 static public String  getPackageHread(byte []b){
		 byte [] temp= new byte [4];
		 for(int i =0;i<4;i++){	 temp[i]= b[i];}
		 try {
			// The decoded string names the charset, and trim strips the spaces and zero padding
			// that can fill the 4-byte tag; null is returned only when that charset is
			// unsupported.
			String str = new String (byteArrayAssign(temp, new byte[4]),StringDecoder.decode("AgMRWk8")).trim();
			return str;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		 return null;
	 }
	 /**
	  * Reads the same bytes as getPackageM_nType but returns a non-negative int, so {0xFF, 0xFF}
	  * gives 65535 here and -1 there.
	  */
	 static public int getPackageHeadType(byte [] b){
		 	byte [] temp= new byte [2];
	    	for(int i =0;i<2;i++){	 temp[i]= b[i+8];}
	    	 return (short)(temp[0]&0xff)|(short)(temp[1]&0xff)<<8;
	 }
	 /**
	  * 头部索引
	  */
	 static public String  getPackageHeadIndex(byte []b){
		 byte [] temp= new byte [1];
		 for(int i =0;i<1;i++){	 temp[i]= b[i+10];}
		 // Decodes the single byte at offset 10 with the platform default charset.
		 String value = new String(temp);
		 return value;
	 }

}
