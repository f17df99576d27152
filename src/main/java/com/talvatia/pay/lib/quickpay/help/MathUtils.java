/*
 * Formats doubles to a fixed number of decimals. Also provides a Builder that chains BigDecimal
 * add, subtract, multiply and divide on loosely typed operands. Every operand is converted through
 * its string form, with null or "" counted as zero, and the result is read back as a long, int,
 * double or plain string.
 */
package com.talvatia.pay.lib.quickpay.help;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MathUtils {
	/**
	 * 
	 * @param decimal 要格式化的小数
	 * @param pointCount 保留小数点位数
	 * @param isAddZero true-补0   false-不补0
	 */
	public static String formatDecimal(double decimal,int pointCount,boolean isAddZero){
		// Builds a DecimalFormat pattern: pointCount 2 gives "0.00" when padding, so 1.5 becomes
		// "1.50", or "0.##" otherwise, so 1.5 stays "1.5". Separators follow the default locale.
		StringBuffer sb = new StringBuffer();
		sb.append("0.");
		for(int i=0; i<pointCount; i++){
			if(isAddZero){
				sb.append("0");
			}else{
				sb.append("#");
			}
		}
		return new DecimalFormat(sb.toString()).format(decimal);
	}
	
	public static Builder newBuilder(Object bb){
		return new Builder(bb);
	}	

	public static class Builder{
		BigDecimal bd;
		public Builder(Object bd){
			// Going through the string form means a Double 0.1 becomes exactly 0.1 rather than its
			// binary expansion. Text that is not a number throws NumberFormatException.
			this.bd = new BigDecimal(obj(bd)+"");
		}
		/**
		 * 空转 字符串 0
		 */
		private Object obj(Object obj){
			// The null check comes first, because null + "" would give the text "null".
			return obj==null||"".equals(obj+"")?"0":obj;
		}

		public Builder add(Object bd2){
			this.bd = this.bd.add(new BigDecimal(obj(bd2)+""));
			return this;
		}
		/**
		 * 
		 * @param precision 精度
		 */
		public Builder div(Object bd,int precision){
			// The result's scale is fixed to precision, rounded half up. A zero divisor throws
			// ArithmeticException.
			this.bd = this.bd.divide(new BigDecimal(obj(bd)+""),precision,RoundingMode.HALF_UP);
			return this;
		}
		
		public double getDouble() {
			return bd.doubleValue();
		}
		
		public int getInt() {
			return bd.intValue();
		}
		
		public long getLong() {
			// Drops the fraction without rounding.
			return bd.longValue();
		}
		
		public Builder mul(Object bd){
			this.bd = this.bd.multiply(new BigDecimal(obj(bd)+""));
			return this;
		}
		
		public Builder sub(Object bd2){
			this.bd = this.bd.subtract(new BigDecimal(obj(bd2)+""));
			return this;
		}
		
		public String toPlainString(){
			return this.bd.toPlainString();
		}
	}
}
