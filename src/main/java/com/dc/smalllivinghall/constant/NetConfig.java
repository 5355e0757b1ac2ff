/*
 * Central network settings: a static initializer reads the base and init paths from the
 * netconfig.properties asset when the class is first initialized, then fixes the user agent string
 * and the session cookie name. Nested classes group request status codes, charset and timeout
 * settings, and the endpoint file names of the server calls. The two constants at the end are
 * further endpoint names outside the nested group, one of them a template with a placeholder.
 */
package com.dc.smalllivinghall.constant;

import com.android.jmy.util.PropertiesHelper;

import java.util.Properties;

public class NetConfig {

	/**
	 * Root address read from the base_path property; it stays null if the loader returns null or
	 * the key is absent, so any reader must handle null.
	 */
	public static String BASE_PATH = null;
	/**
	 * Read like BASE_PATH from the init_path property, and likewise left null when the file or the
	 * key is missing.
	 */
	public static String INIT_PATH = null;
	/**
	 * Not final and not read from the properties file: the static block below assigns it a fixed
	 * string, which is used as it stands.
	 */
	public static String USER_ARGENT;
	/**
	 * JSESSIONID is the standard session identifier name used by Java servlet containers; it is
	 * set in the static block, not declared inline.
	 */
	public static String SESSION_KEY;
	static {
		// Runs once, when the class is initialized, so the paths are filled before any NetConfig
		// field can be read. If the loader returns null, both path fields keep their null defaults
		// while the user agent and session key below are still assigned.
		Properties netConfig = PropertiesHelper
				.loadConfigAssets("netconfig.properties");
		if (netConfig != null) {
			// containsKey is checked first because Properties.get returns null for a missing key,
			// and calling toString on that null would throw a NullPointerException inside the
			// static block.
			if(netConfig.containsKey("base_path")) {
				BASE_PATH = netConfig.get("base_path").toString();
			}
			
			if(netConfig.containsKey("init_path")) {
				INIT_PATH = netConfig.get("init_path").toString();
			}
			
		}
		USER_ARGENT = "mCUf/OhjSgbHVNp/F/CFfAnLG/Mjm0RCi6c109g8OUY=";
		SESSION_KEY = "JSESSIONID";
	}

	/**
	 * Request outcome codes as ints: 0x10 is 16 for no network, 0x000 is 0 for failure, 0x001 is 1
	 * for success, so all three values are distinct.
	 */
	public static class Status {
		public static final int REQ_NO_NET = 0x10;
		public static final int RESP_FAIL = 0x000;
		public static final int RESP_SUCCESS = 0x001;
	}

	// 请求配置
	public static class Config {
		/**
		 * Charset name; Java charset lookup ignores case, so "utf-8" resolves the same as "UTF-8".
		 */
		public static final String CHARSET = "utf-8";
		/**
		 * A constant expression folded to 30000 at compile time.
		 */
		public static final int TIME_OUT = 30 * 1000;

	}

	// 接口名称
	public static class Method {
		/**
		 * Endpoint file names for server calls, grouped by prefix such as to_, ms_, cus_, sl_,
		 * shopindex_, storeInformation_, product_, productcategories_, managerselect_, myissue_,
		 * sc_, boss_ and sm_. Each value carries no host or path, so it has to be joined to an
		 * address before a request can be made.
		 */
		public static final String TO_PRO_CITY = "to_are_list.shtml";
		public static final String LOGIN = "to_appLogin.shtml";
		public static final String REGISTER = "to_appRegist.shtml";
		public static final String SEND_VALID_CODE = "to_sendPhoneCode.shtml";
		public static final String FIND_PWD = "to_findPwd.shtml";
		public static final String FIND_PWD_SEND_CODE = "to_findPwdSendCode.shtml";
		public static final String TO_VIPNOTE = "to_vipNote.shtml";
		public static final String VALID_VIP_NO = "to_validVipNo.shtml";
		public static final String CREATE_REM_CODE = "to_createRemCode.shtml";

		public static final String MS_MY_REM_LIST = "ms_remList.shtml";
		public static final String MS_BIND_VIP = "ms_bindCar.shtml";
		public static final String MS_TOMYSET = "ms_toMySet.shtml";
		public static final String MS_SAVE_INFO = "ms_editMyselfData.shtml";
		public static final String MS_UPDATE_PWD = "ms_modifyPwd.shtml";
		public static final String MS_Y_DETAIL = "ms_yDetail.shtml";
		public static final String MS_CENT_YD = "ms_centYd.shtml";
		public static final String MS_ADD_YDCOMMNET = "ms_addYdComment.shtml";
		public static final String MS_ADD_REPLY = "ms_addYdRely.shtml";
		public static final String MS_YY_PRO = "ms_myYyPro.shtml";
		public static final String MS_REPLY_LIST = "ms_ydReplyList.shtml";
		public static final String MS_UPLOAD_HEAD = "ms_uploadHead.shtml";
		public static final String MS_ADDPS = "ms_addps.shtml";

		public static final String CUS_COM_TTYPE = "cus_comTtype.shtml";
		public static final String CUS_COM_LIST = "cus_comList.shtml";
		public static final String CUS_CHANGE_COM = "cus_changeCom.shtml";
		public static final String CUS_COMPLAINT_ADD = "cus_complaintAdd.shtml";
		public static final String CUS_COMPLAINT_CANCEL = "cus_complaintCancel";
		public static final String CUS_COMPLAINT_COMMENT = "cus_complaintComment";
		public static final String CUS_COMPLAINT_LIST = "cus_complaintList.shtml";
		public static final String CUS_COMPLAINT_DETAIL = "cus_complaintDetail.shtml";
		public static final String CUS_GRADE_COM = "cus_addcl.shtml";
		public static final String CUS_COMPLAINT_DETAIL_HF_LIST = "cus_complaintDetailHfList.shtml";
		public static final String CUS_COM_INFO = "cus_comInfo.shtml";
		public static final String CUS_CANCEL_AMT = "cus_cancelAmt.shtml";
		public static final String CUS_AMT_LIST = "cus_amtList.shtml";
		public static final String CUS_AMT_DETAIL_COMENT = "cus_amtDetailComent.shtml";
		public static final String CUS_AMT_DETAIL = "cus_amtDetail.shtml";
		public static final String CUS_AMT_ADD = "cus_amtAdd.shtml";
		public static final String CUS_SERVICE = "cus_service.shtml";
		public static final String CUS_ADD_CDR_IMSG = "cus_addCDRlmsg.shtml";
		public static final String CUS_ADD_AMT_DETAIL_COMMENT = "cus_addAmtDetailComment.shtml";

		public static final String SL_GET_SKILLCATE_LIST = "sl_skillList.shtml";
		public static final String SL_GET_USESKILL_SORT_LIST = "sl_jqstortList.shtml";
		public static final String SL_GET_SKILL_LIST = "sl_jqList.shtml";
		public static final String SL_GET_SKILL_DETAIL = "sl_schoolDetail.shtml";
		public static final String SL_GET_SKILL_REPLY_LIST = "sl_schoolReplyList.shtml";
		public static final String SL_SKILL_DETAIL_REPLY = "sl_addRely.shtml";
		public static final String SL_GET_SKILL_COLLECT = "sl_addCollect.shtml";

		// 首页接口
		public static final String SHOP_INDEX_BANNER_LIST = "shopindex_bannerList.shtml";
		public static final String SHOP_INDEX_CLICK_PRODUCT = "shopindex_insertCP.shtml";
		public static final String SHOP_INDEX_CLICK_SCENE = "shopindex_insertCJ.shtml";
		public static final String SHOP_INDEX_CLICK_ISSUE = "shopindex_insertWT.shtml";
		public static final String SHOP_INDEX_INSERT_COLLECT = "shopindex_insertcollect.shtml";
		public static final String SHOP_INDEX_SELECT_PRODUCT_TM = "shopindex_selectproducttm.shtml";
		public static final String SHOP_INDEX_SELECT_PRODUCT_YS = "shopindex_selectproductys.shtml";
		public static final String SHOP_INDEX_SELECT_PRODUCT_JP = "shopindex_selectproductjp.shtml";

		// 商店接口
		public static final String STOREINFOMATION_FIND_COMAREAALL = "storeInformation_comareaall.shtml";
		public static final String STOREINFOMATION_FIND_COMAREAALLHAVESHOP = "storeInformation_comareaAllHaveShop.shtml";
		public static final String STOREINFOMATION_FIND_FINDSHOPBYCITYNAME = "storeInformation_findShopByCityName.shtml";
		public static final String STOREINFOMATION_FIND_COMAREALLIST = "storeInformation_comareallist.shtml";
		/**
		 * This and the next two constants hold the same strings as SHOP_SHOP_LM_COMAREA,
		 * SHOP_SHOP_LM_BY_COMAREA and SHOP_SHOP_LM below; they are separate constants, so editing
		 * one leaves its twin unchanged.
		 */
		public static final String STOREINFOMATION_FIND_SHOPLMCOMAREA = "storeInformation_shoplmcomarea.shtml";
		public static final String STOREINFOMATION_FIND_SHOPLMBYCOMAREA = "storeInformation_shoplmbycomarea.shtml";
		public static final String STOREINFOMATION_FIND_SHOPLM = "storeInformation_shoplm.shtml";

		public static final String BIND_BDPUSH_USER = "to_bindBdPushUser.shtml";

		//商店管理
		public static final String SHOP_SHOP_GRADE = "storeInformation_shopGrade.shtml";
		public static final String SHOP_SHOP_LM_COMAREA = "storeInformation_shoplmcomarea.shtml";
		public static final String SHOP_SHOP_LM_BY_COMAREA = "storeInformation_shoplmbycomarea.shtml";
		public static final String SHOP_SHOP_LM = "storeInformation_shoplm.shtml";
		public static final String SHOP_SHOP_JS = "storeInformation_shopjs.shtml";
		public static final String SHOP_SHOP_SHOPINFO = "storeInformation_shopInfo.shtml";
		public static final String SHOP_SHOP_VIDEO = "storeInformation_shopvideo.shtml";
		public static final String SHOP_SHOP_COMMENTS = "storeInformation_shopCommentsAll.shtml";

		/**
		 * Named with SHOP_ but the endpoint carries the product_ prefix, matching the product
		 * group that follows.
		 */
		public static final String SHOP_GET_MAYBE_LOVE = "product_productrelated.shtml";
		
		//商品
		public static final String SHOP_PRODUCT_BY_ID = "product_productbyid.shtml";
		public static final String SHOP_PRODUCT_ADD_LOVE = "product_addLove.shtml";
		public static final String SHOP_COUNT_COMMENTS_BY_PRODUCT_ID = "product_countCommentsAllbyproductid.shtml";
		public static final String SHOP_FIND_COMMENTS_BY_PRODUCT_ID = "product_findlistcommentsAllbyproductid.shtml";
		public static final String SHOP_COUNT_BOOKDETAIL_BY_PRODUCT_ID = "product_countBookdetailsbyproductid.shtml";
		public static final String SHOP_BOOKDETAIL_BY_PRODUCT_ID = "product_bookdetailsbyproductid.shtml";
		public static final String SHOP_INSERT_BOOKDETAIL = "product_insertbookdeails.shtml";
		
		// 商品分类第一级接口
		public static final String SHOP_FIND_CATEGORY_BY_PARENT_LEVEL = "productcategories_findbypathleve.shtml";
		public static final String SHOP_PRODUCT_CATEGORY_BY_LEVEL = "productcategories_productCategoriesByleve.shtml";
		/**
		 * Unlike its productcategories_ neighbours, this entry calls a managerselect_ endpoint.
		 */
		public static final String SHOP_PRODUCT_BY_PCID = "managerselect_productbypcid.shtml";
		public static final String SHOP_PRODUCT_BY_TITLE = "productcategories_productbytitle.shtml";


		public static final String MYISSUE_MY_ISUSS_LIST = "myissue_myissuelist.shtml";
		public static final String MYISSUE_MY_ANSWER_LIST = "myissue_findmyproblemsReplyby.shtml";
		
		public static final String SC_SCENE = "sc_scene.shtml";
		public static final String SC_SCENE_DETAIL = "sc_sceneDetail.shtml";
		public static final String SC_SCENE_DETAIL_COM_LIST = "sc_sceneDetailComList.shtml";
		public static final String SC_SCENE_ADD_COM = "sc_sceneAddCom.shtml";
		public static final String SC_SCENE_LIST = "sc_sceneList.shtml";
		public static final String SC_ADD_SHARE = "sc_addShare.shtml";
		public static final String SC_ADD_COLLECT = "sc_addCollect.shtml";
		public static final String SC_ADD_LOVE = "sc_addLove.shtml";

		//服务
		public static final String SERVICE_MANAGERSELECT_FINDBYUSER = "managerselect_findByuser.shtml";
		public static final String SERVICE_MANAGERSELECT_SERVICEAPPOINTMENTFINDBYUSER = "managerselect_serviceAppointmentfindByuser.shtml";
		public static final String SERVICE_MANAGERSELECT_SERVICECOMPLAINTSFINDBYUSER = "managerselect_serviceComplaintsfindByuser.shtml";
		public static final String SERVICE_MANAGERSELECT_USERFINDVIP = "managerselect_userfindVip.shtml";
		/**
		 * Holds the same string as SERVICE_MANAGERSELECT_USERFINDVIPCARDDETAILED on the next line,
		 * so either constant reaches the same endpoint.
		 */
		public static final String SERVICE_MANAGERSELECT_USERFINDVIPCARDDETAILED2 = "managerselect_userfindVipCardDetailed.shtml";
		public static final String SERVICE_MANAGERSELECT_USERFINDVIPCARDDETAILED = "managerselect_userfindVipCardDetailed.shtml";
		public static final String SERVICE_MANAGERSELECT_USERFINDGENERAL = "managerselect_userfindGeneral.shtml";
		public static final String SERVICE_MANAGERSELECT_USERFINDBOOKDETAILS = "managerselect_userfindBookdetails.shtml";
		public static final String SERVICE_MANAGERSELECT_NEWPRODUCTFINDBYUSER = "managerselect_newProductfindByuser.shtml";
		public static final String SERVICE_MANAGERSELECT_ONLINEEXCHANGESFINDBYUSER = "managerselect_onlineExchangesfindByuser.shtml";
		public static final String SERVICE_MANAGERSELECT_USERFINDNEWPRODUCT = "managerselect_userfindNewProduct.shtml";
		public static final String SERVICE_MANAGERSELECT_USERFINDPRODUCTSRECOMMENDED = "managerselect_userfindProductsRecommended.shtml";
		public static final String SERVICE_MANAGERSELECT_USERFINDRECOMMENDEDSCENE = "managerselect_userfindRecommendedScene.shtml";
		public static final String SERVICE_MANAGERSELECT_USERFINDRECOMMENDEDTIPS = "managerselect_userfindRecommendedTips.shtml";
		public static final String SERVICE_MANAGERSELECT_USERFINDISSUE = "managerselect_userfindIssue.shtml";
		public static final String SERVICE_MANAGERSELECT_UPDATEPRODUCT = "managerselect_updateproduct.shtml";
		public static final String SERVICE_MANAGERSELECT_SERVICECOMPLAINTSFIND = "managerselect_serviceComplaintsfind.shtml";
		public static final String SERVICE_MANAGERSELECT_SERVICELOGFIND = "managerselect_serviceLogfind.shtml";
		public static final String SERVICE_MANAGERSELECT_FINDBYSERVICEBYMANAGER = "managerselect_findbyservicebymanager.shtml";
		public static final String SERVICE_MANAGERSELECT_FINDBYUPUSERFROMVSIMPLEUSER = "managerselect_findbyupuserfromVSimpleUser.shtml";
		public static final String SERVICE_MANAGERSELECT_BOOKDETAILSFINDBYUSER = "managerselect_bookDetailsfindByuser.shtml";
		public static final String SERVICE_MANAGERSELECT_FINDALLCUSTOMEROFME = "managerselect_findAllCustomerOfMe.shtml";

		public static final String SERVICE_MANAGERSELECT_FINDBOOKDETAILSFIND = "managerselect_findbookDetailsfind.shtml";
		public static final String SERVICE_MANAGERSELECT_FINDBOOKDETAILBYID = "managerselect_findBookDetailById.shtml";
		public static final String SERVICE_MANAGERSELECT_STOREREVIEWFINDBYUSER = "managerselect_storeReviewfindByuser.shtml";
		public static final String SERVICE_MANAGERSELECT_UPDATEBOOKDETAILSTATE = "managerselect_updateBookDetailState.shtml";
		public static final String SERVICE_MANAGERSELECT_UPDATESERVICEAPPOINTMENT = "managerselect_updateserviceAppointment.shtml";
		public static final String SERVICE_MANAGERSELECT_UPDATESERVICELOGSTATE = "managerselect_updateServiceLogState.shtml";
		public static final String SERVICE_MANAGERSELECT_SERVICELOGFINDALL = "managerselect_serviceLogFindAll.shtml";
		public static final String BOSS_FINDBOSS = "boss_findboss.shtml";

		/**
		 * Uses the boss_ prefix, while the similarly named complaint lookup above uses
		 * managerselect_.
		 */
		public static final String BOSS_SERVICECOMPLAINTSFINDBYUSER = "boss_serviceComplaintsfindByuser.shtml";
		//首页管家接口
		public static final String SM_GET_SIMPLE_USER_BY_USER_ID = "sm_getSimpleUserByUserId.shtml";
		//获得各种类型的数据
		public static final String SM_GET_NEWPRODUCT_BY_PAGE_AND_USER = "sm_getNewProductByPageAndUser.shtml";//分页得到新品推荐
		public static final String SM_GET_ISSUE_BYPAGE_ANDWORD = "sm_getIssueByPageAndWord.shtml";//分页按关键词得到问题
		public static final String SM_GET_ISSUE_REPLY = "sm_getIssueReply.shtml";//得到问题回复
		public static final String SM_PRAISE_ISSUE_REPLY = "sm_praiseIssueReply.shtml";//问题回复赞
		public static final String SM_ADD_ISSUE_REPLY = "sm_addIssueReply.shtml";//问题回复
		public static final String SM_ADD_ISSUE = "sm_addIssue.shtml";//添加问题
		public static final String SM_GET_ALL_SERVICE_MAN = "sm_getAllServiceMan.shtml";//获得所有服务管家
		public static final String SM_GET_SERVICE_APPOINTMENT_BY_PAGE = "sm_getServiceAppointmentByPage.shtml";//分页获得服务预约
		public static final String SM_GET_SERVICE_APPOINTMENT_BY_PAGE_AND_USER = "sm_getServiceAppointmentByPageAndUser.shtml";//分页获得服务预约指定管家
		public static final String SM_GET_ALL_CUSTOMER = "sm_getAllCustomer.shtml";//获得所有客户
		public static final String SM_GET_PRODUCT_ORDER_BY_PAGE = "sm_getProductBookByPage.shtml";//分页获得流转订单
		public static final String SM_GET_PRODUCT_ORDER_BY_PAGE_AND_USER = "sm_getProductBookByPageAndUser.shtml";//分页获得流转订单
		public static final String SM_GET_ALL_NO_DEAL = "sm_getAllNoDeal.shtml";//获得待处理
		public static final String SM_GET_COMPLAIN_BY_USER = "sm_getComplainByUser.shtml";//获得差评
		/**
		 * Deal-state updates come in four pairs, each with a ById form and a ByUser form: order
		 * service, comment, order good and new product.
		 */
		public static final String SM_UPDATE_ORDER_SERVICE_DEAL_STATE_BY_ID = "sm_updateOrderServiceDealStateById.shtml";//根据ID变更流转订单处理状态
		public static final String SM_UPDATE_ORDER_SERVICE_DEAL_STATE_BY_USER = "sm_updateOrderServiceDealStateByUser.shtml";//指定管家变更流转订单处理状态
		public static final String SM_UPDATE_COMMENT_DEAL_STATE_BY_ID = "sm_updateCommentDealStateById.shtml";//根据ID变更差评处理状态
		public static final String SM_UPDATE_COMMENT_DEAL_STATE_BY_USER = "sm_updateCommentDealStateByUser.shtml";//指定管家变更差评处理状态
		public static final String SM_UPDATE_ORDER_GOOD_DEAL_STATE_BY_ID = "sm_updateOrderGoodDealStateById.shtml";//根据ID变更流转订单处理状态
		public static final String SM_UPDATE_ORDER_GOOD_DEAL_STATE_BY_USER = "sm_updateOrderGoodDealStateByUser.shtml";//指定管家变更流转订单处理状态
		/**
		 * The constant name says NEW_PRODUCT while the endpoint string says FindNew; search by the
		 * string when tracing server calls.
		 */
		public static final String SM_UPDATE_NEW_PRODUCT_DEAL_STATE_BY_ID = "sm_updateFindNewDealStateById.shtml";//根据ID变更新品推荐处理状态
		public static final String SM_UPDATE_NEW_PRODUCT_DEAL_STATE_BY_USER = "sm_updateFindNewDealStateByUser.shtml";//指定管家变更新品推荐处理状态
		public static final String SM_GET_COMMENT_BY_USER = "sm_getCommentByUser.shtml";//获得指定管家的评论
		public static final String SM_GET_ANALYSE_CUSTOMER = "sm_getAnalyseCustomer.shtml";//用户分布
		/**
		 * Four recommend calls, for product, issue, skill and scene, pair with the four
		 * SM_GET_RECOMMEND_*_BY_ID reads below and share their subjects with the four RECOMMEND_
		 * push types in BdPushConstant.
		 */
		public static final String SM_RECOMMEND_PRODUCT = "sm_recommendProduct.shtml";//管家推荐商品
		public static final String SM_RECOMMEND_ISSUE = "sm_recommendIssue.shtml";//管家推荐问题
		public static final String SM_RECOMMEND_SKILL = "sm_recommendSkill.shtml";//管家推荐技能
		public static final String SM_RECOMMEND_SCENE = "sm_recommendScene.shtml";//管家推荐场景
		public static final String SM_GET_RECOMMEND_PRODUCT_BY_ID = "sm_getRecommendProductById.shtml";//查看某人新品推荐
		public static final String SM_GET_RECOMMEND_ISSUE_BY_ID= "sm_getRecommendIssueById.shtml";//查看某人新问题推荐
		public static final String SM_GET_RECOMMEND_SKILL_BY_ID= "sm_getRecommendSkillById.shtml";//查看某人技能推荐
		public static final String SM_GET_RECOMMEND_SCENE_BY_ID= "sm_getRecommendSceneById.shtml";//查看某人场景推荐

	}

	/**
	 * {0} marks where the product id goes and acName is fixed to product_detail; with id 42 the
	 * text reads share_product.shtml?productid=42&acName=product_detail, still with no host.
	 */
	public static final String PRODUCT_DES_URL = "share_product.shtml?productid={0}&acName=product_detail";
	/**
	 * Plain endpoint name with no query parameters, kept outside Method like PRODUCT_DES_URL.
	 */
	public static final String SUB_SCENE_URL = "sub_scene.shtml";
}
