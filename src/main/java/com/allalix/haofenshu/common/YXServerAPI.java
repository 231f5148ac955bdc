/*
 * Holds request paths relative to a server address, plus two absolute addresses for pictures.
 * Every field is public, static and non-final, so any code may reassign one at run time and all
 * readers see the change.
 */
package com.allalix.haofenshu.common;

import com.allalix.haofenshu.service.ImManager;

public class YXServerAPI {

    /**
     * Tells apart the two servers a request may target; this class only declares it.
     */
    public static enum URLTYPE {
        HAOFENSHU, IM
    }

    public static String userSessionPath = "/v1/user/user-session";
    public static String retrievingMsgPath = "/v1/validation/retrieving-msg";
    public static String retrievingMsgResultPath = "/v1/validation/retrieving-msg-result";
    public static String passwordPath = "/v1/user/password";
    public static String userCenterPasswordPath = "/v1/user-center/password";
    /**
     * Paths differ in prefix, either /mapi/v1 or /v1. The prefix is part of the stored string, so
     * a path must be used exactly as stored, prefix included.
     */
    public static String verificationMsgPath = "/mapi/v1/validation/verification-msg";
    public static String userPath = "/v1/user";
    public static String scorePath = "/mapi/v1/score";
    public static String fullScorePath = "/mapi/v1/score/full-score";
    public static String scoreRankPath = "/v1/score/rank";
    public static String studentPath = "/v1/student";
    public static String bindStudentPath = "/v1/user-center/bind-student";
    public static String analysisListPath = "/v1/analysis/list";
    public static String analysisItemsPath = "/mapi/v1/analysis/items";
    public static String analysisQuestionPath = "/v1/analysis/question";
    public static String wrongInfoPath = "/mapi/v1/wrong-info";
    public static String wrongSemesterItemsPath = "/mapi/v1/wrong-info/semester-items";
    public static String wrongItemsMarkPath = "/v1/wrong-items/mark";
    public static String mapiAccountInfoPath = "/mapi/v1/user-center/account-info";
    public static String publicInfoPath = "/v1/user-center/public-info";
    public static String studyInfoPath = "/v1/user-center/study-info";
    public static String schoolPath = "/v1/school";
    public static String checkVersionPath = "/mapi/v1/setting/checkVersion";
    public static String qqGroupKeyPath = "/mapi/v1/setting/qqGroupKey";
    public static String bindPhonePath = "/v1/user-center/bind-phone";
    public static String phonePath = "/v1/user/phone";
    public static String validationPhonePath = "/v1/user-center/validation-phone";
    public static String accountInfoPath = "/v1/user-center/account-info";
    public static String userInfoPath = "/v1/user/user-info";
    public static String paymentPath = "/mapi/v1/payment";
    public static String goodPath = "/v1/good";
    public static String memberInfoPath = "/mapi/v1/user-center/member-info";
    public static String configSchoolPath = "/v1/config/school";
    public static String collegeTargetPath = "/mapi/v1/college/target";

    public static String collegePath = "/mapi/v1/college";
    /**
     * collegeTargetsPath holds the same string as collegeTargetPath.
     */
    public static String collegeTargetsPath = "/mapi/v1/college/target";
    /**
     * The placeholder {:collegeId} is not filled in here; substituting 12 for it yields
     * /mapi/v1/college/target/12.
     */
    public static String collegeTargetByIdPath = "/mapi/v1/college/target/{:collegeId}";

    /**
     * Where uploaded pictures (avatars) are read from, followed by the uploaded name: the system property
     * haofenshu.cdn (README), for this machine.
     */
    public static String cdnBaseUrl = System.getProperty("haofenshu.cdn", "");
    /**
     * Built once when the class is initialized, so it keeps the ImManager.serverUrl value of that
     * moment. An attachment id goes after the trailing attachmentId= parameter.
     */
    public static String imageDownloadUrl = ImManager.serverUrl + "/nameservice/downloadImage?attachmentId=";

    public static String scoreSimulationPath = "/v1/score/simulation";
    public static String shoppingSimulationPath = "/v1/shopping/simulation";
    /**
     * shoppingSimulationAltPath holds the same string as shoppingSimulationPath.
     */
    public static String shoppingSimulationAltPath = "/v1/shopping/simulation";
    public static String questionStatPath = "/v1/analysis/question-stat";
    public static String shoppingAnalysisPath = "/v1/shopping/analysis";
    public static String deepReportPath = "/v1/analysis/deep-report";
    public static String eventUrlPath = "/v1/config/event-url";

}
