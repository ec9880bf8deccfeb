/*
 * Shows a bottom-anchored dialog that offers up to four share targets and sends a ShareInfo's
 * link, title, description and image through the UMeng ShareAction API. The constructor inflates
 * the layout, binds the rows, then builds and shows the dialog at once, so setShareData acts on a
 * dialog that is already visible. setShareData either hides the rows not listed in the share type
 * or, for a single type, shares straight away. Each row click or direct choice goes through
 * directShare, which dismisses the dialog, shows the activity's progress dialog and checks that
 * the target app is installed before building the web media.
 */
package com.zalmelio.zmkm.ui;

import android.app.Dialog;
import android.app.Service;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.AbstractActivity;
import com.zalmelio.zmkm.model.ShareInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import la.zmkm.lib.utils.DensityUtil;
import la.zmkm.lib.utils.ZMTips;

public class ShareDialog {
	/**
	 * Platform codes passed to directShare. setShareData maps both the digit strings "1" to "4"
	 * and the words "wechat", "wxcircle", "sina" and "qq" onto these values.
	 */
	public static final int mPlatform_weixin=1;
	public static final int mPlatform_weixincircle=2;
	public static final int mPlatform_sina=3;
	public static final int mPlatform_qq=4;
	@InjectView(R.id.item_wechat)
	LinearLayout itemWechat;
	@InjectView(R.id.item_wxcircle)
	LinearLayout itemWxcircle;
	@InjectView(R.id.item_sina)
	LinearLayout itemSina;
	@InjectView(R.id.item_qq)
	LinearLayout itemQq;

	Dialog dialog;
	private AbstractActivity context;
	private UMShareListener umShareListener;

    ShareInfo shareInfo;
    /**
     * When true, the share methods read the _f or _t fields of ShareInfo instead of the plain
     * title, text, image url and url.
     */
    private boolean isNewShare = false;
    /**
     * initListener runs before any row can be tapped, so every share has a callback that closes
     * the progress dialog unless setUMShareListener replaces it.
     */
    public ShareDialog(AbstractActivity context) {
		this.context = context;
		initListener();
		View view = ((LayoutInflater) context
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dlg_share, null);
		ButterKnife.inject(this,view);
		dialog = new Dialog(context, R.style.ShareDialogStyleBottom) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				// Full screen height minus the status bar, e.g. 1920 - 72 = 1848 px, so with
				// bottom gravity the dialog covers everything below the status bar.
				int screenH= DensityUtil.screenHeightInPx(context);
				int statusBarH=DensityUtil.statusBarHeight(context);
				int dialogHeight=screenH-statusBarH;
				getWindow().setGravity(Gravity.BOTTOM);
				getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,dialogHeight);
			}
		};
		dialog.setContentView(view);
		dialog.show();
	}

	public void initListener(){
		// Every outcome except onStart closes the progress dialog that directShare opened before
		// starting the share.
		umShareListener=new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				context.closeProgressDialog();
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				context.closeProgressDialog();
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {
				context.closeProgressDialog();
			}
		};
	}
	@OnClick(R.id.item_wechat)
	public void itemShareWechat(){
		directShare(mPlatform_weixin);
	}

	@OnClick(R.id.item_wxcircle)
	public void itemShareWxCircle(){
		directShare(mPlatform_weixincircle);
	}

	@OnClick(R.id.item_sina)
	public void itemShareWSina(){
		directShare(mPlatform_sina);
	}
	@OnClick(R.id.item_qq)
	public void itemShareQQ(){
		directShare(mPlatform_qq);
	}

	/**
	 * Tapping the cancel text or the content area dismisses the dialog without sharing.
	 */
	@OnClick({R.id.tv_cancle, R.id.ll_content})
	public void closeDialog(){
		dialog.dismiss();
	}

	/**
	 * A replacement listener takes the place of the default one, so the progress dialog is closed
	 * only if the replacement does it.
	 */
	public void setUMShareListener(UMShareListener listener){
		this.umShareListener = listener;
	}

	/**
	 * The share methods read shareInfo directly, so this must run before a row is tapped, and info
	 * must not be null.
	 */
	public void setShareData(ShareInfo info) {
		this.shareInfo = info;

		// isNewShare is only ever set to true here; a later call with a ShareInfo that has no line
		// links keeps the earlier true value.
		if(!TextUtils.isEmpty(info.getLineLink_f()) ||
				!TextUtils.isEmpty(info.getLineLink_t())){
			isNewShare = true;
		}

		String shareType = info.getShareType();
		if(!TextUtils.isEmpty(shareType)){
			// Example: "wechat,qq" splits into two entries and takes the else branch, leaving only
			// the WeChat and QQ rows visible. "2" alone shares at once to the circle target
			// without showing a choice. An empty type skips everything and leaves all four rows
			// shown.
			String[] shareEnum = shareType.split(",");
				// A single entry that matches none of the known codes changes nothing, so all rows
				// stay visible.
				if(shareEnum.length ==1){
					if("1".equals(shareEnum[0])||"wechat".equals(shareEnum[0])){
						directShare(mPlatform_weixin);
					}
					if("2".equals(shareEnum[0])||"wxcircle".equals(shareEnum[0])){
						directShare(mPlatform_weixincircle);
					}
					if("3".equals(shareEnum[0])||"sina".equals(shareEnum[0])){
						directShare(mPlatform_sina);
					}
					if("4".equals(shareEnum[0])||"qq".equals(shareEnum[0])){
						directShare(mPlatform_qq);
					}
				}else{
					itemWechat.setVisibility(View.GONE);
					itemWxcircle.setVisibility(View.GONE);
					itemSina.setVisibility(View.GONE);
					itemQq.setVisibility(View.GONE);
					for(String type : shareEnum) {
						if ("1".equals(type) || "wechat".equals(type)) {
							itemWechat.setVisibility(View.VISIBLE);
						}
						if ("2".equals(type) || "wxcircle".equals(type)) {
							itemWxcircle.setVisibility(View.VISIBLE);
						}
						if ("3".equals(type) || "sina".equals(type)) {
							itemSina.setVisibility(View.VISIBLE);
						}
						if ("4".equals(type) || "qq".equals(type)) {
							itemQq.setVisibility(View.VISIBLE);
						}
					}
				}
			}
	}

	/**
	 * Dismissal and the progress dialog come first. Each case then either hands off to a share
	 * method, whose callback closes the progress dialog, or shows a toast and closes the progress
	 * dialog itself when the app is not installed.
	 */
	private void directShare(int mPlatform) {
		dialog.dismiss();
		context.showProgressDialog("正在启动分享");
		switch(mPlatform){
			case mPlatform_weixin:
				if(!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)){
					ZMTips.showToast("您未安装微信");
					context.closeProgressDialog();
				}else{
					shareToWechat();
				}
				break;
			case mPlatform_weixincircle:
				// The circle option checks the same SHARE_MEDIA.WEIXIN install as the chat option.
				if(!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)){
					ZMTips.showToast("您未安装微信");
					context.closeProgressDialog();
				}else{
					shareToWeixincircle();
				}
				break;
			case mPlatform_sina:
				if(!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.SINA)){
					ZMTips.showToast("您未安装新浪微博");
					context.closeProgressDialog();
				}else{
					shareToSina();
				}

				break;
			case mPlatform_qq:
				if(!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)){
					ZMTips.showToast("您未安装QQ");
					context.closeProgressDialog();
				}else{
					shareToQQ();
				}
				break;
		}
	}

	/**
	 * On the new-share path this method alone uses the _t fields, and it reuses the _t title as
	 * the description. An empty image url falls back to the launcher icon for both the image and
	 * its thumbnail.
	 */
	private void shareToWeixincircle() {
		String title = (isNewShare)?shareInfo.getShareTitle_t():shareInfo.getTitle();
		String desc = (isNewShare)?shareInfo.getShareTitle_t():shareInfo.getTitle();
		String imgUrl = (isNewShare)?shareInfo.getImgUrl_t():shareInfo.getImageUrl();

		UMImage img;
		if(TextUtils.isEmpty(imgUrl)){
			img = new UMImage(context,R.drawable.ic_launcher);
			img.setThumb(new UMImage(context,R.drawable.ic_launcher));
		}else{
			img = new UMImage(context,imgUrl);
			img.setThumb(new UMImage(context,imgUrl));
		}
		String url = (isNewShare)?shareInfo.getLineLink_t():shareInfo.getUrl();
		UMWeb web = new UMWeb(url);
		web.setTitle(title);
		web.setThumb(img);
		web.setDescription(desc);
		new ShareAction(context).withMedia(web)
				.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(umShareListener)
				.share();
	}

	/**
	 * Uses the _f title, description, image and link when isNewShare is set, otherwise the plain
	 * title, text, image url and url. An empty image url falls back to the launcher icon.
	 * shareToSina and shareToQQ build the same media and differ only in the platform they pass.
	 */
	private void shareToWechat() {
		String title = (isNewShare)?shareInfo.getShareTitle_f():shareInfo.getTitle();
		String desc = (isNewShare)?shareInfo.getDescContent_f():shareInfo.getText();
		String imgUrl = (isNewShare)?shareInfo.getImgUrl_f():shareInfo.getImageUrl();

		UMImage img;
		if(TextUtils.isEmpty(imgUrl)){
			img = new UMImage(context,R.drawable.ic_launcher);
			img.setThumb(new UMImage(context,R.drawable.ic_launcher));
		}else{
			img = new UMImage(context,imgUrl);
			img.setThumb(new UMImage(context,imgUrl));
		}
		String url = (isNewShare)?shareInfo.getLineLink_f():shareInfo.getUrl();
		UMWeb web = new UMWeb(url);
		web.setTitle(title);
		web.setThumb(img);
		web.setDescription(desc);
		new ShareAction(context).withMedia(web)
				.setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(umShareListener)
				.share();
	}

	private void shareToSina() {
		String title = (isNewShare)?shareInfo.getShareTitle_f():shareInfo.getTitle();
		String desc = (isNewShare)?shareInfo.getDescContent_f():shareInfo.getText();
		String imgUrl = (isNewShare)?shareInfo.getImgUrl_f():shareInfo.getImageUrl();

		UMImage img ;
		if(TextUtils.isEmpty(imgUrl)){
			img = new UMImage(context,R.drawable.ic_launcher);
			img.setThumb(new UMImage(context,R.drawable.ic_launcher));
		}else{
			img = new UMImage(context,imgUrl);
			img.setThumb(new UMImage(context,imgUrl));
		}
		String url = (isNewShare)?shareInfo.getLineLink_f():shareInfo.getUrl();
		UMWeb web = new UMWeb(url);
		web.setTitle(title);
		web.setThumb(img);
		web.setDescription(desc);
		new ShareAction(context).withMedia(web)
				.setPlatform(SHARE_MEDIA.SINA)
				.setCallback(umShareListener)
				.share();

	}

	private void shareToQQ() {
	
		String title = (isNewShare)?shareInfo.getShareTitle_f():shareInfo.getTitle();
		String desc = (isNewShare)?shareInfo.getDescContent_f():shareInfo.getText();
		String imgUrl = (isNewShare)?shareInfo.getImgUrl_f():shareInfo.getImageUrl();

		UMImage img;
		if(TextUtils.isEmpty(imgUrl)){
			img = new UMImage(context,R.drawable.ic_launcher);
			img.setThumb(new UMImage(context,R.drawable.ic_launcher));
		}else{
			img = new UMImage(context,imgUrl);
			img.setThumb(new UMImage(context,imgUrl));
		}
		String url = (isNewShare)?shareInfo.getLineLink_f():shareInfo.getUrl();
		UMWeb web = new UMWeb(url);
		web.setTitle(title);
		web.setThumb(img);
		web.setDescription(desc);
		new ShareAction(context).withMedia(web)
				.setPlatform(SHARE_MEDIA.QQ)
				.setCallback(umShareListener)
				.share();
	}

}
