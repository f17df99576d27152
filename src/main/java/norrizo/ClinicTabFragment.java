package norrizo;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;

/** MainActivity's clinic tab: hosts the clinic list (ClinicFragment) in the BaseContentFragment frame all tabs share. */
public class ClinicTabFragment extends BaseContentFragment {

    @Override
    protected void initView() {
        super.initView();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_goods, ClinicFragment.newInstance())
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x_goods_list;
    }
}
