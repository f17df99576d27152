/*
 * Supplies pager pages for a banner strip: each page is an inflated layout whose image is loaded
 * from a HomeItem, tagged with that item and opened through JumpRouter when tapped. The pager
 * position passes through getRealPosition before indexing the list, and getRealCount reports the
 * list size to the base class.
 */
package app.home.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.tools.JumpRouter;

import java.util.List;

import app.api.ImageLoader;
import app.pager.StripOffsets;

public class BannerAdapter extends StripOffsets implements View.OnClickListener {

    private Context context;
    private List<HomeItem> items;


    public BannerAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getRealCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_viewpage_adv_1, container, false);
        ImageView imgView = itemLayout.findViewById(R.id.iv_img);
        // Only a non-negative mapped index builds and attaches a page; otherwise nothing is added
        // to the container and null is returned.
        int index = getRealPosition(position);
        if (index >= 0) {
            HomeItem item = items.get(index);
            ImageLoader.load(imgView, item.getImg(), R.drawable.icon_default_banner_adv, R.drawable.icon_default_banner_adv);
            // The tag carries the item to onClick, so one shared listener serves every page.
            imgView.setTag(item);
            imgView.setOnClickListener(this);
            container.addView(itemLayout);
            return itemLayout;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        try {
            JumpRouter.openHomeItem(context, (HomeItem) v.getTag());
        } catch (Exception e) {

        }
    }

}
