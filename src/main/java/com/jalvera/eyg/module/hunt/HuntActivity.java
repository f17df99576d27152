/*
 * Runs a product search screen: a keyword typed in the input is submitted with the keyboard's
 * search action or the search button, stored in a local history table, and then opened as a
 * result. How the result is opened depends on the "type" extra that readIntent stores in
 * launchType. Type 1 hands the keyword back to the caller. Type 2 reuses a GoodsWords object
 * passed in as JSON, and any other type builds a fresh one; both go to GoodListActivity. Hot-word
 * chips from the server and history chips from the database both call openResult, and every edit
 * to the input is forwarded to the hint fragment.
 */
package com.jalvera.eyg.module.hunt;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.view.FlexBoxLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.common.HotWord;
import com.jalvera.eyg.module.chat_ai.ChatAiActivity;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.jalvera.eyg.module.qr.CaptureActivity;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;

import app.api.ApiRequests;
import app.entity.HuntRecord;
import app.hunt.hint.ZalviNorFragment;
import app.request.JsonCallback;

import app.util.ToastUtils;
import floating.FloatingButtonHelper;
import database.DatabaseManager;

import java.util.List;

public class HuntActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_hunt_in)      EditText etIn;
    @BindView(R.id.fbl_history)     FlexBoxLayout fblHistory;
    @BindView(R.id.tv_hint_history) TextView tvHintHistory;
    @BindView(R.id.wwv_heat)        FlexBoxLayout wwvHeat;
    @BindView(R.id.tv_hint_heat)    TextView tvHintHeat;
    @BindView(R.id.hunt_aigo) ImageView hunt_aigo;
    /**
     * Gets every trimmed keyword from afterTextChanged, so setupHintFragment must set it before
     * bindListeners registers the text watcher.
     */
    private ZalviNorFragment hintFragment;
    /**
     * Set only when launchType is 2. It holds the object parsed from the "words" extra, and
     * openResult changes its searchType and keyWords in place for each search.
     */
    private GoodsWords       words;
    // 标示是如何打开当前搜索页的
    private int launchType;
    // 搜索类型，当整理搜索记录时用
    private int searchType = -1;

    /**
     * Fetches hot words asynchronously. The list reaches showHotWords only when the response code
     * equals "000000"; on other codes and on failure, the hot-word area stays as the layout
     * defines it.
     */
    private void loadHotWords() {
        ApiRequests.getHotSearchWords()
                .submit(new JsonCallback<ResponseData<List<HotWord>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<HotWord>> responseBean) {
                        if(responseBean.getCode().equals("000000")){
                            showHotWords(responseBean.getContent());
                        }
                    }

                    @Override
                    public void onFailure(ERR errResponse) {

                    }
                });

    }

    private void submitSearch() {
        String key = etIn.getText().toString().trim();
        // The key is trimmed first, so all-space input counts as empty and is neither saved nor
        // searched.
        if (key.length() <= 0) {
            ToastUtils.showToast(this, "");
            return;
        }
        // Collapses searchType to 0 or 1; the default -1 gives 0, and a value of 3 set by
        // searchWithType gives 1.
        int st = searchType > 0 ? 1 : 0;
        // Saving before showHistory lets the redrawn list, ordered newest first, show this keyword
        // at the front.
        saveHistory(st, key);
        showHistory();
        openResult(st, key);
    }

    private void openResult(int searchType, String keyWords) {
        // With launchType 1, the caller opened this screen for a result, so the keyword goes back
        // with result code 56 and the screen closes instead of opening a list.
        if (launchType == 1) {
            Intent intent = new Intent();
            if (searchType <= 0) {
                intent.putExtra("searchType", 0);
            } else {
                intent.putExtra("searchType", 1);
            }
            intent.putExtra("keyWords", keyWords);
            setResult(56, intent);
            finish();
        } else {
            // The launchType 2 branch mutates the shared words object, so a second search from the
            // same screen keeps every other field from the first.
            GoodsWords words = launchType == 2 ? this.words : new GoodsWords();
            // Normalizes the type, so a history record of type 5 is sent as 1 and one of type -2
            // as 0.
            if (searchType <= 0) {
                words.searchType = 0;
            } else {
                words.searchType = 1;
            }
            words.keyWords = keyWords;
            GoodListActivity.launch(this, keyWords, words);
        }
    }

    private void initData() {
        showHistory();
        loadHotWords();
        etIn.requestFocus();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // A missing extra gives 0, the same path as start(Context).
        launchType = intent.getIntExtra("type", 0);
        if (launchType == 2) {
            String string = intent.getStringExtra("words");
            // A parse exception or a null result closes the screen, but finish does not return
            // from initContent, so the remaining setup still runs afterwards.
            try {
                words = JSON.parseObject(string, GoodsWords.class);
            } catch (Exception e) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                finish();
            }
            if(words==null){
                finish();
            }
        }
    }

    private void bindListeners() {
        hunt_aigo.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                ChatAiActivity.start(HuntActivity.this);
            }
        });
        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action submits and is consumed; other editor actions return
                // false and keep their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
        // Registered last, after the hint fragment exists, because afterTextChanged calls into it.
        etIn.addTextChangedListener(this);
    }

    private void setupHintFragment() {
        hintFragment = ZalviNorFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint, hintFragment).commit();
        // Besides loading the hint fragment, this hands the AI button to the floating helper with
        // the argument 10.
        FloatingButtonHelper.getInstance().attach(hunt_aigo, 10);
    }

    /**
     * Used when the caller wants the keyword back: type 1 makes openResult reply with setResult
     * code 56 instead of opening the list.
     */
    public static void start(Activity activity, int req_code) {
        Intent intent = new Intent(activity, HuntActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, req_code);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * Serializes words to a JSON string under "words"; readIntent parses it back and closes the
     * screen when that fails.
     */
    public static void startWithWords(Context context, GoodsWords words) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    public void showHotWords(List<HotWord> wordList) {
        // A null or empty list hides the chip area and shows the hint text instead.
        if (wordList == null || wordList.size() == 0) {
            wwvHeat.setVisibility(View.GONE);
            tvHintHeat.setVisibility(View.VISIBLE);
            return;
        }
        wwvHeat.setVisibility(View.VISIBLE);
        tvHintHeat.setVisibility(View.GONE);
        // Each chip keeps its HotWord as the view tag so HotWordClickListener can read its keyword
        // and type. Existing chips are not removed first.
        for (int i = 0; i < wordList.size(); i++) {
            HotWord word = wordList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, wwvHeat, false);
            TextView tv = view.findViewById(R.id.tv_content);
            tv.setText(word.getHotWords());
            tv.setTag(word);
            tv.setOnClickListener(new HotWordClickListener());
            wwvHeat.addView(view);
        }
    }

    // 显示本地搜索历史
    public void showHistory() {
        // While the database is closed, it returns without touching the views, so earlier chips
        // stay on screen.
        if (!DatabaseManager.getInstance().isOpen()) {
            return;
        }
        // Loads at most the 20 most recent records, newest first.
        List<HuntRecord> list = DatabaseManager.getInstance().query()
                .orderBy("time desc")
                .offset(0)
                .limit(20)
                .list(HuntRecord.class);
        // Clears old chips before adding, since this runs again after each submission and after a
        // clear.
        fblHistory.removeAllViews();
        if (list.size() > 0) {
            fblHistory.setVisibility(View.VISIBLE);
            tvHintHistory.setVisibility(View.GONE);
            for (HuntRecord r : list) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, fblHistory, false);
                TextView tv = view.findViewById(R.id.tv_content);
                tv.setText(r.getKey());
                tv.setTag(r);
                tv.setOnClickListener(new HistoryClickListener());
                fblHistory.addView(view);
            }
        } else {
            fblHistory.setVisibility(View.GONE);
            tvHintHistory.setVisibility(View.VISIBLE);
        }
    }

    /************************************************************* Impl TectWatcher */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sends every edit, trimmed, to the hint fragment; setInputTextSilently detaches this
        // watcher to skip that.
        String key = s.toString().trim();
        hintFragment.onKeywordChanged(key);
    }

    /************************************************************* Lifecycle */

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Order matters: views are bound before any field is read, and the hint fragment is
        // created before bindListeners attaches the watcher that uses it.
        setContentView(R.layout.activity_hunt);
        ButterKnife.bind(this);

        readIntent();
        setupHintFragment();
        bindListeners();
        initData();
    }

    /************************************************************* Method */

    public void saveHistory(int type, String key) {
        // Only refreshes the time of rows whose key matches. A new row is inserted only when none
        // changed, so repeating a keyword moves it to the front but keeps the type it was first
        // saved with.
        if (!DatabaseManager.getInstance().isOpen()) {
            return;
        }
        ContentValues values = new ContentValues();
        // Time is stored in seconds: 1,234,567,000 ms becomes 1,234,567.
        values.put("time", System.currentTimeMillis() / 1000);
        int cnt = DatabaseManager.getInstance().update(HuntRecord.class)
                .where("key=?", key).apply(values);
        if (cnt == 0) {
            // 记录不存在，新增一条记录
            HuntRecord r = new HuntRecord();
            r.setType(type);
            r.setKey(key);
            r.setTime((int) (System.currentTimeMillis() / 1000));
            DatabaseManager.getInstance().writer().insert(r);
        }
    }

    public void clearHistory() {
        if (!DatabaseManager.getInstance().isOpen()) {
            return;
        }
        DatabaseManager.getInstance().delete(HuntRecord.class)
                .where("key!=?", "");
    }

    /************************************************************* Listener */

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_hunt, R.id.iv_dell, R.id.iv_btn_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_hunt:
                submitSearch();
                break;
            case R.id.iv_dell:
                // Clearing is followed by showHistory so the chip area and hint text match the
                // table.
                clearHistory();
                showHistory();
                break;
            case R.id.iv_btn_qr:
                CaptureActivity.start(this);
                break;
        }
    }

    /************************************************************* Item click listeners */

    class HotWordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof HotWord) {
                HotWord hotWord = (HotWord) tag;
                // "1".equals is null-safe, so a missing type or any value other than "1" opens as
                // type 0.
                int st = "1".equals(hotWord.getType()) ? 1 : 0;
                openResult(st, hotWord.getKeywords());
            }
        }
    }

    class HistoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof HuntRecord) {
                HuntRecord r = (HuntRecord) tag;
                // Passes the stored type as is; openResult maps it to 0 or 1.
                openResult(r.getType(), r.getKey());
            }
        }
    }

    // 以指定类型和关键字直接搜索
    public void searchWithType(int type, String key) {
        // Set before submitting so submitSearch picks it up. It is not reset afterwards, so later
        // manual searches use the same type.
        searchType = type;
        setInputTextSilently(key);
        submitSearch();
    }

    public void setInputTextSilently(String key) {
        // Detaching the watcher keeps this programmatic text from reaching the hint fragment; the
        // cursor is moved to the end before the watcher is re-added.
        etIn.removeTextChangedListener(this);
        etIn.setText(key);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.addTextChangedListener(this);
    }
}
