/*
 * Entry point for the mine module's account, student-binding, phone-verification, password, school
 * and avatar requests. Each public method wraps one Callable request object, built from its
 * arguments, in Bolts' Task.callInBackground. That call returns a Task at once and runs the
 * request on a background executor. The Task completes with the parsed response, or faults with
 * whatever the request threw, so callers chain continuations instead of blocking. The request
 * objects for the same resource often differ only in HTTP verb or path, and the server tells the
 * actions apart by those.
 */
package com.allalix.haofenshu.mine.api;

import android.content.Context;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.entity.AccountInfoHttpRst;
import com.allalix.haofenshu.mine.entity.BindStudentHttpRst;
import com.allalix.haofenshu.mine.entity.QQGroupHttpRst;
import com.allalix.haofenshu.mine.entity.SchoolListHttpRst;
import com.allalix.haofenshu.mine.entity.ScoreBindPhoneHttpRst;
import com.allalix.haofenshu.mine.entity.ValidInfoHttpRst;
import com.allalix.haofenshu.mine.entity.VersionHttpRst;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;

import java.io.File;
import java.util.Map;

import bolts.Task;

public class MineApi {

    private final String tag = MineApi.class.getSimpleName();

    private Context context;

    public MineApi() {
        // The context comes from the App singleton rather than from a caller argument.
        this.context = App.getInstance();
    }

    /**
     * 登录
     */
    public Task<LoginInfoHttpRst> login(String roleType, String phoneNumber, String password, String verifyCode) {
        // Returns immediately. LoginCall's POST runs later on a background thread, and any
        // exception it throws becomes the Task's error instead of reaching this caller.
        return Task.callInBackground(new LoginCall(this, roleType, phoneNumber, password, verifyCode));
    }

    /**
     * 获取相关信息
     */
    public Task<AccountInfoHttpRst> getAccountInfo() {
        return Task.callInBackground(new AccountInfoCall(this));
    }

    /**
     * 发送手机验证码校验
     */
    public Task<ValidInfoHttpRst> validatePhoneCode(final String phoneNumber, final String verifyCode) {
        // Sends the phone number and code as a GET with query parameters. verifyPhoneCode sends
        // the same two values as a PATCH to a different path.
        return Task.callInBackground(new ValidInfoCall(this, phoneNumber, verifyCode));
    }

    /**
     * 确认信息是否正确
     */
    public Task<SchoolListHttpRst> validateIdentity(final String studentName, final int identityType,
                                                        final String identity) {
        return Task.callInBackground(new IdentitySchoolListCall(this, studentName, identityType, identity));
    }

    /**
     * 绑定学生
     */
    public Task<BindStudentHttpRst> bindStudent(final String roleType, final String studentName, final int identityType,
                                                    final String identity) {
        // Inside BindStudentCall, only the student name is URL-encoded before the GET; the other
        // arguments are sent as given.
        return Task.callInBackground(new BindStudentCall(this, roleType, studentName, identityType, identity));
    }

    /**
     * 重新绑定或解绑学生
     */
    public Task<HttpResult> unbindStudent(final String student, final int identityType,
                                              final String identity) {
        // The first argument is sent under the key studentId, together with identity type,
        // identity and a fixed device type, as a PATCH to the bind-student path.
        return Task.callInBackground(new UnbindStudentCall(this, student, identityType, identity));
    }

    /**
     * 获取学校列表
     */
    public Task<SchoolListHttpRst> getSchoolList() {
        // Requests the school list with isPrior set to "1" and no keyword or paging values.
        return Task.callInBackground(new SchoolListCall(this));
    }

    /**
     * 搜索学校, one page at a time
     */
    public Task<SchoolListHttpRst> searchSchools(String keyword, int page, int pageSize) {
        return Task.callInBackground(new SchoolSearchCall(keyword, page, pageSize));
    }

    /**
     * 上传头像
     */
    public Task<String> uploadAvatarFile(final File file) {
        // The Task's result is the server-confirmed avatar URL. It is null when the file is
        // missing, empty or unreadable, or when either upload step fails.
        return Task.callInBackground(new AvatarUploadCall(this, file));
    }

    /**
     * 上传头像
     */
    public Task<String> uploadAvatarBytes(final byte[] bytes) {
        return Task.callInBackground(new AvatarBytesUploadCall(this, bytes));
    }

    /**
     * 获取版本信息
     */
    public Task<VersionHttpRst> getVersion(final String version) {
        return Task.callInBackground(new VersionCall(this, version));
    }

    /**
     * 获取QQ群信息
     */
    public Task<QQGroupHttpRst> getQQGroup() {
        return Task.callInBackground(new QQGroupCall(this));
    }

    public Task<HttpResult> submitMap(final Map<String, Object> params) {
        // The map goes unchanged as the body of a PUT to the study-info path.
        return Task.callInBackground(new MapSubmitCall(this, params));
    }

    public Task<LoginInfoHttpRst> getCurrentLogin() {
        // Returns the same response type as login, fetched with a parameterless GET.
        return Task.callInBackground(new CurrentLoginCall(this));
    }

    /**
     * 修改登录密码
     */
    public Task<HttpResult> changePassword(String oldPass, String newPass) {
        // ChangePasswordCall digests the old password before sending and passes the new one as
        // given.
        return Task.callInBackground(new ChangePasswordCall(this, oldPass, newPass));
    }

    /**
     * 获取验证码
     */
    public Task<HttpResult> sendPhoneCode(String phoneNumber) {
        // POSTs the phone number to the verification-message path. requestPhoneNumber posts the
        // same one-entry map to the retrieving-message path instead.
        return Task.callInBackground(new PhoneNumberSubmitCall(this, phoneNumber));
    }

    /**
     * 验证手机验证码
     */
    public Task<HttpResult> verifyPhoneCode(String phoneNumber, String code) {
        return Task.callInBackground(new PhoneCodeVerifyCall(this, phoneNumber, code));
    }

    /**
     * 重置密码
     */
    public Task<HttpResult> resetPassword(String phoneToken, String pass) {
        // Sends the phone token and the new password as a PATCH to the password path.
        return Task.callInBackground(new ResetPasswordCall(this, phoneToken, pass));
    }

    /**
     * 手机号验证
     */
    public Task<HttpResult> checkPhone(String phoneNumber) {
        // Builds the same POST of phoneNumber to the bind-phone path that verifyPhone builds.
        return Task.callInBackground(new PhoneCheckCall(this, phoneNumber));
    }

    /**
     * 查询手机号
     */
    public Task<HttpResult> requestPhoneNumber(String phoneNumber) {
        return Task.callInBackground(new PhoneNumberQueryCall(this, phoneNumber));
    }

    /**
     * 学生查询
     */
    public Task<HttpResult> queryStudent(String studentName, int identityType, String identity) {
        // Sent as a PUT to the account-info path, the same path that checkLoginName sends a PATCH
        // to.
        return Task.callInBackground(new StudentQueryCall(this, studentName, identityType, identity));
    }

    /**
     * 异步上传头像
     */
    public Task<String> uploadAvatarFileAsync(final File file) {
        return Task.callInBackground(new AsyncAvatarUploadCall(this, file));
    }

    public Task<HttpResult> postRequest(final Map<String, String> params) {
        // Sends the map as a PUT to the public-info path, where AvatarUploadCall also stores the
        // avatar URL.
        return Task.callInBackground(new PostMapCall(this, params));
    }

    /**
     * 校验手机号码
     */
    public Task<HttpResult> verifyPhone(String phone) {
        return Task.callInBackground(new PhoneVerifyCall(this, phone));
    }

    public Task<HttpResult> checkLoginName(String name) {
        return Task.callInBackground(new LoginNameCheckCall(this, name));
    }

    public Task<ScoreBindPhoneHttpRst> bindScorePhone(String phoneNumber, String code) {
        // PATCHes the phone number, code and a fixed device type to the phone path, and returns a
        // ScoreBindPhoneHttpRst rather than a plain HttpResult.
        return Task.callInBackground(new ScoreBindPhoneCall(this, phoneNumber, code));
    }
}
