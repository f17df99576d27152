/*
 * Holds engine configuration parameters in a ParamMap. d sets, removes or bulk-parses entries; b
 * reads one value, or the whole map as text for the key "params"; e replaces the map with a clone
 * of another.
 */
package com.iflytek.cloud.a.f;

import android.text.TextUtils;

import params.ParamMap;
import store.ParamStore;

/**
 * 语音配置参数基类
 */
abstract public class d_2 {

	protected static final Object b = new Object();
	protected ParamMap a;

	protected d_2() {
		a = new ParamMap();
	}

	/**
	 * 引擎类型。
	 */
	public enum a_2 {
		MSC,
	}

	/**
	 * 将参数以字符串的形式取出。
	 */
	public String b(final String key) {
		return "params".equals(key) ? a.toString() : a.get(key);
	}

	/**
	 * 适用引擎。
	 * 
	 * @param key
	 *            参数key
	 */
	protected a_2 c(final String key, final ParamStore bstore) {
		return a_2.MSC;
	}

	/**
	 * 设置配置参数。
	 * 
	 * @param key
	 *            配置参数
	 * @param value
	 *            配置参数值
	 * @return 成功返回true，否则返回false。
	 */
	public boolean d(final String key, final String value) {
		if (TextUtils.isEmpty(key))
			return false;

		// The key "params" carries a whole parameter string: an empty value clears the map,
		// anything else is parsed into it, and both return true.
		if (key.equals("params")) {
			if (TextUtils.isEmpty(value)) {
				a.clear();
			} else {
				a.parse(value);
			}
			return true;
		}

		if (TextUtils.isEmpty(value)) {
			return a.remove(key);
		} else {
			a.put(key, value);
			return true;
		}
	}

	/**
	 * 拷贝参数。
	 */
	public boolean e(final ParamMap src) {
		this.a = src.clone();
		return true;
	}

	/**
	 * 是否支持该功能。
	 */
	public boolean a() {
		return true;
	}
}
