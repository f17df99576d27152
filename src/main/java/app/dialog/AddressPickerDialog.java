/*
 * Shows a three-column province, city and area picker as a bottom-anchored dialog fragment,
 * loading each column's regions from the districts API. Builder.show copies a starting selection
 * and a listener into a new instance, then onCreateView builds the views once and refreshLists
 * requests the lists for that selection. Tapping a province reloads cities and empties areas,
 * tapping a city reloads areas, and tapping an area reports the three names and ids to the
 * listener. The three region lists are shared by the adapters, the click handlers and the
 * asynchronous load callbacks, which fill them in whenever responses arrive.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.AddessItem;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;
import com.jalvera.eyg.tools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerDialog extends DialogFragment {
    /**
     * Receives the final choice; the names are read from the three header text views at the moment
     * an area is tapped.
     */
    public interface OnRegionSelectedListener {
        void onSelected(String regionProvinceName, String regionCityName, String regionAreaName, int regionProvinceId, int regionCityId, int regionAreaId);
    }

    /**
     * Minimal view of a region used for display and id matching; the API items must be subtypes of
     * it, since loadRegions adds them straight into these lists.
     */
    public interface Region {

        int getId();

        String getName();
    }

    /**
     * Backing lists handed by reference to the adapters in initViews, so clearing or filling them
     * and then notifying the adapter updates the matching column.
     */
    private List<Region> provinces = new ArrayList<>();
    private List<Region> cities = new ArrayList<>();
    private List<Region> areas = new ArrayList<>();

    private OnRegionSelectedListener listener;

    /**
     * Current selection ids; -1 means nothing chosen, which is the Builder's default and makes
     * refreshLists skip loading cities and areas.
     */
    private int provinceId;
    private int cityId;
    private int areaId;

    /**
     * Renders one column as plain centered text rows, giving the row whose id equals selectedId
     * the highlight colour and every other row the default colour.
     */
    class RegionAdapter extends BaseAdapter {
        private List<Region> items;
        private Context context;
        /**
         * Starts at -1, so no row is highlighted until setSelectedId is called, unless a region's
         * id is itself -1.
         */
        private int selectedId = -1;

        public RegionAdapter(Context context, List<Region> list) {
            this.context = context;
            this.selectedId = -1;
            this.items = list;
        }

        public void setSelectedId(int selectedId) {
            this.selectedId = selectedId;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; the click handlers read the region from the list
            // by position instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are built in code rather than inflated, so a recycled convertView is a TextView
            // made here and can be cast directly; only new rows get the 28dp height, centering and
            // text size.
            TextView tv = (TextView) convertView;
            if (convertView == null) {
                tv = new TextView(this.context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 28.0F));
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(13);
            }
            Region item = this.items.get(position);
            tv.setText(item.getName());
            if (item.getId() == this.selectedId) {
                tv.setTextColor(Color.parseColor("#24AD9D"));
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
            }
            return tv;
        }
    }

    /**
     * Requests the columns for the preset selection: provinces always, cities only when a province
     * is set, areas only when a city is also set. The loads are asynchronous, so the clears and
     * notifications here run before any data arrives, and the callbacks in loadRegions fill the
     * lists later.
     */
    private void refreshLists() {

        provinces.clear();
        provinceAdapter.setSelectedId(provinceId);
        // Provinces are requested with type 0 and parent id 1; type 0 responses are applied
        // without any parent check.
        loadRegions(0, 1);

        if (provinceId >= 0) {
            cities.clear();
            cityAdapter.setSelectedId(cityId);
            loadRegions(1, provinceId);
            cityAdapter.notifyDataSetChanged();

            areas.clear();
            areaAdapter.setSelectedId(areaId);
            if (cityId > -1) {
                loadRegions(2, cityId);
            }
            areaAdapter.notifyDataSetChanged();
        }

        provinceAdapter.notifyDataSetChanged();
        // scrollListBy exists only from KITKAT on; the offset comes from findScrollPosition over
        // whatever the lists hold at this moment.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            lvProvince.scrollListBy(findScrollPosition(provinces, provinceId));
            lvCity.scrollListBy(findScrollPosition(cities, cityId));
        }
    }

    private ListView lvProvince;
    private ListView lvCity;
    private ListView lvArea;

    private RegionAdapter provinceAdapter;
    private RegionAdapter cityAdapter;
    private RegionAdapter areaAdapter;

    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private View rootView;

    /**
     * Binds the header texts and lists, attaches one adapter per list and installs the cascade of
     * click handlers; it must run before refreshLists, which uses these adapters and lists.
     */
    private void initViews() {
        tvProvince = (TextView) rootView.findViewById(R.id.tv_province);
        tvCity = (TextView) rootView.findViewById(R.id.tv_ctiy);
        tvArea = (TextView) rootView.findViewById(R.id.tv_area);

        lvProvince = (ListView) rootView.findViewById(R.id.lv_province);
        lvCity = (ListView) rootView.findViewById(R.id.lv_ctiy);
        lvArea = (ListView) rootView.findViewById(R.id.lv_area);

        provinceAdapter = new RegionAdapter(getContext(), provinces);
        cityAdapter = new RegionAdapter(getContext(), cities);
        areaAdapter = new RegionAdapter(getContext(), areas);

        lvProvince.setAdapter(provinceAdapter);
        lvCity.setAdapter(cityAdapter);
        lvArea.setAdapter(areaAdapter);

        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a province invalidates the lower levels: the city and area headers are
                // emptied, cities are reloaded for the new province, and areas stay empty until a
                // city is picked.
                Region item = provinces.get(position);
                provinceId = item.getId();
                AddressPickerDialog.this.tvProvince.setText(findRegionName(provinces, provinceId));
                provinceAdapter.setSelectedId(provinceId);
                provinceAdapter.notifyDataSetChanged();

                tvCity.setText("");
                cities.clear();
                cityAdapter.setSelectedId(-1);
                loadRegions(1, provinceId);
                cityAdapter.notifyDataSetChanged();

                tvArea.setText("");
                areas.clear();
                areaAdapter.setSelectedId(-1);
                areaAdapter.notifyDataSetChanged();
            }
        });

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a city clears the area header and list and reloads areas for it; the
                // province choice is kept.
                Region item = cities.get(position);
                cityId = item.getId();
                AddressPickerDialog.this.tvCity.setText(findRegionName(cities, cityId));
                cityAdapter.setSelectedId(cityId);
                cityAdapter.notifyDataSetChanged();

                tvArea.setText("");
                areas.clear();
                areaAdapter.setSelectedId(-1);
                loadRegions(2, cityId);
                areaAdapter.notifyDataSetChanged();
            }
        });
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an area completes the selection; the dialog is dismissed only after a
                // listener has been notified, so with no listener it stays open.
                Region item = areas.get(position);
                areaId = item.getId();
                tvArea.setText(item.getName());

                if (listener != null) {
                    listener.onSelected(tvProvince.getText().toString(),
                            tvCity.getText().toString(),
                            tvArea.getText().toString(),
                            provinceId, cityId, areaId);
                    dismiss();
                }
            }
        });
    }

    /**
     * Linear search by id, returning the first match's name, or an empty string when no region
     * matches, which leaves the header blank.
     */
    public String findRegionName(List<Region> items, int id) {
        for (Region item : items) {
            if (item.getId() == id) {
                return item.getName();
            }
        }
        return "";
    }

    // type：0 省，1 市，2 区
    private void loadRegions(int type, int parentId) {
        // The callback uses the type argument to pick which list to replace, and for cities and
        // areas drops the response when parentId no longer equals the current selection. Example:
        // tap province 5, then province 7 before 5's cities arrive; the late reply for 5 fails
        // parentId == provinceId and is ignored.
        ApiRequests.getDistricts(parentId).submit(new JsonCallback<ResponseData<List<AddessItem>>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<List<AddessItem>> data) {
                // Only a response whose code equals this value is applied; any other code shows
                // the server's message in a toast instead.
                if (data.getCode().equals("000000")) {
                    if (type == 0) {
                        provinces.clear();
                        provinces.addAll(data.getContent());

                        provinceAdapter.notifyDataSetChanged();

                        // The header is refreshed from the new list, so a preset id shows its name
                        // once the data has arrived.
                        tvProvince.setText(findRegionName(provinces, provinceId));
                    } else if (type == 1) {
                        if (parentId == provinceId) {
                            cities.clear();
                            cities.addAll(data.getContent());

                            cityAdapter.notifyDataSetChanged();
                            tvCity.setText(findRegionName(cities, cityId));
                        }
                    } else if (type == 2) {
                        if (parentId == cityId) {
                            areas.clear();
                            areas.addAll(data.getContent());

                            areaAdapter.notifyDataSetChanged();
                            tvArea.setText(findRegionName(areas, areaId));
                        }
                    }
                } else {
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });

    }

    /**
     * Returns the index of the first match minus 4 when that index is above 8, otherwise 0, which
     * includes the case where the id is absent. Example: a match at index 12 gives 8, one at index
     * 6 gives 0.
     */
    public int findScrollPosition(List<Region> items, int id) {
        int position = 0;
        for (int index = 0; index < items.size(); index++) {
            Region item = items.get(index);
            if (item.getId() == id) {
                position = index;
                break;
            }
        }
        if (position > 8) {
            return position - 4;
        }
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across calls, so the views, adapters and the initial load are set up
        // only the first time the fragment creates its view.
        if (this.rootView == null) {
            // Removing the title has to be requested before the dialog's content view is set.
            requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.rootView = inflater.inflate(R.layout.dialog_address_choice, container);

            initViews();

            setCancelable(true);
            refreshLists();
        }
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window once it exists: transparent background, pinned to the bottom, full
        // width and a height that fits the content.
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Collects the starting selection; show creates the fragment and copies the ids and listener
     * into it before showing it, so they are in place when onCreateView calls refreshLists.
     */
    public static class Builder {

        private List<Region> regions;
        /**
         * Defaults of -1 mean no preset selection.
         */
        private int provinceId = -1;
        private int cityId = -1;
        private int areaId = -1;

        public Builder(List<Region> allRegions) {
            this.regions = allRegions;
        }

        public Builder setSelection(int provinceId, int cityId, int areaId) {
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.areaId = areaId;
            return this;
        }

        public void show(FragmentManager fm, OnRegionSelectedListener listener) {
            AddressPickerDialog dialog = new AddressPickerDialog();
            dialog.provinceId = provinceId;
            dialog.cityId = cityId;
            dialog.areaId = areaId;
            dialog.listener = listener;
            dialog.show(fm, "地址选择对话框");
        }
    }
}
