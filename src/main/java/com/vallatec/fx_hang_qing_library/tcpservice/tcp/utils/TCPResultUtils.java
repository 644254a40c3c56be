/*
 * Turns byte buffers of market-data responses into entity objects and lists. zlibDaTa and
 * zlibDaTaLong read a 20-byte header and inflate the payload that follows it. getRelData splits a
 * buffer into fixed-size packages by their two-byte header. It sends each package to
 * parseRealData, paraseRealTime2, pareStockEntity or parasEntity and collects the results into
 * four lists returned in a map. The other public methods decode tick details, candlestick records
 * and time-share series, each from its own record layout. Every method is static and the class has
 * no fields, so nothing is carried between calls; multi-byte values are converted through
 * DataByteUtil.
 */
package com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils;

import android.util.Log;

import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntityByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealTime2Byte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.StockEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.StockEntityByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.StockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

import struct.JavaStruct;
import struct.StructException;

/**
 * 行情返回结果 - 数据处理工具类
 *
 */
public class TCPResultUtils {

	/**
	 * 按包头把返回数据拆分成多个包, 并解析成各类数据集合
	 * @param realData
	 * @return
	 */
	public static Map<String, Object> getRelData(byte[] realData) {
		List<RealDate> list = new ArrayList<RealDate>();//实时数据
		List<RealTime2> list1 = new ArrayList<RealTime2>();//分时数据
		List<StockEntity> list2 = new ArrayList<StockEntity>();//股票数据
		List<IndicatorsEntity> list3 = new ArrayList<IndicatorsEntity>();//指标数据
		// The map receives four lists under keys produced by StringDecoder.decode, so callers must
		// look the lists up with the same decoded keys.
		Map<String, Object> map = new HashMap<>();


		//当前包的数据
		byte[] zrtDatas = null;
		int index1 = 0;
		// Scanning starts at offset 17, so the first 17 bytes of realData are never copied into
		// any package. index3 moves to the byte after each completed package, so packages must
		// follow each other with no gaps.
		int index3 = 17; // 下一个包头的位置
		// index4 is the offset of the last byte of the current package. For a 56-byte package
		// whose header sits at 17, it is 17 + 55 = 72.
		int index4 = 0;
		List<byte[]> packageByte = new ArrayList<byte[]>();

		//按包头拆分数据包
		for (int i = 17; i < realData.length; i++) {
			if (i == index3) {
				//判断包头
				byte[] zrtDatass = {realData[i], realData[i + 1]};
				// byteToShort combines the two header bytes into a signed short, which is why some
				// header values in the switch are negative.
				short nhead = DataByteUtil.byteToShort(zrtDatass);
				//根据包头决定包的长度
				switch (nhead) {
					case -32512:
					case -32256:
						zrtDatas = new byte[56];
						index4 = i + 55;
						break;
					case 4352:
					case 4608:
						zrtDatas = new byte[112];
						index4 = i + 111;
						break;
					case 4353:
					case 4354:
					case 4355:
					case 4356:
					case 4361:
					case 4364:
					case 4609:
					case 4610:
					case 4611:
					case 4612:
					case 4614:
					case 4618:
					case 4619:
					case 4620:
						zrtDatas = new byte[144];
						index4 = i + 143;
						break;
					case 20752:
					case 20768:
					case 20784:
					case 20800:
					case 20832:
					case 20848:
					case 20880:
					default:
						//其余的都是 136
						zrtDatas = new byte[136];
						index4 = i + 135;
						break;
				}
				// Resetting index1 puts the header bytes at offsets 0 and 1 of the new package, so
				// each parser sees the header as the start of its struct.
				index1 = 0;
			}

			// The length check stops copying once the package is full, and zrtDatas is null only
			// between a finished package and the next header.
			if (zrtDatas != null && index1 < zrtDatas.length) {
				zrtDatas[index1] = realData[i];
				index1++;
			}

			//一个包读取完毕
			if (index4 == i) {
				// A package cut off by the end of realData never reaches its index4, so it is
				// dropped and not handed to any parser.
				packageByte.add(zrtDatas);// 添加进数组
				index3 = i + 1;
				// Clearing zrtDatas means the array just stored in packageByte is never written to
				// again; the next header allocates a fresh one.
				zrtDatas = null;
			}
		}

		//解析所有的数据返回
		for (int j = 0; j < packageByte.size(); j++) {
			byte[] name = packageByte.get(j);
			byte[] nhead = {name[0], name[1]};
			short hh = DataByteUtil.byteToShort(nhead);

			RealDate real = null;
			RealTime2 real1 = null;
			StockEntity entity = null;
			IndicatorsEntity entity1 = null;
			// Routing: -32512 and -32256 go to parseRealData; 4352, 4608 and the eight 207xx–208xx
			// values go to parasEntity; the fourteen 144-byte headers go to pareStockEntity; any
			// other header goes to paraseRealTime2. For example, 20896 gets 136 bytes from the
			// default size and is parsed as indicators, while an unlisted header also gets 136
			// bytes but goes to paraseRealTime2.
			switch (hh) {
				case -32512:	//实时数据
				case -32256:
					real = parseRealData(name);
					list.add(real);
					break;
				case 4352:
				case 4608:
				case 20752:
				case 20768:
				case 20784:
				case 20800:
				case 20832:
				case 20848:
				case 20880:
				case 20896:
					entity1 = parasEntity(name);
					list3.add(entity1);
					break;
				case 4353:
				case 4354:
				case 4355:
				case 4356:
				case 4361:
				case 4364:
				case 4609:
				case 4610:
				case 4611:
				case 4612:
				case 4614:
				case 4618:
				case 4619:
				case 4620:
					entity = pareStockEntity(name);
					list2.add(entity);
					break;
				default: //分时数据
					real1 = paraseRealTime2(name);
					list1.add(real1);
					break;
			}
		}

		// The lists are stored in this order: real-time, time-share, stock and indicator packages,
		// each under its own decoded key.
		map.put(StringDecoder.decode("ExYDEgQ"), list);
		map.put(StringDecoder.decode("Ax4aEkUE"), list1);
		map.put(StringDecoder.decode("BAMYFBwSGQMeAx4SBA"), list2);
		map.put(StringDecoder.decode("HhkTHhQWAxgFBDIZAx4DDg"), list3);
		return map;
	}


	/**
	 * 成交明细
	 * @param data
	 * @param number 包的最多的条数
	 * @return
	 */
	public static List<AnsStockTickDate> getStockTickEntity(byte[] data, int number) {
		// Reads a tick-detail header, then returns up to number records taken from the end of the
		// record block, working backwards.
		AnsStockTickDateByte st = new AnsStockTickDateByte();
		List<AnsStockTickDate> entities = new ArrayList<>();
		try {
			// Packing an empty AnsStockTickDateByte gives the fixed byte length of its layout.
			// That length is used both as the header size and as the offset where records begin.
			int length = JavaStruct.pack(st).length;
			byte[] headDatas = new byte[length];
			// If data is shorter than the header, nothing is parsed and the empty list is
			// returned.
			if (data.length >= length) {
				System.arraycopy(data, 0, headDatas, 0, headDatas.length);
				JavaStruct.unpack(st, headDatas);
				//条数
				int size = DataByteUtil.byteToInt(st.m_nSize);

				// number is clamped to the record count, so size 10 with number 50 yields 10
				// records. A number of zero or less makes the loop below run no times.
				if (number >= size) {
					number = size;
				}

				StockTickDateByte stt = new StockTickDateByte();
				int dLength = JavaStruct.pack(stt).length;
				// A negative count, or a record block longer than the bytes after the header,
				// returns the empty list. The long cast keeps dLength * size from overflowing int
				// before the comparison.
				if (size < 0 || (long) dLength * size > data.length - length) {
					return entities;
				}
				byte[] dataBodys = new byte[dLength * size];
				System.arraycopy(data, length, dataBodys, 0, dataBodys.length);

				// The loop walks from the last record down to index size - number. With size 10
				// and number 3 it reads records 9, 8 and 7 in that order, so the list holds them
				// last-first.
				int index = size - 1;
				while (index >= size - number) {
					byte[] dataBody = new byte[dLength];
					StockTickDateByte tickByte = new StockTickDateByte();
					System.arraycopy(dataBodys, dLength * index, dataBody, 0, dLength);
					JavaStruct.unpack(tickByte, dataBody);
					AnsStockTickDate entity = new AnsStockTickDate();
					entity.setM_nTime(DataByteUtil.byteToShort(tickByte.m_nTime));
					entity.setM_lNewPrice(DataByteUtil.byteToInt(tickByte.m_lNewPrice));
					entity.setM_lCurrent(DataByteUtil.byteToInt(tickByte.m_lCurrent));
					entity.setM_lBuyPrice(DataByteUtil.byteToInt(tickByte.m_lBuyPrice));
					entity.setM_lSellPrice(DataByteUtil.byteToInt(tickByte.m_lSellPrice));
					entities.add(entity);
					Log.i(StringDecoder.decode("IxIEAw"), StringDecoder.decode("RUVDSkpN") + entities.size() + StringDecoder.decode("TV1dXV1N") + size);
					index--;
				}
			}
			return entities;
		} catch (StructException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 分时解析
	 * @param realData
	 * @return
	 */
	public static RealTime2 paraseRealTime2(byte[] realData) {
		// 启动构造
		RealTime2Byte realDate2Byte = new RealTime2Byte();
		try {
			// If unpacking fails, the exception is only printed, and the fields below are read
			// from the struct as it stands.
			JavaStruct.unpack(realDate2Byte, realData);
		} catch (StructException e) {
			e.printStackTrace();
		}
		RealTime2 returnData = new RealTime2();
		returnData.setM_cCodeType(DataByteUtil.byteToShort(realDate2Byte.m_cCodeType));

		try {
			// byteArrayAssign fills the 6-byte buffer from m_cCode. The bytes are decoded with the
			// charset named by StringDecoder.decode, and trim strips leading and trailing spaces
			// and control characters such as zero bytes.
			byte[] temp2 = new byte[6];
			temp2 = DataByteUtil.byteArrayAssign(realDate2Byte.m_cCode, temp2);
			returnData.setM_cCode(new String(temp2, StringDecoder.decode("AgMRWk8")).trim());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// m_othData holds two time shorts at offsets 0–1 and 2–3 and two 4-byte volumes at 8–11
		// and 12–15; offsets 4–7 are not read here.
		byte[] other = realDate2Byte.m_othData;
		byte[] buffer14 = new byte[2];
		byte[] buffer15 = new byte[2];
		byte[] buffer9 = new byte[4];//外盘
		byte[] buffer10 = new byte[4];//内盘
		System.arraycopy(other, 0, buffer14, 0, buffer14.length);
		System.arraycopy(other, 2, buffer15, 0, buffer15.length);
		System.arraycopy(other, 8, buffer9, 0, buffer9.length);
		System.arraycopy(other, 12, buffer10, 0, buffer10.length);

		long s = DataByteUtil.byteToInt(buffer10);
		long s2 = DataByteUtil.byteToInt(buffer9);
		// byteToInt yields a signed int, and adding 2^32 reads it as unsigned, so -1 becomes
		// 4294967295. The values are then divided by m_nHand when it is positive, otherwise by 1,
		// and long division truncates: 12345 / 100 gives 123.
		if (s < 0) {
			s = s + 4294967296L;
		}
		if (s2 < 0) {
			s2 = s2 + 4294967296L;
		}
		//内盘
		returnData.setM_lInside(s / (DataByteUtil.byteToInt(realDate2Byte.m_nHand) > 0 ? DataByteUtil.byteToInt(realDate2Byte.m_nHand) : 1));
		//外盘
		returnData.setM_lOutside(s2 / (DataByteUtil.byteToInt(realDate2Byte.m_nHand) > 0 ? DataByteUtil.byteToInt(realDate2Byte.m_nHand) : 1));
		// Seconds are the first short times 60 plus the second short, so 9 and 30 give 570.
		returnData.setM_nSecond(DataByteUtil.byteToShort(buffer14) * 60 + DataByteUtil.byteToShort(buffer15));
		returnData.setM_lOpen(DataByteUtil.byteToInt(realDate2Byte.m_lOpen));
		returnData.setM_lMaxPrice(DataByteUtil.byteToInt(realDate2Byte.m_lMaxPrice));
		returnData.setM_lMinPrice(DataByteUtil.byteToInt(realDate2Byte.m_lMinPrice));

		returnData.setM_lNewPrice(DataByteUtil.byteToInt(realDate2Byte.m_lNewPrice));
		returnData.setM_lTotal(DataByteUtil.byteToInt(realDate2Byte.m_lTotal));
		returnData.setM_lChiCangLiang(DataByteUtil.byteToInt(realDate2Byte.m_lChiCangLiang));
		returnData.setM_lBuyPrice1(DataByteUtil.byteToInt(realDate2Byte.m_lBuyPrice1));
		returnData.setM_lBuyCount1(DataByteUtil.byteToInt(realDate2Byte.m_lBuyCount1));
		returnData.setM_lSellPrice1(DataByteUtil.byteToInt(realDate2Byte.m_lSellPrice1));
		returnData.setM_lSellCount1(DataByteUtil.byteToInt(realDate2Byte.m_lSellCount1));

		returnData.setM_lPreJieSuanPrice(DataByteUtil.byteToInt(realDate2Byte.m_lPreJieSuanPrice));
		returnData.setM_lBuyPrice2(DataByteUtil.byteToInt(realDate2Byte.m_lBuyPrice2));
		// Buy and sell counts 2 to 5 are read with byteToShort here, while count 1 is read with
		// byteToInt, so each conversion must match the width of its field in RealTime2Byte.
		returnData.setM_lBuyCount2(DataByteUtil.byteToShort(realDate2Byte.m_lBuyCount2));
		returnData.setM_lBuyPrice3(DataByteUtil.byteToInt(realDate2Byte.m_lBuyPrice3));
		returnData.setM_lBuyCount3(DataByteUtil.byteToShort(realDate2Byte.m_lBuyCount3));
		returnData.setM_lBuyPrice4(DataByteUtil.byteToInt(realDate2Byte.m_lBuyPrice4));
		returnData.setM_lBuyCount4(DataByteUtil.byteToShort(realDate2Byte.m_lBuyCount4));
		returnData.setM_lBuyPrice5(DataByteUtil.byteToInt(realDate2Byte.m_lBuyPrice5));
		returnData.setM_lBuyCount5(DataByteUtil.byteToShort(realDate2Byte.m_lBuyCount5));

		returnData.setM_lSellPrice2(DataByteUtil.byteToInt(realDate2Byte.m_lSellPrice2));
		returnData.setM_lSellCount2(DataByteUtil.byteToShort(realDate2Byte.m_lSellCount2));
		returnData.setM_lSellPrice3(DataByteUtil.byteToInt(realDate2Byte.m_lSellPrice3));
		returnData.setM_lSellCount3(DataByteUtil.byteToShort(realDate2Byte.m_lSellCount3));
		returnData.setM_lSellPrice4(DataByteUtil.byteToInt(realDate2Byte.m_lSellPrice4));
		returnData.setM_lSellCount4(DataByteUtil.byteToShort(realDate2Byte.m_lSellCount4));
		returnData.setM_lSellPrice5(DataByteUtil.byteToInt(realDate2Byte.m_lSellPrice5));
		returnData.setM_lSellCount5(DataByteUtil.byteToShort(realDate2Byte.m_lSellCount5));
		returnData.setM_lPreClose1(DataByteUtil.byteToInt(realDate2Byte.m_lPreClose1));
		returnData.setM_nHand(DataByteUtil.byteToInt(realDate2Byte.m_nHand));
		returnData.setM_lPreCloseChiCang(DataByteUtil.byteToInt(realDate2Byte.m_lPreCloseChiCang));
		return returnData;
	}

	/**
	 * 实时数据返回解析
	 * @param realData
	 * @return
	 */
	public static RealDate parseRealData(byte[] realData) {
		// Parser for the 56-byte packages from getRelData. It fills only the type, code, time and
		// six price fields from the RealDateByte layout.
		RealDate m_realData = new RealDate();
		// 启动构造
		RealDateByte realDateByte = new RealDateByte();
		try {
			JavaStruct.unpack(realDateByte, realData);
		} catch (StructException e) {
			e.printStackTrace();
		}

		m_realData.setM_cCodeType(DataByteUtil.byteToShort(realDateByte.m_cCodeType));
		try {
			byte[] temp2 = new byte[6];
			temp2 = DataByteUtil.byteArrayAssign(realDateByte.m_cCode, temp2);
			m_realData.setM_cCode(new String(temp2, StringDecoder.decode("IiMxWk8")).trim());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Same time layout as paraseRealTime2: the first two shorts of m_othData combine as short1
		// * 60 + short2.
		byte[] other = realDateByte.m_othData;
		byte[] buffer14 = new byte[2];
		byte[] buffer15 = new byte[2];
		System.arraycopy(other, 0, buffer14, 0, buffer14.length);
		System.arraycopy(other, 2, buffer15, 0, buffer15.length);

		m_realData.setM_nSecond(DataByteUtil.byteToShort(buffer14) * 60 + DataByteUtil.byteToShort(buffer15));
		m_realData.setM_lOpen(DataByteUtil.byteToInt(realDateByte.m_lOpen));
		m_realData.setM_lMaxPrice(DataByteUtil.byteToInt(realDateByte.m_lMaxPrice));
		m_realData.setM_lMinPrice(DataByteUtil.byteToInt(realDateByte.m_lMinPrice));
		m_realData.setM_lNewPrice(DataByteUtil.byteToInt(realDateByte.m_lNewPrice));
		m_realData.setM_lBuyPrice(DataByteUtil.byteToInt(realDateByte.m_lBuyPrice));
		m_realData.setM_lSellPrice(DataByteUtil.byteToInt(realDateByte.m_lSellPrice));
		return m_realData;
	}

	/**
	 * K线图数据
	 * 解析数据
	 * @param realData
	 * @return
	 */
	public static List<TrendaPackage> getTrendPackage(byte[] realData) {
		// Decodes candlestick records. After a 16-byte prefix come a 2-byte type, a 6-byte code
		// and a 4-byte count, followed by count records of 32 bytes each.
		List<TrendaPackage> allDatas = new ArrayList<>();
		// lStart advances through the 12 header bytes and ends at 28, which is the offset the
		// record loop hard-codes.
		int lStart = 16;
		byte[] buffer14 = new byte[2]; // 类型
		byte[] buffer15 = new byte[6]; // 代号
		byte[] buffer16 = new byte[4]; // 条数
		List<byte[]> dat = new ArrayList<>();
		//赋值类型
		for (int i = 0; i < buffer14.length; i++) {
			buffer14[i] = realData[lStart];
			lStart++;
		}
		//赋值代号
		for (int i = 0; i < buffer15.length; i++) {
			buffer15[i] = realData[lStart];
			lStart++;
		}
		//赋值条数
		for (int i = 0; i < buffer16.length; i++) {
			buffer16[i] = realData[lStart];
			lStart++;
		}

		// 转换
		short m_cCodeType = DataByteUtil.byteToShort(buffer14);
		String m_cCode = null;

		try {
			byte[] temp2 = new byte[6];
			temp2 = DataByteUtil.byteArrayAssign(buffer15, temp2);
			m_cCode = new String(temp2, StringDecoder.decode("IiMxWk8")).trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		//数据条数
		int m_nResult = DataByteUtil.byteToInt(buffer16);
		// A zero or negative count returns the empty list. The count must not exceed the number of
		// 32-byte records present after offset 28.
		if (m_nResult > 0) {
			for (int i = 0; i < m_nResult; i++) {
				byte[] by = new byte[32];

				// Record i starts at i * 32 + 28, so record 2 spans bytes 92 to 123.
				for (int j = 0; j < by.length; j++) {
					by[j] = realData[i * 32 + 28 + j];
				}
				dat.add(by);//添加到集合中
			}

			//循环赋值
			for (int k = 0; k < dat.size(); k++) {
				byte[] bb = dat.get(k);
				byte[] buffer18 = new byte[4];
				byte[] buffer19 = new byte[4];
				byte[] buffer20 = new byte[4];
				byte[] buffer21 = new byte[4];
				byte[] buffer22 = new byte[4];
				byte[] buffer23 = new byte[4];
				byte[] buffer24 = new byte[4];
				byte[] buffer27 = new byte[4];
				int lStart1 = 0;
				// 日期
				for (int i = 0; i < buffer27.length; i++) {
					buffer27[i] = bb[lStart1];
					lStart1++;
				}
				// 开盘
				for (int i = 0; i < buffer18.length; i++) {
					buffer18[i] = bb[lStart1];
					lStart1++;
				}
				// 最高
				for (int i = 0; i < buffer19.length; i++) {
					buffer19[i] = bb[lStart1];
					lStart1++;
				}
				// 最低
				for (int i = 0; i < buffer20.length; i++) {
					buffer20[i] = bb[lStart1];
					lStart1++;
				}

				// 收盘
				for (int i = 0; i < buffer21.length; i++) {
					buffer21[i] = bb[lStart1];
					lStart1++;
				}

				// 成交金额
				for (int i = 0; i < buffer22.length; i++) {
					buffer22[i] = bb[lStart1];
					lStart1++;
				}

				// 成交量
				for (int i = 0; i < buffer23.length; i++) {
					buffer23[i] = bb[lStart1];
					lStart1++;
				}

				// 国债利率
				for (int i = 0; i < buffer24.length; i++) {
					buffer24[i] = bb[lStart1];
					lStart1++;
				}

				TrendaPackage entity = new TrendaPackage();
				// Every record carries the same type and code, taken from the response header.
				entity.setM_cCodeType(m_cCodeType);
				entity.setM_cCode(m_cCode);
				entity.setM_lDate(DataByteUtil.byteToInt(buffer27)); // 日期  buffer27
				entity.setM_lOpenPrice(DataByteUtil.byteToInt(buffer18));//    开盘  buffer18
				entity.setM_lMaxPrice(DataByteUtil.byteToInt(buffer19));//最高 buffer19
				entity.setM_lMinPrice(DataByteUtil.byteToInt(buffer20));//最低    buffer20
				entity.setM_lClosePrice(DataByteUtil.byteToInt(buffer21));//收盘   buffer21
				entity.setM_lMoney(DataByteUtil.byteToInt(buffer22));//金额 buffer22
				entity.setM_lTotal(DataByteUtil.byteToInt(buffer23));//成交量  buffer23
				entity.setM_lNationalDebtRatio(DataByteUtil.byteToInt(buffer24));//国债利率   buffer24
				allDatas.add(entity);

			}
		}
		return allDatas;
	}

	/**
	 * 获取分时图集合
	 * @param data  byte数组
	 * @param size
	 * @return
	 */
	public static List<TimeShare> getTimeShares(byte[] data, int size) {
		// Each entry is 8 bytes, a 4-byte price followed by a 4-byte volume, so entry i starts at
		// 8 * i. size must not exceed data.length / 8.
		List<TimeShare> list = new ArrayList<>();
		byte[] fen = new byte[4];
		byte[] liang = new byte[4];
		for (int i = 0; i < size; i++) {
			TimeShare share = new TimeShare();//分时数据
			System.arraycopy(data, 8 * i, fen, 0, 4);
			System.arraycopy(data, 8 * i + 4, liang, 0, 4);
			share.setM_lNewPrice(DataByteUtil.byteToInt(fen));
			share.setM_lTotal(DataByteUtil.byteToInt(liang));
			list.add(share);
		}
		return list;
	}

	/**
	 * 解析包头并解压数据
	 * @param packageByte
	 * @return
	 */
	public static byte[] zlibDaTa(byte[] packageByte) {
		//解析数据包开始
		byte[] buffer17 = new byte[4]; //包数据大小
		// Header layout: bytes 12–15 give the payload length, bytes 16–19 a count, and the payload
		// starts at byte 20.
		byte[] buffer18 = new byte[4]; //包数量
		int index = 0;
		for (int i = 12; i < 16; i++) {
			buffer17[index] = packageByte[i];
			index++;
		}
		index = 0;
		for (int i = 16; i < 20; i++) {
			buffer18[index] = packageByte[i];
			index++;
		}
		//真实长度
		int parseSize = DataByteUtil.byteToInt(buffer17);
		//包数量
		int countSize = DataByteUtil.byteToInt(buffer18);
		// Accepts a length from 1 to 49999 that also fits in the bytes after the 20-byte header;
		// for a 1000-byte array that means at most 980. Any other length returns null without
		// inflating.
		if (parseSize < 50000 && parseSize > 0 && parseSize <= packageByte.length - 20) {
			byte[] temp = new byte[parseSize];
			try {
				//剔除包头,取得数据
				index = 0;
				for (int i = 20; i < parseSize + 20; i++) {
					temp[index] = packageByte[i];
					index++;
				}
				//解码数据
				byte[] bb = ZipUtil.unjzlib(temp);
				return bb;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 解析包头并解压数据   可处理大数据。
	 * @param packageByte
	 * @return
	 */
	public static byte[] zlibDaTaLong(byte[] packageByte) {
		//解析数据包开始
		byte[] buffer17 = new byte[4]; //包数据大小
		byte[] buffer18 = new byte[4]; //包数量
		int index = 0;
		for (int i = 12; i < 16; i++) {
			buffer17[index] = packageByte[i];
			index++;
		}
		index = 0;
		for (int i = 16; i < 20; i++) {
			buffer18[index] = packageByte[i];
			index++;
		}
		//包大小
		int size = DataByteUtil.byteToInt(buffer17);
		//包数量
		int countSize = DataByteUtil.byteToInt(buffer18);

		// Same header layout as zlibDaTa, but without the 50000 cap: the length only has to be
		// positive and fit after the 20-byte header.
		if (size > 0 && size <= packageByte.length - 20) {
			byte[] temp = new byte[size];
			try {
				//剔除包头,取得数据
				index = 0;
				for (int i = 20; i < size + 20; i++) {
					temp[index] = packageByte[i];
					index++;
				}
				//解码数据
				byte[] bb = ZipUtil.unjzlib(temp);
				return bb;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Parses indicator packages, which are the 4352 and 4608 packages of 112 bytes and the listed
	 * 136-byte headers from getRelData, through the IndicatorsEntityByte layout. Time uses the
	 * same short * 60 + short rule as the other parsers.
	 */
	public static IndicatorsEntity parasEntity(byte[] realData) {
		IndicatorsEntityByte realDateByte = new IndicatorsEntityByte();
		try {
			JavaStruct.unpack(realDateByte, realData);
		} catch (StructException e) {
			e.printStackTrace();
		}

		IndicatorsEntity returnData = new IndicatorsEntity();
		returnData.setM_cCodeType(DataByteUtil.byteToShort(realDateByte.m_cCodeType));
		try {
			byte[] temp1 = new byte[6];
			temp1 = DataByteUtil.byteArrayAssign(realDateByte.m_cCode, temp1);
			returnData.setM_cCode(new String(temp1, StringDecoder.decode("AgMRWk8")).trim());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] other = realDateByte.m_othData;
		byte[] buffer14 = new byte[2];
		byte[] buffer15 = new byte[2];
		System.arraycopy(other, 0, buffer14, 0, buffer14.length);
		System.arraycopy(other, 2, buffer15, 0, buffer15.length);
		returnData.setM_nSecond(DataByteUtil.byteToShort(buffer14) * 60 + DataByteUtil.byteToShort(buffer15));
		returnData.setM_lOpen(DataByteUtil.byteToInt(realDateByte.m_lOpen));
		returnData.setM_lMaxPrice(DataByteUtil.byteToInt(realDateByte.m_lMaxPrice));
		returnData.setM_lMinPrice(DataByteUtil.byteToInt(realDateByte.m_lMinPrice));

		returnData.setM_lNewPrice(DataByteUtil.byteToInt(realDateByte.m_lNewPrice));
		returnData.setM_lTotal(DataByteUtil.byteToInt(realDateByte.m_lTotal));
		// The average price is decoded as a float via byteToFloat, unlike the int prices around
		// it.
		returnData.setM_fAvgPrice(DataByteUtil.byteToFloat(realDateByte.m_fAvgPrice));
		returnData.setM_nRiseCount(DataByteUtil.byteToShort(realDateByte.m_nRiseCount));
		returnData.setM_nFallCount(DataByteUtil.byteToShort(realDateByte.m_nFallCount));
		returnData.setM_nTotalStock1(DataByteUtil.byteToInt(realDateByte.m_nTotalStock1));
		returnData.setM_lBuyCount(DataByteUtil.byteToInt(realDateByte.m_lBuyCount));
		returnData.setM_lSellCount(DataByteUtil.byteToInt(realDateByte.m_lSellCount));
		returnData.setM_nType(DataByteUtil.byteToShort(realDateByte.m_nType));
		returnData.setM_nLead(DataByteUtil.byteToShort(realDateByte.m_nLead));
		returnData.setM_nRiseTrend(DataByteUtil.byteToShort(realDateByte.m_nRiseTrend));
		returnData.setM_nFallTrend(DataByteUtil.byteToShort(realDateByte.m_nFallTrend));
		returnData.setM_nNo2(DataByteUtil.byteToShort(realDateByte.m_nNo2));
		// The two stock totals use different conversions: a short here and an int for
		// m_nTotalStock1.
		returnData.setM_nTotalStock2(DataByteUtil.byteToShort(realDateByte.m_nTotalStock2));
		returnData.setM_lADL(DataByteUtil.byteToInt(realDateByte.m_lADL));
		returnData.setM_lNo3(DataByteUtil.byteToInt(realDateByte.m_lNo3));
		returnData.setM_nHand(DataByteUtil.byteToInt(realDateByte.m_nHand));
		return returnData;
	}

	/**
	 * Parses the 144-byte stock packages from getRelData through StockEntityByte. It handles the
	 * code and the volumes the same way as paraseRealTime2.
	 */
	public static StockEntity pareStockEntity(byte[] realData) {
		// 启动构造
		StockEntityByte realDateByte = new StockEntityByte();
		try {
			JavaStruct.unpack(realDateByte, realData);
		} catch (StructException e) {
			e.printStackTrace();
		}
		StockEntity m_realData = new StockEntity();
		m_realData.setM_cCodeType(DataByteUtil.byteToShort(realDateByte.m_cCodeType));
		try {
			byte[] temp2 = new byte[6];
			temp2 = DataByteUtil.byteArrayAssign(realDateByte.m_cCode, temp2);
			m_realData.setM_cCode(new String(temp2, StringDecoder.decode("AgMRWk8")).trim());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] other = realDateByte.m_othData;
		byte[] buffer14 = new byte[2];
		byte[] buffer15 = new byte[2];
		byte[] buffer9 = new byte[4];//外盘
		byte[] buffer10 = new byte[4];//内盘
		System.arraycopy(other, 0, buffer14, 0, buffer14.length);
		System.arraycopy(other, 2, buffer15, 0, buffer15.length);
		System.arraycopy(other, 8, buffer9, 0, buffer9.length);
		System.arraycopy(other, 12, buffer10, 0, buffer10.length);

		// As in paraseRealTime2, negative ints are lifted by 2^32 to unsigned before dividing by a
		// positive m_nHand. For example, -2 becomes 4294967294, and dividing by 100 gives
		// 42949672.
		long s = DataByteUtil.byteToInt(buffer10);
		long s2 = DataByteUtil.byteToInt(buffer9);
		if (s < 0) {
			s = s + 4294967296L;
		}
		if (s2 < 0) {
			s2 = s2 + 4294967296L;
		}
		//内盘
		m_realData.setM_lInside(s / (DataByteUtil.byteToInt(realDateByte.m_nHand) > 0 ? DataByteUtil.byteToInt(realDateByte.m_nHand) : 1));
		//外盘
		m_realData.setM_lOutside(s2 / (DataByteUtil.byteToInt(realDateByte.m_nHand) > 0 ? DataByteUtil.byteToInt(realDateByte.m_nHand) : 1));

		// m_nTime keeps the raw first short, while m_nSecond combines both: 14 and 5 give m_nTime
		// 14 and m_nSecond 845.
		m_realData.setM_nTime(DataByteUtil.byteToShort(buffer14));// 分钟
		m_realData.setM_nSecond(DataByteUtil.byteToShort(buffer14) * 60 + DataByteUtil.byteToShort(buffer15));

		m_realData.setM_lOpen(DataByteUtil.byteToInt(realDateByte.m_lOpen));
		m_realData.setM_lMaxPrice(DataByteUtil.byteToInt(realDateByte.m_lMaxPrice));
		m_realData.setM_lMinPrice(DataByteUtil.byteToInt(realDateByte.m_lMinPrice));
		m_realData.setM_lNewPrice(DataByteUtil.byteToInt(realDateByte.m_lNewPrice));
		m_realData.setM_lTotal(DataByteUtil.byteToInt(realDateByte.m_lTotal));
		m_realData.setM_fAvgPrice(DataByteUtil.byteToFloat(realDateByte.m_fAvgPrice));
		m_realData.setM_lBuyPrice1(DataByteUtil.byteToInt(realDateByte.m_lBuyPrice1));
		// All ten book counts here are read as ints, whereas paraseRealTime2 reads counts 2 to 5
		// as shorts.
		m_realData.setM_lBuyCount1(DataByteUtil.byteToInt(realDateByte.m_lBuyCount1));
		m_realData.setM_lBuyPrice2(DataByteUtil.byteToInt(realDateByte.m_lBuyPrice2));
		m_realData.setM_lBuyCount2(DataByteUtil.byteToInt(realDateByte.m_lBuyCount2));
		m_realData.setM_lBuyPrice3(DataByteUtil.byteToInt(realDateByte.m_lBuyPrice3));
		m_realData.setM_lBuyCount3(DataByteUtil.byteToInt(realDateByte.m_lBuyCount3));
		m_realData.setM_lBuyPrice4(DataByteUtil.byteToInt(realDateByte.m_lBuyPrice4));
		m_realData.setM_lBuyCount4(DataByteUtil.byteToInt(realDateByte.m_lBuyCount4));
		m_realData.setM_lBuyPrice5(DataByteUtil.byteToInt(realDateByte.m_lBuyPrice5));
		m_realData.setM_lBuyCount5(DataByteUtil.byteToInt(realDateByte.m_lBuyCount5));
		m_realData.setM_lSellPrice1(DataByteUtil.byteToInt(realDateByte.m_lSellPrice1));
		m_realData.setM_lSellCount1(DataByteUtil.byteToInt(realDateByte.m_lSellCount1));
		m_realData.setM_lSellPrice2(DataByteUtil.byteToInt(realDateByte.m_lSellPrice2));
		m_realData.setM_lSellCount2(DataByteUtil.byteToInt(realDateByte.m_lSellCount2));
		m_realData.setM_lSellPrice3(DataByteUtil.byteToInt(realDateByte.m_lSellPrice3));
		m_realData.setM_lSellCount3(DataByteUtil.byteToInt(realDateByte.m_lSellCount3));
		m_realData.setM_lSellPrice4(DataByteUtil.byteToInt(realDateByte.m_lSellPrice4));
		m_realData.setM_lSellCount4(DataByteUtil.byteToInt(realDateByte.m_lSellCount4));
		m_realData.setM_lSellPrice5(DataByteUtil.byteToInt(realDateByte.m_lSellPrice5));
		m_realData.setM_lSellCount5(DataByteUtil.byteToInt(realDateByte.m_lSellCount5));
		m_realData.setM_nHand(DataByteUtil.byteToInt(realDateByte.m_nHand));
		m_realData.setM_lNationalDebtRatio(DataByteUtil.byteToInt(realDateByte.m_lNationalDebtRatio));
		return m_realData;
	}

	//股票指数的分时数据
	public static List<TimeShare> getGupiaozhishuTimeShares(byte[] data, int size, double  bi, String s,List<TimeShare> list, Double s2) {
		// l keeps the raw volume of every entry read in this call, so each later volume can be
		// turned into a difference from the one before.
		List<Double> l = new ArrayList<>();
		// A null list starts a new one; otherwise entries are appended to the caller's list, and
		// that same list is returned.
		if (list == null) {
			list = new ArrayList<>();
		}
		byte[] fen = new byte[4];
		byte[] liang = new byte[4];
		for (int i = 0; i < size; i++) {
			TimeShare share = new TimeShare();//分时数据
			System.arraycopy(data, 8 * i, fen, 0, 4);
			System.arraycopy(data, 8 * i + 4, liang, 0, 4);
			if ("".equals(fen) || "".equals(liang)) {
				break;
			}
			double s3 = DataByteUtil.byteToInt(fen);
			// Raw prices are divided by bi, so 123456 with bi 100 gives 1234.56. A bi of zero
			// yields infinity or NaN.
			s3 = s3 / bi;
			int i3 = DataByteUtil.byteToInt(liang);

			// A zero first price is replaced by s2 when it is non-null and non-zero, used as is
			// without dividing by bi. Otherwise it is replaced by s parsed as a double and divided
			// by bi, so s must then hold a number or parseDouble throws.
			if (i == 0 && s3 == 0) {
				if (s2 != null && s2 != 0) {
					s3 = s2;
				} else {
					s3 = Double.parseDouble(s) / bi;
				}
			}

			// A later zero price repeats the price of the last entry in list, which is the entry
			// added by the previous iteration.
			if (i > 0 && s3 == 0) {
				s3 = list.get(list.size() - 1).getM_lNewPrice();
			}
			// Volumes are stored as differences from the previous raw value, so raw 100, 250 and
			// 300 become 100, 150 and 50. The first entry keeps its raw value.
			l.add(Double.parseDouble("" + DataByteUtil.byteToInt(liang)));
			if (i > 0) {
				i3 = (int) (DataByteUtil.byteToInt(liang) - l.get(i - 1));
			}
			share.setM_lNewPrice(s3);
			share.setM_lTotal(i3);
			list.add(share);
		}
		return list;
	}
}
