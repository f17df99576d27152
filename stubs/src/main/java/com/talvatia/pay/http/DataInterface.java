package com.talvatia.pay.http;

import com.talvatia.pay.http.model.AllInstalListRes;
import com.talvatia.pay.http.model.AllInstalRateRes;
import com.talvatia.pay.http.model.AllInstalSmsRes;
import com.talvatia.pay.http.model.AllOrderRes;
import com.talvatia.pay.http.model.AllPayRes;
import com.talvatia.pay.http.model.AllQueryRes;
import com.talvatia.pay.http.model.AllQuickBinRes;
import com.talvatia.pay.http.model.AllQuickBindRes;
import com.talvatia.pay.http.model.AllQuickLimitRes;
import com.talvatia.pay.http.model.AllQuickOrderRes;
import com.talvatia.pay.lib.installpay.InstallPayRaramModel;
import com.talvatia.pay.lib.quickpay.QuickPayRaramModel;
import com.talvatia.pay.pay.BaseFUPay;
import com.talvatia.pay.sdk.FUPayParamModel;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) data interface: the requests DataManager makes. */
public interface DataInterface {

    void doAllInstalList(InstallPayRaramModel req, OnDataListener<AllInstalListRes> onDataListener);

    void doAllInstalRate(InstallPayRaramModel req, OnDataListener<AllInstalRateRes> onDataListener);

    void doAllInstalSms(InstallPayRaramModel req, OnDataListener<AllInstalSmsRes> onDataListener);

    void doAllOrder(boolean v2, FUPayParamModel paramModel, OnDataListener<AllOrderRes> onDataListener);

    void doAllQuickSms(QuickPayRaramModel req, OnDataListener<AllQuickOrderRes> onDataListener);

    void doAllPay(boolean v2, BaseFUPay fuPay, FUPayParamModel paramModel, QuickPayRaramModel quickPayRaramModel, InstallPayRaramModel installPayRaramModel, OnDataListener<AllPayRes> onDataListener);

    void doAllQuery(FUPayParamModel req, OnDataListener<AllQueryRes> onDataListener);

    void getCmbWebUrl(String webUrl, String param, OnDataListener onDataListener);

    void doAllQuickLimit(QuickPayRaramModel req, OnDataListener<AllQuickLimitRes> onDataListener);

    void doAllQuickOrder(QuickPayRaramModel req, OnDataListener<AllQuickOrderRes> onDataListener);

    void doAllQuickBin(boolean v2, QuickPayRaramModel req, OnDataListener<AllQuickBinRes> onDataListener);

    void doAllQuickBind(boolean v2, QuickPayRaramModel req, OnDataListener<AllQuickBindRes> onDataListener);
}
