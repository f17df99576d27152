/*
 * Shows the home page's shortcut menu as a grid of HomeEntry items, with a column count chosen by
 * the caller. setEntries swaps in a new grid layout and new data. The item click handler opens the
 * tapped entry's target by its type and URL, or the login screen when logged out.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.home_bean.HomeEntry;
import com.jalvera.eyg.main.new_home.adapter.HomeShortAdapter;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

//首页快捷按钮
public class HomeShortcutView extends BaseXViewGroup {

    private RecyclerView menuList;
    /**
     * Must be the same list the adapter shows, because the click handler looks items up here by
     * adapter position; setEntries keeps the two in step.
     */
    private List<HomeEntry> entries;
    private HomeShortAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_home_shortcut;
    }

    public HomeShortcutView(Context context) {
        super(context);
    }

    public HomeShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        menuList = findViewById(R.id.view_rv_menu);
        entries = new ArrayList<>();
        adapter = new HomeShortAdapter(entries);
        menuList.setAdapter(adapter);
        // Three columns by default, until setEntries supplies a different count.
        menuList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        menuList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(MyApp.getInstance().isLogin()){
                    JumpRouter.openByType(getContext(), entries.get(position).targetType, entries.get(position).jump_url);
                } else {
                    XLoginActivity.start(getContext());
                }
            }
        });
    }

    /**
     * Exposes the grid itself, so callers can change its layout or adapter outside this class.
     */
    public RecyclerView getRe() {
        return menuList;
    }

    //设置菜单数据及每行个数
    public void setEntries(List<HomeEntry> data, int itema) {
        // A new GridLayoutManager is built on each call, since the column count is passed in at
        // construction. itema must be at least 1, or GridLayoutManager rejects it.
        menuList.setLayoutManager(new GridLayoutManager(getContext(), itema));
        entries = data;
        adapter.setNewData(data);
    }

}
