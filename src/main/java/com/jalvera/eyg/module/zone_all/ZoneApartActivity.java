/*
 * Screen for a single promotion zone, opened with a ZoneApartBean extra. initArgs reads the bean
 * and sets the title from it. initData then chooses a fragment by the bean's url key, tints the
 * color view and places the fragment in the frame. The zone types that need an id (specialZone,
 * mzZone and the default) check it first and leave with a toast when it is empty.
 */
package com.jalvera.eyg.module.zone_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.zone_bean.ZoneApartBean;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import app.util.ToastUtils;

import zone.CombZoneFragment;
import zone.CouponZoneFragment;
import zone.DefaultZoneFragment;
import zone.ZoneMzGoodsFragment;
import zone.ZonePtFragment;
import zone.ZoneTjGoodsFragment;

public class ZoneApartActivity extends BaseXActivity {

    /**
     * Extra top view, made visible only for groupZone.
     */
    private View topView3;
    private View colorView;
    private ZoneApartBean apartBean;

    /**
     * initArgs reads the bean back with getSerializableExtra under the same key.
     */
    public static void start(Context context, ZoneApartBean bean) {
        Intent intent = new Intent(context, ZoneApartActivity.class);
        intent.putExtra("apartBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();

        // Uses the same url keys as ZoneAllActivity.createZoneFragment. Every fragment here gets
        // "#FA735D", while the color view gets "#FF3F69" for specialZone, mzZone and the default,
        // and "#FA735D" for the others.
        switch (apartBean.url) {
            case "specialZone":
                // An empty id stops before any fragment is created; return ends initData after
                // leaving the screen.
                if (TextUtils.isEmpty(apartBean.id)) {
                    ToastUtils.showToast(ZoneApartActivity.this, "参数错误");
                    onBackPressed();
                    return;
                }
                colorView.setBackgroundColor(Color.parseColor("#FF3F69"));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZoneTjGoodsFragment.newInstance(
                        apartBean.id, "#FA735D")).commit();
                break;
            case "groupZone": // 拼团
                // Only the group zone shows topView3.
                topView3.setVisibility(View.VISIBLE);
                colorView.setBackgroundColor(Color.parseColor("#FA735D"));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZonePtFragment.newInstance("#FA735D")).commit();
                break;
            case "combZone": //组合实惠
                colorView.setBackgroundColor(Color.parseColor("#FA735D"));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, CombZoneFragment.newInstance("#FA735D")).commit();
                break;
            case "mzZone": // 买赠商品
                if (TextUtils.isEmpty(apartBean.id)) {
                    ToastUtils.showToast(ZoneApartActivity.this, "参数错误");
                    onBackPressed();
                    return;
                }
                colorView.setBackgroundColor(Color.parseColor("#FF3F69"));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZoneMzGoodsFragment.newInstance(
                        apartBean.id, "#FA735D")).commit();
                break;
            case "useCoupon":
                colorView.setBackgroundColor(Color.parseColor("#FA735D"));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame,
                        CouponZoneFragment.newInstance("#FA735D")).commit();
                break;
            // Any unrecognised key is treated as a default zone and also needs an id.
            default: // 默认
                if (TextUtils.isEmpty(apartBean.id)) {
                    ToastUtils.showToast(ZoneApartActivity.this, "参数错误");
                    onBackPressed();
                    return;
                }
                colorView.setBackgroundColor(Color.parseColor("#FF3F69"));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, DefaultZoneFragment.newInstance(
                        apartBean.id, "#FA735D")).commit();
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // initData uses both views, so they must be bound before it runs.
        topView3 = findViewById(R.id.zone_apart_top);
        colorView = findViewById(R.id.zone_apart_color);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

        setTitleBarVisible(true);
        setTopVisible(true);

        // When the extra is absent, shows a toast and leaves before the title is set.
        apartBean = (ZoneApartBean) getIntent().getSerializableExtra("apartBean");
        if (apartBean == null) {
            ToastUtils.showToast(ZoneApartActivity.this, "参数错误");
            onBackPressed();
            return;
        }
        setTitleText(apartBean.title);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_zone_apart;
    }
}
