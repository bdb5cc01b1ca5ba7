/*
 * Runs the launch screen: it closes on rooted or emulated devices, sets up crash reporting, asks
 * for runtime permissions, reads the device OAID on Android Q and later, then opens the login or
 * home screen. Control passes from initView to allowPermissions, toNextPage and goToMain, and
 * OnSupport can make that last step after the identifier SDK answers later. Permission consent and
 * the time of the last refusal are kept in preferences, so one launch steers the next.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.presenter.LoginPresenter;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.EquipmentUtils;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.blankj.utilcode.util.Utils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class WelcomeActivity extends BaseActivity implements LoginView, IIdentifierListener {
    private LoginPresenter loginPresenter = new LoginPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When this screen is launched on top of a task that already exists, closing it returns
        // the user to that task instead of restarting the launch flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        String packageName = getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // Crash reports are uploaded only from the process whose name equals the package name; if
        // the name could not be read, the process is treated as that one.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

        boolean simulator = EquipmentUtils.isSimulator(getApplicationContext());
        boolean isRoot = EquipmentUtils.isRoot();
        Log.e("simulator", isRoot + ":" + simulator);
        if (isRoot || simulator) {
            Toast.makeText(this, "手机终端不安全:phone is Root or is simulator", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        allowPermissions();
    }

    /**
     * Reads the process name from its cmdline entry under /proc; returns null when the file cannot
     * be opened or read.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            // trim also drops the trailing NUL of cmdline, because it strips every char up to
            // U+0020.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Every path ends in toNextPage, so the launch continues whether permissions are granted,
     * refused or the request fails.
     */
    private void allowPermissions() {
        boolean create = PreferenceUtil.getBoolean("IS_AGREE_PERMISSIONS", false);
        if (create) {
            toNextPage();
            return;
        }
        long noPermissionsTime = PreferenceUtil.getLong("NO_PERMISSIONS_TIME", 0L);

        // With no stored refusal the time is 0, so the difference is the whole epoch time and the
        // prompt is shown. Example: a refusal stored one hour ago gives 3,600,000 <= 172,800,000
        // ms (48 hours), so the prompt is skipped.
        long cTime = System.currentTimeMillis() - noPermissionsTime;
        if (cTime <= 172800000) {//两天内不弹
            Toast.makeText(this, "请去设置中心开启权限", Toast.LENGTH_SHORT).show();
            toNextPage();
            return;
        }

        // With several permissions in one request, RxPermissions emits a single value that is true
        // only when every one was granted.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Any denial stores the current time, which starts the two-day quiet
                        // period checked above.
                        if (!aBoolean) {
                            PreferenceUtil.put("IS_AGREE_PERMISSIONS", false);
                            PreferenceUtil.putLong("NO_PERMISSIONS_TIME", System.currentTimeMillis());
                            Toast.makeText(WelcomeActivity.this, "请去设置中心开启权限", Toast.LENGTH_SHORT).show();
                        } else {
                            PreferenceUtil.put("IS_AGREE_PERMISSIONS", true);
                        }
                        toNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PreferenceUtil.put("IS_AGREE_PERMISSIONS", false);
                        PreferenceUtil.putLong("NO_PERMISSIONS_TIME", System.currentTimeMillis());
                        Toast.makeText(WelcomeActivity.this, "请去设置中心开启权限", Toast.LENGTH_SHORT).show();
                        toNextPage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * The OAID is read only when permissions were granted and the device runs Android Q or later;
     * every other case goes straight to goToMain.
     */
    private void toNextPage() {
        boolean agreePermission = PreferenceUtil.getBoolean("IS_AGREE_PERMISSIONS", false);
        if (!agreePermission) {
            goToMain();
            return;
        }
        Utils.init(MyApp.app);
        if (TelephoneUtil.isAndroidQ()) {
            // The four codes listed below lead to goToMain at once; any other code returns, so
            // navigation is left to OnSupport.
            int errCode = MdidSdkHelper.InitSdk(getApplicationContext(), true, this);
            switch (errCode) {
                case 1008612:// 不支持的设备
                    Log.e("WelcomeActivity", "不支持的设备");
                case 1008613:// 加载配置文件出错
                    Log.e("WelcomeActivity", "加载配置文件出错");
                case 1008611:// 不支持的设备厂商
                    Log.e("WelcomeActivity", "不支持的设备厂商");
                    break;
                case 1008615:// 反射调用出错
                    break;
                default:// 其余情况由 OnSupport 回调继续
                    return;
            }
            Log.e("WelcomeActivity", "反射调用出错");
            goToMain();
        } else {
            goToMain();
        }
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        runOnUiThread(() -> {
            Log.e("WelcomeActivity", "OnSupport:" + b + ":" + idSupplier);
            if (idSupplier == null) {
                goToMain();
                return;
            }
            String oaid = idSupplier.getOAID();
            Log.e("WelcomeActivity", "OnSupport:" + b + ":" + oaid);
            PreferenceUtil.put("oaid", oaid);
            goToMain();
        });
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Not logged in: after a 2000 ms pause the login screen opens and this one closes. Logged in:
     * user info is fetched, and onUserInfoSuccess or onUserInfoFail picks the next screen.
     */
    private void goToMain() {
        boolean loginSuccess = Constants.isLogin();
        if (!loginSuccess) {//未登录跳转到登录
            new Handler().postDelayed(() -> {
                Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }, 2000);
            return;
        }
        loginPresenter.getUserInfo();
    }

    @Override
    public void onUserInfoSuccess() {
        //登录成功后初始化SDK
        SkipGameUtils.initSdk(WelcomeActivity.this);
        Intent i = new Intent(WelcomeActivity.this, HomeActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onUserInfoFail(int errorCode, String msg) {
        // A 401 has already closed this screen and opened LoginActivity.
        if (isFinishing()) {
            return;
        }
        // Any other failure also sends the user to login instead of leaving them on the launch
        // screen.
        Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onWxLoginSuccess(LoginBean loginBean) {

    }

    @Override
    public void onWxLoginFail(int errorCode, String msg) {

    }

}
