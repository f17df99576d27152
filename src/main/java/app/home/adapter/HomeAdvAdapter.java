/*
 * Builds one clickable advertisement image page for each HomeItem. instantiateItem inflates the
 * layout, maps the container position through getRealPosition, loads the item's image and tags the
 * image view with its item. The shared onClick reads that tag back and opens the item through
 * JumpRouter. The inflated page view is itself the key object: destroyItem removes it, and
 * isViewFromObject matches it by identity.
 */
package app.home.adapter;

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

public class HomeAdvAdapter extends StripOffsets implements View.OnClickListener {
    private Context context;

    private List<HomeItem> items;

    public HomeAdvAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adv_img, container, false);
        ImageView iv = view.findViewById(R.id.iv_img);
        // When the mapped position is negative, nothing is added to the container and null is
        // returned instead of the inflated view.
        position = getRealPosition(position);
        if (position >= 0) {
            HomeItem entity = items.get(position);
            ImageLoader.load(iv, entity.getImg(), R.drawable.icon_default_adv, R.drawable.icon_default_adv);

            // Storing the item on the view lets this one adapter-wide listener serve every page,
            // because onClick casts the tag back to a HomeItem.
            iv.setTag(entity);
            iv.setOnClickListener(this);
            container.addView(view);
            return view;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the cast or the routing call is swallowed, so a failing tap simply
        // does nothing.
        try {
            JumpRouter.openHomeItem(context, (HomeItem) v.getTag());
        } catch (Exception e) {

        }
    }

    @Override
    public int getRealCount() {
        // The list is held by reference from the constructor, so this count follows any later
        // changes the caller makes to it.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison is correct here because instantiateItem returns the page view itself
        // as its key.
        return arg0 == arg1;
    }
}
