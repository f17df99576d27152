/*
 * Collects a handwritten signature and returns it to the caller as a PNG file path. A caller
 * starts it through start, passing a type and, optionally, the path of an earlier signature.
 * initContent binds the views, then initSignType sets the title or closes the screen when the type
 * is 0 or missing, and loadSignImage preloads the earlier signature. On submit, a non-empty pad is
 * drawn onto a white background and saved under the cache dir's "sign" folder. The file path goes
 * back in the "sign" extra with result code 10. The hint image is shown only while the pad is
 * empty.
 */
package com.jalvera.eyg.module.zqht;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.ToastUtils;

/**
 * 签名界面
 */

public class SignActivity extends BaseActivity {

    @BindView(R.id.sign_pad)
    SignaturePad signPad;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_hint)
    ImageView ivHint;

    /**
     * Values other than 0, 1 or 2 leave the title as set by the layout.
     */
    private int signType;// 签名类型 0=无效（直接关闭） 1=担保人签名 2=配偶签名

    /**
     * The "sign" extra is treated as a file path. When one is given, the pad starts filled, so the
     * hint is hidden.
     */
    private void loadSignImage() {
        Intent intent = getIntent();
        if (intent != null) {
            String sign = intent.getStringExtra("sign");
            if (!TextUtils.isEmpty(sign)) {
                Bitmap bitmap = BitmapFactory.decodeFile(sign);
                signPad.setSignatureBitmap(bitmap);
                ivHint.setVisibility(View.GONE);
            }
        }
    }

    private void initSignType() {
        Intent intent = getIntent();
        if (intent == null) {
            // finish() only asks the activity to close; initContent still goes on to call
            // loadSignImage.
            finish();
            return;
        }
        // A missing "type" extra reads as 0, which closes the screen.
        signType = intent.getIntExtra("type", 0);
        if (signType == 0) {
            finish();
            return;
        } else if (signType == 1) {
            tvTitleCenter.setText("担保人签名");
        } else if (signType == 2) {
            tvTitleCenter.setText("配偶签名");
        }

        signPad.setOnSignedListener(new com.github.gcacace.signaturepad.views.SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                ivHint.setVisibility(View.GONE);
            }

            @Override
            public void onClear() {
                ivHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSigned() {
                ivHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The result arrives in the caller's onActivityResult with requestCode; sign may be null for a
     * fresh signature.
     */
    public static void start(Activity context, int type, int requestCode, String sign) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("sign", sign);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign);
        // Binding has to come after setContentView and before initSignType, which uses
        // tvTitleCenter and signPad.
        ButterKnife.bind(this);
        initSignType();
        loadSignImage();
    }

    /**
     * Returns a path such as <cacheDir>/sign/<millis>.png, or null on IOException, which the
     * submit branch reports with a toast. Two saves in the same millisecond would write to the
     * same file.
     */
    public String saveSignBitmap(Bitmap signBitmap) {
        try {
            String signPath = getCacheDir().getPath() + File.separator + "sign" + File.separator + System.currentTimeMillis() + ".png";
            File file = new File(signPath);
            writeBitmapToFile(signBitmap, file);
            return signPath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void writeBitmapToFile(Bitmap bitmap, File file) throws IOException {

        // The "sign" subfolder is created on first use.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The signature is copied onto an opaque white ARGB_8888 bitmap of the same size, so the
        // saved PNG has a white background.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        OutputStream out = new FileOutputStream(file);
        // PNG is lossless, so Android ignores the quality value 80.
        newBitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        out.close();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_clear, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_clear:
                signPad.clear();
                break;
            case R.id.tv_btn_submit:
                // An empty pad shows a toast, and the screen stays open.
                if (signPad.isEmpty()) {
                    ToastUtils.showToast(this, "请签名");
                    break;
                }
                Bitmap signBitmap = signPad.getSignatureBitmap();
                String signPath = saveSignBitmap(signBitmap);
                if (TextUtils.isEmpty(signPath)) {
                    ToastUtils.showToast(this, "保存失败，请联系客服人员");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("sign", signPath);
                    // The back button finishes without setResult, so the caller then gets the
                    // default canceled result instead of code 10.
                    setResult(10, intent);
                    finish();
                }
                break;
        }
    }
}
