/*
 * Shows the add-to-cart button of a goods item: an icon swapped between two drawables by a
 * boolean, and a count badge that is hidden for zero or less and capped at "99+". onInitViews must
 * run before either setter, because it binds the views they use.
 */
package com.jalvera.eyg.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

//加入购物车
public class GoodsAddView extends BaseXViewGroup {
    public GoodsAddView(Context context) {
        super(context);
    }

    public GoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_add;
    }

    private ImageView cartImg;
    private TextView num;

    private FrameLayout lyout;

    @Override
    public void onInitViews() {
        super.onInitViews();
        lyout = findViewById(R.id.view_gadd_cart_lyout);
        cartImg = findViewById(R.id.view_gadd_cart);
        num = findViewById(R.id.view_gadd_num);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
    }

  /**
   * True selects the icon_list_goods_add drawable and false the icon_list_goods_add_un drawable.
   */
  public void  setCartImg(boolean state){
      if(state){
          cartImg.setImageResource(R.drawable.icon_list_goods_add);
      }else{
          cartImg.setImageResource(R.drawable.icon_list_goods_add_un);
      }
  }

    /**
     * Badge text depends on the range of total: 150 gives "99+", 5 gives "x5", and 0 or a negative
     * total hides the badge instead of showing "x0".
     */
    public void setCartNum(int total){
        if(total>0){
            if(total>99){
                num.setText("99+");
            }else{
                num.setText("x"+total);
            }
            num.setVisibility(View.VISIBLE);
        }else{
            num.setVisibility(View.GONE);
        }
    }

}
