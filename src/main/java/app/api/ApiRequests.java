/*
 * Each public static method builds one HTTP request description and hands it back as a
 * RequestSubmitter. It creates a new CommonModel, sets the HTTP method, and in some cases sets a
 * JSON content type or a tag. It then joins a path to one of two base-address constants, puts the
 * parameters, and returns the model. The only fields are three constants, so the builders share no
 * mutable state and can be called in any order. Most paged builders add one to the caller's page
 * counter before sending pageNumber, while a few send the counter unchanged under page. Apart from
 * searchOnCondition, which rewrites a field of its GoodsWords, and getCouponAmount, which logs its
 * list, the builders only read their arguments.
 */
package app.api;

import android.text.TextUtils;

import app.request.RequestSubmitter;

import com.lornelio.xbase.qk.model.CommonModel;
import com.jalvera.eyg.bean.common.CheckGoods;
import com.jalvera.eyg.bean.common.ChoiceGoods;
import com.jalvera.eyg.bean.common.DemandData;
import com.jalvera.eyg.bean.common.FeedbackBean;
import com.jalvera.eyg.bean.common.FlashGoods;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.common.UpBean;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.tools.SignUtil;
import com.jalvera.eyg.tools.xx_tool.BeanConverter;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import live.RedRainMessage;

import ai.AiExecuteInput;

import log.Logger;

/**
 * Builds the request models for the shop and live-stream APIs.
 */

public class ApiRequests {

    /**
     * Base address for almost every builder. Each path is appended directly with plain string
     * concatenation, so paths here are written without a leading slash. For example,
     * getHotSearchWords joins this constant with api/search/hotWords.
     */
    private static final String webDomain = "https://www.shop.example/";

    /**
     * Base address for the live-room requests. Every path joined to it in this class begins with
     * api/addons/live/, covering live rooms, goods, gifts, complaints and the red-rain grab and
     * delay calls.
     */
    private static final String xxDomain = "https://stream.shop.example/";

    /**
     * Shared page size of 20 for most paged builders. Several builders write their own sizes
     * instead (5, 30, 40, 100, 1000, 9999), and listGoods writes 20 literally, so changing this
     * constant does not reach those requests.
     */
    private static final int perNum = 20;

    /**
     * Sends the keyword with a one-based page number. A caller counter of 0 becomes pageNumber 1
     * and 3 becomes 4, each with pageSize 20 from perNum.
     */
    public static RequestSubmitter searchBrandByCondition(String keywords, int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/goods/area/brandByCondition");
        cm.put("keyWords", keywords);
        cm.put("pageNumber", nextPage + 1);
        cm.put("pageSize", perNum);
        return cm;
    }

    public static RequestSubmitter getInstruction(int goodsId, GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/goods/instruction");
        cm.put("id", goodsId);
        return cm;
    }

    /**
     * Same paging rule as the other account and transaction lists: pageNumber is nextPage + 1 and
     * pageSize is perNum. Passing 0 asks for the first page of 20.
     */
    public static RequestSubmitter getFrequentPurchase(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/transaction/frequentPurchase");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    /**
     * Posts to the same path as payAlipay further down. This variant also carries a payType value,
     * while payAlipay sends only the order id, order number and amount.
     */
    public static RequestSubmitter payAlipayOrder(int payType, String orderNumber, double payableAmount, String orderId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/alipay");
        cm.put("payType", payType);
        cm.put("orderNumber", orderNumber);
        cm.put("payableAmount", payableAmount);
        cm.put("orderId", orderId);
        return cm;
    }

    /**
     * Uses a JSON body with the channel given as the string "1", whereas getAwardPublicity and
     * others put the integer 1. submitPrepaidOrder below builds the same two-field shape for a
     * different path.
     */
    public static RequestSubmitter buyCouponsPlaceOrder(int id) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api//placeOrder/buyCoupons");
        cm.put("id", id);
        cm.put("channel", "1");
        return cm;
    }

    public static RequestSubmitter getHotSearchWords() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/search/hotWords");
        return cm;
    }

    public static RequestSubmitter getCombinationSaleList() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api//CombinationSale/list");
        return cm;
    }

    public static RequestSubmitter payUnionpay(String orderNumber, int payType) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/unionpay");
        cm.put("orderId", orderNumber);
        cm.put("pay_type", payType);
        return cm;
    }

    public static RequestSubmitter submitPrepaidOrder(int id) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api//placeOrder/submitPrepaid");
        cm.put("id", id);
        cm.put("channel", "1");
        return cm;
    }

    /**
     * Picks one of two tags by searchType: 0 selects the first tag, and every other value,
     * negatives included, shares the second. Both tags get the long value 600, written as 10 *
     * 60L. channelType is fixed at 2, as in getDosageForms and searchOnCondition.
     */
    public static RequestSubmitter searchSuggest(int searchType, String keyword) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        if (searchType == 0) {
            cm.setTag("zalviNor0", 10 * 60L);
        } else {
            cm.setTag("zalviNor1", 10 * 60L);
        }
        cm.setUrl(webDomain + "api/search/suggest");
        cm.put("channelType", 2);
        cm.put("searchType", searchType);
        cm.put("keyWords", keyword);
        return cm;
    }

    /**
     * clientType is fixed at 3 here. Paging follows the shifted rule, so nextPage 1 sends
     * pageNumber 2 with 20 items.
     */
    public static RequestSubmitter listCombinationGoods(String combinationSaleId, String orderColumn, String orderRule, String keywords, int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api//api/goods/listCombinationGoods");
        cm.put("combinationSaleId", combinationSaleId);
        cm.put("orderColumn", orderColumn);
        cm.put("orderRule", orderRule);
        cm.put("keywords", keywords);
        cm.put("pageSize", perNum);
        cm.put("clientType", 3);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    /**
     * The File object itself is put as the value of "file". How it is encoded on the wire is left
     * to CommonModel. uploadContract and uploadCartImage pass a File the same way.
     */
    public static RequestSubmitter cameraSearch(File file) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/Search/cameraSearch");
        cm.put("file", file);
        return cm;
    }

    public static RequestSubmitter invalidateLogin() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/login/invalid");
        return cm;
    }

    public static RequestSubmitter getSaleList() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/salelist");
        return cm;
    }

    /**
     * This is the only builder in the class that uses PUT. The amount is a double and goes with
     * the bank name, card number and holder under the account field names.
     */
    public static RequestSubmitter withdrawCash(double money, String bankName, String cardNumber, String cardHolder) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.PUT);
        cm.setUrl(webDomain + "api/user/account/withdrawCash");
        cm.put("amount", money);
        cm.put("bankName", bankName);
        cm.put("accountNumber", cardNumber);
        cm.put("accountName", cardHolder);
        return cm;
    }

    /**
     * Sends draw_id with channel 1. drawPrize further down sends the same two keys to a different
     * path under api/draw.
     */
    public static RequestSubmitter getAwardPublicity(int drawId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/draw/award_publicity");
        cm.put("draw_id", drawId);
        cm.put("channel", 1);
        return cm;
    }

    /**
     * Copies the whole filter state from the caller's GoodsWords into the request, so words must
     * not be null. Unlike getDosageForms, no channelType is sent.
     */
    public static RequestSubmitter getManufacturers(GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/search/manufacturers");
        cm.put("columnType", words.columnType);
        cm.put("searchType", words.searchType);
        cm.put("keyWords", words.keyWords);
        cm.put("sortType", words.sortType);
        cm.put("sortOrder", words.sortOrder);
        cm.put("brandId", words.brandId);
        cm.put("manufacturer", words.manufacturer);
        cm.put("preferential", words.preferential);
        cm.put("specification", words.specification);
        cm.put("dosageForm", words.dosageForm);
        cm.put("containEphedra", words.containEphedra);
        // A negative category id leaves the key out of the request entirely, while 0 and above are
        // sent. For example, -1 sends no pharmaCategoryId, and 0 sends pharmaCategoryId 0.
        if (words.pharmaCategoryId >= 0) {
            cm.put("pharmaCategoryId", words.pharmaCategoryId);
        }
        cm.put("specialSale", words.specialSale);
        cm.put("label", words.label);
        cm.put("chineseHerb", words.chineseHerb);
        cm.put("categoryLabel", words.categoryLabel);
        cm.put("customizedLabel", words.customizedLabel);
        return cm;
    }

    public static RequestSubmitter getWithdrawalRecords(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getWithdrawalRecordApp");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    public static RequestSubmitter joinGroupPurchase(int id, int quantity) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/promotion/groupPurchase/joinGroup");
        cm.put("number", quantity);
        cm.put("group_purchase_goods_id", id);
        return cm;
    }

    /**
     * Carries the same filter fields and the same pharmaCategoryId rule as getManufacturers, plus
     * channelType 2. When GoodsWords gains a filter, both builders and searchOnCondition need it
     * added.
     */
    public static RequestSubmitter getDosageForms(GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/search/dosageForm");
        cm.put("channelType", 2);
        cm.put("columnType", words.columnType);
        cm.put("searchType", words.searchType);
        cm.put("keyWords", words.keyWords);
        cm.put("sortType", words.sortType);
        cm.put("sortOrder", words.sortOrder);
        cm.put("brandId", words.brandId);
        cm.put("manufacturer", words.manufacturer);
        cm.put("preferential", words.preferential);
        cm.put("specification", words.specification);
        cm.put("dosageForm", words.dosageForm);
        cm.put("containEphedra", words.containEphedra);
        if (words.pharmaCategoryId >= 0) {
            cm.put("pharmaCategoryId", words.pharmaCategoryId);
        }
        cm.put("specialSale", words.specialSale);
        cm.put("label", words.label);
        cm.put("chineseHerb", words.chineseHerb);
        cm.put("categoryLabel", words.categoryLabel);
        cm.put("customizedLabel", words.customizedLabel);
        return cm;
    }

    public static RequestSubmitter getStaticMenu() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/GoodsCate/staticMenu/app");
        return cm;
    }

    /**
     * Sends the caller's page value unchanged under the key page, with a fixed page_size of 30.
     * Callers must therefore pass the number the endpoint expects, not a zero-based counter.
     */
    public static RequestSubmitter listGroupPurchaseGoods(int nextPage, int id) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/promotion/groupPurchase/listGoodsNew");
        cm.put("page", nextPage);
        cm.put("page_size", 30);
        cm.put("id", id);
        return cm;
    }

    /**
     * The id is appended to the path rather than put as a parameter. A null id becomes the text
     * "null" through Java string concatenation.
     */
    public static RequestSubmitter getFlashSaleResult(String id) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/flashSale/result/" + id);
        return cm;
    }

    public static RequestSubmitter requestFindMobile() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/password/findMobile");
        return cm;
    }

    /**
     * Asks for one page of up to 9999 items, so the whole list arrives in a single response
     * without further paging.
     */
    public static RequestSubmitter listVideoAdvertisements() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/videoAdvertisement/list");
        cm.put("pageSize", 9999);
        cm.put("pageNumber", 1);
        return cm;
    }

    /**
     * The whole list of flash-sale goods travels under the single key "data".
     */
    public static RequestSubmitter getFlashSaleQuantity(List<FlashGoods> goodsList) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/flashsale/getFlashSaleGoodQuantity");
        cm.put("data", goodsList);
        return cm;
    }

    public static RequestSubmitter checkCartOrder() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/cart/checkOrder");
        return cm;
    }

    /**
     * The timeout is 365 * 24 * 60 * 60 = 31,536,000, a year counted in seconds. This fits easily
     * in an int, far below the 2,147,483,647 limit. loginWithCode sends the same value.
     */
    public static RequestSubmitter loginWithUsername(String username, String password) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/login/userLogin");
        cm.put("username", username);
        cm.put("password", password);
        cm.put("timeout", 365 * 24 * 60 * 60);
        return cm;
    }

    public static RequestSubmitter getContractSign() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api//Contract/sign");
        return cm;
    }

    /**
     * JSON body with the order type and the second argument under salesmanCode. The URL is set
     * after the parameters are put.
     */
    public static RequestSubmitter getPaymentMethod(String orderType, String param) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.put("order_type", orderType);
        cm.put("salesmanCode", param);
        cm.setUrl(webDomain + "api/cart/getPaymentMethod");
        return cm;
    }

    public static RequestSubmitter loginWithWechatCode(String code) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/login/wxLogin");
        cm.put("code", code);
        return cm;
    }

    /**
     * Sends fixed values, channelType 1 and columnType 0, and nothing from a GoodsWords. The
     * search builders, by contrast, send channelType 2 and the caller's current filters.
     */
    public static RequestSubmitter getSpecificationOptions() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/search/specification");
        cm.put("channelType", 1);
        cm.put("columnType", 0);
        return cm;
    }

    public static RequestSubmitter getCreditType() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/findCreditType");
        return cm;
    }

    /**
     * The phone goes under username and the code under password. Profile fields come from wxMap,
     * and channel is fixed at 2.
     */
    public static RequestSubmitter bindWechatAccount(String phone, String code, Map<String, String> wxMap) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/login/wxBind");
        cm.put("username", phone);
        cm.put("password", code);
        // With a null map, none of the four profile keys is put. With a non-null map that lacks a
        // key, map.get returns null, and that null is what reaches put.
        if (wxMap != null) {
            cm.put("openid", wxMap.get("openid"));
            cm.put("nickname", wxMap.get("nickname"));
            cm.put("profilePicture", wxMap.get("profilePicture"));
            cm.put("unionid", wxMap.get("unionid"));
        }
        cm.put("channel", 2);
        return cm;
    }

    /**
     * JSON body with the chosen goods under "list". The isDeduction flag travels as point_number.
     */
    public static RequestSubmitter settleCartAccount(List<ChoiceGoods> goodsList, int paymentMethod, int isDeduction) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/cart/settleAccount");
        cm.put("point_number", isDeduction);
        cm.put("paymentMethod", paymentMethod);
        cm.put("list", goodsList);
        return cm;
    }

    /**
     * getClinicAds, getPromotionalAds and getDetailAds all call the same byPage path with
     * clientType 1 and differ only in the fixed pageName. getAdsByPage takes that name from the
     * caller.
     */
    public static RequestSubmitter getClinicAds() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/goods/ad/byPage");
        cm.put("clientType", 1);
        cm.put("pageName", "clinic");
        return cm;
    }

    /**
     * This is the only DELETE builder. The session string is appended to the path, so a null
     * session becomes the text "null".
     */
    public static RequestSubmitter logoutUser(String session) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.DELETE);
        cm.setUrl(webDomain + "api/user/login/logout/" + session);
        return cm;
    }

    /**
     * Passes the ApplyInfo object and the certificate image list as parameter values, leaving
     * their serialisation to CommonModel.
     */
    public static RequestSubmitter submitQualification(int type, UpBean.ApplyInfo applyInfo, List<UpBean.ImgInfo> imgInfoList) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/qualification/submitQualification");
        cm.put("userType", type);
        cm.put("applicantInformation", applyInfo);
        cm.put("certificates", imgInfoList);
        return cm;
    }

    public static RequestSubmitter getClinicMenu() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/GoodsCate/clinicMenu");
        return cm;
    }

    public static RequestSubmitter getMemberPointsUse(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getMemberPointsUse");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    /**
     * Both values are concatenated into the query string of the URL rather than put as parameters,
     * so nothing is added through put here.
     */
    public static RequestSubmitter readSystemMessage(String uuid, String id) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/message/readSystemMessage?type=" + uuid + "&&id=" + id + "&&");
        return cm;
    }

    /**
     * The list of goods ids travels as one value under goodsId.
     */
    public static RequestSubmitter addGoodsToCart(List<Integer> goodsId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/cart/addGoodsCart");
        cm.put("goodsId", goodsId);
        return cm;
    }

    public static RequestSubmitter getMemberPoints() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getMemberPoints");
        return cm;
    }

    public static RequestSubmitter getCartTabs() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/cart/tabCart");
        return cm;
    }

    /**
     * Sends a fixed type of 1. updateFavorites and updateFavoritesList take the type from their
     * isGift argument and can target either the add or the delete path.
     */
    public static RequestSubmitter deleteFavoriteGoods(List<Integer> favoriteIds) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/favorites/delGoods");
        cm.put("ids", favoriteIds);
        cm.put("type", 1);
        return cm;
    }

    public static RequestSubmitter getUnreadMessageCount() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/message/getUnreadMessageNumber");
        return cm;
    }

    public static RequestSubmitter unbindWechat() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/info/wxUnbind");
        return cm;
    }

    public static RequestSubmitter getCollectionGoods(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/info/myCollectionGoods");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    /**
     * Paging is written into the URL instead of put. nextPage 0 yields pageNumber=1 and
     * pageSize=20, and nextPage 2 yields pageNumber=3. listFeedbackMessages builds its query the
     * same way.
     */
    public static RequestSubmitter listProposalMessages(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/message/proposalMessage?pageNumber=" + (nextPage + 1) + "&&pageSize=" + perNum + "&&");
        return cm;
    }

    /**
     * The key is the literal string with brackets, image[], and the type argument accompanies the
     * file.
     */
    public static RequestSubmitter uploadPicture(File file, int type) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/common/uploadPicture");
        cm.put("image[]", file);
        cm.put("type", type);
        return cm;
    }

    /**
     * Uses the live base address. The page is sent unchanged with pageSize 30, unlike the shifted
     * pageNumber of the main-domain lists.
     */
    public static RequestSubmitter listComplaints(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(xxDomain + "api/addons/live/live/complainList");
        cm.put("page", nextPage);
        cm.put("pageSize", 30);
        return cm;
    }

    public static RequestSubmitter listFeedbackMessages(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/message/feedbackMessage?pageNumber=" + (nextPage + 1) + "&&pageSize=" + perNum + "&&");
        return cm;
    }

    /**
     * The sponsor's ID-card file and signature are always put. The spouse and marriage values are
     * optional.
     */
    public static RequestSubmitter editContract(String idCardFile, String sign, String spouseIdCardFile, String spouseSign, String marriageFile) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api//Contract/edit");
        cm.put("contract_sponsor_id_card_file", idCardFile);
        cm.put("contract_sponsor_sign", sign);
        // TextUtils.isEmpty is true for null or a zero-length string, so a missing spouse file
        // adds no key at all rather than an empty one. The two checks below follow the same rule.
        if (!TextUtils.isEmpty(spouseIdCardFile)) {
            cm.put("contract_sponsor_spouse_id_card_file", spouseIdCardFile);
        }
        if (!TextUtils.isEmpty(spouseSign)) {
            cm.put("contract_sponsor_spouse_sign", spouseSign);
        }
        if (!TextUtils.isEmpty(marriageFile)) {
            cm.put("contract_marriage_file", marriageFile);
        }
        return cm;
    }

    public static RequestSubmitter getContract() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api//Contract/getContract");
        return cm;
    }

    /**
     * Chooses the path by typePosition: 0 reads a system message and 1 a proposal message. Any
     * other value, for example 2 or -1, falls through to the feedback path. The id is placed in
     * the query string.
     */
    public static RequestSubmitter readMessage(int typePosition, int id) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        if (typePosition == 0) {
            cm.setUrl(webDomain + "api/user/message/readSystemMessage?id=" + id + "&");
        } else if (typePosition == 1) {
            cm.setUrl(webDomain + "api/user/message/readProposalMessage?id=" + id + "&");
        } else {
            cm.setUrl(webDomain + "api/user/message/readFeedbackMessage?id=" + id + "&");
        }
        return cm;
    }

    public static RequestSubmitter uploadContract(File file) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api//Contract/upload");
        cm.put("file", file);
        return cm;
    }

    public static RequestSubmitter listCouponGoods(int quantity) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/promotion/CouponGoodsList");
        cm.put("pageNumber", quantity);
        cm.put("pageSize", perNum);
        return cm;
    }

    /**
     * The page goes unchanged under page, together with channel 1 and pageSize 20.
     */
    public static RequestSubmitter getMyAwards(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/draw/my_award");
        cm.put("channel", 1);
        cm.put("page", nextPage);
        cm.put("pageSize", perNum);
        return cm;
    }

    /**
     * The item's basket type is put twice, as type and as oldBasketType, so both keys carry the
     * same value. goods must not be null, since three getters are called on it.
     */
    public static RequestSubmitter updateCartGoods(CartGoods goods, int quantity) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/cart/updateGoodsCart");
        cm.put("type", goods.getBasketType());
        cm.put("goodsId", goods.getId());
        cm.put("number", quantity);
        cm.put("oldBasketType", goods.getBasketType());
        return cm;
    }

    public static RequestSubmitter getOrderNotReceivedTips() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/coupon/orderNotReceivedTips");
        return cm;
    }

    public static RequestSubmitter getMyHomePage() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/info/myHomePage");
        return cm;
    }

    /**
     * Along with phone, password and code, this adds a random salt and a signature computed from
     * it, like the other SMS and verification builders.
     */
    public static RequestSubmitter modifyPasswordVerification(String phone, String code, String password) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/password/modifyVerification");
        cm.put("phone", phone);
        cm.put("password", password);
        cm.put("code", code);
        // Math.random() is in [0, 1), so random * 9 + 1 lies in [1, 10) and times 100000 lies in
        // [100000, 1000000). The int cast truncates, giving a six-digit value from 100000 to
        // 999999; for example, 0.5 gives 550000. The same int is put as salt and passed to
        // SignUtil.sign, so the two fields must come from this single value.
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        cm.put("salt", random);
        cm.put("sign", SignUtil.sign(random));
        return cm;
    }

    /**
     * Posts a list of coupon ids to the same path that claimCoupon uses. claimCoupon wraps its
     * single label into a one-element list so the body keeps this shape.
     */
    public static RequestSubmitter getCouponsByIds(List<Integer> idList) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/coupon/getCoupon");
        cm.put("couponId", idList);
        return cm;
    }

    public static RequestSubmitter getAllBasketGoods(int goodsLabel) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/cart/newGetAllBasketApp");
        cm.put("goodsLabel", goodsLabel);
        return cm;
    }

    /**
     * The single phone is wrapped by Arrays.asList into a fixed-size one-element list. The salt
     * and signature are then built as in modifyPasswordVerification.
     */
    public static RequestSubmitter sendModifySmsCode(String phone) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/password/modifySendSms");
        cm.put("phone", Arrays.asList(phone));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        cm.put("salt", random);
        cm.put("sign", SignUtil.sign(random));
        return cm;
    }

    public static RequestSubmitter getNotReceivedCouponTips() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/coupon/notReceivedTips");
        return cm;
    }

    /**
     * Shares its path with getSystemMessages, which sends type 1 and no paging. This one sends the
     * shifted pageNumber with pageSize 20.
     */
    public static RequestSubmitter listSystemMessages(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/message/systemMessage");
        cm.put("pageNumber", nextPage + 1);
        cm.put("pageSize", perNum);
        return cm;
    }

    /**
     * JSON body carrying the selection states under "list".
     */
    public static RequestSubmitter updateCartSelection(List<CheckGoods> goodsList) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/cart/updateSelect");
        cm.put("list", goodsList);
        return cm;
    }

    public static RequestSubmitter getNotReceivedCoupons() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/coupon/notReceivedCoupon");
        return cm;
    }

    public static RequestSubmitter deductAccount(String orderNumber, double amount) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api//DeductionAccount/deduction");
        cm.put("orderNumber", orderNumber);
        cm.put("amount", amount);
        return cm;
    }

    public static RequestSubmitter getDeliveryAddress() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/info/deliveryAddress");
        return cm;
    }

    /**
     * Wraps one label into a list so the body matches getCouponsByIds.
     */
    public static RequestSubmitter claimCoupon(String label) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/coupon/getCoupon");
        cm.put("couponId", Arrays.asList(label));
        return cm;
    }

    /**
     * Only the order number is sent; no goods list accompanies it.
     */
    public static RequestSubmitter addGoodsByOrderNumber(String orderNumber) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/cart/addGoods");
        cm.put("orderNumber", orderNumber);
        return cm;
    }

    public static RequestSubmitter getQualifyList() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/qualification/getUserQualifyList");
        return cm;
    }

    /**
     * Requests a single page of up to 1000 coupons instead of paging.
     */
    public static RequestSubmitter getCouponHomePage() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/coupon/couponHomePage");
        cm.put("pageSize", 1000);
        cm.put("pageNumber", 1);
        return cm;
    }

    /**
     * orderType is fixed at 0 alongside the order number.
     */
    public static RequestSubmitter cancelOrder(String orderNumber) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api//CancelOrder/cancel");
        cm.put("orderNumber", orderNumber);
        cm.put("orderType", 0);
        return cm;
    }

    public static RequestSubmitter getAndroidAppInfo() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/appInfo/getAndroidAppInfo");
        return cm;
    }

    /**
     * The edition argument is sent as status, next to the usual shifted paging.
     */
    public static RequestSubmitter getCouponList(int edition, int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getCoupon");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        cm.put("status", edition);
        return cm;
    }

    public static RequestSubmitter getOrderItem(String orderNumber) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/transaction/getOrderItem");
        cm.put("orderNumber", orderNumber);
        return cm;
    }

    public static RequestSubmitter uploadCartImage(File file) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/Search/writeAddCart");
        cm.put("file", file);
        return cm;
    }

    /**
     * payZfbInvestment further down builds the same three fields for its own path.
     */
    public static RequestSubmitter payWxInvestment(String orderNumber, double payableAmount, String orderId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/AppWxInvestmentPromotionPayment");
        cm.put("orderNumber", orderNumber);
        cm.put("payableAmount", payableAmount);
        cm.put("orderId", orderId);
        return cm;
    }

    public static RequestSubmitter createLive(int roomId, String title) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(xxDomain + "api/addons/live/live/create");
        cm.put("type", roomId);
        cm.put("remark", title);
        return cm;
    }

    public static RequestSubmitter getTransactionGoods(String orderNumber) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/transaction/goods");
        cm.put("orderNumber", orderNumber);
        return cm;
    }

    /**
     * Sends only the code to the user-info path. bindWechatAccount, by contrast, posts phone, code
     * and profile fields to the login path.
     */
    public static RequestSubmitter bindWechat(String code) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/info/wxBind");
        cm.put("code", code);
        return cm;
    }

    public static RequestSubmitter payZfbInvestment(String orderNumber, double payableAmount, String orderId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/AppZfbInvestmentPromotionPayment");
        cm.put("orderNumber", orderNumber);
        cm.put("payableAmount", payableAmount);
        cm.put("orderId", orderId);
        return cm;
    }

    public static RequestSubmitter getCreditUse(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getCreditUse");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    /**
     * Uses a page size of 40 instead of perNum, with the shifted pageNumber. nextPage 0 asks for
     * items 1 to 40.
     */
    public static RequestSubmitter getGoodsOrderList(int type, int nextPage, String orderNumber, int orderType) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/transaction/getGoodsOrderList");
        cm.put("type", type);
        cm.put("pageSize", 40);
        cm.put("pageNumber", nextPage + 1);
        cm.put("orderNumber", orderNumber);
        cm.put("paymentMethod", orderType);
        return cm;
    }

    public static RequestSubmitter loginWithCode(String phone, String code) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/login/codeLogin");
        cm.put("mobile", phone);
        cm.put("code", code);
        cm.put("timeout", 365 * 24 * 60 * 60);
        return cm;
    }

    /**
     * Uses POST with pageSize 1 and pageNumber 1, so at most one popup ad is requested.
     */
    public static RequestSubmitter getIndexPopupAd() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/goods/ad/adIndexByPosition");
        cm.put("position", "indexPopup");
        cm.put("pageNumber", 1);
        cm.put("pageSize", 1);
        return cm;
    }

    public static RequestSubmitter getCredit() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getCredit");
        return cm;
    }

    public static RequestSubmitter getCreditOrders(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getCreditOrders");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    /**
     * JSON body with the chosen goods under "list". The same list is also logged.
     */
    public static RequestSubmitter getCouponAmount(List<ChoiceGoods> goodsList) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/goods/cart/getCouponAmount");
        cm.put("list", goodsList);
        // The toJson argument is evaluated before Logger.log is entered, so the list is serialised
        // on every call whatever the logger then does with it.
        Logger.log(BeanConverter.toJson(goodsList));
        return cm;
    }

    public static RequestSubmitter getSystemMessages() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/message/systemMessage");
        cm.put("type", 1);
        return cm;
    }

    public static RequestSubmitter deleteCartBasket(List<ChoiceGoods> goodsList) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/cart/delBasket");
        cm.put("list", goodsList);
        return cm;
    }

    /**
     * Takes the pictures as strings rather than File objects and sends them as a list beside the
     * order number.
     */
    public static RequestSubmitter uploadReceipt(String orderNumber, List<String> picturesList) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api//Receipt/upload");
        cm.put("orderNumber", orderNumber);
        cm.put("pictures", picturesList);
        return cm;
    }

    /**
     * The order number travels under the key orderNo, not orderNumber.
     */
    public static RequestSubmitter getLogistics(String orderNumber) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/logistics");
        cm.put("orderNo", orderNumber);
        return cm;
    }

    public static RequestSubmitter getMultipleMembers() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/multiple/members");
        return cm;
    }

    public static RequestSubmitter getMyProposals(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/info/myProposal");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    /**
     * The edition argument is sent as type, next to pageSize 20 and the shifted pageNumber.
     */
    public static RequestSubmitter getRechargePackageOrders(int edition, int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/transaction/rechargePackageOrder");
        cm.put("type", edition);
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    public static RequestSubmitter listActivityGroups() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/promotion/groupPurchase/listActivityNew");
        return cm;
    }

    public static RequestSubmitter changeMember(String name) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/multiple/changeMember");
        cm.put("username", name);
        return cm;
    }

    public static RequestSubmitter getDrawList(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/draw");
        cm.put("type", nextPage);
        cm.put("channel", 1);
        return cm;
    }

    /**
     * The page is sent unchanged under page, with a small fixed pageSize of 5.
     */
    public static RequestSubmitter listPackGoods(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/goods/pack/list");
        cm.put("page", nextPage);
        cm.put("pageSize", 5);
        return cm;
    }

    /**
     * Shares the payOrder path with payOrderWithChannel. The latter also puts channel 1.
     */
    public static RequestSubmitter payOrder(String orderId, double payableAmount, int orderNumber, String orderType) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/payOrder");
        cm.put("orderNumber", orderId);
        cm.put("payableAmount", payableAmount);
        cm.put("payType", orderNumber);
        cm.put("code", orderType);
        return cm;
    }

    public static RequestSubmitter getGroupAndGoods() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/flashsale/getGroupAndGoods");
        return cm;
    }

    /**
     * A GET request with the coupon number sent under code.
     */
    public static RequestSubmitter exchangeCoupon(String couponNumber) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/coupon/exchange");
        cm.put("code", couponNumber);
        return cm;
    }

    public static RequestSubmitter getPaymentStatus(String orderNumber, String orderId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/paymentStatus");
        cm.put("orderNumber", orderId);
        cm.put("orderId", orderNumber);
        return cm;
    }

    /**
     * Uses the same salt and signature scheme as the other SMS senders, and the phone travels as a
     * one-element list.
     */
    public static RequestSubmitter sendLoginSmsCode(String phone) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/login/sendSms");
        cm.put("phone", Arrays.asList(phone));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        cm.put("salt", random);
        cm.put("sign", SignUtil.sign(random));
        return cm;
    }

    public static RequestSubmitter getCouponPurchaseList() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api//CouponCollectionCenter/purchaseList");
        return cm;
    }

    public static RequestSubmitter exchangeGoldCoins(int id) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api//ExchangeGoldCoins/exchange");
        cm.put("goldCoins", id);
        return cm;
    }

    public static RequestSubmitter payWeChat(String orderId, String orderNumber, double amount) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/weChatPay");
        cm.put("orderId", orderId);
        cm.put("payableAmount", amount);
        cm.put("orderNumber", orderNumber);
        return cm;
    }

    public static RequestSubmitter payOrderWithChannel(int edition, String position, double amount, String couponNum) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/payOrder");
        cm.put("payType", edition);
        cm.put("orderNumber", position);
        cm.put("payableAmount", amount);
        cm.put("orderId", couponNum);
        cm.put("channel", 1);
        return cm;
    }

    public static RequestSubmitter getRechargePackage() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/transaction/getRechargePackage");
        return cm;
    }

    public static RequestSubmitter getVogueCoinItems(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getVogueCoinItem");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    /**
     * Three-field body for the path that payAlipayOrder also uses.
     */
    public static RequestSubmitter payAlipay(String orderId, String orderNumber, double amount) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/alipay");
        cm.put("orderId", orderId);
        cm.put("payableAmount", amount);
        cm.put("orderNumber", orderNumber);
        return cm;
    }

    /**
     * The URL is a complete literal rather than built from webDomain, so a change to webDomain
     * does not move this request. Only the input field of the argument is sent, so aiExecuteInput
     * must not be null.
     */
    public static RequestSubmitter executeAiRequest(AiExecuteInput aiExecuteInput) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/ai/execute");
        commonModel.put("input", aiExecuteInput.input);
        return commonModel;
    }

    public static RequestSubmitter listAiQuestions() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/ai/questions");
        return cm;
    }

    /**
     * Shifted pageNumber with pageSize 30. The dosageForm argument goes under drugType and info
     * under discount.
     */
    public static RequestSubmitter listDiscountActivities(int nextPage, int dosageForm, int info) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api//promotion/discountActivityList");
        cm.put("pageNumber", nextPage + 1);
        cm.put("pageSize", 30);
        cm.put("drugType", dosageForm);
        cm.put("discount", info);
        return cm;
    }

    public static RequestSubmitter getVogueCoin() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getVogueCoin");
        return cm;
    }

    public static RequestSubmitter getContactInfo() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/info/contactInfo");
        return cm;
    }

    /**
     * The room id is sent as live_room_id to the live base address.
     */
    public static RequestSubmitter getRedRainDelay(String liveRoomId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(xxDomain + "api/addons/live/redRain/getDelayTime");
        cm.put("live_room_id", liveRoomId);
        return cm;
    }

    /**
     * The inStock flag travels as isChoose, with pageSize 30 and the shifted pageNumber.
     */
    public static RequestSubmitter searchLadderPrices(int inStock, String keyWords, int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/ladderPrice/searchList");
        cm.put("isChoose", inStock);
        cm.put("keyWords", keyWords);
        cm.put("pageSize", 30);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    /**
     * Same salt and signature construction as modifyPasswordVerification, with the new password
     * under password.
     */
    public static RequestSubmitter verifyResetPassword(String phone, String code, String newPassword) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/password/verifyResetPassword");
        cm.put("phone", phone);
        cm.put("password", newPassword);
        cm.put("code", code);
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        cm.put("salt", random);
        cm.put("sign", SignUtil.sign(random));
        return cm;
    }

    public static RequestSubmitter updateContact(String extended, String content, String toNumber) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/info/updateContact");
        cm.put("contactNumber", extended);
        cm.put("email", content);
        cm.put("qq", toNumber);
        return cm;
    }

    /**
     * Four builders post to this same grab path with live_packet_id and live_id. This one sends
     * only those two keys. The keyword variant adds category and keywords, the category variant
     * adds category, and grabRedRainWithData adds type and clicks.
     */
    public static RequestSubmitter grabRedRain(String amount, String liveId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(xxDomain + "api/addons/live/redRain/grab");
        cm.put("live_packet_id", amount);
        cm.put("live_id", liveId);
        return cm;
    }

    /**
     * Sends a fixed isGift of 0 and the shifted pageNumber, but no page size.
     */
    public static RequestSubmitter listPromotionActivities(String keywords, int dosageForm, int inStock, int isComb, int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/promotion/promotionActivity");
        cm.put("keywords", keywords);
        cm.put("drugType", dosageForm);
        cm.put("isChoose", inStock);
        cm.put("isGift", 0);
        cm.put("pageNumber", nextPage + 1);
        // Only isComb equal to 1 sends 1; any other input, such as 0, 2 or -1, sends 0, so the
        // server sees only these two values.
        cm.put("isActivityPromotion", isComb == 1 ? 1 : 0);
        return cm;
    }

    public static RequestSubmitter sendResetSmsCode(String phone) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/password/resetSendSms");
        cm.put("phone", Arrays.asList(phone));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        cm.put("salt", random);
        cm.put("sign", SignUtil.sign(random));
        return cm;
    }

    /**
     * JSON body with the cart goods under cartParams and channel fixed at 1. The remaining
     * arguments fill the invoice, type, remark, referral, payment, salesman and points keys.
     */
    public static RequestSubmitter submitOrder(List<ChoiceGoods> goodsList, int payType, int orderSource, int paymentMethod, String invoiceType, String selectData, String remark) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/settlement/submitOrder");
        cm.put("cartParams", goodsList);
        cm.put("invoice", payType);
        cm.put("type", orderSource);
        cm.put("remark", invoiceType);
        cm.put("referralCode", selectData);
        cm.put("channel", 1);
        cm.put("paymentMethod", orderSource);
        cm.put("salesmanCode", remark);
        cm.put("point_number", paymentMethod);
        return cm;
    }

    public static RequestSubmitter grabRedRainWithKeywords(String amount, String amount1, int amount2, String amount3) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(xxDomain + "api/addons/live/redRain/grab");
        cm.put("live_packet_id", amount);
        cm.put("live_id", amount1);
        cm.put("category", amount2);
        cm.put("keywords", amount3);
        return cm;
    }

    public static RequestSubmitter addCart(int id, int nextPage, int edition) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/cart/addCart");
        cm.put("goodsId", id);
        cm.put("type", edition);
        cm.put("number", nextPage);
        return cm;
    }

    /**
     * Uses snake_case keys such as order_number and payable_amount, unlike the camelCase keys of
     * the other payment builders.
     */
    public static RequestSubmitter payFuyou(String orderNumber, String orderId, double amount, int card) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/pay/fuYouAppPay");
        cm.put("order_number", orderNumber);
        cm.put("order_id", orderId);
        cm.put("payable_amount", amount);
        cm.put("type", card);
        return cm;
    }

    public static RequestSubmitter drawPrize(int drawId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/draw/prize_draw");
        cm.put("draw_id", drawId);
        cm.put("channel", 1);
        return cm;
    }

    public static RequestSubmitter grabRedRainWithCategory(String id, String amount, int orderSource) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(xxDomain + "api/addons/live/redRain/grab");
        cm.put("live_packet_id", id);
        cm.put("live_id", amount);
        cm.put("category", orderSource);
        return cm;
    }

    /**
     * The goods id is a long, while the other cart builders pass an int. The body is JSON.
     */
    public static RequestSubmitter addFlashSaleBasket(long goodsId, int quantity, int activityId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        cm.setUrl(webDomain + "api/flashsale/addFlashSaleBasket");
        cm.put("goods_id", goodsId);
        cm.put("quantity", quantity);
        cm.put("flash_sale_info_id", activityId);
        return cm;
    }

    /**
     * The page is sent unchanged, and words.customizedLabel becomes tag_id.
     */
    public static RequestSubmitter listAutoGoods(int nextPage, GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/promotion/autoGoodsList");
        cm.put("tag_id", words.customizedLabel);
        cm.put("pageSize", 30);
        cm.put("pageNumber", nextPage);
        // A null or empty keyword is replaced by an empty string, so keyWords is never null in
        // this request.
        cm.put("keyWords", TextUtils.isEmpty(words.keyWords) ? "" : words.keyWords);
        return cm;
    }

    public static RequestSubmitter getPromotionalAds() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/goods/ad/byPage");
        cm.put("clientType", 1);
        cm.put("pageName", "promotional");
        return cm;
    }

    /**
     * Fetches only the first page of up to 100 history entries for the room.
     */
    public static RequestSubmitter getLiveHistory(String roomId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(xxDomain + "api/addons/live/live/history");
        cm.put("room_id", roomId);
        cm.put("page", 1);
        cm.put("pageSize", 100);
        return cm;
    }

    /**
     * Reads most values through getters but expirationTime as a field, so data must not be null.
     * The picture strings go as a list.
     */
    public static RequestSubmitter addProposal(DemandData data, List<String> pictures) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/info/addProposal");
        cm.put("name", data.getName());
        cm.put("specification", data.getSpecification());
        cm.put("manufacturer", data.getManufacturer());
        cm.put("leaveMessage", data.getLeaveMessage());
        cm.put("price", data.getPrice());
        cm.put("quantity", data.getQuantity());
        cm.put("picture", pictures);
        cm.put("expirationTime", data.expirationTime);
        return cm;
    }

    public static RequestSubmitter getPromotionMenus() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/promotion/getMenus");
        return cm;
    }

    /**
     * Writes the page size 20 literally rather than using perNum, and sends an empty keywords
     * string.
     */
    public static RequestSubmitter listGoods(int nextPage, int pageType, int columnType) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/goods/listGoods");
        cm.put("pageSize", 20);
        cm.put("pageNumber", nextPage + 1);
        cm.put("columnType", columnType);
        cm.put("pageType", pageType);
        cm.put("keywords", "");
        return cm;
    }

    /**
     * One page of up to 1000 rows, so the room list is not paged further.
     */
    public static RequestSubmitter listLiveRooms() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(xxDomain + "api/addons/live/live/newList");
        cm.put("page", 1);
        cm.put("rows", 1000);
        return cm;
    }

    public static RequestSubmitter addFeedback(FeedbackBean bean, List<String> pictures) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/info/addFeedback");
        cm.put("type", bean.type);
        cm.put("content", bean.content);
        cm.put("mobile", bean.mobile);
        cm.put("picture", pictures);
        return cm;
    }

    public static RequestSubmitter getPromotionMenusById(String id) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/promotion/getMenusById");
        cm.put("groupId", id);
        return cm;
    }

    public static RequestSubmitter getCouponCenterList() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/CouponCollectionCenter/getCouponList");
        return cm;
    }

    public static RequestSubmitter getPayChannels() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/pay/getPayChannel");
        return cm;
    }

    /**
     * The parent id goes into the query string; for example, id 0 produces pid=0 followed by an
     * ampersand.
     */
    public static RequestSubmitter getDistricts(int id) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/common/district?pid=" + id + "&");
        return cm;
    }

    /**
     * The page is sent unchanged with pageSize 30. The optional filters come from words, so words
     * must not be null.
     */
    public static RequestSubmitter listGifts(int page, GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/promotion/GiftList");
        // spwName becomes GiftType here and SpecialType in listSpecials, and it is left out
        // entirely when null or empty. The keyword check below follows the same rule.
        if (!TextUtils.isEmpty(words.spwName)) {
            cm.put("GiftType", words.spwName);
        }
        cm.put("pageSize", 30);
        cm.put("pageNumber", page);
        if (!TextUtils.isEmpty(words.keyWords)) {
            cm.put("keyWords", words.keyWords);
        }
        return cm;
    }

    public static RequestSubmitter addFlashSaleToCart(String keyword, int cartType) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api//ad/extend/flashSale");
        cm.put("keyword", keyword);
        cm.put("cartType", cartType);
        return cm;
    }

    /**
     * Reads live_packet_id, type and count from rainMessage.redRain, so both the message and its
     * redRain must be non-null. The count is sent as clicks.
     */
    public static RequestSubmitter grabRedRainWithData(RedRainMessage rainMessage, String liveId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(xxDomain + "api/addons/live/redRain/grab");
        cm.put("live_packet_id", rainMessage.redRain.live_packet_id);
        cm.put("live_id", liveId);
        cm.put("type", rainMessage.redRain.type);
        cm.put("clicks", rainMessage.redRain.count);
        return cm;
    }

    public static RequestSubmitter getAdsByPage(String adsPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/goods/ad/byPage");
        cm.put("clientType", 1);
        cm.put("pageName", adsPage);
        return cm;
    }

    /**
     * Mirrors listGifts, except that spwName is sent as SpecialType to the special-list path.
     */
    public static RequestSubmitter listSpecials(int page, GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/promotion/specialList");
        if (!TextUtils.isEmpty(words.spwName)) {
            cm.put("SpecialType", words.spwName);
        }
        cm.put("pageSize", 30);
        cm.put("pageNumber", page);
        if (!TextUtils.isEmpty(words.keyWords)) {
            cm.put("keyWords", words.keyWords);
        }
        return cm;
    }

    public static RequestSubmitter getNeedQualification() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/qualification/getNeedQualification");
        return cm;
    }

    /**
     * One page of up to 1000 gifts from the live base address.
     */
    public static RequestSubmitter listLiveGifts() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(xxDomain + "api/addons/live/live/giftList");
        cm.put("page", 1);
        cm.put("pageSize", 1000);
        return cm;
    }

    public static RequestSubmitter getPromotionBackground() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/promotion/background");
        return cm;
    }

    public static RequestSubmitter getGoldCoinUse(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getGoldCoinUse");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    public static RequestSubmitter confirmQualification() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/qualification/confirm");
        return cm;
    }

    public static RequestSubmitter listLiveGoods(String roomId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(xxDomain + "api/addons/live/goods/list");
        cm.put("liveRoomId", roomId);
        return cm;
    }

    public static RequestSubmitter getAccountUse(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getAccountUse");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    public static RequestSubmitter getGoldCoin() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getGoldCoin");
        return cm;
    }

    public static RequestSubmitter getGoodsByBarCode(String barCode) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/goods/barCode");
        cm.put("barCode", barCode);
        return cm;
    }

    /**
     * The list of ids is sent as a single value under goodsId, together with the room id.
     */
    public static RequestSubmitter updateLiveGoodsQuantity(String liveRoomId, List<String> collect) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(xxDomain + "api/addons/live/goods/quantity");
        cm.put("liveRoomId", liveRoomId);
        cm.put("goodsId", collect);
        return cm;
    }

    public static RequestSubmitter getAccount() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getAccount");
        return cm;
    }

    /**
     * position 1 selects the add path, and any other value selects the delete path. The JSON body
     * carries the type taken from isGift.
     */
    public static RequestSubmitter updateFavorites(int id, int position, int isGift, GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        if (position == 1) {
            cm.setUrl(webDomain + "api/favorites/addGoods");
        } else {
            cm.setUrl(webDomain + "api/favorites/delGoods");
        }
        // The single id is wrapped in a one-element list so that the body has the same ids shape
        // as updateFavoritesList and deleteFavoriteGoods.
        cm.put("ids", Arrays.asList(id));
        cm.put("type", isGift);
        return cm;
    }

    public static RequestSubmitter getDebitUse(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getDebitUse");
        cm.put("pageSize", perNum);
        cm.put("pageNumber", nextPage + 1);
        return cm;
    }

    public static RequestSubmitter setLiveNickname(String nickname) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(xxDomain + "api/addons/live/live/setNickname");
        cm.put("nickname", nickname);
        return cm;
    }

    public static RequestSubmitter verifyMobile(String code, String sign) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/password/mobileVerification");
        cm.put("phone", code);
        cm.put("code", sign);
        return cm;
    }

    /**
     * Works like updateFavorites, with the same rule of 1 to add and anything else to delete, but
     * it takes a whole list of ids.
     */
    public static RequestSubmitter updateFavoritesList(int position, int isGift, List<Integer> goodsId, GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setContentType(CommonModel.ContentType.json);
        if (position == 1) {
            cm.setUrl(webDomain + "api/favorites/addGoods");
        } else {
            cm.setUrl(webDomain + "api/favorites/delGoods");
        }
        cm.put("type", isGift);
        cm.put("ids", goodsId);
        return cm;
    }

    public static RequestSubmitter getDebit() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/user/account/getDebit");
        return cm;
    }

    public static RequestSubmitter addLiveCart(String liveRoomId, String provinceId, String cityId, String id, int districtId, int position) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(xxDomain + "api/addons/live/goods/addCart");
        cm.put("id", liveRoomId);
        cm.put("liveRoomId", provinceId);
        cm.put("quantity", cityId);
        cm.put("goodsId", id);
        cm.put("number", districtId);
        cm.put("is_popup", position);
        return cm;
    }

    /**
     * Same salt, signature and one-element phone list as the other SMS senders. sendMobileSms
     * builds the same path and fields.
     */
    public static RequestSubmitter sendMobileChangeSms(String phone) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/password/mobileSendSms");
        cm.put("phone", Arrays.asList(phone));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        cm.put("salt", random);
        cm.put("sign", SignUtil.sign(random));
        return cm;
    }

    public static RequestSubmitter getGoodsDetail(int goodsId, String key, GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/goods/goodsDetail");
        cm.put("goodsId", goodsId);
        return cm;
    }

    /**
     * The page goes into the path as nextPage + 1, so 0 requests page 1. getHighQualityPoints uses
     * the same rule.
     */
    public static RequestSubmitter getRedPacketItem(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api//RedPacket/redPacketAndItem/" + (nextPage + 1));
        return cm;
    }

    /**
     * source is fixed at 2 next to the room id.
     */
    public static RequestSubmitter getLiveInfo(String liveRoomId) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(xxDomain + "api/addons/live/live/info");
        cm.put("room_id", liveRoomId);
        cm.put("source", 2);
        return cm;
    }

    public static RequestSubmitter sendMobileSms(String phone) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/password/mobileSendSms");
        cm.put("phone", Arrays.asList(phone));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        cm.put("salt", random);
        cm.put("sign", SignUtil.sign(random));
        return cm;
    }

    public static RequestSubmitter getDetailAds(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/goods/ad/byPage");
        cm.put("clientType", 1);
        cm.put("pageName", "detail");
        return cm;
    }

    /**
     * Sends the account, contact and address fields, with province, city and district as ints.
     */
    public static RequestSubmitter registerUser(String phone, String code, String password, String legalEntity, String name, int province, int city, int district, String address, Map<String, String> map) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/register/userRegister");
        cm.put("username", code);
        cm.put("mobile", phone);
        cm.put("password", password);
        cm.put("legalEntity", name);
        cm.put("name", legalEntity);
        cm.put("province", province);
        cm.put("city", city);
        cm.put("district", district);
        cm.put("address", address);
        // The optional third-party profile follows the same rule as bindWechatAccount: a null map
        // adds no profile keys, and a missing key puts null.
        if (map != null) {
            cm.put("openid", map.get("openid"));
            cm.put("nickname", map.get("nickname"));
            cm.put("profilePicture", map.get("profilePicture"));
            cm.put("unionid", map.get("unionid"));
        }
        return cm;
    }

    public static RequestSubmitter getAppAds() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/goods/ad/adIndexByApp");
        return cm;
    }

    /**
     * A null or empty old phone is replaced by a fixed placeholder literal, so oldPhone is never
     * sent empty.
     */
    public static RequestSubmitter changeMobile(String origin, String mobile, String code) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/password/mobileChange");
        cm.put("oldPhone", TextUtils.isEmpty(origin) ? "未绑定" : origin);
        cm.put("newPhone", mobile);
        cm.put("code", code);
        return cm;
    }

    /**
     * The main goods search. It sends channelType 2, pageSize 30 and the shifted pageNumber, plus
     * every filter in words.
     */
    public static RequestSubmitter searchOnCondition(int nextPage, GoodsWords words) {
        // This writes back into the caller's GoodsWords. Any clinic category above 0 forces
        // columnType to 0, and the object keeps that value after the call returns.
        if (words.clinicCategoryId > 0) {
            words.columnType = 0;
        }
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/search/onCondition");
        cm.put("channelType", 2);
        cm.put("pageSize", 30);
        cm.put("pageNumber", nextPage + 1);
        cm.put("columnType", words.columnType);
        cm.put("searchType", words.searchType);
        cm.put("keyWords", words.keyWords);
        cm.put("sortType", words.sortType);
        cm.put("sortOrder", words.sortOrder);
        cm.put("brandId", words.brandId);
        cm.put("manufacturer", words.manufacturer);
        cm.put("preferential", words.preferential);
        cm.put("specification", words.specification);
        cm.put("dosageForm", words.dosageForm);
        cm.put("containEphedra", words.containEphedra);
        // Same rule as getManufacturers: a negative category id leaves the key out.
        if (words.pharmaCategoryId >= 0) {
            cm.put("pharmaCategoryId", words.pharmaCategoryId);
        }
        cm.put("specialSale", words.specialSale);
        cm.put("label", words.label);
        cm.put("chineseHerb", words.chineseHerb);
        cm.put("categoryLabel", words.categoryLabel);
        // Here customizedLabel is sent only when it is above 0, whereas getManufacturers and
        // getDosageForms send it unconditionally. A value of 0 therefore adds no key in this
        // search.
        if (words.customizedLabel > 0) {
            cm.put("customizedLabel", words.customizedLabel);
        }
        // Sent only for ids above 0, which matches the condition that reset columnType at the top
        // of this method.
        if (words.clinicCategoryId > 0) {
            cm.put("clinicCategoryId", words.clinicCategoryId);
        }
        return cm;
    }

    public static RequestSubmitter sendRegisterSms(String code) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/register/sendSms");
        cm.put("phone", Arrays.asList(code));
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        cm.put("salt", random);
        cm.put("sign", SignUtil.sign(random));
        return cm;
    }

    /**
     * The page is sent unchanged under page with pageSize 20.
     */
    public static RequestSubmitter getIntelligentGoods(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/goods/intelligent");
        cm.put("page", nextPage);
        cm.put("pageSize", perNum);
        return cm;
    }

    public static RequestSubmitter getHighQualityPoints(int nextPage) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api//HighQualityPoints/highQualityPointsAndItem/" + (nextPage + 1));
        return cm;
    }

    /**
     * When isHot is true, inVogue 1 is sent and words is not read, so it may be null in that case
     * only. When isHot is false, the column type and label come from words.
     */
    public static RequestSubmitter getGoodsList(List<String> goodsId, boolean isHot, GoodsWords words) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/goods/goodsList");
        cm.put("goodsIdList", goodsId);
        if (isHot) {
            cm.put("inVogue", 1);
        } else {
            cm.put("columnType", words.columnType);
            cm.put("customizedLabel", words.customizedLabel);
        }
        return cm;
    }

    /**
     * Verifies the phone and code with the same six-digit salt and its signature that the SMS
     * builders use.
     */
    public static RequestSubmitter verifyRegistration(String phone, String code) {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.POST);
        cm.setUrl(webDomain + "api/user/register/verification");
        cm.put("phone", phone);
        cm.put("code", code);
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        cm.put("salt", random);
        cm.put("sign", SignUtil.sign(random));
        return cm;
    }

    public static RequestSubmitter getOtherIndexFull() {
        CommonModel cm = new CommonModel();
        cm.setMethod(CommonModel.Method.GET);
        cm.setUrl(webDomain + "api/common/otherIndexFull");
        return cm;
    }
}
