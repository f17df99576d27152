/*
 * Shows a product's HTML description, loaded by goods id from the instruction API and rendered
 * into a text view. The id comes from the arguments bundle set by newInstance. Every onResume
 * calls loadDetail, whose loading flag lets a request start only when none is pending and none has
 * succeeded; a failure resets the flag so the retry button can load again.
 */
package ui.goods;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.tools.HtmlImageGetter;

public class GoodsDetailFragment extends Fragment {

    private View rootView;
    private DefaultLoadView loadView;               // 加载视图
    private TextView infoText;                      // 内容文本
    private ImageView imageView;
    /**
     * 0 allows a load; set to 1 when a request starts and reset only on failure, so after a
     * success it stays 1.
     */
    private int loading;                            // 加载状态，大于 0 时不再重复加载
    private int goodsId;                            // 商品编号

    private void showHtml(String html) {
        // Images in the HTML are resolved through HtmlImageGetter bound to infoText; no tag
        // handler is passed.
        Spanned spanned = Html.fromHtml(html, new HtmlImageGetter(infoText), null);
        infoText.setText(spanned);
    }

    private void setListeners() {
        loadView.setLoadRefresh(() -> refresh());
    }

    private void bindViews() {
        loadView = rootView.findViewById(R.id.v_load);
        infoText = rootView.findViewById(R.id.tv_info);
        imageView = rootView.findViewById(R.id.iv_img);
    }

    private void refresh() {
        loadDetail();
    }

    public static GoodsDetailFragment newInstance(int goodsId) {
        Bundle bundle = new Bundle();
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        bundle.putInt("goodsId", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private synchronized void loadDetail() {
        // Returns at once while loading is above 0; for example, resuming again after a successful
        // load makes no new request.
        if (loading > 0) {
            return;
        }
        loading = 1;
        loadView.showLoad();

        ApiRequests.getInstruction(goodsId, null)
                .submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onFailure(ERR err) {
                        loading = 0;
                        ToastUtils.showToast(getContext(), "");
                        loadView.showFail();
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode().equals("000000")) {
                            loadView.showContent();
                            showHtml(data.getContent());
                        } else {
                            loading = 0;
                            loadView.showFail();
                            ToastUtils.showToast(getContext(), data.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // A bundle without the key gives -1; with no bundle at all goodsId keeps its default
            // 0.
            goodsId = bundle.getInt("goodsId", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired once, then reused on later calls.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods_2,
                    container,
                    false);

            bindViews();
            setListeners();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDetail();
    }
}
