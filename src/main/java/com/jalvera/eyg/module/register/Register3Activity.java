/*
 * Shows the third registration step: the user's name passed in through start, a radio group that
 * switches among four item lists, and the required qualification types fetched from the server.
 * initContent binds the views first, because every later step touches them. It then fills the
 * title and name, shows the first list, attaches the radio listener and requests the qualification
 * data. The response maps a category key to rows, and each of four categories is inflated into its
 * own container. The two buttons leave the flow through MainActivity, and one of them also opens
 * the qualification screen.
 */
package com.jalvera.eyg.module.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import app.dialog2.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.qualification.QualificationActivity;

import java.util.HashMap;
import java.util.List;

import app.util.ToastUtils;

public class Register3Activity extends BaseActivity {
  @BindView(R.id.tv_title_center)
  TextView tvTitleCenter;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.rg_type)
  RadioGroup rgType;
  @BindView(R.id.ll_content_zs)
  LinearLayout llContentzs;
  @BindView(R.id.ll_content_yd)
  LinearLayout llContentyd;
  @BindView(R.id.ll_content_ls)
  LinearLayout llContentls;
  @BindView(R.id.ll_content_sy)
  LinearLayout llContentsy;
  private LoadingDialog loadingDialog;

  @Override
  protected void initContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_register_3);
    ButterKnife.bind(this);

    initViews();
    setupTypeListener();
    loadQualifications();
  }

  private void loadQualifications() {
    if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
    ApiRequests.getNeedQualification()
        .submit(
            new JsonCallback<ResponseData<HashMap<String, List<HashMap<String, String>>>>>() {
              @Override
              public void onFailure(ERR err) {
                ToastUtils.showToast(Register3Activity.this, "");
                loadingDialog.dismiss();
              }

              @Override
              public void onSuccess(
                  ResponseData<HashMap<String, List<HashMap<String, String>>>> result) {
                loadingDialog.dismiss();
                // On the success code each of the four category lists in the response map fills
                // its matching container. A missing key yields null, which addItemViews ignores.
                // Any other code shows the server's message instead.
                if (result.getCode().equals("000000")) {
                  addItemViews(llContentzs, result.getContent().get("诊所"));
                  addItemViews(llContentyd, result.getContent().get("药店"));
                  addItemViews(llContentls, result.getContent().get("连锁公司"));
                  addItemViews(llContentsy, result.getContent().get("商业公司"));
                } else {
                  ToastUtils.showToast(Register3Activity.this, result.getMessage());
                }
              }
            });
  }

  private void setupTypeListener() {
    rgType.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Ids other than the four radios fall through with no change, so whichever list is
            // visible stays visible.
            switch (checkedId) {
              case R.id.radio_0:
                showLayout(llContentzs);
                break;
              case R.id.radio_1:
                showLayout(llContentyd);
                break;
              case R.id.radio_2:
                showLayout(llContentls);
                break;
              case R.id.radio_3:
                showLayout(llContentsy);
                break;
            }
          }
        });
  }

  private void initViews() {
    tvTitleCenter.setText("");

    Intent intent = getIntent();
    if (intent != null) {
      String userName = intent.getStringExtra("userName");
      tvName.setText(userName);
    } else {
      finish();
    }

    // Until a radio changes, the first container is the one shown.
    showLayout(llContentzs);
  }

  /**
   * Hides all four containers and then shows the given one, so exactly one is visible after each
   * call with one of these four.
   */
  private void showLayout(LinearLayout layout) {
    llContentzs.setVisibility(View.GONE);
    llContentyd.setVisibility(View.GONE);
    llContentls.setVisibility(View.GONE);
    llContentsy.setVisibility(View.GONE);

    layout.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.tv_btn_up, R.id.tv_btn_home})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_btn_up:
        MainActivity.start(this, 3);
        QualificationActivity.launch(this);
        break;
      case R.id.tv_btn_home:
        MainActivity.start(this, 0);
        break;
    }
  }

  /**
   * The name stored under userName is what initViews reads back into tvName.
   */
  public static void start(Context context, String userName) {
    Intent intent = new Intent(context, Register3Activity.class);
    intent.putExtra("userName", userName);
    context.startActivity(intent);
  }

  public void addItemViews(LinearLayout parent, List<HashMap<String, String>> bean) {
    // Rows are appended to whatever the container already holds, so a second call for the same
    // container adds its rows again; a null list adds nothing. Each row shows only its
    // qualify_type_name value, so a list of three maps yields three inflated rows.
    if (bean == null) return;
    for (int i = 0; i < bean.size(); i++) {
      // 创建单个条目的布局
      View itemView = LayoutInflater.from(this).inflate(R.layout.item_regist_zz, parent, false);

      // 设置名称
      TextView tvName = itemView.findViewById(R.id.tv_name);
      tvName.setText(bean.get(i).get("qualify_type_name"));

      // 将条目添加到父容器
      parent.addView(itemView);
    }
  }
}
