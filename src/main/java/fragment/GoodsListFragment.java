/*
 * Hosts a goods list as a nested child fragment and reloads it on request. newInstance stores the
 * title and the GoodsWords, serialized to a JSON string, in the fragment arguments.
 * onContentViewReady parses that string back into goodsWords. initView passes goodsWords to the
 * inner list and places it in R.id.fragment_goods, so it needs onContentViewReady to have run
 * first. Both refresh() and event bus messages with code 555 forward to the inner list's
 * refreshList.
 */
package fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;

import app.event.BusEvent;
import log.Logger;

public class GoodsListFragment extends BaseContentFragment {
    private GoodsWords goodsWords;
    private goodslist.GoodsListFragment goodsListContent;

    public static GoodsListFragment newInstance(String title, GoodsWords words) {
        Bundle args = new Bundle();
        // A null title is stored as an empty string, so the "title" argument always holds a
        // string.
        if (title == null) {
            title = "";
        }
        args.putString("title", title);
        // GoodsWords goes through the Bundle as fastjson text, not as a Parcelable, and is rebuilt
        // with JSON.parseObject in onContentViewReady.
        args.putString("words", JSON.toJSON(words).toString());

        GoodsListFragment f = new GoodsListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initView() {
        super.initView();

        // A new inner list is created on each initView call and replaces whatever sits in
        // R.id.fragment_goods, so only one copy is attached at a time.
        goodsListContent = goodslist.GoodsListFragment.newInstance(goodsWords);

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_goods, goodsListContent)
                .commit();
    }

    @Override
    public void onEventBusCome(BusEvent event) {
        super.onEventBusCome(event);
        Logger.log("刷新");
        // Only code 555 triggers a reload; other events are left to the base class. The null check
        // covers events that arrive before initView has built the inner list.
        if (555 == event.code) {
            if (goodsListContent != null) {
                goodsListContent.refreshList();
            }
        }
    }

    /** Reloads the goods list from its first page. */
    public void refresh() {
        if (goodsListContent != null) {
            goodsListContent.refreshList();
        }
    }

    @Override
    protected void onContentViewReady(View view) {
        super.onContentViewReady(view);
        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString("title");
            String words = args.getString("words");
            // A parse exception and a null parse result both fall back to an empty GoodsWords, so
            // goodsWords is never null after this block.
            try {
                goodsWords = JSON.parseObject(words, GoodsWords.class);
                if (goodsWords == null) {
                    goodsWords = new GoodsWords();
                }
            } catch (Exception e) {
                goodsWords = new GoodsWords();
            }

        } else {
            goodsWords = new GoodsWords();
        }
        // This runs on every path, after goodsWords has been made non-null.
        goodsWords.saveInitValue();

    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x_goods_list;
    }
}
