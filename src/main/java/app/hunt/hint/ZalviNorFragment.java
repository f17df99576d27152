/*
 * Shows search suggestions for a hunt keyword in an ExpandableListView whose groups stay expanded.
 * A keyword change stores the key in hintData and sends two suggestion requests, type 0 filling
 * goods and type 1 filling manufacturers. Each successful reply updates hintData and calls
 * refreshList, which hides the root when the adapter has no groups. Clicking a hint hides the root
 * and forwards the type and name to the host HuntActivity.
 */
package app.hunt.hint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiRequests;
import app.zalvinor.ZalviNorAdapter;
import app.request.JsonCallback;
import app.util.ToastUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.ZalviNorData;
import com.jalvera.eyg.module.hunt.HuntActivity;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ZalviNorFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ZalviNorFragment extends Fragment implements ZalviNorAdapter.OnHintClickListener {
	private View rootView;
	private ExpandableListView hintList;
	private ZalviNorAdapter hintAdapter;
	/**
	 * Shared with the adapter; callbacks change it and refreshList then notifies the adapter.
	 */
	private ZalviNorData hintData = new ZalviNorData();

	private void hideRoot() {
		rootView.setVisibility(View.GONE);
	}

	private void bindListeners() {
		hintList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes group clicks, so users cannot collapse groups.
				return true;
			}
		});
		hintAdapter.setOnItemClickListener(this);
	}

	private void initViews() {
		hintList = (ExpandableListView) rootView.findViewById(R.id.expanded_hint);
		hintAdapter = new ZalviNorAdapter(getContext(), hintData);
		hintList.setAdapter(hintAdapter);
	}

	public static ZalviNorFragment newInstance() {
		Bundle args = new Bundle();
		ZalviNorFragment fragment = new ZalviNorFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public ZalviNorFragment() {
	}


	@Override
	public void onHintClick(int type, String itemName) {
		// The suggestions are hidden even when the host is not a HuntActivity; in that case no
		// search runs.
		rootView.setVisibility(View.GONE);
		FragmentActivity activity = getActivity();
		if (activity instanceof HuntActivity) {
			HuntActivity hunt = (HuntActivity) activity;
			hunt.searchWithType(type, itemName);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_hunt_hint, container, false);
			initViews();
			bindListeners();
			// Starts hidden; refreshList shows it once there are groups.
			hideRoot();
		}
		return rootView;
	}

	public void loadGoods(final String name) {
		ApiRequests.searchSuggest(0, name).submit(new JsonCallback<ResponseData<List<ZalviNorData.ItemName>>>() {
			@Override
			public void onFailure(ERR e) {
				ToastUtils.showToast(getContext(), "");
			}

			@Override
			public void onSuccess(ResponseData<List<ZalviNorData.ItemName>> response) {
				// Only code "000000" counts as success; any other code shows the server's message.
				if (response.getCode().equals("000000")) { //成功
					// Results are stored only while a key is set, so a reply arriving after the
					// key was cleared leaves the cleared lists as they are.
					if (!TextUtils.isEmpty(hintData.getHuntKey())) {
						hintData.setGoods(response.getContent());
					}
					refreshList();
				} else {
					ToastUtils.showToast(getContext(), response.getMessage());
				}
			}
		});
	}

	public void loadManufactors(final String name) {
		ApiRequests.searchSuggest(1, name).submit(new JsonCallback<ResponseData<List<ZalviNorData.ItemName>>>() {
			@Override
			public void onFailure(ERR e) {
				ToastUtils.showToast(getContext(), "");
			}

			@Override
			public void onSuccess(ResponseData<List<ZalviNorData.ItemName>> response) {
				if (response.getCode().equals("000000")) { //成功
					if (!TextUtils.isEmpty(hintData.getHuntKey())) {
						hintData.setManufactor(response.getContent());
					}
					refreshList();
				} else {
					ToastUtils.showToast(getContext(), response.getMessage());
				}
			}
		});
	}

	/**
	 * 当狩猎关键词改变时调用
	 *
	 * @param key
	 */
	public void onKeywordChanged(String key) {
		hintData.setHuntKey(key);
		// An empty key clears both lists and refreshes without any request.
		if (TextUtils.isEmpty(key)) {
			hintData.setGoods(null);
			hintData.setManufactor(null);
			refreshList();
		} else {
			// The two requests run independently and each refreshes the list when it succeeds, so
			// the list can update twice in either order.
			loadGoods(key);
			loadManufactors(key);
		}
	}

	public void refreshList() {
		// Does nothing before onCreateView, when the adapter and list are not yet created.
		if (hintAdapter != null) {
			hintAdapter.notifyDataSetChanged();
			// Expands every group after the notify, so groups added by a reply open at once.
			for (int i = 0; i < hintAdapter.getGroupCount(); i++) {
				hintList.expandGroup(i);
			}
			if (hintAdapter.getGroupCount() == 0) {
				rootView.setVisibility(View.GONE);
			} else {
				rootView.setVisibility(View.VISIBLE);
			}
		}
	}
}
