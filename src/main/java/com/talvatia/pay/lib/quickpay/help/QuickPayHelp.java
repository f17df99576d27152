/*
 * Turns bank institution codes into the text and images a quick-pay screen shows, and holds a few
 * related helpers. Each lookup by code first cuts the code to its first six characters with
 * getInsCdSub, then turns it into a bank name with getBankName, which uses a static table with
 * regex fallbacks. That name then picks the agreement title, the agreement PDF file name or the
 * bank icon. Everything is static and needs no instance; the one shared state is the code-to-name
 * map, which the static initializer fills once when the class loads. Per-card-type limit lists,
 * card-number masking, card-type text and reading an asset text file complete the helpers.
 */
package com.talvatia.pay.lib.quickpay.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalvera.eyg.R;
import com.talvatia.pay.http.model.LmtQueryLocalModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuickPayHelp {

	private static final String base_url = "file:////android_asset/fyquickpay/";

	/**
	 * Returns a bare asset file name, not a full URL, as getFyInstallAgrementUrl and
	 * getBankAgrementUrl also do.
	 */
	public static String getFyAgrementUrl() {
		return "payment.pdf";
	}

	public static String getFyInstallAgrementUrl() {
		return "fy_install_agreement.pdf";
	}

	/**
	 * 银行快捷支付协议名称
	 * 
	 * @param insCd
	 * @param isDebit
	 * @param shortBankName
	 * @return
	 */
	public static String getBankAgrementName(String insCd, boolean isDebit, String shortBankName) {
		// getBankName never returns null (an unknown or null code comes back as the code text,
		// such as "null"), so the String switch below cannot throw.
		String name = getBankName(insCd);
		String agreementName = "";
		// Banks with no case, and unknown codes, leave the empty title. Example: "0801021234" is
		// cut to "080102" and resolves to NAME_ICBC, so the title wraps shortBankName in
		// book-title brackets.
		switch (name) {
			case NAME_PSBC :
				agreementName = "《中国邮政储蓄银行借记卡快捷支付业务线上服务协议》";
				break;
			case NAME_ICBC :
			case NAME_CITIC :
				agreementName = "《" + shortBankName + "快捷支付业务线上服务协议》";
				break;
			case NAME_CMB :
				agreementName = "《" + shortBankName + "快捷支付业务线上服务协议》";
				break;
			case NAME_BOC :
			case NAME_CCB :
				agreementName = "《" + shortBankName + "快捷支付业务线上服务协议》";
				break;
			case NAME_HXBANK :
				agreementName = "《华夏银行快捷支付服务协议》";
				break;
			case NAME_COMM :
				agreementName = "《交通银行借记卡快捷支付服务协议》";
				break;
			case NAME_SPDB :
				agreementName = "《上海浦东发展银行个人网上快捷支付业务客户服务协议》";
				break;
			case NAME_CMBC :
				agreementName = "《中国民生银行借记卡快捷支付业务用户协议》";
				break;
		}
		return agreementName;
	}

	/**
	 * Works like getBankAgrementName: the code becomes a name, and each named bank maps to a PDF
	 * file name. Any other bank returns "".
	 */
	public static String getBankAgrementUrl(String insCd, boolean isDebit) {
		String name = getBankName(insCd);
		String url = "";
		// Logs the raw and resolved values on every call.
		Log.d("ljy", "insCd:" + insCd + ",name" + ":" + name);
		switch (name) {
			case NAME_ICBC :
				url = "icbc_agreement.pdf";
				break;
			case NAME_CCB:
				url = "cbc_agreement.pdf";
				break;
			case NAME_BOC :
				url = "boc_agreement.pdf";
				break;
			case NAME_HXBANK :
				url = "huaxia_agreement.pdf";
				break;

			case NAME_COMM :
				url = "jiaotongbank_agreement.pdf";
				break;
			case NAME_SPDB :
				url = "pdfzbank_agreement.pdf";
				break;
			case NAME_CMBC :
				url = "minsheng_agreement.pdf";
				break;
			case NAME_CMB :
				url = "cmb_agreement.pdf";
				break;
			case NAME_CITIC :
				url = "citic_credit_agreement.pdf";
				break;
			case NAME_PSBC :
				url = "postal_agreement.pdf";
				break;
		}
		return url;
	}

	/**
	 * Keeps the first startLength and last endLength characters of the trimmed number. The middle
	 * becomes exactly four asterisks, however many digits it held. Example: "6222021234567890"
	 * with 4 and 4 gives "6222****7890". The trimmed number must be at least startLength long and
	 * at least endLength long, or substring throws StringIndexOutOfBoundsException.
	 */
	public static String keepCardScreat(int startLength, int endLength, String cardNo) {
		String card = cardNo.trim();
		String s1 = card.substring(0, startLength);
		String s2 = card.substring(card.length() - endLength);
		return s1 + "****" + s2;
	}

	/**
	 * Six-digit institution code to full bank name. It is filled only in the static initializer
	 * below, which maps each INSCD_* constant to its NAME_* constant, 19 entries in all.
	 */
	private static Map<String, String> bankInsCdAndName = new HashMap<String, String>();
	private static final String INSCD_PSBC = "080100";

	private static final String INSCD_ICBC = "080102";

	private static final String INSCD_ABC = "080103";
	private static final String INSCD_BOC = "080104";
	private static final String INSCD_CCB = "080105";

	private static final String INSCD_COMM = "080301";
	private static final String INSCD_CITIC = "080302";
	private static final String INSCD_CEB = "080303";
	private static final String INSCD_HXBANK = "080304";
	private static final String INSCD_CMBC = "080305";
	private static final String INSCD_GDB = "080306";
	private static final String INSCD_CMB = "080308";
	private static final String INSCD_CIB = "080309";
	private static final String INSCD_SPDB = "080310";
	private static final String INSCD_EGBANK = "080315";
	private static final String INSCD_BOHAIB = "080317";

	private static final String INSCD_SHBANK = "080401";
	private static final String INSCD_BJBANK = "080403";

	private static final String INSCD_SPABANK = "080410";

	private static final String NAME_EGBANK = "恒丰银行";
	private static final String NAME_BOHAIB = "渤海银行";

	private static final String NAME_PSBC = "中国邮政储蓄银行";
	/**
	 * The _1 and _2 alias names are not in the map, so getBankName never returns them. Only
	 * getBankBgImageRes accepts them, when a caller passes a name string directly.
	 */
	private static final String NAME_PSBC_1 = "中国邮政";
	private static final String NAME_PSBC_2 = "邮储银行";

	private static final String NAME_ICBC = "中国工商银行";

	private static final String NAME_ABC = "中国农业银行";
	private static final String NAME_ABC_1 = "农业银行";
	private static final String NAME_BOC = "中国银行";
	private static final String NAME_CCB = "中国建设银行";
	private static final String NAME_CCB_1 = "建设银行";

	private static final String NAME_COMM = "交通银行";
	private static final String NAME_CITIC = "中信银行";
	private static final String NAME_CEB = "中国光大银行";
	private static final String NAME_HXBANK = "华夏银行";
	private static final String NAME_CMBC = "中国民生银行";
	private static final String NAME_GDB = "广发银行";
	private static final String NAME_CMB = "招商银行";
	private static final String NAME_CIB = "兴业银行";
	private static final String NAME_SPDB = "上海浦东发展银行";
	private static final String NAME_SPDB_1 = "浦发银行";

	private static final String NAME_SHBANK = "上海银行";
	private static final String NAME_BJBANK = "北京银行";

	private static final String NAME_SPABANK = "平安银行";

	/**
	 * Card type codes. They are read by getCardTypeDes and stored as the type field of every entry
	 * in getDebitList and getCreditList.
	 */
	private static final String TYPE_DEBIT = "01";
	private static final String TYPE_CREDIT = "02";

	static {
		bankInsCdAndName.put(INSCD_PSBC, NAME_PSBC);
		bankInsCdAndName.put(INSCD_ICBC, NAME_ICBC);
		bankInsCdAndName.put(INSCD_ABC, NAME_ABC);
		bankInsCdAndName.put(INSCD_BOC, NAME_BOC);
		bankInsCdAndName.put(INSCD_CCB, NAME_CCB);
		bankInsCdAndName.put(INSCD_COMM, NAME_COMM);
		bankInsCdAndName.put(INSCD_CITIC, NAME_CITIC);
		bankInsCdAndName.put(INSCD_CEB, NAME_CEB);
		bankInsCdAndName.put(INSCD_HXBANK, NAME_HXBANK);
		bankInsCdAndName.put(INSCD_CMBC, NAME_CMBC);
		bankInsCdAndName.put(INSCD_GDB, NAME_GDB);
		bankInsCdAndName.put(INSCD_CMB, NAME_CMB);
		bankInsCdAndName.put(INSCD_CIB, NAME_CIB);
		bankInsCdAndName.put(INSCD_SPDB, NAME_SPDB);//上海浦东发展银行
		bankInsCdAndName.put(INSCD_EGBANK, NAME_EGBANK);
		bankInsCdAndName.put(INSCD_SHBANK, NAME_SHBANK);
		bankInsCdAndName.put(INSCD_BJBANK, NAME_BJBANK);
		bankInsCdAndName.put(INSCD_SPABANK, NAME_SPABANK);
		bankInsCdAndName.put(INSCD_BOHAIB, NAME_BOHAIB);
	}

	/**
	 * 获取卡片类型描述</br>
	 * 02:信用卡；01:借记卡；03:准贷记卡；04:富友卡;05：非法卡号
	 *
	 * @param cardType
	 * @return
	 */
	public static String getCardTypeDes(String cardType) {
		// A null or empty type gives "".
		if (TextUtils.isEmpty(cardType)) {
			return "";
		}
		// A code not listed below is returned unchanged, so "06" gives "06".
		String msg = "" + cardType;
		if (TYPE_DEBIT.equals(cardType)) {
			msg = "借记卡";
		} else if (TYPE_CREDIT.equals(cardType)) {
			msg = "信用卡";
		} else if ("03".equals(cardType)) {
			msg = "准贷记卡";
		} else if ("04".equals(cardType)) {
			msg = "富友卡";
		} else if ("05".equals(cardType)) {
			msg = "非法卡号";
		}
		return msg;
	}

	public static String getBankName(String insCd) {

		// The lookup uses only the first six characters, so a longer code such as "08030512345"
		// resolves the same way as "080305".
		String cd = getInsCdSub(insCd);
		String name = bankInsCdAndName.get(cd);
		// On a map miss the result is the code itself, unless one of three patterns matches. These
		// accept any digit in the third position, so "085100" still resolves to NAME_PSBC.
		if (TextUtils.isEmpty(name)) {
			name = "" + cd;
			// Codes shorter than six characters, and the "null" text made from a null code, match
			// no pattern and are returned as they are.
			if (match("08\\d100", cd)) {
				name = NAME_PSBC;
			} else if (match("08\\d302", cd)) {
				name = NAME_CITIC;
			} else if (match("08\\d304", cd)) {
				name = NAME_HXBANK;
			}
		}
		return name;
	}

	private static boolean match(String rexp, String input) {
		// Compiles the pattern on every call. matches() needs the whole input to match, not just a
		// part of it.
		Pattern pat = Pattern.compile(rexp);
		Matcher match = pat.matcher(input);
		return match.matches();
	}

	/**
	 * 对应银行的ico
	 *
	 * @param insCd
	 * @return
	 */
	public static int getBankImageRes(String insCd) {
		// This icon is the default for any name without a case below, including the code text that
		// getBankName returns for unknown banks.
		int res = R.drawable.talvatia_icon_bank_zh;
		switch (getBankName(insCd)) {
			case NAME_CMB:
				res = R.drawable.talvatia_bank_zs;
				break;
			case NAME_ICBC:
				res = R.drawable.talvatia_bank_zggsyh;
				break;
			case NAME_ABC:
				res = R.drawable.talvatia_bank_zgnyyh;
				break;
			case NAME_BOC:
				res = R.drawable.talvatia_bank_zgyh;
				break;
			case NAME_CCB:
				res = R.drawable.talvatia_bank_zgjsyh;
				break;
			case NAME_CMBC:
				res = R.drawable.talvatia_bank_ms;
				break;
			case NAME_HXBANK:
				res = R.drawable.talvatia_bank_hx;
				break;
			case NAME_CEB:
				res = R.drawable.talvatia_bank_gd;
				break;
			case NAME_CITIC:
				res = R.drawable.talvatia_bank_zx;
				break;
			case NAME_PSBC:
				res = R.drawable.talvatia_bank_yz;
				break;
			case NAME_SPDB:
				res = R.drawable.talvatia_bank_pf;
				break;
			case NAME_GDB:
				res = R.drawable.talvatia_bank_gf;
				break;
			case NAME_CIB:
				res = R.drawable.talvatia_bank_xy;
				break;
			case NAME_COMM:
				res = R.drawable.talvatia_bank_jt;
				break;

			case NAME_SHBANK:
				res = R.drawable.talvatia_bank_sh;
				break;
			case NAME_BJBANK:
				res = R.drawable.talvatia_bank_bj;
				break;

			case NAME_SPABANK:
				res = R.drawable.talvatia_bank_pa;
				break;
			case NAME_EGBANK:
				res = R.drawable.talvatia_bank_hf;
				break;
			case NAME_BOHAIB:
				res = R.drawable.talvatia_bank_bohai;
				break;

		}
		return res;
	}

	/**
	 * 对应银行背景
	 *
	 * @param includingNum 名称
	 * @return
	 */
	public static int getBankBgImageRes(String includingNum) {
		// Unlike the other lookups, this takes a bank name, not a code, and the alias names count
		// as well. A null argument makes the String switch throw NullPointerException. Names with
		// no case fall back to the same image as NAME_CMB.
		int res = R.drawable.pic_bg_zhaoshang;
		switch (includingNum) {
			case NAME_CMB:
				res = R.drawable.pic_bg_zhaoshang;
				break;
			case NAME_ICBC:
				res = R.drawable.pic_bg_gongshang;
				break;
			case NAME_ABC:
			case NAME_ABC_1:
				res = R.drawable.pic_bg_nongye;
				break;
			case NAME_BOC:
				res = R.drawable.pic_bg_zhongguo;
				break;
			case NAME_CCB:
			case NAME_CCB_1:
				res = R.drawable.pic_bg_jianshe;
				break;
			case NAME_CMBC:
				res = R.drawable.pic_bg_minsheng;
				break;
			case NAME_HXBANK:
				res = R.drawable.pic_bg_huaxia;
				break;
			case NAME_CEB:
				res = R.drawable.pic_bg_guangda;
				break;
			case NAME_CITIC:
				res = R.drawable.pic_bg_zhongxin;
				break;
			case NAME_PSBC:
			case NAME_PSBC_1:
			case NAME_PSBC_2:
				res = R.drawable.pic_bg_youzheng;
				break;
			case NAME_SPDB:
			case NAME_SPDB_1:
				res = R.drawable.pic_bg_pufa;
				break;
			case NAME_GDB:
				res = R.drawable.pic_bg_guangfa;
				break;
			case NAME_CIB:
				res = R.drawable.pic_bg_xingye;
				break;
			case NAME_COMM:
				res = R.drawable.pic_bg_jiaotong;
				break;
			case NAME_BJBANK:
				res = R.drawable.pic_bg_beijing;
				break;
			case NAME_SPABANK:
				res = R.drawable.pic_bg_pingan;
				break;

			// These three names fall through to default and keep the fallback image.
			case NAME_SHBANK:
			case NAME_EGBANK:

			case NAME_BOHAIB:
			default:
				break;
		}
		return res;
	}

	/**
	 * 是否为招商银行
	 *
	 * @param insCd
	 * @return
	 */
	public static boolean isZsBank(String insCd) {
		// Compares the first six characters with the same value as INSCD_CMB. A null code becomes
		// "null" and gives false.
		if ("080308".equals(getInsCdSub(insCd))) {
			return true;
		}
		return false;
	}

	/**
	 * 原始银行代码
	 *
	 * @param insCd
	 * @return 取前面6位
	 */
	public static String getInsCdSub(String insCd) {
		// Concatenating with "" turns null into the text "null", so later length checks and map
		// lookups never meet a null. Codes of six characters or fewer pass through unchanged.
		String cd = "" + insCd;
		if (cd.length() > 6) {
			cd = cd.substring(0, 6);
		}
		return cd;
	}

	public static List<LmtQueryLocalModel> getDebitList() {
		// Builds a new list on each call, in a fixed order, with one entry per code in
		// bankInsCdAndName, written as literals rather than the INSCD_* constants. The limit text
		// is display-only, and an empty string is stored where no limit is given.
		List<LmtQueryLocalModel> list = new ArrayList<LmtQueryLocalModel>();
		list.add(new LmtQueryLocalModel("080102", "中国工商银行", "1万/笔，5万/日，10万/月", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080103", "中国农业银行", "", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080104", "中国银行", "1万/笔，1万/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080105", "中国建设银行", "1万/笔，1万/日，5万/月", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080100", "中国邮政储蓄银行", "5000/笔，5000/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080410", "平安银行", "5000/笔，5000/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080303", "中国光大银行", "5000/笔，5000/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080306", "广发银行", "1万/笔，1万/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080302", "中信银行", "1万/笔，1万/日，2万/月", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080309", "兴业银行", "5000/笔，5000/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080304", "华夏银行", "1万/笔，1万/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080308", "招商银行", "5000/笔，5000/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080310", "上海浦东发展银行", "2万/笔，2万/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080301", "交通银行", "", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080401", "上海银行", "5万/笔，5万/日，100万/月", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080305", "中国民生银行", "2万/笔，2万/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080403", "北京银行", "5000/笔，5000/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080315", "恒丰银行", "2万/笔，2万/日", TYPE_DEBIT));
		list.add(new LmtQueryLocalModel("080317", "渤海银行", "5万/笔，5万/日，100万/月", TYPE_DEBIT));

		return list;
	}

	public static List<LmtQueryLocalModel> getCreditList() {
		// Same 19 codes in the same order as getDebitList, with credit-card limit text. Several
		// banks have an empty limit string.
		List<LmtQueryLocalModel> list = new ArrayList<LmtQueryLocalModel>();
		list.add(new LmtQueryLocalModel("080102", "中国工商银行", "3000/笔，2万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080103", "中国农业银行", "", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080104", "中国银行", "3000/笔，1万/日，2万/月", TYPE_CREDIT));

		list.add(new LmtQueryLocalModel("080105", "中国建设银行", "3000/笔，1万/日，2万/月", TYPE_CREDIT));

		list.add(new LmtQueryLocalModel("080100", "中国邮政储蓄银行", "", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080410", "平安银行", "3000/笔，1万/日，2万/月", TYPE_CREDIT));

		list.add(new LmtQueryLocalModel("080303", "中国光大银行", "3000/笔，5000/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080306", "广发银行", "3000/笔，1万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080302", "中信银行", "3000/笔，2万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080309", "兴业银行", "3000/笔，5000/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080304", "华夏银行", "3000/笔，1万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080308", "招商银行", "3000/笔，1万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080310", "上海浦东发展银行", "3000/笔，2万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080301", "交通银行", "3000/笔，2万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080401", "上海银行", "3000/笔，2万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080305", "中国民生银行", "3000/笔，2万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080403", "北京银行", "3000/笔，2万/日，2万/月", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080315", "恒丰银行", "", TYPE_CREDIT));
		list.add(new LmtQueryLocalModel("080317", "渤海银行", "", TYPE_CREDIT));

		return list;
	}

	/**
	 * 从assets里取
	 *
	 * @param ctx
	 * @param fileName
	 * @return
	 */
	public static String getFromAssets(Context ctx, String fileName) {
		// Reads the asset line by line with the platform default charset.
		String Result = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(ctx.getResources().getAssets().open(fileName));

			BufferedReader bufReader = new BufferedReader(inputReader);

			String line = "";

			// readLine strips line breaks and nothing is added back, so a file holding "a" and "b"
			// on two lines yields "ab".
			while ((line = bufReader.readLine()) != null)

				Result += line;

		} catch (Exception e) {

			// Any failure, such as a missing asset, is printed and gives "". An empty file gives
			// "" as well, so the caller cannot tell the two cases apart.
			e.printStackTrace();

			return "";

		}

		return Result;
	}
}
