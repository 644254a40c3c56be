/*
 * Carries one instrument's live quote as a mutable bean: name, code and type code, open, high,
 * low, latest and previous-close prices, totals, and five levels of bid and ask price and volume.
 * Several constructors fill different subsets, and the AllData constructor builds a starting
 * record from a parsed feed entry whose previous close arrives as text. Android components pass
 * the object through Parcelable. writeToParcel writes a fixed sequence of 25 values, and CREATOR
 * reads the same sequence back into a fresh default instance through setters, so the two lists
 * must keep the same order and types. Fields outside that sequence come back at their defaults.
 */
package com.vallatec.fx_hang_qing_library.entity.markentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AllData;

import java.io.Serializable;

import org.litepal.LitePal;

import protect.strings.StringDecoder;

public class MyRealTime2 extends LitePal implements Parcelable,Serializable {

        //序列化id
        private static final long serialVersionUID = 8928125106928953577L;

        //3,4,5委买委卖量  (买入、卖出所有的委托股)
    private  int m_lBuyCount;
    private  int m_lSellCount;


    //6，7 总手，股数
    private int m_nHand;
    /**
     * Held as a short, so it accepts only -32768 to 32767; a caller with a wider value must cast
     * it before calling setM_nTime.
     */
    private short m_nTime;


            //9流通股本
            private String  m_liutongGuben;

            //10,重点在涨停-跌停或（买三价-卖三价）/(买三价+卖三价)
            private int difference;
            //11,涨家数
            private int m_nRiseCount;
            //12，跌家数
            private int m_nFallCount;
            //13,总股本
            private int m_nTotalStock1;
            //14,委外
            private long m_lOutside;
            //15，委内
            private long m_lInside;

        /**
         * Bid levels one to five are stored as price and volume pairs. These ten doubles are the
         * last values in the parcel, written price then volume for each level.
         */
        private  double m_lBuyPrice1;
    private  double m_lBuyCount1;
    private  double m_lBuyPrice2;
    private  double m_lBuyCount2;
    private  double m_lBuyPrice3;
    private  double m_lBuyCount3;
    private  double m_lBuyPrice4;
    private  double m_lBuyCount4;
    private  double m_lBuyPrice5;
    private  double m_lBuyCount5;

    //卖一至卖五：申卖价、申卖量
	 private double	   m_lSellPrice1;
	 private double	   m_lSellCount1;
	 private double	   m_lSellPrice2;
	 private double    m_lSellCount2;
	 private double	   m_lSellPrice3;
	 private double	   m_lSellCount3;
	 private double	   m_lSellPrice4;
	 private double	   m_lSellCount4;
	 private double	   m_lSellPrice5;
	 private double	   m_lSellCount5;
            /**
             * 卖出
             * @param m_lSellCount5
             */
            public void setM_lSellCount5(int m_lSellCount5) {
                // This int overload widens its argument to double and assigns the same field as
                // the double setter further down, so setM_lSellCount5(7) and setM_lSellCount5(7.0)
                // store the same value; an int argument selects this overload.
                this.m_lSellCount5 = m_lSellCount5;
            }

          /**
           * Kept as text rather than a number; it is parcelled as a string right after the single
           * buy and sell prices and must be read back at that same position.
           */
          private String m_nSecond;
          /**
           * The only float field; it is written with writeFloat and must be read with readFloat,
           * because a read of another width would shift every later value in the parcel.
           */
          private float m_fAvgPrice;

        public float getM_fAvgPrice() {
                    return m_fAvgPrice;
                }

                public void setM_fAvgPrice(float m_fAvgPrice) {
                    this.m_fAvgPrice = m_fAvgPrice;
                }

    public String getM_nSecond() {
                    return m_nSecond;
                }

                public void setM_nSecond(String m_nSecond) {
                    this.m_nSecond = m_nSecond;
                }


        public int getM_lBuyCount() {
            return m_lBuyCount;
        }

        public void setM_lBuyCount(int m_lBuyCount) {
            this.m_lBuyCount = m_lBuyCount;
        }

        public int getM_lSellCount() {
            return m_lSellCount;
        }

        public void setM_lSellCount(int m_lSellCount) {
            this.m_lSellCount = m_lSellCount;
        }

        public int getM_nHand() {
            return m_nHand;
        }

        public void setM_nHand(int m_nHand) {
            this.m_nHand = m_nHand;
        }

        public short getM_nTime() {
            return m_nTime;
        }

        public void setM_nTime(short m_nTime) {
            this.m_nTime = m_nTime;
        }

        public String getM_liutongGuben() {
            return m_liutongGuben;
        }

        public void setM_liutongGuben(String m_liutongGuben) {
            this.m_liutongGuben = m_liutongGuben;
        }

        public int getDifference() {
            return difference;
        }

        public void setDifference(int difference) {
            this.difference = difference;
        }

        public int getM_nRiseCount() {
            return m_nRiseCount;
        }

        public void setM_nRiseCount(int m_nRiseCount) {
            this.m_nRiseCount = m_nRiseCount;
        }

        public int getM_nFallCount() {
            return m_nFallCount;
        }

        public void setM_nFallCount(int m_nFallCount) {
            this.m_nFallCount = m_nFallCount;
        }

        public int getM_nTotalStock1() {
            return m_nTotalStock1;
        }

        public void setM_nTotalStock1(int m_nTotalStock1) {
            this.m_nTotalStock1 = m_nTotalStock1;
        }

        public long getM_lOutside() {
            return m_lOutside;
        }

        public void setM_lOutside(long m_lOutside) {
            this.m_lOutside = m_lOutside;
        }

        public long getM_lInside() {
            return m_lInside;
        }

        public void setM_lInside(long m_lInside) {
            this.m_lInside = m_lInside;
        }

        public double getM_lBuyPrice1() {
            return m_lBuyPrice1;
        }

        public void setM_lBuyPrice1(double m_lBuyPrice1) {
            this.m_lBuyPrice1 = m_lBuyPrice1;
        }

        public double getM_lBuyCount1() {
            return m_lBuyCount1;
        }

        public void setM_lBuyCount1(double m_lBuyCount1) {
            this.m_lBuyCount1 = m_lBuyCount1;
        }

        public double getM_lBuyPrice2() {
            return m_lBuyPrice2;
        }

        public void setM_lBuyPrice2(double m_lBuyPrice2) {
            this.m_lBuyPrice2 = m_lBuyPrice2;
        }

        public double getM_lBuyCount2() {
            return m_lBuyCount2;
        }

        public void setM_lBuyCount2(double m_lBuyCount2) {
            this.m_lBuyCount2 = m_lBuyCount2;
        }

        public double getM_lBuyPrice3() {
            return m_lBuyPrice3;
        }

        public void setM_lBuyPrice3(double m_lBuyPrice3) {
            this.m_lBuyPrice3 = m_lBuyPrice3;
        }

        public double getM_lBuyCount3() {
            return m_lBuyCount3;
        }

        public void setM_lBuyCount3(double m_lBuyCount3) {
            this.m_lBuyCount3 = m_lBuyCount3;
        }

        public double getM_lBuyPrice4() {
            return m_lBuyPrice4;
        }

        public void setM_lBuyPrice4(double m_lBuyPrice4) {
            this.m_lBuyPrice4 = m_lBuyPrice4;
        }

        public double getM_lBuyCount4() {
            return m_lBuyCount4;
        }

        public void setM_lBuyCount4(double m_lBuyCount4) {
            this.m_lBuyCount4 = m_lBuyCount4;
        }

        public double getM_lBuyPrice5() {
            return m_lBuyPrice5;
        }

        public void setM_lBuyPrice5(double m_lBuyPrice5) {
            this.m_lBuyPrice5 = m_lBuyPrice5;
        }

        public double getM_lBuyCount5() {
            return m_lBuyCount5;
        }

        public void setM_lBuyCount5(double m_lBuyCount5) {
            this.m_lBuyCount5 = m_lBuyCount5;
        }

        public double getM_lSellPrice1() {
            return m_lSellPrice1;
        }

        public void setM_lSellPrice1(double m_lSellPrice1) {
            this.m_lSellPrice1 = m_lSellPrice1;
        }

        public double getM_lSellCount1() {
            return m_lSellCount1;
        }

        public void setM_lSellCount1(double m_lSellCount1) {
            this.m_lSellCount1 = m_lSellCount1;
        }

        public double getM_lSellPrice2() {
            return m_lSellPrice2;
        }

        public void setM_lSellPrice2(double m_lSellPrice2) {
            this.m_lSellPrice2 = m_lSellPrice2;
        }

        public double getM_lSellCount2() {
            return m_lSellCount2;
        }

        public void setM_lSellCount2(double m_lSellCount2) {
            this.m_lSellCount2 = m_lSellCount2;
        }

        public double getM_lSellPrice3() {
            return m_lSellPrice3;
        }

        public void setM_lSellPrice3(double m_lSellPrice3) {
            this.m_lSellPrice3 = m_lSellPrice3;
        }

        public double getM_lSellCount3() {
            return m_lSellCount3;
        }

        public void setM_lSellCount3(double m_lSellCount3) {
            this.m_lSellCount3 = m_lSellCount3;
        }

        public double getM_lSellPrice4() {
            return m_lSellPrice4;
        }

        public void setM_lSellPrice4(double m_lSellPrice4) {
            this.m_lSellPrice4 = m_lSellPrice4;
        }

        public double getM_lSellCount4() {
            return m_lSellCount4;
        }

        public void setM_lSellCount4(double m_lSellCount4) {
            this.m_lSellCount4 = m_lSellCount4;
        }

        public double getM_lSellPrice5() {
            return m_lSellPrice5;
        }

        public void setM_lSellPrice5(double m_lSellPrice5) {
            this.m_lSellPrice5 = m_lSellPrice5;
        }

        public double getM_lSellCount5() {
            return m_lSellCount5;
        }

        public void setM_lSellCount5(double m_lSellCount5) {
            this.m_lSellCount5 = m_lSellCount5;
        }

        /**
	 * 成交总额
	 */
	 private String m_lTotal;

	 /**
	  * 持仓量
	  */
	 private  int	   m_lChiCangLiang;

    /**
     * The turnover total is stored as text, so callers must parse it before doing arithmetic; the
     * parcel carries it as a string between the latest price and the previous close.
     */
    public String getM_lTotal() {
        return m_lTotal;
    }

    public void setM_lTotal(String m_lTotal) {
        this.m_lTotal = m_lTotal;
    }

    /**
     * Open interest is not parcelled, so it reads back as zero in a parcelled copy.
     */
    public int getM_lChiCangLiang() {
        return m_lChiCangLiang;
    }

    public void setM_lChiCangLiang(int m_lChiCangLiang) {
        this.m_lChiCangLiang = m_lChiCangLiang;
    }

    /**
	 * 买入价
	 */
	 private  double m_lBuyPrice;

	 /**
	  * 卖出价
	  */
	private  double m_lSellPrice;


	 private String priceunit;
	 private String open_close_time;

	    /**
	     * This getter comes before the code field it returns. Java resolves fields regardless of
	     * where they are declared, so it and setCode work on the field declared next to name.
	     */
	    public String getCode() {
	        return code;
    }

    public double getM_lBuyPrice() {
        return m_lBuyPrice;
    }

    public void setM_lBuyPrice(double m_lBuyPrice) {
        this.m_lBuyPrice = m_lBuyPrice;
    }

    public double getM_lSellPrice() {
        return m_lSellPrice;
    }

    public void setM_lSellPrice(double m_lSellPrice) {
        this.m_lSellPrice = m_lSellPrice;
    }

    public String getPriceunit() {
            return priceunit;
        }

        public void setPriceunit(String priceunit) {
            this.priceunit = priceunit;
        }

        public String getOpen_close_time() {
            return open_close_time;
        }

        public void setOpen_close_time(String open_close_time) {
            this.open_close_time = open_close_time;
        }


        public void setCode(String code) {
            this.code = code;
        }


        private String name;
	    private String code;

        public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            /**
             * The parcel widens this type code to int with writeInt, and CREATOR casts it back to
             * short, which loses nothing because every short fits in an int.
             */
            private short m_codeType;

        public short getM_codeType() {
            return m_codeType;
        }

        public void setM_codeType(short m_codeType) {
            this.m_codeType = m_codeType;
        }

        /**
         * These prices are boxed Doubles, so they start as null rather than 0.0. toString prints
         * null for them, while writeToParcel unboxes these four and the previous close and throws
         * NullPointerException if any of them is still null.
         */
        private Double m_lOpen;
        private Double m_lMaxPrice;
    private Double m_lMinPrice;
    private Double m_lNewPrice;

            /**
             * 昨收
             */
            private Double m_lPreClose1;

	 public Double getM_lOpen() {
            return m_lOpen;
        }

        public void setM_lOpen(Double m_lOpen) {
            this.m_lOpen = m_lOpen;
        }

        public Double getM_lMaxPrice() {
            return m_lMaxPrice;
        }

        public void setM_lMaxPrice(Double m_lMaxPrice) {
            this.m_lMaxPrice = m_lMaxPrice;
        }

        public Double getM_lMinPrice() {
            return m_lMinPrice;
        }

        public void setM_lMinPrice(Double m_lMinPrice) {
            this.m_lMinPrice = m_lMinPrice;
        }

        public Double getM_lNewPrice() {
            return m_lNewPrice;
        }

        public void setM_lNewPrice(Double m_lNewPrice) {
            this.m_lNewPrice = m_lNewPrice;
        }

        public Double getM_lPreClose1() {
            return m_lPreClose1;
        }

        public void setM_lPreClose1(Double m_lPreClose1) {
            this.m_lPreClose1 = m_lPreClose1;
        }
        /**
         * 昨日持仓量
         */
        private int m_lPreCloseChiCang;

        /**
         * Previous open interest and the int previous settlement price below are kept only through
         * their getters and setters; neither is parcelled nor printed by toString.
         */
        public int getM_lPreCloseChiCang() {
            return m_lPreCloseChiCang;
        }

        public void setM_lPreCloseChiCang(int m_lPreCloseChiCang) {
            this.m_lPreCloseChiCang = m_lPreCloseChiCang;
        }

        /**
         * 昨日结算价
         */
        private int m_lPreJieSuanPrice;

        public int getM_lPreJieSuanPrice() {
            return m_lPreJieSuanPrice;
        }

        public void setM_lPreJieSuanPrice(int m_lPreJieSuanPrice) {
            this.m_lPreJieSuanPrice = m_lPreJieSuanPrice;
        }
            /**
             * Fills the open, high, low and latest prices plus the total, time text and average
             * price. Every other field keeps its default, and the previous close stays null, so
             * setM_lPreClose1 must be called before the instance can be parcelled.
             */
            public MyRealTime2(Double m_lOpen, Double m_lMaxPrice, Double m_lMinPrice, Double m_lNewPrice, String m_lTotal, String m_nSecond, float m_fAvgPrice) {
                this.m_lOpen = m_lOpen;
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
        this.m_lTotal = m_lTotal;
        this.m_nSecond = m_nSecond;
        this.m_fAvgPrice = m_fAvgPrice;
    }
          /**
           * Same as the constructor above but without the average price, which stays at 0.0f.
           */
          public MyRealTime2(Double m_lOpen, Double m_lMaxPrice, Double m_lMinPrice, Double m_lNewPrice, String m_lTotal, String m_nSecond) {
              this.m_lOpen = m_lOpen;
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
        this.m_lTotal = m_lTotal;
        this.m_nSecond = m_nSecond;

    }
    /**
     * Sets only the high, low and latest prices; the open and previous close stay null and must be
     * set before writeToParcel is called.
     */
    public MyRealTime2(Double m_lMaxPrice, Double m_lMinPrice, Double m_lNewPrice) {
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
    }

    /**
     * CREATOR starts from this no-argument form and then restores each parcelled field through
     * setters; on its own it leaves every boxed price null.
     */
    public MyRealTime2() {
    }

    /**
     * Holds only the latest price and the previous close; open, high and low stay null, so an
     * instance built this way cannot be parcelled as it is.
     */
    public MyRealTime2(Double m_lNewPrice, Double m_lPreClose1) {
        this.m_lNewPrice = m_lNewPrice;
        this.m_lPreClose1 = m_lPreClose1;
    }

    /**
     * Builds the identity part of a record from one parsed feed entry: previous close, name, code
     * and type code. Every live price stays null until it is set.
     */
    public MyRealTime2(AllData datainfo) {

        // The feed supplies the previous close as text. Double.parseDouble turns "12.50" into
        // 12.5, throws NumberFormatException for a non-numeric string and NullPointerException for
        // null, so a bad entry stops construction.
        this.m_lPreClose1 = Double.parseDouble(datainfo.getPreclose());

        this.name = datainfo.getStock_name();
        this.code = datainfo.getStock_code();
        this.m_codeType = datainfo.getStock_codetype();
    }

    /**
     * Gives the same result as the AllData constructor, but the previous close is already numeric,
     * so no parsing is done and no parse failure can occur.
     */
    public MyRealTime2(String name,String code, short m_codeType, Double m_lPreClose1) {
        this.m_lPreClose1 = m_lPreClose1;
        this.name = name;
        this.code = code;
        this.m_codeType = m_codeType;
    }

    /**
     * Fills fourteen of the fifteen non-level fields that writeToParcel sends; only the average
     * price is left at 0.0f. The ten bid-level fields must be set separately through their
     * setters.
     */
    public MyRealTime2(Double m_lOpen, Double m_lMaxPrice, Double m_lMinPrice, Double m_lNewPrice, Double m_lPreClose1, String name,
                           String code, short m_codeType, String open_close_time, String priceunit, double m_lBuyPrice, double m_lSellPrice, String m_lTotal, String m_nSecond) {
                this.m_lOpen = m_lOpen;
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
        this.m_lPreClose1 = m_lPreClose1;
        this.name = name;
        this.code = code;
        this.m_codeType = m_codeType;
        this.open_close_time = open_close_time;
        this.priceunit = priceunit;
        this.m_lBuyPrice = m_lBuyPrice;
        this.m_lSellPrice = m_lSellPrice;
        this.m_lTotal = m_lTotal;
        this.m_nSecond = m_nSecond;
    }

        @Override
        public String toString() {
            // Puts a decoded label before each value and decodes every label again on each call.
            // The output first lists the 25 parcelled fields in parcel order, then the ask levels
            // and several of the unparcelled counts; boxed nulls appear as null.
            return StringDecoder.decode("Og4lEhYbIx4aEkVXLBooGzgHEhlK") + m_lOpen +
                    StringDecoder.decode("W1caKBs6Fg8nBR4UEko") + m_lMaxPrice +
                    StringDecoder.decode("W1caKBs6HhknBR4UEko") + m_lMinPrice +
                    StringDecoder.decode("W1caKBs5EgAnBR4UEko") + m_lNewPrice +
                    StringDecoder.decode("W1caKBsjGAMWG0o") + m_lTotal +
                    StringDecoder.decode("W1caKBsnBRI0GxgEEkZK") + m_lPreClose1 +
                    StringDecoder.decode("W1caKBE2ARAnBR4UEko") + m_fAvgPrice +
                    StringDecoder.decode("W1cZFhoSSg") + name +
                    StringDecoder.decode("W1cUGBMSSg") + code +
                    StringDecoder.decode("W1caKBQYExIjDgcSSg") + m_codeType +
                    StringDecoder.decode("W1cYBxIZKBQbGAQSKAMeGhJK") + open_close_time +
                    StringDecoder.decode("W1cHBR4UEgIZHgNK") + priceunit +
                    StringDecoder.decode("W1caKBs1Ag4nBR4UEko") + m_lBuyPrice +
                    StringDecoder.decode("W1caKBskEhsbJwUeFBJK") + m_lSellPrice +
                    StringDecoder.decode("W1caKBkkEhQYGRNK") + m_nSecond +
                    StringDecoder.decode("W1caKBs1Ag4nBR4UEkZK") + m_lBuyPrice1 +
                    StringDecoder.decode("W1caKBs1Ag40GAIZA0ZK") + m_lBuyCount1 +
                    StringDecoder.decode("W1caKBs1Ag4nBR4UEkVK") + m_lBuyPrice2 +
                    StringDecoder.decode("W1caKBs1Ag40GAIZA0VK") + m_lBuyCount2 +
                    StringDecoder.decode("W1caKBs1Ag4nBR4UEkRK") + m_lBuyPrice3 +
                    StringDecoder.decode("W1caKBs1Ag40GAIZA0RK") + m_lBuyCount3 +
                    StringDecoder.decode("W1caKBs1Ag4nBR4UEkNK") + m_lBuyPrice4 +
                    StringDecoder.decode("W1caKBs1Ag40GAIZA0NK") + m_lBuyCount4 +
                    StringDecoder.decode("W1caKBs1Ag4nBR4UEkJK") + m_lBuyPrice5 +
                    StringDecoder.decode("W1caKBs1Ag40GAIZA0JK") + m_lBuyCount5 +
                    StringDecoder.decode("W1caKBskEhsbJwUeFBJGSg") + m_lSellPrice1 +
                    StringDecoder.decode("W1caKBskEhsbNBgCGQNGSg") + m_lSellCount1 +
                    StringDecoder.decode("W1caKBskEhsbJwUeFBJFSg") + m_lSellPrice2 +
                    StringDecoder.decode("W1caKBskEhsbNBgCGQNFSg") + m_lSellCount2 +
                    StringDecoder.decode("W1caKBskEhsbJwUeFBJESg") + m_lSellPrice3 +
                    StringDecoder.decode("W1caKBskEhsbNBgCGQNESg") + m_lSellCount3 +
                    StringDecoder.decode("W1caKBskEhsbJwUeFBJDSg") + m_lSellPrice4 +
                    StringDecoder.decode("W1caKBskEhsbNBgCGQNDSg") + m_lSellCount4 +
                    StringDecoder.decode("W1caKBskEhsbJwUeFBJCSg") + m_lSellPrice5 +
                    StringDecoder.decode("W1caKBskEhsbNBgCGQNCSg") + m_lSellCount5 +
                    StringDecoder.decode("W1caKBs4AgMEHhMSSg") + m_lOutside +
                    StringDecoder.decode("W1caKBs-GQQeExJK") + m_lInside +
                    StringDecoder.decode("W1caKBklHgQSNBgCGQNK") + m_nRiseCount +
                    StringDecoder.decode("W1caKBkxFhsbNBgCGQNK") + m_nFallCount +
                    StringDecoder.decode("W1caKBkjGAMWGyQDGBQcRko") + m_nTotalStock1 +
                    StringDecoder.decode("W1cTHhEREgUSGRQSSg") + difference +
                    StringDecoder.decode("W1caKBseAgMYGRAwAhUSGUo") + m_liutongGuben +
                    StringDecoder.decode("W1caKBkjHhoSSg") + m_nTime +
                    StringDecoder.decode("Kg");
        }


        @Override
	    public int describeContents() {
	        // Zero says the parcel contains no file descriptors, which matches writeToParcel
	        // writing only primitives and strings.
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        // A Parcel is read by position, so this write sequence defines the format, and CREATOR
	        // must read the same types in the same order. writeDouble takes a primitive, so each
	        // boxed price is unboxed here.
	        dest.writeDouble(m_lOpen);
	        dest.writeDouble(m_lMaxPrice);
	        dest.writeDouble(m_lMinPrice);
	        dest.writeDouble(m_lNewPrice);
            dest.writeString(m_lTotal);
	        dest.writeDouble(m_lPreClose1);
            dest.writeFloat(m_fAvgPrice);
	        dest.writeString(name);//股票名称
	        dest.writeString(code);//股票代码编号
	        dest.writeInt(m_codeType);//股票种类
	        dest.writeString(open_close_time);
	        dest.writeString(priceunit);
	        dest.writeDouble(m_lBuyPrice);
	        dest.writeDouble(m_lSellPrice);
            dest.writeString(m_nSecond);
            // The bid ladder ends the parcel; the ask levels and all other fields are not written
            // after it.
            dest.writeDouble(m_lBuyPrice1);
            dest.writeDouble(m_lBuyCount1);
            dest.writeDouble(m_lBuyPrice2);
            dest.writeDouble(m_lBuyCount2);
            dest.writeDouble(m_lBuyPrice3);
            dest.writeDouble(m_lBuyCount3);
            dest.writeDouble(m_lBuyPrice4);
            dest.writeDouble(m_lBuyCount4);
            dest.writeDouble(m_lBuyPrice5);
            dest.writeDouble(m_lBuyCount5);
	    }

	    /**
	     * Rebuilds an instance from data written by writeToParcel. Each read has to line up with
	     * its matching write, since a single misplaced or mistyped read shifts every value after
	     * it.
	     */
	    public static final Creator<MyRealTime2> CREATOR = new Creator<MyRealTime2>() {
	        @Override
	        public MyRealTime2 createFromParcel(Parcel source) {
	            // Starting from the empty constructor means only the parcelled fields receive
	            // values, and everything else stays at its default.
	            MyRealTime2 imt2 = new MyRealTime2();
	            imt2.setM_lOpen(source.readDouble());
	            imt2.setM_lMaxPrice(source.readDouble());
	            imt2.setM_lMinPrice(source.readDouble());
	            imt2.setM_lNewPrice(source.readDouble());
	            imt2.setM_lTotal(source.readString());
	            imt2.setM_lPreClose1(source.readDouble());
                imt2.setM_fAvgPrice(source.readFloat());
                imt2.setName(source.readString());
	            imt2.setCode(source.readString());
	            // readInt returns the int that writeInt stored, and the cast back to short
	            // restores the original type code.
	            imt2.setM_codeType((short) source.readInt());
	            imt2.setOpen_close_time(source.readString());
	            imt2.setPriceunit(source.readString());
	            imt2.setM_lBuyPrice(source.readDouble());
	            imt2.setM_lSellPrice(source.readDouble());
                imt2.setM_nSecond(source.readString());
                imt2.setM_lBuyPrice1(source.readDouble());
                imt2.setM_lBuyCount1(source.readDouble());
                imt2.setM_lBuyPrice2(source.readDouble());
                imt2.setM_lBuyCount2(source.readDouble());
                imt2.setM_lBuyPrice3(source.readDouble());
                imt2.setM_lBuyCount3(source.readDouble());
                imt2.setM_lBuyPrice4(source.readDouble());
                imt2.setM_lBuyCount4(source.readDouble());
                imt2.setM_lBuyPrice5(source.readDouble());
                imt2.setM_lBuyCount5(source.readDouble());

	            return imt2;
	        }

	        @Override
	        public MyRealTime2[] newArray(int size) {
	            // Returns an array of the requested size filled with nulls, which is the form
	            // Parcelable array unmarshalling expects.
	            return new MyRealTime2[size];
	        }
	    };


	}
