/*
 * Turns tapped home-page content into screen launches. openBanner, openHomeItem and the two
 * openByType variants read one numeric jump type: 1 and 4 open a web page, 2 a goods detail (not
 * handled by the openByType variants), 3 a goods list described by JSON, and 5 hands the url to
 * routeUrl. routeUrl tests the url against a fixed series of path substrings and starts the first
 * screen that matches. It pulls ids and filters out of the query string by fixed-offset slicing,
 * or through parseQueryParams and parseGoodsWordsFromUrl. No state is kept between calls.
 */
package com.jalvera.eyg.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jalvera.eyg.base.activits.CartActivity;
import com.jalvera.eyg.base.activits.CommonListActivity;
import com.jalvera.eyg.base.activits.CouponReceiveActivity;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.home_bean.HomeBanner;
import com.jalvera.eyg.bean.zone_bean.ZoneApartBean;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.activits.DiscountActivity;
import com.jalvera.eyg.module.activits.LadderActivity;
import com.jalvera.eyg.module.activits.PromotionsAreaActivity;
import com.jalvera.eyg.module.activits.SeckillActivity;
import com.jalvera.eyg.module.columnbrand.BrandAreaActivity;
import com.jalvera.eyg.module.columnclinic.ClinicAreaActivity;
import com.jalvera.eyg.module.columncx.PromotionActivity;
import com.jalvera.eyg.module.coupon.CouponActivity;
import com.jalvera.eyg.module.fix_act.FixActivity;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.increment.DepositActivity;
import com.jalvera.eyg.module.live_list.LiveListActivity;
import com.jalvera.eyg.module.live_zb.TLiveListActivity;
import com.jalvera.eyg.module.means.MeansActivity;
import com.jalvera.eyg.module.order.OrderMangerActivity;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.jalvera.eyg.module.qualification.QualificationActivity;
import com.jalvera.eyg.module.rank_list.RankListActivity;
import com.jalvera.eyg.module.relation.RelationAreaActivity;
import com.jalvera.eyg.module.wheel.WheelActivity;
import com.jalvera.eyg.module.wheel.WheelStartActivity;
import com.jalvera.eyg.module.zone_all.ZoneAllActivity;
import com.jalvera.eyg.module.zone_all.ZoneApartActivity;
import com.jalvera.eyg.module.zqht.PeriodAgreementActivity;
import com.jalvera.eyg.web.CommonWebActivity;

import java.util.HashMap;

public class JumpRouter {

    /**
     * The jump type may arrive in either targetType or target_type; when both are non-zero,
     * target_type wins, e.g. targetType=1 and target_type=5 sends the url through routeUrl.
     */
    public static void openBanner(Context context, HomeBanner bannerInfo){
        int targetType=0;
        if(bannerInfo.targetType!=null&&bannerInfo.targetType!=0){
            targetType=bannerInfo.targetType;
        }
        if(bannerInfo.target_type!=null&&bannerInfo.target_type!=0){
            targetType=bannerInfo.target_type;
        }
        // A banner whose two type fields are both null or 0 returns here, before anything is
        // logged or opened.
        if(targetType==0)return;
        Log.e("跳转检查：","type-"+bannerInfo.targetType+"; urr-"+bannerInfo.url);
        if(targetType==1||targetType==4) {
            CommonWebActivity.startWithTitle(context,"",bannerInfo.url);
        }else if(targetType==2&&bannerInfo.id!=null){
            GoodsDetailActivity.start(context,bannerInfo.id);
        }else if(targetType==3){
            // For type 3 the url field holds a JSON GoodsWords, not an address; empty or
            // unparseable JSON opens nothing, and the banner name becomes the list title.
            if(TextUtils.isEmpty(bannerInfo.url))return;
            GoodsWords words=parseGoodsWords(bannerInfo.url);
            if(words!=null)GoodListActivity.launch(context,bannerInfo.name,words);
        }else if(targetType==5){
            routeUrl(context,bannerInfo.url,bannerInfo.params);
        }
    }

    /**
     * Deserialises a GoodsWords from JSON with fastjson and turns any parse exception into null,
     * so callers can skip the launch.
     */
    private static GoodsWords parseGoodsWords(String content){
        try {
            GoodsWords words=new GoodsWords();
            return JSON.parseObject(content, GoodsWords.class);
        }catch (Exception e){

        }
        return null;
    }

    /**
     * 按首页模块的跳转类型打开
     */
    public static void openHomeItem(Context context, HomeItem item){
        // Follows the same type scheme as openBanner but reads the type straight from
        // getTargetType(); types outside 1 to 5 open nothing, and for type 3 the item name becomes
        // the list title.
        Log.e("跳转检查：","type-"+item.getTargetType()+"; urr-"+item.getUrl());
        if(item.getTargetType()==1||item.getTargetType()==4) {
            CommonWebActivity.startWithTitle(context,"",item.getUrl());
        }else if(item.getTargetType()==2) {
            GoodsDetailActivity.start(context,item.getId());
        }else if(item.getTargetType()==3){
            if(TextUtils.isEmpty(item.getUrl()))return;
            GoodsWords words=parseGoodsWords(item.getUrl());
            if(words!=null)GoodListActivity.launch(context,item.getName(),words);
        }else if(item.getTargetType()==5){
            routeUrl(context,item.getUrl(),item.getParams());
        }
    }

    public static void openGoodsDetail(Context context, HomeItem homeItem){
        GoodsDetailActivity.start(context,homeItem.getId());
    }

    /**
     * Returns 1 when a screen was started and 0 when the url is empty or matches none of the known
     * paths. The checks run in order with contains, so the first substring found anywhere in the
     * url wins; a new path placed above an existing one that contains it would take over that
     * path's links.
     */
    public static int routeUrl(Context context, String url, String params){
        if(TextUtils.isEmpty(url))return 0;
        /**
         * 秒杀专区
         */
        if(url.contains("/skillArea")){
            SeckillActivity.start(context);
            return 1;
        }
        /**
         * 阶梯专区
         */
        if(url.contains("/ladderArea")){
            LadderActivity.start(context);
            return 1;
        }
        /**
         * 领券中心
         */
        if(url.contains("/couponsCenter")){
            CouponActivity.start(context);
            return 1;
        }
        if(url.contains("/discountNormal")){
            // Both discount paths open the same promotions screen, told apart by the tag string
            // passed in.
            PromotionsAreaActivity.start(context,"discountNormal");
            return 1;
        }
        if(url.contains("/discountActivity")){
            PromotionsAreaActivity.start(context,"discountActivity");
            return 1;
        }
        /**
         * 充值套餐
         */
        if(url.contains("/rechangePackage")){
            DepositActivity.start(context);
            return 1;
        }
        /**
         * 促销专区
         */
        if(url.contains("/promotionArea")){
            DiscountActivity.start(context);
            return 1;
        }
        /**
         * 抗疫专区
         */
        if(url.contains("/epidemicArea")){
            // The goods filter here comes from AppSession rather than from the url.
            GoodListActivity.launch(context,"抗疫专区",AppSession.getEpidemicGoodsWords());
            return 1;
        }
        if(url.contains("/promotionPage")){
            PromotionActivity.start(context);
            return 1;
        }
        /**
         * 领119元券
         */
        if(url.contains("/buy119ticket")){
            CouponReceiveActivity.start(context);
            return 1;
        }
        // This path and /couponsCenter above reach the same coupon screen.
        if(url.contains("/nativeApp/couponCenter")){
            CouponActivity.start(context);
            return 1;
        }
        if(url.contains("/nativeApp/cart")){
            CartActivity.start(context);
            return 1;
        }
        if(url.contains("/nativeApp/personal")){
            MainActivity.start(context,3);
            return 1;
        }
        if(url.contains("/nativeApp/order")){
            // 22 is the length of "/nativeApp/order?type=", so the slice starts at the value and
            // runs to the end of the url. E.g. "...order?type=2" opens the order screen with 2,
            // while "type=7" (outside 0..3) and "type=2&x=1" (fails to parse) both fall back to 0.
            int indexTypeTag=url.indexOf("/nativeApp/order?type=");
            if(indexTypeTag>=0){
                indexTypeTag+=22;
                String typeStr=url.substring(indexTypeTag);
                int type=0;
                try {
                    type=Integer.parseInt(typeStr);
                } catch (Exception e) {
                }
                if(type>=0&&type<4) {
                    OrderMangerActivity.start(context, type);
                }else {
                    OrderMangerActivity.start(context, 0);
                }
            }else{
                OrderMangerActivity.start(context,0);
            }
            return 1;
        }
        if(url.contains("/nativeApp/assets?type=")){
            int indexTypeTag=url.indexOf("/nativeApp/assets?type=");
            if(indexTypeTag<0){
                MeansActivity.start(context,0);
            }else {
                // The value ends at the first "&" after the tag, or at the end of the url; 23 is
                // the length of "/nativeApp/assets?type=", so "...assets?type=1&k=v" gives 1.
                int indexTypeEndTag=url.indexOf("&",indexTypeTag);
                int type=0;
                if(indexTypeEndTag>0){
                    indexTypeTag+=23;
                    type=Integer.parseInt(url.substring(indexTypeTag,indexTypeEndTag).trim());
                }else {
                    indexTypeTag+=23;
                    type=Integer.parseInt(url.substring(indexTypeTag).trim());
                }
                MeansActivity.start(context,type);
            }
            return 1;
        }
        if(url.contains("/nativeApp/goodsList")){
            // Filters are read from the url's own query string; a url without one opens a
            // default-titled list with an empty GoodsWords.
            GoodsWords words=parseGoodsWordsFromUrl(url);
            if(words!=null)GoodListActivity.launch(context,words.title,words);
            else GoodListActivity.launch(context,"商品列表",new GoodsWords());
            return 1;
        }
        if(url.contains("/nativeApp/electronicContract")){
            PeriodAgreementActivity.start(context);
            return 1;
        }
        if(url.contains("/nativeApp/qualificationToUpload")){
            QualificationActivity.launch(context);
            return 1;
        }
        if(url.contains("/nativeApp/collectPaymentDays")){
            CommonListActivity.start(context,4,false);
            return 1;
        }
        if(url.contains("/regular")){
            CommonListActivity.start(context,1,true);
            return 1;
        }
        if(url.contains("/nativeApp/combinationSale")){
            RelationAreaActivity.start(context);
            return 1;
        }
        if(url.contains("/brandArea")){
            BrandAreaActivity.start(context);
            return 1;
        }
        if(url.contains("/nativeApp/goodsDetails?id=")){
            int indexTypeTag=url.indexOf("/nativeApp/goodsDetails?id=");
            if(indexTypeTag<0)return 0;
            // 27 is the length of "/nativeApp/goodsDetails?id=", and the id runs up to the next
            // "&", so "...goodsDetails?id=123&from=a" opens goods 123.
            int indexTypeEndTag=url.indexOf("&",indexTypeTag);
            int type=0;
            if(indexTypeEndTag>0){
                indexTypeTag+=27;
                type=Integer.parseInt(url.substring(indexTypeTag,indexTypeEndTag).trim());
            }else {
                indexTypeTag+=27;
                type=Integer.parseInt(url.substring(indexTypeTag).trim());
            }
            GoodsDetailActivity.start(context,type);
            return 1;
        }
        if(url.contains("/nativeApp/web?url=")){
            try {
                int indexTypeTag=url.indexOf("/nativeApp/web?url=");
                if(indexTypeTag<0)return 0;
                // 19 is the length of "/nativeApp/web?url="; the embedded address is cut at the
                // first "&" after the tag and is not URL-decoded, so "...web?url=X?a=1&b=2" opens
                // "X?a=1". Any exception while slicing is swallowed, and 1 is still returned.
                int indexTypeEndTag=url.indexOf("&",indexTypeTag);
                String fullUrl="";
                if(indexTypeEndTag>0){
                    indexTypeTag+=19;
                    fullUrl=url.substring(indexTypeTag,indexTypeEndTag);
                }else {
                    indexTypeTag+=19;
                    fullUrl=url.substring(indexTypeTag);
                }
                CommonWebActivity.start(context,fullUrl);
            }catch (Exception e){}
            return 1;
        }
        if(url.contains("/adsZone")){
            FixActivity.start(context);
            return 1;
        }
        /**
         * 首页搜索框
         */
        if(url.contains("/nativeApp/search")){
            HuntActivity.start(context);
            return 1;
        }
        if(url.contains("/clinic")){
            ClinicAreaActivity.start(context);
            return 1;
        }
        /**
         * 抽奖主页面
         */
        if(url.contains("/wheel?type=")){
            int indexTypeTag=url.indexOf("/wheel?type=");
            if(indexTypeTag<0)return 0;
            // 12 is the length of "/wheel?type="; the value ends at the next "&" or at the url's
            // end, so "/wheel?type=3&a=b" gives 3.
            int indexTypeEndTag=url.indexOf("&",indexTypeTag);
            int type=0;
            if(indexTypeEndTag>0){
                indexTypeTag+=12;//indexOf("/wheel?type=")+12
                type=Integer.parseInt(url.substring(indexTypeTag,indexTypeEndTag).trim());
            }else {
                indexTypeTag+=12;
                type=Integer.parseInt(url.substring(indexTypeTag).trim());
            }
            WheelActivity.start(context,type);
            return 1;
        }
        /**
         * 抽奖启动主页面
         */
        if(url.contains("/selectWheel")){
            WheelStartActivity.start(context);
            return 1;
        }
        /**
         * 抽奖榜单
         */
        if(url.contains("/rankRoll")){
            RankListActivity.start(context);
            return 1;
        }
        /**
         * 新专区页面,专区id
         */
        if(url.contains("/newPromotion")){
            // A missing or non-numeric id parameter leaves zoneId at 0, which is still passed on
            // to the zone screen.
            HashMap<String,String> queryParams=parseQueryParams(url);
            int zoneId=0;
            if(queryParams!=null&&!TextUtils.isEmpty(queryParams.get("id"))){
                try {
                    zoneId=Integer.parseInt(queryParams.get("id"));
                }catch (Exception e){}
            }
            ZoneAllActivity.start(context,zoneId);
            return 1;
        }
        /**
         * 自定义专区页面，单页联接:groupId(String),title(String)
         */
        if(url.contains("/diyZone")){
            // groupId and title both come from the query string and stay unset when absent.
            HashMap<String,String> queryParams=parseQueryParams(url);
            ZoneApartBean apartBean=new ZoneApartBean();
            if(queryParams!=null&&!TextUtils.isEmpty(queryParams.get("groupId"))){
                try {
                    apartBean.id=queryParams.get("groupId");
                }catch (Exception e){}
            }
            if(queryParams!=null&&!TextUtils.isEmpty(queryParams.get("title"))){
                try {
                    apartBean.title=queryParams.get("title");
                }catch (Exception e){}
            }
            // The url field carries a fixed tag naming the kind of zone, and the zone screen
            // receives it inside the bean.
            apartBean.url="diyZone";
            ZoneApartActivity.start(context,apartBean);
            return 1;
        }
        /**
         * 特价专区页面单页联接:groupId(String)
         */
        if(url.contains("/specialZone")){
            // Unlike /diyZone, the title is fixed here and only groupId is read from the query.
            HashMap<String,String> queryParams=parseQueryParams(url);
            ZoneApartBean apartBean=new ZoneApartBean();
            if(queryParams!=null&&!TextUtils.isEmpty(queryParams.get("groupId"))){
                try {
                    apartBean.id=queryParams.get("groupId");
                }catch (Exception e){}
            }
            apartBean.url="specialZone";
            apartBean.title="特价专区";
            ZoneApartActivity.start(context,apartBean);
            return 1;
        }
        /**
         * 买赠专区页面,单页联接:groupId(String)
         */
        if(url.contains("/mzZone")){
            HashMap<String,String> queryParams=parseQueryParams(url);
            ZoneApartBean apartBean=new ZoneApartBean();
            if(queryParams!=null&&!TextUtils.isEmpty(queryParams.get("groupId"))){
                try {
                    apartBean.id=queryParams.get("groupId");
                }catch (Exception e){}
            }
            apartBean.url="mzZone";
            apartBean.title="买赠专区";
            ZoneApartActivity.start(context,apartBean);
            return 1;
        }
        /**
         * 用券专区页面
         */
        if(url.contains("/useCoupon")){
            // This zone and the two below read no query data; only the fixed tag and title are
            // set.
            ZoneApartBean apartBean=new ZoneApartBean();
            apartBean.url="useCoupon";
            apartBean.title="用券专区";
            ZoneApartActivity.start(context,apartBean);
            return 1;
        }
        /**
         * 拼团专区页面
         */
        if(url.contains("/groupZone")){
            ZoneApartBean apartBean=new ZoneApartBean();
            apartBean.url="groupZone";
            apartBean.title="拼团专区";
            ZoneApartActivity.start(context,apartBean);
            return 1;
        }
        /**
         * 组合购专区页面
         */
        if(url.contains("/combZone")){
            ZoneApartBean apartBean=new ZoneApartBean();
            apartBean.url="combZone";
            apartBean.title="组合购专区";
            ZoneApartActivity.start(context,apartBean);
            return 1;
        }
        /**
         * 短视频列表
         */
        if(url.contains("/shortVideo")){
            LiveListActivity.start(context);
            return 1;
        }

        /**
         * 直播列表
         */
        if(url.contains("/liveList")){
            TLiveListActivity.start(context);
            return 1;
        }
        return 0;
    }

    /**
     * Uses the same scheme as openHomeItem, minus type 2; for type 3 the list title is the title
     * parsed from the JSON itself, and routeUrl is given no params.
     */
    public static void openByType(Context context, int type, String url){
        if(type==1||type==4) {
            CommonWebActivity.startWithTitle(context,"",url);
        }else if(type==5){
            routeUrl(context,url,null);
        }else if(type==3){
            if(TextUtils.isEmpty(url))return;
            GoodsWords words=parseGoodsWords(url);
            if(words!=null)GoodListActivity.launch(context,words.title,words);
        }
    }

    /**
     * Differs from openByType only in using the caller's title for a type 3 goods list.
     */
    public static void openByTypeWithTitle(Context context, int type, String url,String title){
        if(type==1||type==4) {
            CommonWebActivity.startWithTitle(context,"",url);
        }else if(type==5){
            routeUrl(context,url,null);
        }else if(type==3){
            if(TextUtils.isEmpty(url))return;
            GoodsWords words=parseGoodsWords(url);
            if(words!=null)GoodListActivity.launch(context,title,words);
        }
    }

    /**
     * Builds a GoodsWords from the query string after the first "?", returning null when there is
     * none or when it is the first character. Known keys fill the matching fields, numeric ones
     * through Integer.parseInt, and a value that is not a number leaves that field at its default.
     * E.g. "?title=A&label=x" sets title to "A" and leaves label untouched.
     */
    public static GoodsWords parseGoodsWordsFromUrl(String fullUrl){
        int paramsSplitIndex=fullUrl.indexOf("?");
        if(paramsSplitIndex>0){
            GoodsWords words=new GoodsWords();
            String paramsStr=fullUrl.substring(paramsSplitIndex+1);
            String[] params=paramsStr.split("&");
            HashMap<String,String> paramsMap=new HashMap<>();
            // Each "&"-separated pair is split at its first "=", and key and value are trimmed.
            // Pairs without "=" or with an empty key are skipped, a repeated key keeps its last
            // value, and values are not URL-decoded.
            for(int i=0;params!=null&&i<params.length;i++){
                int splitIndex=params[i].indexOf("=");
                if(splitIndex>0){
                    String key=params[i].substring(0,splitIndex).trim();
                    String value=params[i].substring(splitIndex+1).trim();
                    paramsMap.put(key,value);
                }
            }
            // The parsed map is logged at error level on every call that finds a "?".
            Log.e("解析后的参数",""+paramsMap.toString());
            if(!TextUtils.isEmpty(paramsMap.get("title")))
                try{words.title=paramsMap.get("title");}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("columnType")))
                try{words.columnType=Integer.parseInt(paramsMap.get("columnType"));}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("searchType")))
                try{words.searchType=Integer.parseInt(paramsMap.get("searchType"));}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("keyWords")))
                try{words.keyWords=paramsMap.get("keyWords");}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("brandId")))
                try{words.brandId=paramsMap.get("brandId");}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("manufacturer")))
                try{words.manufacturer=paramsMap.get("manufacturer");}catch (Exception e){}

            if(!TextUtils.isEmpty(paramsMap.get("preferential")))
                try{words.preferential=Integer.parseInt(paramsMap.get("preferential"));}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("containEphedra")))
                try{words.containEphedra=Integer.parseInt(paramsMap.get("containEphedra"));}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("pharmaCategoryId")))
                try{words.pharmaCategoryId=Integer.parseInt(paramsMap.get("pharmaCategoryId"));}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("specialSale")))
                try{words.specialSale=Integer.parseInt(paramsMap.get("specialSale"));}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("label")))
                try{words.label=Integer.parseInt(paramsMap.get("label"));}catch (Exception e){}

            if(!TextUtils.isEmpty(paramsMap.get("chineseHerb")))
                try{words.chineseHerb=Integer.parseInt(paramsMap.get("chineseHerb"));}catch (Exception e){}

            if(!TextUtils.isEmpty(paramsMap.get("categoryLabel")))
                try{words.categoryLabel=paramsMap.get("categoryLabel");}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("customizedLabel")))
                try{words.customizedLabel=Integer.parseInt(paramsMap.get("customizedLabel"));}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("clinicCategoryId")))
                try{words.clinicCategoryId=Integer.parseInt(paramsMap.get("clinicCategoryId"));}catch (Exception e){}
            if(!TextUtils.isEmpty(paramsMap.get("medicDevCatalogId")))
                try{words.medicDevCatalogId=Integer.parseInt(paramsMap.get("medicDevCatalogId"));}catch (Exception e){}
            return words;
        }
        return null;
    }

    /**
     * Splits the query the same way as parseGoodsWordsFromUrl but returns the raw map: null when
     * the url has no "?" after its first character, otherwise a map that may be empty, so callers
     * check for both null and missing keys.
     */
    public static HashMap<String,String> parseQueryParams(String fullUrl){
        int paramsSplitIndex=fullUrl.indexOf("?");
        if(paramsSplitIndex>0){
            String paramsStr=fullUrl.substring(paramsSplitIndex+1);
            String[] params=paramsStr.split("&");
            HashMap<String,String> paramsMap=new HashMap<>();
            for(int i=0;params!=null&&i<params.length;i++){
                int splitIndex=params[i].indexOf("=");
                if(splitIndex>0){
                    String key=params[i].substring(0,splitIndex).trim();
                    String value=params[i].substring(splitIndex+1).trim();
                    paramsMap.put(key,value);
                }
            }
            return paramsMap;
        }
        return null;
    }

}
