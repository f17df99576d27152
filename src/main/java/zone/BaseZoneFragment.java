package zone;

import android.view.View;

import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;

/**
 * Base of the zone pages: reads its arguments, finds its views and binds its listeners once the layout is ready,
 * and loads its data the first time it becomes visible.
 */
public abstract class BaseZoneFragment extends BaseContentFragment {

    private boolean loaded;

    @Override
    protected void onContentViewReady(View contentView) {
        super.onContentViewReady(contentView);
        initData(contentView);
        initViews();
        bindListeners();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    protected void initData(View view) {
    }

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    protected void onLazyLoad() {
    }
}
