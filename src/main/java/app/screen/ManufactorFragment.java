/*
 * Provides the filter page for choosing a manufacturer: a grid of initial letters on top and,
 * below it, the companies listed under the selected letter. Each onResume fetches the groups for
 * the current GoodsWords into manufactors, and InitialAdapter shows one letter cell per group.
 * Binding the cell at selectedIndex pushes that group's names into CompanyAdapter. Tapping a
 * company writes it to goodsWords.manufacturer, then asks the FilterListener to apply the filter
 * and switch pages; the back arrow only switches pages.
 */
package app.screen;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.screen3.GoodsWordsFragment;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.common.ManufactorItem;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterListener;
import app.util.ToastUtils;

public class ManufactorFragment extends GoodsWordsFragment {

    private View rootView;
    private RecyclerView titleRecycler, contentRecycler;
    private InitialAdapter charAdapter;
    private CompanyAdapter companyAdapter;
    /**
     * Holds one group per letter cell, indexed by cell position. InitialAdapter reads its size
     * directly as its item count.
     */
    private List<ManufactorItem> manufactors = new ArrayList<>();
    /**
     * Shared by all letter cells. It starts at 0, so the first group's companies show once data
     * arrives.
     */
    private int selectedIndex = 0;

    private void setupCompanyList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        contentRecycler.setLayoutManager(layoutManager);

        companyAdapter = new CompanyAdapter(getContext());
        contentRecycler.setAdapter(companyAdapter);

    }

    private void setupCharList() {

        // Eight letter cells per row. GridLayoutManager extends LinearLayoutManager, which is why
        // it fits this variable.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 8);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        titleRecycler.setLayoutManager(layoutManager);

        charAdapter = new InitialAdapter(getContext());

        titleRecycler.setAdapter(charAdapter);

    }

    private void setupListeners() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the page through the host only when one is attached, and changes no
                // filter value.
                FilterListener host = getFilterListener();
                if (host != null) {
                    host.switchPage(false, true);
                }
            }
        });
    }

    private  void initViews() {
        titleRecycler = rootView.findViewById(R.id.rv_title);
        contentRecycler = rootView.findViewById(R.id.rv_content);
        setupCharList();
        setupCompanyList();
    }

    public static ManufactorFragment newInstance() {
        return new ManufactorFragment();
    }

    /**
     * Sends no request while there are no GoodsWords. A response whose code equals "000000"
     * replaces the groups and notifies only charAdapter; the company list catches up when the
     * selected letter cell rebinds. Any other code toasts the server's message, and a failure
     * shows a toast.
     */
    private void loadManufactors() {

        GoodsWords goodsWords = getGoodsWords();
        if (goodsWords == null) return;

        ApiRequests.getManufacturers(goodsWords).submit(new JsonCallback<ResponseData<List<ManufactorItem>>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<List<ManufactorItem>> data) {

                if ("000000".equals(data.getCode())) {
                    manufactors.clear();
                    manufactors.addAll(data.getContent());
                    charAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(getContext(), data.getMessage());
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_manufactor, container, false);
            initViews();
            setupListeners();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list follows the GoodsWords as they are at that moment.
        loadManufactors();
    }

    public void reset() {

    }

    class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder> {

        /**
         * The holder last marked selected. A click can then unmark it directly instead of
         * rebinding the whole list.
         */
        private CompanyViewHolder selectedHolder;
        private List<String> companies = new ArrayList<>();
        private Context context;

        public CompanyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(CompanyViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_screen_company, parent, false);
            return new CompanyViewHolder(itemView);
        }

        /**
         * Copies the names into this adapter's own list. A null list leaves it empty, and the
         * whole list is redrawn either way.
         */
        public void setCompanies(List<String> companies) {
            this.companies.clear();
            if (companies != null) {
                this.companies.addAll(companies);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return companies.size();
        }

        class CompanyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private ImageView checkIcon;
            private TextView nameView;
            private String companyName;

            public CompanyViewHolder(View itemView) {
                super(itemView);

                checkIcon = itemView.findViewById(R.id.iv_choice);
                nameView = itemView.findViewById(R.id.tv_name);

                itemView.setOnClickListener(this);
            }

            public void setSelected(boolean selected) {
                if (selected) {
                    selectedHolder = this;
                    checkIcon.setVisibility(View.VISIBLE);
                    nameView.setTextColor(Color.parseColor("#03ce97"));
                } else {
                    checkIcon.setVisibility(View.GONE);
                    nameView.setTextColor(Color.parseColor("#454545"));
                }
            }

            public void bind(int position) {
                companyName = companies.get(position);
                // The name is shown trimmed.
                nameView.setText(("" + companyName).trim());

                GoodsWords goodsWords = getGoodsWords();

                if (goodsWords == null) {
                    setSelected(false);
                } else {
                    // The check mark appears only when the current filter's manufacturer equals
                    // this row's company name.
                    setSelected(companyName.equals(goodsWords.manufacturer));
                }
            }

            @Override
            public void onClick(View v) {

                // The previous row is unmarked before this one is marked, so at most one row shows
                // the check through this path.
                if (selectedHolder != null) {
                    selectedHolder.setSelected(false);
                }

                setSelected(true);

                GoodsWords goodsWords = getGoodsWords();
                if (goodsWords != null) {
                    goodsWords.manufacturer = companyName.trim();
                }

                // The filter is applied before the page switches back, so the new manufacturer is
                // used when the host acts on it.
                FilterListener host = getFilterListener();
                if (host != null) {
                    host.applyFilter();
                    host.switchPage(false, true);
                }
            }
        }
    }

    class InitialAdapter extends RecyclerView.Adapter<InitialAdapter.InitialViewHolder> {

        private Context context;

        public InitialAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(InitialViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public InitialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_screen_company_title, parent, false);
            return new InitialViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return manufactors.size();
        }

        class InitialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView letterView;
            private int position;

            public InitialViewHolder(View itemView) {
                super(itemView);
                letterView = itemView.findViewById(R.id.tv_char);
                itemView.setOnClickListener(this);
            }

            /**
             * Positions 0 to 25 map to letters by offset from 'A', so position 2 shows "C".
             * Position 26 and beyond get fixed text instead of a letter.
             */
            public void bind(int position) {
                this.position = position;
                if (position < 26) {
                    letterView.setText("" + (char) ('A' + position));
                }else {
                    letterView.setText("");
                }
                // binding the selected letter also fills the company list
                if (this.position == selectedIndex) {
                    // When manufactors is empty, no cell binds, so this call is skipped and the
                    // company list keeps its previous contents.
                    companyAdapter.setCompanies(manufactors.get(selectedIndex).getManufacturers());
                    letterView.setTextColor(Color.parseColor("#ffffff"));
                    letterView.setBackgroundResource(R.drawable.bg_item_screen_char_s);
                }else {
                    letterView.setTextColor(Color.parseColor("#454545"));
                    letterView.setBackgroundResource(R.drawable.bg_item_screen_char);
                }
            }

            @Override
            public void onClick(View v) {
                // Stores this cell's position, then rebinds every letter cell. That moves the
                // highlight and, through bind, refills the company list from the newly selected
                // group.
                selectedIndex = this.position;
                charAdapter.notifyDataSetChanged();
            }
        }
    }

}
