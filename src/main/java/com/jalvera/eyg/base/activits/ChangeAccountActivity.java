/*
 * Shows the signed-in account and the other accounts on the same phone number, and lets the user
 * switch to one of them. `initContent` binds the views, builds the adapter and load view, then
 * fetches the account data. `showAccount` picks one of three layouts depending on whether a mobile
 * number and other accounts exist. Tapping a row sends a switch request through the row's holder.
 * On success it stores the new token, finishes the activity stack and opens MainActivity. The row
 * holders share this activity's lazily created `loadingDialog`.
 */
package com.jalvera.eyg.base.activits;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.AccountData;
import com.jalvera.eyg.bean.common.AccountItem;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.views.FillListView;

import app.dialog2.LoadingDialog;
import app.api.ApiRequests;
import app.core.ActivityStack;
import app.request.JsonCallback;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeAccountActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_btn_change)
    LinearLayout tvBtnChange;
    @BindView(R.id.tv_nohint)
    TextView tvHint;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.unit_other)
    LinearLayout unitOther;
    @BindView(R.id.list_account)
    FillListView lvAccount;

    @BindView(R.id.v_load)
    DefaultLoadView loadingView;

    /**
     * Created on the first account switch and reused for every later one. All row holders share
     * this one dialog.
     */
    private LoadingDialog loadingDialog;

    //account
    private AccountAdapter accountAdapter;

    private void loadAccounts() {
        requestAccounts();
    }

    private void setupLoadView() {
        // Retry from the load view's failure state sends the same request as the first load, so
        // both go through `requestAccounts`.
        loadingView.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                requestAccounts();
            }
        });
    }

    /**
     * Must run before the first response arrives, because `showAccount` writes into
     * `accountAdapter`; `initContent` calls it before `loadAccounts` for that reason.
     */
    private void setupAdapter() {
        tvTitleCenter.setText("");

        //account
        accountAdapter = new AccountAdapter();
        lvAccount.setAdapter(accountAdapter);
    }

    /**
     * Each call first puts the load view into its loading state, so a retry after a failure shows
     * loading again until the callback decides.
     */
    private void requestAccounts() {
        //显示load
        loadingView.showLoad();

        //请求数据
        ApiRequests.getMultipleMembers().submit(new JsonCallback<ResponseData<AccountData>>() {
            @Override
            public void onFailure(ERR err) {
                //显示加载失败界面
                loadingView.showFail();
            }

            @Override
            public void onSuccess(ResponseData<AccountData> data) {
                // Only the code "000000" shows the content. Any other code shows the failure view
                // and toasts the server's message, while a network failure shows the failure view
                // without a toast.
                if (data.getCode().equals("000000")) {
                    //显示内容
                    loadingView.showContent();
                    //显示内容
                    showAccount(data.getContent());
                } else {
                    //显示加载失败界面
                    loadingView.showFail();
                    //显示错误
                    ToastUtils.showToast(ChangeAccountActivity.this, data.getMessage());
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceBundle) {
        // `setContentView` must come before `ButterKnife.bind`, because binding looks the views up
        // in the inflated layout, and every later step uses those bound fields.
        setContentView(R.layout.activity_change_account);
        ButterKnife.bind(this);

        //初始化adapter
        setupAdapter();

        //初始化加载控件
        setupLoadView();

        //加载数据
        loadAccounts();
    }

    @OnClick({R.id.iv_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    /**
     * The name and company always come from the current account. What follows depends on the
     * mobile number and the list: no mobile shows a link hint, a mobile with at least one other
     * account shows the list, and a mobile with an empty list shows a plain hint.
     */
    public void showAccount(AccountData content) {
        tvName.setText(content.getUsername());
        tvCompany.setText(content.getName());

        // The current account's own change button is always disabled here. The buttons in the list
        // rows are enabled separately, by each row's holder.
        tvBtnChange.setEnabled(false);
        // With no mobile, the other-accounts section is hidden and the hint becomes a red link to
        // the phone binding screen.
        if (content.getMobile() == null) {
            unitOther.setVisibility(View.GONE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("");
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override //点击事件
                public void onClick(View view) {
                    // Opens the phone binding screen and finishes this one, so this screen is not
                    // left under it.
                    BindPhoneActivity.start(ChangeAccountActivity.this);
                    finish();
                }

                @Override //设置文字的颜色
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.RED);
                }
            }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//规定spanner的作用范围

            // A `ClickableSpan` only receives taps when the TextView uses `LinkMovementMethod`;
            // without this line the text shows but clicking it does nothing.
            tvHint.setMovementMethod(LinkMovementMethod.getInstance());
            tvHint.setText(spannableStringBuilder);
            tvHint.setVisibility(View.VISIBLE);
        } else if (content.getList().size() > 0) {
            tvHint.setVisibility(View.GONE);
            tvPhone.setText(content.getMobile());
            accountAdapter.setAccounts(content.getList());
            unitOther.setVisibility(View.VISIBLE);
        } else {
            tvHint.setText("" + content.getMobile() + "");
            tvHint.setVisibility(View.VISIBLE);
            unitOther.setVisibility(View.GONE);
        }
    }

    /**
     * 账号adapter
     */
    class AccountAdapter extends BaseAdapter {
        /**
         * The adapter owns this list. `setAccounts` clears it and adds the given items, so later
         * changes to the caller's list do not reach the rows until the next call.
         */
        private List<AccountItem> accounts;

        public AccountAdapter() {
            accounts = new ArrayList<>();
        }

        public void setAccounts(List<AccountItem> accounts) {
            this.accounts.clear();
            this.accounts.addAll(accounts);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int i) {
            return accounts.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the position; rows have no stable id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view gets a holder stored in its tag, and a recycled row reuses that
            // holder. This way `findViewById` runs once per row view, not on every scroll.
            AccountViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(ChangeAccountActivity.this).inflate(R.layout.item_change_account, viewGroup, false);
                holder = new AccountViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (AccountViewHolder) view.getTag();
            }

            //加载数据
            holder.bindData(i);

            return view;
        }

        /**
         * One holder per row view. It also serves as the click listener of that row's enabled
         * change button.
         */
        class AccountViewHolder implements View.OnClickListener {
            TextView nameView;
            TextView companyView;
            LinearLayout changeButton;

            /**
             * Reassigned by every `bindData`, so a click on a recycled row acts on the account the
             * row currently shows.
             */
            AccountItem account;

            public AccountViewHolder(View itemView) {
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                companyView = (TextView) itemView.findViewById(R.id.tv_company);
                changeButton = (LinearLayout) itemView.findViewById(R.id.tv_btn_change);
                changeButton.setOnClickListener(this);
                changeButton.setEnabled(true);
            }


            public void bindData(int i) {
                account = accounts.get(i);
                nameView.setText(account.getUsername());
                companyView.setText(account.getName());
            }

            @Override
            public void onClick(View v) {
                // The dialog is created on first use and then shared across all rows; it is
                // dismissed in both callbacks.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(ChangeAccountActivity.this);
                }
                loadingDialog.show();

                ApiRequests.changeMember(account.getUsername()).submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onFailure(ERR err) {
                        loadingDialog.dismiss();

                        ToastUtils.showToast(ChangeAccountActivity.this, "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        loadingDialog.dismiss();

                        // On success the returned content becomes the app token, the activity
                        // stack is finished, and MainActivity is started with 3. Any other code
                        // leaves the user here with the server's message.
                        if (data.getCode().equals("000000")) {
                            MyApp.getInstance().setToken(data.getContent());

                            ToastUtils.showToast(ChangeAccountActivity.this, "");

                            ActivityStack.finishAll();

                            MainActivity.start(ChangeAccountActivity.this, 3);
                        } else {
                            //显示错误
                            ToastUtils.showToast(ChangeAccountActivity.this, data.getMessage());
                        }
                    }
                });
            }
        }
    }
}
