/*
 * Shows a web page in ZMBasicWebView in one of two modes, chosen by the intent extra that one of
 * the two display methods puts in. An "id" extra fetches an opinion detail through Api and loads
 * its article URL; an "ad" extra loads the AdModel's jump URL directly. launcherType records the
 * mode, so onClickRight builds the share info from either the article or the ad. In id mode the
 * share button appears only once the detail has loaded, and a load error offers a reload button
 * that repeats the request.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.AdModel;
import com.zalmelio.zmkm.model.OpinionDetail;
import com.zalmelio.zmkm.model.ShareInfo;
import com.zalmelio.zmkm.webapp.ZMBasicWebView;

import la.zmkm.lib.volley.ZMCallback;

public class CongTouPointWebActivity extends CommonActivity {
    ZMBasicWebView basicWebView;
    int launcherType;//1:聪投观点 2:广告
    AdModel model;
    /**
     * Set only by a successful detail load, so a share click in mode 1 does nothing until the data
     * has arrived.
     */
    OpinionDetail.Article article;
    @Override
    protected void onCreateViewCompleted() {
        basicWebView=new ZMBasicWebView(this,titleBar);
        // The web view's root replaces the container's contents, because getContentView is not
        // overridden and the frame leaves the container empty.
        setView(contentLayout,basicWebView.getRoot());
        if(getIntent().hasExtra("id")){
            setTitle("观点详情");
            launcherType=1;
            loadData();
        }
        // Both extras are checked separately; if both are present, the ad branch runs second and
        // launcherType ends as 2.
        if(getIntent().hasExtra("ad")){
            launcherType=2;
            model= (AdModel) getIntent().getSerializableExtra("ad");
            basicWebView.init(model.getJumpUrl(),false);
            setShareEnable(true);
        }
    }

    @Override
    protected void onClickRight() {
        if(launcherType==1&&article!=null){
            ShareInfo shareInfo=new ShareInfo();
            shareInfo.setImageUrl(article.getSmallImg());
            shareInfo.setTitle(article.getTitle());
            shareInfo.setText(article.getOverview());
            shareInfo.setUrl(article.getUrl());
            showShare(shareInfo);
        }if(launcherType==2){
            ShareInfo shareInfo=new ShareInfo();
            shareInfo.setImageUrl("");
            shareInfo.setTitle(model.getJumpTitle());
            shareInfo.setText(model.getJumpDescription());
            shareInfo.setUrl(model.getJumpUrl());
            showShare(shareInfo);
        }
    }
    /**
     * The flag controls only visibility; the icon and text are set on every call.
     */
    protected void setShareEnable(boolean flag){
        titleBar.setRightBtn(R.drawable.btn_share);
        titleBar.setRightText("分享");
        titleBar.setRightBtnVisable(flag);
    }
    private void loadData(){
        String id=getIntent().getStringExtra("id");
        Api.getOpinionDetail(""+id,new ZMCallback<OpinionDetail>(mActivity,OpinionDetail.class,true,"加载中"){
            @Override
            public void onSuccess(OpinionDetail opinionDetail) {
                // A null detail leaves the page blank and the share button hidden.
                if(opinionDetail!=null){
                    setShareEnable(true);
                    article=opinionDetail.article;
                    basicWebView.init(article.getUrl(),true);
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                // The default error handling runs first. Each reload tap hides the error layout
                // and requests again, so a repeated failure shows it once more.
                super.onError(statusCode, message);
                basicWebView.error_layout.setVisibility(View.VISIBLE);
                basicWebView.iv_error_reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        basicWebView.error_layout.setVisibility(View.GONE);
                        loadData();
                    }
                });
            }
        });
    }
    /**
     * Opens the opinion mode; the id is read back by loadData.
     */
    public static void display(Context context,String id){
        Intent it=new Intent(context,CongTouPointWebActivity.class);
        it.putExtra("id",id);
        context.startActivity(it);
    }
    public static void display(Context context,AdModel model){
        Intent it=new Intent(context,CongTouPointWebActivity.class);
        it.putExtra("ad",model);
        context.startActivity(it);
    }
}
