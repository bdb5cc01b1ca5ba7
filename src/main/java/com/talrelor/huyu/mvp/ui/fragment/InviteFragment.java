/*
 * Shows the signed-in user's invite code, invite counts and earnings, and lets the user share an
 * invite link or a poster image. finishCreateView reads the cached user record, wires the click
 * targets and sends the first invite-info request. The presenter's success callback stores the
 * returned bean, and the share dialog, share() and the poster path all read that stored bean
 * later. Chat and timeline shares send a web-page message with the launcher icon as thumbnail, the
 * copy option puts the invite URL on the clipboard, and the poster option loads the invite image
 * on a worker thread and offers to save it. Pull-to-refresh requests both user info and invite
 * info again.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.InviteInfoBean;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.presenter.InviteInfoPresenter;
import com.talrelor.huyu.mvp.presenter.LoginPresenter;
import com.talrelor.huyu.mvp.ui.activity.MyMoneyListActivity;
import com.talrelor.huyu.mvp.ui.activity.YaoQingListActivity;
import com.talrelor.huyu.mvp.view.InviteInfoView;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.ShapeDialog;
import com.talrelor.huyu.widget.dialog.ShareLocalImgDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InviteFragment extends BaseFragment implements InviteInfoView,LoginView {

    /**
     * Thumbnail for shared web pages. It is set to the decoded launcher icon just before the share
     * dialog opens, so share() only sees it after the user taps the image.
     */
    private Bitmap bitmap=null;

    /**
     * Latest invite data from the presenter. It stays null until the first successful response,
     * and the image tap refuses to open the share dialog while it is null.
     */
    InviteInfoBean inviteInfoBean;

    /**
     * Built when the field is initialised, with this fragment as its view, so its results come
     * back through onInviteInfoSuccess and onInviteInfoFail.
     */
    private InviteInfoPresenter inviteInfoPresenter=new InviteInfoPresenter(this);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invite;
    }

    private TextView guize;

    @Override
    public void finishCreateView(Bundle state) {
        // Created and registered with the app key before anything else, because share() sends
        // every request through this object.
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), Constants.WX_KEY, false);
        iwxapi.registerApp(Constants.WX_KEY);

        guize = parentView.findViewById(R.id.textView21);
        // If the cached user JSON yields no object, the method returns here. No listener is then
        // bound, the four count views stay unassigned and no invite request is sent.
        UserInfo userInfo = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO, ""), UserInfo.class);
        if (userInfo==null){
            return;
        }

        parentView.findViewById(R.id.zyq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InviteFragment.this.getActivity(), YaoQingListActivity.class));
            }
        });
        parentView.findViewById(R.id.zjl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InviteFragment.this.getActivity(), MyMoneyListActivity.class));
            }
        });

        TextView textView27=parentView.findViewById(R.id.textView27);
        TextView textView28 = parentView.findViewById(R.id.textView28);
        textView28.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//给textview加入下划线
        textView28.getPaint().setAntiAlias(true);//抗锯齿
        textView27.setText("我的邀请码:" + userInfo.getInvite_code());
        parentView.findViewById(R.id.yqm_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Concatenating with "" turns the invite code into text, whatever its type, before
                // it goes on the clipboard.
                ClipData clip = ClipData.newPlainText(null, userInfo.getInvite_code() + "");
                clipboard.setPrimaryClip(clip);
                Toast.makeText(InviteFragment.this.getActivity(), "邀请码复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        // onInviteInfoSuccess fills these four views. They are assigned here, before the first
        // request below is sent.
        todayInvite = parentView.findViewById(R.id.textView29);
        totalInvite = parentView.findViewById(R.id.textView34);
        todayMoney = parentView.findViewById(R.id.textView32);
        totalMoney = parentView.findViewById(R.id.textView36);


        final ImageView imageView = parentView.findViewById(R.id.imageView20);

        // Together with the settings below, the image rocks from -5 to +5 degrees and back without
        // end, and each direction takes 800 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(-5, 5, //起始和结束的旋转角度
                RotateAnimation.RELATIVE_TO_SELF,//代表以自身这个控件的大小为参照物
                0.5f,//旋转中心点x轴的相对坐标
                RotateAnimation.RELATIVE_TO_SELF,//同理
                0.5f);//同理

        rotateAnimation.setDuration(800);//动画持续的时间为800ms
        rotateAnimation.setRepeatCount(Animation.INFINITE);//无限重复
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setFillAfter(true);//动画执行完后保持动画的状态
        imageView.startAnimation(rotateAnimation);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without invite data there is no URL or poster to share, so the dialog is not
                // opened.
                if (inviteInfoBean == null) {
                    Toast.makeText(getActivity(), "分享数据获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Decoded again on each tap and kept in the field for share() to use as the
                // message thumbnail.
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                showShareDialog();

            }
        });
        main_refresh = parentView.findViewById(R.id.main_refresh);


        main_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads user info and invite info. Both user-info callbacks stop the
                // spinner.
                loginPresenter.getUserInfo();
                inviteInfoPresenter.getInviteInfo();
            }
        });
        // First load. The count texts only appear once onInviteInfoSuccess runs.
        inviteInfoPresenter.getInviteInfo();

    }

    @Override
    public void onInviteInfoSuccess(InviteInfoBean data) {
        // A null payload is ignored, which keeps the previous bean and texts.
        if (data==null){
            return;
        }
        this.inviteInfoBean=data;
        // For example, a today_invite of 3 shows as 今日3人, and a total_money of 12.5 shows as
        // 累计¥12.5.
        todayInvite.setText("今日" + data.getToday_invite() + "人");
        totalInvite.setText("累计" + data.getTotal_invite() + "人");
        todayMoney.setText("今日¥" + data.getToday_money());
        totalMoney.setText("累计¥" + data.getTotal_money());
    }

    @Override
    public void onInviteInfoFail(int tag, String msg) {
        // inviteInfoBean is left as it was, so data from an earlier success can still be shared.
        Toast.makeText(getActivity(), "分享数据获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Shown while the poster image loads in showShareDialog.
        showProgressDialog("资源下载中...");
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }

    /**
     * Option 0 sends to a chat session and 1 to the timeline, 2 copies the invite URL, and 3 loads
     * and shows the poster. Any other position does nothing. The only caller checks inviteInfoBean
     * first, so it is non-null here.
     */
    private void showShareDialog(){
        ShapeDialog shapeDialog = new ShapeDialog(this.getActivity());
        shapeDialog.setOnShapeClickBack(new ShapeDialog.OnShapeClickBack() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    InviteFragment.this.share(InviteFragment.SHARE_TYPE.Type_WXSceneSession);
                } else if (position == 1) {
                    InviteFragment.this.share(InviteFragment.SHARE_TYPE.Type_WXSceneTimeline);
                }else if (position==2){
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, inviteInfoBean.getInvite_url() + "");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "分享链接已复制到剪贴板", Toast.LENGTH_SHORT).show();
                }else if (position==3){
                    // The progress dialog is shown on the UI thread before the worker starts. Each
                    // Glide callback switches back with runOnUiThread to hide it.
                    showProgress();
                    // into(width, height).get() blocks until the load ends, so it runs on a
                    // separate thread and not on the main thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                // Target.SIZE_ORIGINAL loads the poster at its full size.
                                // Returning false from both callbacks leaves Glide's normal
                                // handling in place.
                                Glide.with(InviteFragment.this.getActivity()).asBitmap().listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        InviteFragment.this.getActivity().runOnUiThread(() -> {
                                            InviteFragment.this.dismissProgress();
                                        });
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // The loaded bitmap goes straight to the poster dialog,
                                        // and from there to saveImageToGallery when the user taps.
                                        InviteFragment.this.getActivity().runOnUiThread(()->{
                                            InviteFragment.this.dismissProgress();
                                            ShareLocalImgDialog shapeDialog = new ShareLocalImgDialog(InviteFragment.this.getActivity(), resource);
                                            shapeDialog.setOnShapeClickBack(new ShapeDialog.OnShapeClickBack() {
                                                @Override
                                                public void onClick(int position) {

                                                    // The tapped position is not checked, so any button
                                                    // in the poster dialog saves the image. A null
                                                    // return means the file write failed.
                                                    String saved = saveImageToGallery( InviteFragment.this.getActivity(),resource);
                                                    Toast.makeText(InviteFragment.this.getActivity(), saved != null ? "海报已经保存到相册中" : "海报保存失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            shapeDialog.show();
                                        });
                                        return false;
                                    }
                                }).load(inviteInfoBean.getInvite_image()).into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
                            }catch (Exception e){
                                // Exceptions from the blocking get() are only printed, and this
                                // path shows the user no message.
                                e.printStackTrace();
                            }
                        }
                    });
                    thread.start();

                }
            }
        });
        shapeDialog.show();

    }
    private TextView todayInvite, totalInvite, todayMoney, totalMoney;
    private IWXAPI iwxapi;
    private SwipeRefreshLayout main_refresh;
    /**
     * Used here only to reload user info on pull-to-refresh. Its login callbacks below do nothing.
     */
    private LoginPresenter loginPresenter=new LoginPresenter(this);

    @Override
    public void onWxLoginSuccess(LoginBean loginDTO) {

    }

    @Override
    public void onWxLoginFail(int tag, String msg) {

    }

    @Override
    public void onUserInfoSuccess() {
        // The callback carries no data, so the cached user JSON is read again to refresh the
        // invite-code label.
        main_refresh.setRefreshing(false);
        UserInfo userInfo = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO, ""), UserInfo.class);
        ((TextView) parentView.findViewById(R.id.textView27)).setText("我的邀请码:" + userInfo.getInvite_code());
    }

    @Override
    public void onUserInfoFail(int tag, String msg) {
        main_refresh.setRefreshing(false);
    }


    /**
     * Maps the two share targets in the dialog to SDK scenes in share().
     */
    enum SHARE_TYPE{
        Type_WXSceneSession,
        Type_WXSceneTimeline
    }
    /**
     * Sends a web-page message that points at the invite URL, with a fixed title, a fixed
     * description and the bitmap field as thumbnail. The transaction id is the current time in
     * milliseconds. The scene follows the type, for example Type_WXSceneTimeline becomes
     * WXSceneTimeline. It needs inviteInfoBean and iwxapi to be set already.
     */
    public void share(SHARE_TYPE type){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl =inviteInfoBean.getInvite_url();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title ="养养喵，试玩游戏赚钱首选！";
        msg.description ="每天玩玩游戏，做做任务，零钱直接到账。";
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        switch(type){
            case Type_WXSceneSession:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case Type_WXSceneTimeline:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        iwxapi.sendReq(req);
    }

    /**
     * Returns the millisecond time alone for a null type, or the type followed by it, for example
     * "img" plus the time.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onFragmentResume(boolean first, boolean isViewCreated) {
        super.onFragmentResume(first, isViewCreated);
        // The stored rules use "@@" as a line break, so "a@@b" shows as two lines. An empty or
        // missing value keeps the text the layout already has.
        String invitedRules = PreferenceUtil.getString(Constants.INVITE_RULE, "");
        if (!TextUtils.isEmpty(invitedRules)) {
            String replace = invitedRules.replace("@@","\n");
            guize.setText(replace);
        }
    }

    /**
     * Writes a JPEG at quality 60 into "citymaster" under the external storage root, named by the
     * current millisecond count. It then registers the file with MediaStore and triggers a media
     * scan. Returns null when the file cannot be written.
     */
    public String saveImageToGallery(Context context, Bitmap bitmap) {
        String savePath;
        File filePic;
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "citymaster";
        File file = new File(savePath);
        // mkdir creates only the last folder level and its result is ignored. If it fails, opening
        // the file below throws and the method returns null.
        if (!file.exists()) {
            file.mkdir();
        }
        // The same name is also passed to MediaStore as the image title.
        String fileName = System.currentTimeMillis() + ".jpg";
        filePic = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // 其次把文件插入到系统图库
        try {
            // Adds a MediaStore entry from the written file. A FileNotFoundException here is only
            // printed and does not change the return value.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    filePic.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{filePic.getAbsolutePath()}, null,
                    null);
        } else {
            Intent intent;
            if (filePic.isDirectory()) {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                Uri uri = Uri.fromFile(Environment.getExternalStorageDirectory());
                intent.setData(uri);
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(filePic);
                intent.setData(uri);
            }
            context.sendBroadcast(intent);
        }
        // Joined with "/" and not File.separator. The result is non-null whenever the write
        // succeeded, and the caller treats that as success.
        return savePath + "/" + fileName;
    }
}
