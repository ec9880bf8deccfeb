/*
 * Decides, after a server request each, whether to show two home-screen dialogs. The home dialog
 * is fetched only for a logged-in user whose local tip flag is set. It shows when the server
 * returns a positive day count, and its action opens a web page. The default dialog is fetched
 * regardless of login, and the returned model decides whether it shows.
 */
package com.zalmelio.zmkm.utils;

import android.content.Context;

import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.AbstractActivity;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.model.HomeDefaultDialogModel;
import com.zalmelio.zmkm.ui.dialog.HomeDefaultDialog;
import com.zalmelio.zmkm.ui.dialog.HomeDialog;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

public class DialogUtil {

    public static void checkHomeDialog(final Context context) {
        if(!ZMApplication.login() || !new DB_Local(context).getDialogTips() ){
            return;
        }
        Api.getHomeDialog(new ZMTokenCallback<Integer>(context,Integer.class) {
            @Override
            public void onSuccess(Integer day) {
                // The response must be non-null to unbox. A value of 0 or less shows nothing.
                if(day>0){
                    new HomeDialog(context,day){
                        @Override
                        public void onGoWhere() {
                            // The base behaviour runs before the web page opens.
                            super.onGoWhere();
                            ZMWebActivity.display(context, WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index");
                        }
                    }.show();
                }
            }
        });
    }

    public static void checkDdefaultDialog(final AbstractActivity context)
    {
        Api.getHomeDefaultDialog(new ZMCallback<HomeDefaultDialogModel>(context,HomeDefaultDialogModel.class) {
            @Override
            public void onSuccess(HomeDefaultDialogModel model) {

                // With isShow true and isShowPerDay false the dialog always shows. With
                // isShowPerDay true, it shows only if the local tip flag is set.
                if(model.isShow() && ( !model.isShowPerDay() || new DB_Local(context).getDialogTips()) ) {
                    new HomeDefaultDialog(context,model).show();
                }

            }
        });
    }
}
