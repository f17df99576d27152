/*
 * Hosts the app's five main tabs and switches between them by hiding and showing fragments in one
 * container. The bottom bar selection in `selectTab` and bus events with code 333333 lead to
 * `onEventBusCome`, which maps a bottom bar view id to a fragment and a tag and hands them to
 * `switchFragment`. The fragment list is built lazily by `createFragments`, and `switchFragment`
 * looks fragments up by tag so it does not add the same tab twice. Launch intents may carry a tab
 * index and a jump target; both `initData` and `onNewIntent` apply them. Back must be pressed
 * twice within two seconds to finish every activity.
 */
package com.jalvera.eyg.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cart.CartFragment;
import ui.cate.CateFragment;
import app.core.ActivityStack;
import app.core.UserStateManager;
import app.core.VersionChecker;
import app.mine.MineFragment;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.activits.DiaLogActivtiy;
import com.jalvera.eyg.main.new_home.view.BottomBar;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import clinic.FragmentFactory;

import app.event.BusEvent;

import log.Logger;

public class MainActivity extends BaseXActivity {
    /**
     * Stores the tab index under "current", which `initData` or `onNewIntent` passes to
     * `selectTab`.
     */
    public static void start(Context ctx, int current) {
        Intent intent = new Intent(ctx, com.jalvera.eyg.main.MainActivity.class);
        intent.putExtra("current", current);
        ctx.startActivity(intent);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // The tab switching in `onEventBusCome` only runs if bus events reach this activity.
        return true;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives -1, which matches no case in `selectTab`, so the current tab
            // stays as it is.
            int currentPosition = intent.getIntExtra("current", -1);
            // `selectTab` dereferences `bottomBar`, so `initViews` must already have assigned it.
            selectTab(currentPosition);
            int type = intent.getIntExtra("type", 0);
            String url = intent.getStringExtra("url");
            // The type defaults to 0 and the url may be null when the launcher sent neither.
            JumpRouter.openByType(this, type, url);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        bottomBar = (BottomBar) findViewById(R.id.act_main_BottomBar);
        // Selects home as the starting tab.
        bottomBar.setDefSelection(R.id.view_bottombar_home);
    }

    /**
     * Index order matches both the tab indices of `selectTab` and the tags "1" to "5" used in
     * `onEventBusCome`.
     */
    private List<BaseContentFragment> fragments;

    public List<BaseContentFragment> createFragments() {
        // Each call builds five new instances and replaces the list. Tabs already in the fragment
        // manager are still found by tag in `switchFragment`.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new CateFragment());
        fragments.add(FragmentFactory.createClinic());
        fragments.add(new CartFragment());
        fragments.add(new MineFragment());
        return fragments;
    }

    public void selectTab(int i) {
        // Only 0 to 4 select a tab. Any other value, including the default -1, does nothing.
        switch (i) {
            case 0:
                bottomBar.setDefSelection(R.id.view_bottombar_home);
                break;
            case 1:
                bottomBar.setDefSelection(R.id.view_bottombar_cate);
                break;
            case 2:
                bottomBar.setDefSelection(R.id.view_bottombar_live);
                break;
            case 3:
                bottomBar.setDefSelection( R.id.view_bottombar_cart);
                break;
            case 4:
                bottomBar.setDefSelection( R.id.view_bottombar_mine);
                break;
        }

    }

    private BottomBar bottomBar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 122 together with result code 56 is handled, and the returned
        // "keyWords" extra is only logged.
        if (requestCode == 122 && resultCode == 56) {
            if (data != null) {
                String key = data.getStringExtra("keyWords");
                Logger.log(key);
            }
        }
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {
        super.initArgs(savedInstanceState);
        setTitleBarVisible(false);
        setTopVisible(false);
        // A failed check is ignored, and a successful one opens the dialog activity only when
        // `shouldPrompt` is true.
        VersionChecker.getInstance().check(1, new VersionChecker.Callback() {
            @Override
            public void onSuccess(VersionChecker.VersionInfo info) {
                if (VersionChecker.getInstance().shouldPrompt()) {
                    DiaLogActivtiy.start(MainActivity.this);
                }
            }

            @Override
            public void onFail(String errMessage) {

            }
        });
    }

    /**
     * Starts at 0, so the first press always differs by far more than the interval and shows the
     * toast.
     */
    private long lastBackPressTime = 0;
    private static final long BACK_PRESS_INTERVAL = 2000; // 设定两次返回的时间间隔

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms followed by one at 11500 ms gives 1500 < 2000 and exits. A
        // second press at 12500 ms instead restarts the window at 12500 and shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime < BACK_PRESS_INTERVAL) {
            // 在限定时间内再次按返回键，退出应用
            ActivityStack.finishAll();
        } else {
            // 第一次按返回键，显示提示信息
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再点击一次，退出应用", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onEventBusCome(BusEvent event) {
        super.onEventBusCome(event);
        if (event.code == 333333) {
            // The first argument must be a boxed int holding a bottom bar view id. Otherwise the
            // cast or unboxing throws.
            int what = (int) event.args[0];
            switch (what) {
                case R.id.view_bottombar_home:
                    // 首页
                    if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(0), "1");
                    break;
                case R.id.view_bottombar_cate:
                    if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(1), "2");
                    break;
                case R.id.view_bottombar_live:
                    if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(2), "3");
                    break;
                case R.id.view_bottombar_cart:
                    if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(3), "4");
                    break;
                case R.id.view_bottombar_mine:
                    if (ListUtils.isEmpty(fragments) || fragments.get(4) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(4), "5");
                    break;
            }
        }
    }

    /**
     * 替换fragment显示
     */
    private void switchFragment(int containerId, BaseContentFragment fragment, String tag) {
        // Hides every fragment first so that only the chosen tab stays visible in the shared
        // container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //hide all fragment
        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment f : fragmentList) {
            if (f == null) {
                // Stops at the first null entry, so fragments after it in the list are not hidden.
                break;
            }
            transaction.hide(f);
        }

        // Adds the fragment only when it is neither added nor registered under the tag. Otherwise
        // it shows the instance found by tag, which may differ from the one passed in after the
        // list was rebuilt.
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(containerId, fragment, tag);
        } else {
            // Throws if the fragment is added but nothing is registered under this tag.
            transaction.show(Objects.requireNonNull(fragmentManager.findFragmentByTag(tag)));
        }
        // `commit` schedules the transaction rather than running it at once.
        transaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later `getIntent` calls see this one and not the launch
        // intent.
        setIntent(intent);
        if (intent != null) {
            int currentPosition = intent.getIntExtra("current", -1);
            selectTab(currentPosition);
            int type = intent.getIntExtra("type", 0);
            String url = intent.getStringExtra("url");
            JumpRouter.openByType(this, type, url);
        }
    }

    @Override
    protected void onResume() {
        // 刷新用户状态
        UserStateManager.getInstance().refresh(true);
        UserStateManager.getInstance().fetchNotice(true);
        super.onResume();
    }
}
