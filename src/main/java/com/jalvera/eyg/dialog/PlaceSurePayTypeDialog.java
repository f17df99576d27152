package com.jalvera.eyg.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

/**
 * Popup offering up to three payment choices. Each choice is shown only when its code is in the
 * list given as the first constructor argument: code 0 for the zz row, 1 for zx and 4 for zq.
 * Tapping a choice reports its code through getListener().onViewChange and closes; the confirm
 * button only closes. initArgs must have stored the list before onInitListeners runs, since
 * visibility is decided there.
 */
public class PlaceSurePayTypeDialog extends BaseXPopup {
    private TextView typeZqView;
    private TextView typeZxView;
    private TextView typeZzView;
    private TextView confirmView;
    private List<Integer>allowedTypes;

    public PlaceSurePayTypeDialog(Context context, Object...args) {
        super(context, 1, args);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_layout_placesure_paytype;
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        // Unchecked cast: args[0] must be a List of Integer codes.
        this.allowedTypes=(List<Integer>) args[0];
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // getListener() is used without a null check, so a listener must be set before any choice
        // is tapped.
        typeZxView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                getListener().onViewChange(1);
                closePopup();
            }
        });
        typeZzView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                getListener().onViewChange(0);
                closePopup();
            }
        });

        typeZqView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                getListener().onViewChange(4);
                closePopup();
            }
        });

        // Closes without reporting any code.
        confirmView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                closePopup();
            }
        });

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        typeZqView=findViewById(R.id.tv_type_zq);
        typeZxView=findViewById(R.id.tv_type_zx);
        typeZzView=findViewById(R.id.tv_type_zz);
        confirmView=findViewById(R.id.tv_bnt);

        // All three rows and their divider lines start hidden, then each pair is shown only if its
        // code is allowed; for example, [4, 0] shows zz and zq but not zx.
        typeZzView.setVisibility(View.GONE);
        typeZxView.setVisibility(View.GONE);
        typeZqView.setVisibility(View.GONE);
        findViewById(R.id.tv_type_zz_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_zx_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_zq_line).setVisibility(View.GONE);

        // The int argument is boxed to Integer, so it matches list elements equal to 0.
        if(allowedTypes.contains(0)){
            typeZzView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zz_line).setVisibility(View.VISIBLE);
        }
        if(allowedTypes.contains(1)){
            typeZxView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zx_line).setVisibility(View.VISIBLE);

        }
        if(allowedTypes.contains(4)){
            typeZqView.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zq_line).setVisibility(View.VISIBLE);

        }
    }
}
