/*
 * Converts payment amounts between yuan and fen, pads fen values into fixed-width 12-digit strings
 * and applies percentage rates. Most conversions hand their arithmetic to MathUtils.Builder, which
 * turns null or empty input into zero. checkNullAmt does the same job for the string parsers here.
 */
package com.talvatia.pay.lib.quickpay.help;

import java.math.BigDecimal;

public class AmtHelps {
	/**保留小数点几位*/
	public static final  int AMT_POINT_COUNT = 4;
	/**计算精度，类型*/
	public static final  int MODEL = BigDecimal.ROUND_HALF_UP;
	/**金额转 12位字符串保留 小数点后的 位数*/
	public static final int PRE_POINT_COUNT = 6;
	
	public static String checkNullAmt(String str){
		// Null, empty or all-whitespace input becomes "0"; anything else is returned trimmed, so "
		// 12.5 " gives "12.5".
		return (str==null || str.length()<1 || str.trim().length()<1) ? "0":str.trim();
	}
	/**
	 *  12位字符串金额。</BR> <b>根据分为单位
	 */
	public static String getAmtWith12Str(Object numB){
		// getLong drops any fraction, so an input of 123.9 fen is padded as 123.
		long s = MathUtils.newBuilder(numB).getLong();

		boolean positive = s>=0;//正数正负号
		String smallStr = Math.abs(s)+"";
		StringBuilder sb = new StringBuilder();
		// Pads only the digits, so the sign is added afterwards: -1234 gives "-000000001234".
		// Values with more than 12 digits are left as they are, not cut.
		for(int i=0; i<12-smallStr.length(); i++){//不足12位补0
			sb.append("0");
		}
		sb.append(smallStr);
		smallStr = positive?sb.toString():"-"+sb.toString();
		return smallStr;
	}

	/**
	 * 元转 分 <br/>
	 * 100 ---> 10000
	 */
	public static long getFen(Object numB){
		// The fraction is truncated after scaling: "12.345" yuan becomes 1234.5, which becomes
		// 1234 fen.
		return MathUtils.newBuilder(numB).mul(100).getLong();
	}
	/**
	 * 分转 元 (返回double 类型0.00)<br/>
	 * 10000 ---> 100.00
	 */
	public static double getYuanDouble(Object numB){
		// Divides with two decimals, rounding half up, so 12345 gives 123.45 and 1 gives 0.01.
		return MathUtils.newBuilder(numB).div(100,2).getDouble();
	}

	/**
	 * 分转 元 (返回string 类型0.00;显示到元)<br/>
	 * 10000 --->>> 100.00
	 */
	public static String getYuanStrWith2(Object numB){
		return MathUtils.formatDecimal(getYuanDouble(numB),2,true);
	}
	/**
	 * 按百分比费率计算金额，四舍五入取整
	 */
	public static BigDecimal preAmt(BigDecimal amt,BigDecimal rate){
		// The rate is a percentage. With amt 250 and rate 0.6, 250 × 0.006 = 1.5, which Math.round
		// turns into 2. The rounding is done on a double.
		return BigDecimal.valueOf(Math.round(amt.multiply(rate.divide(BigDecimal.valueOf(100))).doubleValue()));
	}
	
	/**
	 * 元字符串 转 分 的金额
	 */
	public static BigDecimal strToAmt(String amt){
		// Keeps the input's decimals in the scale, so "1.5" gives 150.0, not 150.
		return new BigDecimal(checkNullAmt(amt)).multiply(BigDecimal.valueOf(100));
	}
	public static BigDecimal strToBigDecimal(String amt){
		// Text that is not a number throws NumberFormatException.
		return new BigDecimal(checkNullAmt(amt));
	}

}
