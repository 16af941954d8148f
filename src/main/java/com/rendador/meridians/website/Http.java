/*
 * Builds the full address of each server endpoint as a public static final string: the base
 * PREFIX_URL, statically imported from the Http class in com.hyphenate.easeui.website, followed by
 * a fixed path of the form /index.php/api/Controller/action. The class has no methods and no
 * instance state. Callers read these constants directly, so every address shares one base, and
 * moving the server means changing only that imported value. Each value is computed once and then
 * fixed, so a base that changed at run time would not show up here.
 */
package com.rendador.meridians.website;

import static com.hyphenate.easeui.website.Http.PREFIX_URL;

/**
 * Every field is static and final, so all callers share the same strings and none can be
 * reassigned. The entries are not sorted by controller: User, Article, Order and Detect paths
 * recur in several places, so look a path up by its text rather than by where it sits.
 */
public class Http {
    /**
     * Unlike every other entry, this one appends no path and is exactly the base. Whoever uses it
     * must add the rest of the address themselves.
     */
    public static final String HEAD_IMG_PREFIX_URL = PREFIX_URL;
    /**
     * The four entries from here through GETREPORTLOG_URL all sit under the Detect controller. For
     * example, a base B makes GETTEMREPORT_URL equal to B/index.php/api/Detect/getTemReport.
     */
    public static final String GETORIGINALVAL_URL = PREFIX_URL + "/index.php/api/Detect/getOriginalValTest";
    public static final String GETREPORTDATA_URL = PREFIX_URL + "/index.php/api/Detect/getReportDataTest";
    public static final String GETTEMREPORT_URL = PREFIX_URL + "/index.php/api/Detect/getTemReport";
    public static final String GETREPORTLOG_URL = PREFIX_URL + "/index.php/api/Detect/getReportLog";
    /**
     * These are Login controller actions. The action text after the last slash is sent exactly as
     * written, so its spelling and case must match the server.
     */
    public static final String SMSCODE_URL = PREFIX_URL + "/index.php/api/Login/smsJingLuoCode";
    public static final String REGISTER_URL = PREFIX_URL + "/index.php/api/Login/register";
    public static final String LOGIN_URL = PREFIX_URL + "/index.php/api/Login/login";
    /**
     * These are User controller actions. Config and Article paths follow right after them, so
     * neighbouring constants do not always share a controller.
     */
    public static final String GETDETECTUSERCATELIST_URL = PREFIX_URL + "/index.php/api/User/getDetectUserCateList";
    public static final String SETDETECTUSERCATEINFO_URL = PREFIX_URL + "/index.php/api/User/setDetectUserCateInfo";
    public static final String GETDETECTUSERLIST_URL = PREFIX_URL + "/index.php/api/User/getDetectUserList";
    public static final String SETDETECTUSERINFO_URL = PREFIX_URL + "/index.php/api/User/setDetectUserInfo";
    public static final String GETREPORTCONFIG_URL = PREFIX_URL + "/index.php/api/Config/getReportConfig";
    public static final String GETARTICLELIST_URL = PREFIX_URL + "/index.php/api/Article/getArticleList";
    public static final String GETARTICLECATE_URL = PREFIX_URL + "/index.php/api/Article/getArticleCate";
    public static final String GETMYDETECTUSER_URL = PREFIX_URL + "/index.php/api/User/getMyDetectUser";
    public static final String SEARCHMOBILEUSER_URL = PREFIX_URL + "/index.php/api/User/searchMobileUser";
    /**
     * The four Family controller entries differ only in their action names: push, set, getList and
     * del.
     */
    public static final String PUSHFAMILYBIND_URL = PREFIX_URL + "/index.php/api/Family/pushFamilyBind";
    public static final String SETFAMILYBIND_URL = PREFIX_URL + "/index.php/api/Family/setFamilyBind";
    public static final String GETFAMILYBINDLIST_URL = PREFIX_URL + "/index.php/api/Family/getFamilyBindList";
    public static final String DELFAMILYBIND_URL = PREFIX_URL + "/index.php/api/Family/delFamilyBind";
    public static final String SETARTICLEINFO_URL = PREFIX_URL + "/index.php/api/Article/setArticleInfo";
    public static final String GETSIGNININFO_URL = PREFIX_URL + "/index.php/api/User/getSigninInfo";
    public static final String CLICKSIGNIN_URL = PREFIX_URL + "/index.php/api/User/clickSignin";
    /**
     * These are Goods controller actions. GETGOODSINFO_URL and GETGOODSINFOTEXT_URL share a prefix
     * and differ only in the Text suffix on the action.
     */
    public static final String GETGOODSCATEGORY_URL = PREFIX_URL + "/index.php/api/Goods/getGoodsCategory";
    public static final String GETQUALITYGOODSLIST_URL = PREFIX_URL + "/index.php/api/Goods/getQualityGoodsList";
    public static final String GETGOODSLIST_URL = PREFIX_URL + "/index.php/api/Goods/getGoodsList";
    public static final String GETGOODSINFO_URL = PREFIX_URL + "/index.php/api/Goods/getGoodsInfo";
    public static final String GETGOODSINFOTEXT_URL = PREFIX_URL + "/index.php/api/Goods/getGoodsInfoText";
    /**
     * The cart entries from here through GETSHOPCARTGOODS_URL use the verbs add, set, del and get
     * on the same ShopCartGoods action stem under Order.
     */
    public static final String ADDSHOPCARTGOODS_URL = PREFIX_URL + "/index.php/api/Order/addShopCartGoods";
    public static final String SETSHOPCARTGOODS_URL = PREFIX_URL + "/index.php/api/Order/setShopCartGoods";
    public static final String DELSHOPCARTGOODS_URL = PREFIX_URL + "/index.php/api/Order/delShopCartGoods";
    public static final String GETSHOPCARTGOODS_URL = PREFIX_URL + "/index.php/api/Order/getShopCartGoods";
    public static final String CONFIRMORDER_URL = PREFIX_URL + "/index.php/api/Order/confirmOrder";
    public static final String ADDORDER_URL = PREFIX_URL + "/index.php/api/Order/addOrder";
    /**
     * These two Collect controller entries pair with ADDARTICLECOLLECT_URL and
     * DELARTICLECOLLECT_URL further down, which use the same controller.
     */
    public static final String ADDGOODSCOLLECT_URL = PREFIX_URL + "/index.php/api/Collect/addGoodsCollect";
    public static final String DELGOODSCOLLECT_URL = PREFIX_URL + "/index.php/api/Collect/delGoodsCollect";
    public static final String GETFREIGHT_URL = PREFIX_URL + "/index.php/api/Order/getFreight";
    /**
     * This is the only entry under the Index controller. The address entries that follow all sit
     * under User.
     */
    public static final String GETREGION_URL = PREFIX_URL + "/index.php/api/Index/getRegion";
    public static final String GETUSERADDRESS_URL = PREFIX_URL + "/index.php/api/User/getUserAddress";
    public static final String SETUSERADDRESS_URL = PREFIX_URL + "/index.php/api/User/setUserAddress";
    public static final String SETDEFAULTADDRESS_URL = PREFIX_URL + "/index.php/api/User/setDefaultAddress";
    public static final String ADDUSERADDRESS_URL = PREFIX_URL + "/index.php/api/User/addUserAddress";
    public static final String DELUSERADDRESS_URL = PREFIX_URL + "/index.php/api/User/delUserAddress";
    /**
     * This is a single Coupons controller entry. GETINTEGRALCOUPONSLIST_URL below uses
     * IntegralMall instead.
     */
    public static final String GETMYCOUPONSLIST_URL = PREFIX_URL + "/index.php/api/Coupons/getMyCouponsList";
    public static final String GETLIKEGOODSLIST_URL = PREFIX_URL + "/index.php/api/Goods/getLikeGoodsList";
    public static final String GETSEARCHLIST_URL = PREFIX_URL + "/index.php/api/Goods/getSearchList";
    /**
     * These four IntegralMall entries have a fifth sibling, GETINTEGRALLOGLIST_URL, placed among
     * the User entries further down.
     */
    public static final String GETINTEGRALGOODSLIST_URL = PREFIX_URL + "/index.php/api/IntegralMall/getIntegralGoodsList";
    public static final String GETINTEGRALCOUPONSLIST_URL = PREFIX_URL + "/index.php/api/IntegralMall/getIntegralCouponsList";
    public static final String GETINTEGRALDETECTLIST_URL = PREFIX_URL + "/index.php/api/IntegralMall/getIntegralDetectList";
    public static final String ADDINTEGRALEXCHANGE_URL = PREFIX_URL + "/index.php/api/IntegralMall/addIntegralExchange";
    public static final String GETUSERINFO_URL = PREFIX_URL + "/index.php/api/User/getUserInfo";
    public static final String SETHEADPIC_URL = PREFIX_URL + "/index.php/api/User/setHeadPic";
    public static final String SETUSERINFO_URL = PREFIX_URL + "/index.php/api/User/setUserInfo";
    public static final String GETGOODSCOLLECTLIST_URL = PREFIX_URL + "/index.php/api/Collect/getGoodsCollectList";
    public static final String GETARTICLECOLLECTLIST_URL = PREFIX_URL + "/index.php/api/Collect/getArticleCollectList";
    public static final String GETORDERLIST_URL = PREFIX_URL + "/index.php/api/Order/getOrderList";
    public static final String GETORDERINFO_URL = PREFIX_URL + "/index.php/api/Order/getOrderInfo";
    public static final String OPINION_URL = PREFIX_URL + "/index.php/api/User/opinion";
    public static final String GETMSGLIST_URL = PREFIX_URL + "/index.php/api/Msg/getMsgList";
    public static final String GETMSGINFO_URL = PREFIX_URL + "/index.php/api/Msg/getMsgInfo";
    public static final String GETUSERLEVEL_URL = PREFIX_URL + "/index.php/api/User/getUserLevel";
    public static final String ADDMEMBERSOPEN_URL = PREFIX_URL + "/index.php/api/User/addMembersOpen";
    public static final String APPLYCOLLATERALSEXPERTS_URL = PREFIX_URL + "/index.php/api/User/applyCollateralsExperts";
    /**
     * This entry is under IntegralMall even though the lines around it use the User controller.
     */
    public static final String GETINTEGRALLOGLIST_URL = PREFIX_URL + "/index.php/api/IntegralMall/getIntegralLogList";
    public static final String ADDMEDICALREPORT_URL = PREFIX_URL + "/index.php/api/User/addMedicalReport";
    public static final String GETMEDICALREPORTLIST_URL = PREFIX_URL + "/index.php/api/User/getMedicalReportList";
    public static final String DELMEDICALREPORT_URL = PREFIX_URL + "/index.php/api/User/delMedicalReport";
    public static final String SETHEALTHDATA_URL = PREFIX_URL + "/index.php/api/User/setHealthData";
    public static final String ORDERTAKEGOODS_URL = PREFIX_URL + "/index.php/api/Order/orderTakeGoods";
    public static final String ORDERCOMMENT_URL = PREFIX_URL + "/index.php/api/Order/orderComment";
    public static final String SHAREDATA_URL = PREFIX_URL + "/index.php/api/User/shareData";
    public static final String GETARTICLEINFO_URL = PREFIX_URL + "/index.php/api/Article/getArticleInfo";
    public static final String GETHEALTHDATA_URL = PREFIX_URL + "/index.php/api/User/getHealthData";
    /**
     * This is the first MeridiansExperts entry. GETCASESLIST_URL, the three entries after
     * GETAVERAGEMERIDIAN_URL, and CHECKMERIDIANSIM_URL use the same controller.
     */
    public static final String GETMERIDIANSEXPERTSLIST_URL = PREFIX_URL + "/index.php/api/MeridiansExperts/getMeridiansExpertsList";
    public static final String GETGOODSCOMMENTSLIST_URL = PREFIX_URL + "/index.php/api/Goods/getGoodsCommentsList";
    /**
     * Five consecutive entries, through DELFRIENDY_URL, sit under the EasemobIm controller.
     */
    public static final String GETFRIENDSLIST_URL = PREFIX_URL + "/index.php/api/EasemobIm/getFriendsList";
    public static final String GETFRIENDAPPLYLIST_URL = PREFIX_URL + "/index.php/api/EasemobIm/getFriendApplyList";
    public static final String PUSHFRIENDAPPLY_URL = PREFIX_URL + "/index.php/api/EasemobIm/pushFriendApply";
    public static final String HANDLEFRIENDAPPLY_URL = PREFIX_URL + "/index.php/api/EasemobIm/handleFriendApply";
    /**
     * The constant name and the action text differ: the path ends in delFriend. Search by the path
     * string, not by the name.
     */
    public static final String DELFRIENDY_URL = PREFIX_URL + "/index.php/api/EasemobIm/delFriend";
    public static final String GETCASESLIST_URL = PREFIX_URL + "/index.php/api/MeridiansExperts/getCasesList";
    public static final String GETAD_URL = PREFIX_URL + "/index.php/api/Ad/getAd";
    /**
     * These three Login entries sit apart from the earlier Login group. SETUSERPWD_URL, right
     * after them, is under User even though its name resembles RESETPWD_URL.
     */
    public static final String THIRDLOGIN_URL = PREFIX_URL + "/index.php/api/Login/thirdLogin";
    public static final String BINDMOBILE_URL = PREFIX_URL + "/index.php/api/Login/bindMobile";
    public static final String RESETPWD_URL = PREFIX_URL + "/index.php/api/Login/resetPwd";
    public static final String SETUSERPWD_URL = PREFIX_URL + "/index.php/api/User/setUserPwd";
    /**
     * The name does not match the action here: the path ends in deleteUser.
     */
    public static final String USER_UNREGISTE_URL = PREFIX_URL + "/index.php/api/User/deleteUser";
    /**
     * The six entries through GETUSERHEALTHINFO_URL, skipping the two Collect lines, are under the
     * Health controller.
     */
    public static final String GETQUESTIONLIST_URL = PREFIX_URL + "/index.php/api/Health/getQuestionList";
    public static final String ADDQUESANSWER_URL = PREFIX_URL + "/index.php/api/Health/addQuesAnswer";
    public static final String ADDARTICLECOLLECT_URL = PREFIX_URL + "/index.php/api/Collect/addArticleCollect";
    public static final String DELARTICLECOLLECT_URL = PREFIX_URL + "/index.php/api/Collect/delArticleCollect";
    public static final String GETHEALTHCHECK_URL = PREFIX_URL + "/index.php/api/Health/getHealthCheck";
    public static final String ADDUSERHEALTHCHECK_URL = PREFIX_URL + "/index.php/api/Health/addUserHealthCheck";
    public static final String GETUSERHEALTHLIST_URL = PREFIX_URL + "/index.php/api/Health/getUserHealthList";
    public static final String GETUSERHEALTHINFO_URL = PREFIX_URL + "/index.php/api/Health/getUserHealthInfo";
    /**
     * This is a Pay controller entry. GETPAYLOG_URL below is the other one.
     */
    public static final String ADDPAYORDER_URL = PREFIX_URL + "/index.php/api/Pay/addPayOrder";
    public static final String REFUNDORDER_URL = PREFIX_URL + "/index.php/api/Order/refundOrder";
    /**
     * Six entries, through GETAVERAGEMERIDIAN_URL, return to the Detect controller, in addition to
     * the four near the top.
     */
    public static final String GET3DMODEL_URL = PREFIX_URL + "/index.php/api/Detect/get3DModel";
    public static final String GETFINALVALARRAY_URL = PREFIX_URL + "/index.php/api/Detect/getFinalValArray";
    public static final String GETMERIDIANTRENDLINE_URL = PREFIX_URL + "/index.php/api/Detect/getMeridianTrendLine";
    public static final String GETJUDGETRENDLINE_URL = PREFIX_URL + "/index.php/api/Detect/getJudgeTrendLine";
    public static final String GETMERIDIANSTONING_URL = PREFIX_URL + "/index.php/api/Detect/getMeridiansToning";
    public static final String GETAVERAGEMERIDIAN_URL = PREFIX_URL + "/index.php/api/Detect/getAverageMeridian";
    public static final String GETMERIDIANSEXPERTS_URL = PREFIX_URL + "/index.php/api/MeridiansExperts/getMeridiansExperts";
    public static final String GETMERIDIANSCHARGES_URL = PREFIX_URL + "/index.php/api/MeridiansExperts/getMeridiansCharges";
    public static final String ADDMERIDIANSORDER_URL = PREFIX_URL + "/index.php/api/MeridiansExperts/addMeridiansOrder";
    /**
     * This Login entry is separate from the other Login groups.
     */
    public static final String LOGOUT_URL = PREFIX_URL + "/index.php/api/Login/logout";
    public static final String GETDETECTUSERINFO_URL = PREFIX_URL + "/index.php/api/User/getDetectUserInfo";
    /**
     * This is an Ad controller action, like GETAD_URL above.
     */
    public static final String GETLIVELIST_URL = PREFIX_URL + "/index.php/api/Ad/getLiveList";
    public static final String GETPAYLOG_URL = PREFIX_URL + "/index.php/api/Pay/getPayLog";
    public static final String CHECKMERIDIANSIM_URL = PREFIX_URL + "/index.php/api/MeridiansExperts/checkMeridiansIM";
    public static final String SEARCHARTICLELIST_URL = PREFIX_URL + "/index.php/api/Article/searchArticleList";
    /**
     * From here on, several actions use underscore names such as check_activation_code instead of
     * camel case. The text is sent verbatim, so keep each string exactly as written.
     */
    public static final String CHECK_ACTIVATION_CODE_URL = PREFIX_URL + "/index.php/api/Login/check_activation_code";
    /**
     * Some names from here on lack the _URL suffix (CHECK_ISALIVE, GET_MOBILE_PREFIX,
     * GET_SERVICE_POLICY, GET_POLICY), so a search on that suffix will miss them.
     */
    public static final String CHECK_ISALIVE = PREFIX_URL + "/index.php/api/Login/check_isalive";
    /**
     * This path spells its controller segment in lowercase, unlike the Login segment of the
     * entries above. The string reaches the server exactly as written.
     */
    public static final String CHECK_APP_UPDATE_URL = PREFIX_URL + "/index.php/api/login/get_version";
    public static final String DEL_ORDER_URL = PREFIX_URL + "/index.php/api/Order/delete_order";
    public static final String GET_MOBILE_PREFIX = PREFIX_URL + "/index.php/api/Login/get_mobile_prefix";
    /**
     * This entry also uses a lowercase controller segment. Its action name is a single word,
     * unlike the underscore names just above.
     */
    public static final String GET_SERVICE_POLICY = PREFIX_URL + "/index.php/api/login/service";
    /**
     * This is the last endpoint. Like GET_SERVICE_POLICY, it is built from the same imported base
     * and a fixed path, so it changes only if that base changes.
     */
    public static final String GET_POLICY = PREFIX_URL + "/index.php//api/login/privacy";
}
