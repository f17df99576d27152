/*
 * A list view that adds no behaviour to YygSuperListView; its three constructors pass their
 * arguments straight through so it can be created in code or inflated from a layout.
 */
package com.jalvera.eyg.module.columncx;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvera.eyg.base.new_list.YygSuperListView;

public class CouponListView extends YygSuperListView {
	
	public CouponListView(Context context) {

		super(context);
	}

	public CouponListView(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public CouponListView(Context context, AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);

	}
}
