/*
 * An activity that leaves its setup to BaseXActivity and only supplies the activity_join_new
 * layout.
 */
package com.jalvera.eyg.module.join_new;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

public class JoinNewActivity extends BaseXActivity {
    @Override
    protected int getContentId() {
        return R.layout.activity_join_new;
    }


}
