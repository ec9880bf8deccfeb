/*
 * Builds SweetAlertDialog popups from session state. showBetWarning explains the betting rules
 * until the user presses the cancel button. showUpdateDialog offers an update from the version in
 * the cached system info. Both read and write Session.INSTANCE, and they call save after changing
 * it so the choice persists. Neither keeps a reference to the dialog after show.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.model.SystemInfo;
import com.zalmelio.zmkm.model.Version;

import la.zmkm.lib.utils.VersionManager;
import la.zmkm.lib.utils.ZMTips;

public class ZMAlertDialog {


    public static void showBetWarning(Context context) {
        // The dialog shows only while isBetWarning is false. Pressing cancel sets it to true,
        // which suppresses later calls.
        boolean notWaring = Session.INSTANCE.isBetWarning();
        if (!notWaring) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
            sweetAlertDialog
                    .setTitleText("猜涨跌规则")
                    .setContentText("在交易日9点至15点参与获胜的用户奖励100金币，交易日16点至次日9点参与获胜的用户奖励500金币，交易日15点至16点为平台结算时间不可参与活动。")
                    .setCancelText("不再提醒")
                    .setConfirmText("知道了")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Only the cancel button stores the opt-out. No confirm listener is
                            // set here, so confirming leaves the flag false and the warning shows
                            // again on the next call.
                            Session.INSTANCE.setBetWarning(true);
                            Session.INSTANCE.save();
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }

    }


    /**
     * 手动检查时直接显示，
     * 自动检查时先判断是否需要提醒
     */
    public static void showUpdateDialog(final Context context, final boolean show) {
        // Returns silently when there is no system info, no version, or a version without a
        // download URL, so nothing is offered without a file to fetch.
        SystemInfo systemInfo = Session.INSTANCE.getSystemInfo();
        if (null == systemInfo) return;
        final Version version = systemInfo.getVersion();
        if (null == version||TextUtils.isEmpty(version.getUrl())) return;
        //自动检查时先从session中判断是否需要提醒
        if (!show) {
            boolean isNeedWarning = Session.INSTANCE.isVersionWaring();
            if (!isNeedWarning) return;
        }

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog
                .setTitleText("发现新版本:" + version.getTitle())
                .setContentText(version.getContent());
        // An updateForce of 0 makes the update optional, with a cancel label and a cancellable
        // dialog. Any other value makes the dialog non-cancellable and sets no cancel text.
        if (version.getUpdateForce()==0){
            sweetAlertDialog.setCancelText("残忍拒绝");
            sweetAlertDialog.setCancelable(true);
        }else {

            sweetAlertDialog.setCancelable(false);
        }
        sweetAlertDialog.setConfirmText("立即升级");

        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if (!show) {
                    // Only automatic checks record the declined version number in the session, so
                    // a manual refusal saves nothing.
                    Session.INSTANCE.setVersionMaxWarning(version.getVersion());
                    Session.INSTANCE.save();
                }
                sDialog.dismiss();
            }
        })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Network availability is checked before downloading. Without a network an
                        // error tip is shown instead, and the dialog closes in either case.
                        if (VersionManager.isNetWorkAvaliable(sweetAlertDialog.getContext())) {
                            // The file name passed to VersionManager is fixed whatever the version
                            // is.
                            new VersionManager(sweetAlertDialog.getContext(), "congtou.apk").downloadFile(version.getUrl(), sweetAlertDialog.getContext());
                        } else {
                            ZMTips.errorTips("当前网络不可用");
                        }
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();


    }

}
