package homebanner;

import com.jalvera.eyg.bean.common.HomeItemGoods;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import app.api.ImageLoader;

/** Banner of a home zone's goods, each shown by its original picture. */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<HomeItemGoods> {

    public BannerImageAdapter(List<HomeItemGoods> goodsList) {
        super(goodsList);
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeItemGoods goods, int position, int size) {
        ImageLoader.load(holder.imageView, goods.img == null ? null : goods.img.original);
    }
}
