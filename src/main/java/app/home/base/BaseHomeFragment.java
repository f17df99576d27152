/*
 * Abstract fragment for one home-page section. It shows a header, an ad pager with a carousel and
 * strip indicator, an ad image, and a goods list whose view holders and click actions come from
 * subclasses. The view is inflated once in onCreateView; then initViews wires everything and calls
 * loadData, and onDataLoaded sets ready. Subclasses fill advItems and goodsItems, then call
 * updateViews or refreshGoods. Those methods do nothing until ready is set.
 */
package app.home.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ImageLoader;
import app.carousel.AdvCarousel;
import app.home.adapter.HomeAdvAdapter;
import app.config.ImageRatio;

import com.lornelio.xbase.view.StripSlide;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.JumpRouter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHomeFragment extends Fragment {
	private View rootView;
	/**
	 * Passed to HomeAdvAdapter at creation and read by the visibility checks; subclasses fill it.
	 */
	public List<HomeItem> advItems = new ArrayList<>();
	/**
	 * Backs the goods adapter through getItemCount and getGoodsItem.
	 */
	public List<HomeItem> goodsItems = new ArrayList<>();
	private Context context;

	private LinearLayout topLayout;
	private ImageView titleImage;
	private TextView titleText;
	private TextView receiveButton;
	private TextView moreButton;
	private View dividerLine;
	private ViewPager advPager;
	private HomeAdvAdapter advAdapter;
	private StripSlide indicator;
	private AdvCarousel advCarousel;

	private RecyclerView goodsList;
	private GoodsAdapter goodsAdapter;
	private ImageView advImage;

	/**
	 * A positive span count gives a vertical grid with 10dp side and 5dp vertical margins. Zero or
	 * less gives a single horizontal row. The margin cast requires the list's parent to be a
	 * LinearLayout.
	 */
	private void initGoodsList() {
		int cols = getSpanCount();
		if (cols > 0) {
			GridLayoutManager manager = new GridLayoutManager(context, cols);
			manager.setReverseLayout(false);
			manager.setOrientation(LinearLayoutManager.VERTICAL);
			manager.setAutoMeasureEnabled(true);
			goodsList.setLayoutManager(manager);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsList.getLayoutParams();
			layoutParams.leftMargin = DensityUtil.dp2px(getContext(), 10.0F);
			layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 10.0F);
			layoutParams.topMargin = DensityUtil.dp2px(getContext(), 5.0F);
			layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 5.0F);
			goodsList.setLayoutParams(layoutParams);
		} else {
			LinearLayoutManager manager = new LinearLayoutManager(context);
			manager.setOrientation(LinearLayoutManager.HORIZONTAL);
			manager.setAutoMeasureEnabled(true);
			goodsList.setLayoutManager(manager);
		}
		// With nested scrolling off, the list does not take scroll gestures from an enclosing
		// scrolling parent.
		goodsList.setNestedScrollingEnabled(false);
		goodsAdapter = new GoodsAdapter();
		goodsList.setAdapter(goodsAdapter);
	}

	private void bindListeners() {
		advImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAdvClick();
			}
		});
		moreButton.setOnClickListener(this::onMoreClick);
		advPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Maps the pager page to a data index; a negative result leaves the indicator
				// where it is.
				int offset = advAdapter.getRealPosition(arg0);
				if (offset >= 0) {
					indicator.setOffset(offset);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Views are looked up first because initAdv and initGoodsList use them. Listeners are bound
	 * after the adapters exist because onPageSelected reads advAdapter. loadData runs last.
	 */
	private void initViews() {
		//简介
		topLayout = (LinearLayout) rootView.findViewById(R.id.ll_top);
		titleImage = (ImageView) rootView.findViewById(R.id.iv_title);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		receiveButton = (TextView) rootView.findViewById(R.id.tv_btn_receive);
		moreButton = (TextView) rootView.findViewById(R.id.tv_btn_more);
		dividerLine = rootView.findViewById(R.id.v_line);
		//advs
		advPager = (ViewPager) rootView.findViewById(R.id.vp_adv);
		indicator = (StripSlide) rootView.findViewById(R.id.ss_line);
		//goods
		goodsList = (RecyclerView) rootView.findViewById(R.id.rc_goods);
		advImage = (ImageView) rootView.findViewById(R.id.iv_adv);

		initAdv();
		initGoodsList();

		bindListeners();
		loadData();
	}

	private void initAdv() {
		//初始化广播
		advAdapter = new HomeAdvAdapter(getContext(), advItems);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ViewGroup.LayoutParams lp = advPager.getLayoutParams();
		// Pager height is (screen width − 30dp) × ImageRatio.height / ImageRatio.width, multiplied
		// before the integer division. For example, 990 px with a 1:2 height-to-width ratio gives
		// 495.
		lp.height = (metrics.widthPixels - DensityUtil.dp2px(getContext(), 30)) * ImageRatio.height / ImageRatio.width;
		advPager.setLayoutParams(lp);
		advPager.setAdapter(advAdapter);
		advCarousel = new AdvCarousel(advPager);
	}

	private void onMoreClick(View v) {
		onMoreAction();
	}

	/**
	 * 加载数据
	 */
	protected abstract void loadData();

	private HomeItem homeItem;

	/**
	 * Does nothing before onDataLoaded. A null homeItem hides the ad image.
	 */
	private void loadHeaderImage() {
		if (!ready) {
			return;
		}
		//设置中间图片
		if (homeItem != null) {
			setAdvImage(homeItem.getImg());
		} else {
			setAdvImage(null);
		}
	}

	/**
	 * False until onDataLoaded; it keeps the refresh methods from touching views before initViews
	 * has run.
	 */
	private boolean ready = false;

	/**
	 * 标记视图已就绪并刷新显示
	 */
	public final void onDataLoaded() {
		// Set first because updateViews, refreshGoods and loadHeaderImage all return early while
		// it is false.
		ready = true;
		updateViews(true);
		refreshGoods();
		loadHeaderImage();
	}

	/**
	 * 设置广告图片
	 *
	 * @param url
	 */
	protected void setAdvImage(String url) {
		// Null hides the image; any other URL is loaded and shown.
		if (url == null) {
			advImage.setVisibility(View.GONE);
		} else {
			ImageLoader.load(advImage, url);
			advImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置自定义标题
	 *
	 * @param title
	 * @param moreText
	 */
	public void setHeader(String title, String moreText) {
		titleText.setText(title);
		// TextUtils.isEmpty treats both null and "" as empty, and either hides the button.
		if (TextUtils.isEmpty(moreText)) {
			moreButton.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.VISIBLE);
			moreButton.setText(moreText);
		}
	}

	public abstract RecyclerView.ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType);

	public abstract void bindGoodsViewHolder(RecyclerView.ViewHolder holder, int position);

	/**
	 * 广播条目单击时触发
	 */
	public abstract void onAdvClick();

	/**
	 * 更多选项单击时触发
	 */
	public abstract void onMoreAction();

	/**
	 * 商品列表条目单击时触发
	 */
	public void onItemClick(Object item) {
		// Only HomeItem instances are routed; any other object is ignored.
		if (item instanceof HomeItem) {
			JumpRouter.openHomeItem(getContext(), (HomeItem) item);
		}
	}

	public void updateViews(boolean resetPosition) {
		if (!ready) {
			return;
		}
		// With ads, the pager and indicator are shown and the carousel starts; without ads, the
		// divider line is shown.
		if (advItems.size() > 0) {
			indicator.setVisibility(View.VISIBLE);
			indicator.setIcount(advItems.size());
			advPager.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.GONE);
			advCarousel.startPlay();
		} else {
			indicator.setVisibility(View.GONE);
			advPager.setVisibility(View.GONE);
			dividerLine.setVisibility(View.VISIBLE);
		}
		advAdapter.refreshData();
		// The indicator count is read back from the adapter after its refresh.
		indicator.setIcount(advAdapter.getDataCount());
		if (resetPosition) {
			// Resetting moves the pager to the adapter's start page.
			advPager.setCurrentItem(advAdapter.getStartPosition());
		}

		// The whole section is hidden when both the goods and ad lists are empty.
		if (goodsItems.size() > 0 || advItems.size() > 0) {
			topLayout.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.GONE);
			rootView.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Notifies the goods adapter, then applies the same section visibility rule as updateViews.
	 */
	public void refreshGoods() {
		if (!ready) {
			return;
		}
		goodsAdapter.notifyDataSetChanged();

		if (goodsItems.size() > 0 || advItems.size() > 0) {
			topLayout.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.GONE);
			rootView.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
			rootView.setVisibility(View.GONE);
		}
	}

	protected abstract int getSpanCount();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is kept across view recreation, so only the first call inflates and
		// initializes; later calls return the same view.
		if (rootView == null) {
			context = getContext();
			rootView = inflater.inflate(R.layout.fragment_activit_base, container, false);
			initViews();
			onDataLoaded();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// advCarousel is created in onCreateView, which runs before onPause. It restarts on resume
		// only while ads exist.
		advCarousel.stopPlay();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (advItems.size() > 0) {
			advCarousel.startPlay();
		}
	}

	public void setBtnReceiveListener(View.OnClickListener listener) {
		// The receive button becomes visible only once a listener is given.
		receiveButton.setVisibility(View.VISIBLE);
		receiveButton.setOnClickListener(listener);
	}

	public List getGoodsItems() {
		return goodsItems;
	}

	/**
	 * Delegates holder creation and binding to the subclass. Its count comes from the outer
	 * getItemCount, which subclasses may override.
	 */
	public class GoodsAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createGoodsViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindGoodsViewHolder(holder, position);
		}

		@Override
		public int getItemCount() {
			return BaseHomeFragment.this.getItemCount();
		}
	}

	public int getItemCount() {
		return goodsItems.size();
	}

	public Object getGoodsItem(int position) {
		// Positions outside the list throw IndexOutOfBoundsException from List.get.
		return goodsItems.get(position);
	}
}
