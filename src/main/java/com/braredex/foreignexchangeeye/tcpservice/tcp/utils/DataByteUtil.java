package com.braredex.foreignexchangeeye.tcpservice.tcp.utils;

import java.io.UnsupportedEncodingException;

/**
 * 数据类型转换工具类
 *
 */
public class DataByteUtil {
	/**
	 * short 转 byte[]
	 * @param s
	 * @return
	 */
	public static byte[] shortToByte(short s) {
		// Little-endian, lowest byte first: 0x1234 becomes {0x34, 0x12}.
		byte[] b = new byte[2];
		for (int i = 0; i < b.length; i++) {
			b[i] = new Integer(s & 0xff).byteValue();

			// Only the low byte is kept on each pass, so negative values still round-trip through
			// byteToShort.
			s = (short) (s >> 8);
		}
		return b;
	}

	/**
	 * Inverse of shortToByte. It reads b[0] as the low byte and needs at least two bytes.
	 */
	public static short byteToShort(byte[] b) {
		short s0 = (short) (b[0] & 0xff);// 最低位
		short s1 = (short) (b[1] & 0xff);
		s1 <<= 8;
		return (short) (s0 | s1);

	}

	// short[] to byte[]
	public static byte[] toByteArray(short[] src) {
		int count = src.length;
		byte[] dest = new byte[count << 1];
		for (int i = 0; i < count; i++) {
			// Same little-endian layout as shortToByte, two bytes per element, so the result is
			// twice src.length.
			dest[i * 2 + 1] = (byte) (src[i] >> 8);
			dest[i * 2 + 0] = (byte) (src[i] >> 0);
		}
		return dest;
	}

	/**
	 * int 转 byte[]
	 * @param 需要转换的int数据
	 * @return 返回转换结果
	 */
	public static byte[] intToByte(int i) {
		byte[] b = new byte[4];
		for (int j = 0; j < b.length; j++) {
			b[j] = new Integer(i & 0xff).byteValue();// 将最低位保存在最低位

			i = i >> 8;// 向右移8位
		}
		return b;
	}

	/**
	 * byte[] 转 int
	 * @param 需要转换的数据
	 * @return 返回转换结果
	 */
	public static int byteToInt(byte[] b) {
		// Inverse of intToByte: {0x78, 0x56, 0x34, 0x12} gives 0x12345678. It needs at least four
		// bytes.
		int i0 = b[0] & 0xff;// 最低位
		int i1 = b[1] & 0xff;
		int i2 = b[2] & 0xff;
		int i3 = b[3] & 0xff;
		i1 <<= 8;
		i2 <<= 16;
		i3 <<= 24;

		return i0 | i1 | i2 | i3;

	}

	/**
	 * byte[] 转 long
	 * @param 需要转换的数据
	 * @return 返回转换结果
	 */
	public static long byteToLong(byte[] b) {
		long i0 = b[0] & 0xff;// 最低位
		long i1 = b[1] & 0xff;
		long i2 = b[2] & 0xff;
		long i3 = b[3] & 0xff;
		long i4 = b[4] & 0xff;
		long i5 = b[5] & 0xff;
		long i6 = b[6] & 0xff;
		long i7 = b[7] & 0xff;
		i1 <<= 8;
		i2 <<= 16;
		i3 <<= 24;
		i4 <<= 32;
		i5 <<= 40;
		i6 <<= 48;
		i7 <<= 56;

		return  i0 | i1 | i2 | i3| i4 | i5| i6 | i7;
	}

	/**
	 * 将byte[]转换成float
	 * @param 需要转换的数据
	 * @return 返回转换结果
	 */
	public static float byteToFloat(byte[] b) {
		return Float.intBitsToFloat(byteToInt(b));
	}


	/**
	 * float 转 byte[]
	 * @param f
	 * @return
	 */
	public static byte[] floatToByte(float f) {
		return intToByte(Float.floatToIntBits(f));
	}

	/**
	 * 字节数组前后跌倒
	 * @param 需要转换的数据
	 * @return 返回转换结果
	 */
	public static byte[] byteInvernt(byte[] buffer) {
		// Writes into a new array; the input is left unchanged.
		byte buffer2[] = new byte[buffer.length];

		for (int i = 0; i < buffer.length; i++) {
			buffer2[buffer.length - 1 - i] = buffer[i];
		}
		return buffer2;
	}



	/**
	 * Copies into the start of desc and returns desc itself. desc shorter than src throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] byteArrayAssign(byte[] src, byte[] desc) {
		for (int i = 0; i < src.length; i++) {
			desc[i] = src[i];
		}
		return desc;
	}


	/**
	 * 获取数据包 业务类型
	 * @param buffer
	 * @return
	 */
	public static short getPackageM_nType(byte[] buffer) {
		byte[] mType = new byte[2];
		for (int i = 0; i < mType.length; i++) {
			// Header layout: bytes 0-3 tag, 4-7 length, 8-9 type, all little-endian.
			mType[i] = buffer[8+i];
		}
		return DataByteUtil.byteToShort(mType);
	}

	// 交易数据推送使用
	public static short getPackageM_nType2(byte[] buffer) {
		byte[] mType = new byte[2];
		for (int i = 0; i < mType.length; i++) {
			mType[i] = buffer[i];
		}
		return DataByteUtil.byteToShort(mType);
	}

	/**
	 * 获取数据包长度
	 * @param buffer
	 * @return
	 */
	public static int getPackageLength(byte[] buffer) {
		byte[] length = new byte[4];
		for (int i = 0; i < length.length; i++) {
			length[i] = buffer[4+i];
		}
		return DataByteUtil.byteToInt(length);
	}

	/**
	 * 获取数据包的包头 (判断是ZJHR包还是SERV包)
	 * @param buffer
	 * @return
	 */
	public static String getPackageHread(byte[] buffer) {
		byte[] ZJHseRV = new byte[4];
		for (int i = 0; i < ZJHseRV.length; i++) {
			ZJHseRV[i] = buffer[i];
		}
		try {
			// UTF-8 is always supported, so the null return is not reached. trim drops padding at
			// or below space, so a padded tag still equals the four-letter constants.
			return new String(DataByteUtil.byteArrayAssign(ZJHseRV, new byte[4]),"utf-8").trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取数据包类型
	 * (不同的类型有不同的属性,
	 *  普通包类型为0001,
	 *  文件为0008)
	 * @param buffer
	 * @return
	 */
	public static int getPackageHeadType(byte[] buffer) {
		// Bytes {0x00, 0x81} give 33024 here, while getPackageM_nType returns -32512 for the same
		// header.
		byte[] mType = new byte[2];
		for (int i = 0; i < mType.length; i++) {
			mType[i] = buffer[8+i];
		}
		// 无符号结果, 不截断为short
		return (short) (mType[0] & 0xff) | (short) (mType[1] & 0xff) << 8;
	}

	/**
	 * 获取包索引
	 * @param buffer
	 * @return
	 */
	public static String getPackageHeadIndex(byte[] buffer) {
		byte[] mType = new byte[1];
		for (int i = 0; i < mType.length; i++) {
			mType[i] = buffer[10+i];
		}
		// Decodes one byte with the platform default charset.
		return new String(mType);
	}
}
