/*
 * Runs one full-screen PopupWindow whose inflated view contains the login, register and
 * reset-password layouts; only one of them is visible at a time. show stores the PayInfo and the
 * result handler in static fields, replaces any earlier popup and opens the login layout.
 * setActivity must be called first, because show uses the inflater it creates. Each action
 * validates its input, shows a non-cancelable progress dialog and starts a background task with
 * its own Handler, which dismisses the dialog when the task reports back. The shared EditText and
 * button fields are reassigned whenever the visible layout changes, so listeners always read the
 * fields of the current layout.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class LoginRegisterDialog {
    /**
     * Built with the no-argument Handler constructor when the instance is created, so these four
     * handlers run on the Looper of the thread that creates the dialog.
     */
    final Handler loginHandler = new LoginHandler(this);
    final Handler registerHandler = new RegisterHandler(this);
    final Handler resetHandler = new ResetPasswordHandler(this);
    final Handler autoRegisterHandler = new AutoRegisterHandler(this);
    private LayoutInflater layoutInflater;
    Activity activity;
    /**
     * The constructor is public, so instances other than this singleton can also be created.
     */
    private static LoginRegisterDialog instance = null;
    PopupWindow popupWindow;
    private View loginView;
    private Button resetButton;
    private Button returnButton;
    private Button autoRegisterButton;
    private LinearLayout loginLayout;
    private LinearLayout registerLayout;
    private LinearLayout resetLayout;
    private Button registerButton;
    private TextView resetPwdLabel;
    private Button loginButton;

    /**
     * Set only by showResetPwdView. The account and password fields below point to whichever
     * layout was shown last.
     */
    EditText confirmPasswordEditText;
    EditText accountEditText;
    EditText passwordEditText;
    ProgressDialog progressDialog;
    CheckBox loginRememberCheckBox;
    CheckBox registerRememberCheckBox;
    /**
     * Static and overwritten by each show call; LoginHandler reads both directly.
     */
    public static PayInfo payInfo = null;
    public static Handler callbackHandler = null;

    public LoginRegisterDialog() {
        super();
    }

    public static synchronized LoginRegisterDialog getInstance() {
        if (instance == null) {
            instance = new LoginRegisterDialog();
        }
        return instance;
    }

    /**
     * Performs no input check and passes an empty string to the task. The progress dialog cannot
     * be cancelled, so it stays until AutoRegisterHandler dismisses it.
     */
    void autoRegister(Context context) {
        progressDialog = ProgressDialog.show(context, "", "正在注册....", true, false);
        TaskCallback taskCallback = new TaskCallback(context);
        new AutoRegisterTask(autoRegisterHandler, "", payInfo, taskCallback).start();
    }

    void login(Context context, String username, String pwd, boolean isRemenber) {
        // Checks run in order. A missing payInfo produces the same toast as an empty field. For
        // input "abc"/"secret" the length toast is shown; "abcd"/"1234" passes, because length 4
        // is accepted.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd) || payInfo == null) {
            PrefsUtil.showToast(context, "用户名或密码不能为空", 1);
        } else if (username.length() < 4 || pwd.length() < 4) {
            PrefsUtil.showToast(context, "用户名或密码长度必须大于4位", 1);
        } else {
            // Kept in the field so that LoginHandler can dismiss it when the result arrives.
            progressDialog = ProgressDialog.show(context, "", "正在登录....", true, false);
            TaskCallback taskCallback = new TaskCallback(context);
            new LoginTask(loginHandler, username, pwd, payInfo, taskCallback, isRemenber).start();
        }
    }

    /**
     * The only method that looks up the three layouts. It must therefore run, as show does, before
     * showRegisterView or showResetPwdView, which use those layout fields. Each call installs new
     * listeners and prefills the fields from prefs.
     */
    final void showLoginView(Activity activity) {
        resetLayout = (LinearLayout) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "repwd_layout"));
        loginLayout = (LinearLayout) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "login_layout"));
        registerLayout = (LinearLayout) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "register_layout"));
        loginLayout.setVisibility(View.VISIBLE);
        registerLayout.setVisibility(View.GONE);
        resetLayout.setVisibility(View.GONE);
        this.accountEditText = (EditText) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "login_account_number"));
        this.passwordEditText = (EditText) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "login_account_password"));
        String username = PrefsUtil.getCookie(activity, "username");
        String userpass = PrefsUtil.getCookie(activity, "userpass");
        // Logs the username and shows the password only as a mask, or nothing when none is stored.
        Log.w("账号密码", username + ":" + (TextUtils.isEmpty(userpass) ? "" : "***"));
        this.accountEditText.setText(PrefsUtil.getCookie(activity, "username"));
        this.passwordEditText.setText(PrefsUtil.getCookie(activity, "userpass"));
        this.loginRememberCheckBox = (CheckBox) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "sdk_remenber_password"));
        this.resetPwdLabel = (TextView) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "resetpwd"));
        this.registerButton = (Button) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "sdk_registerbtn"));
        this.loginButton = (Button) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "sdk_loginbtn"));
        this.loginButton.setOnClickListener(new LoginButtonClickListener(this, activity));
        this.resetPwdLabel.setOnClickListener(new ToResetPasswordClickListener(this, activity));
        this.registerButton.setOnClickListener(new ToRegisterClickListener(this, activity));
        // 注册返回键监听
        loginView.setOnKeyListener(new LoginBackKeyListener(this));
    }

    /**
     * Uses the same checks as login. The result goes to RegisterHandler, which logs in
     * automatically with the new account on success.
     */
    final void register(Context context, String username, String pwd, boolean isRemenber) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd) || payInfo == null) {
            PrefsUtil.showToast(context, "用户名或密码不能为空", 1);
        } else if (username.length() < 4 || pwd.length() < 4) {
            PrefsUtil.showToast(context, "用户名或密码长度必须大于4位", 1);
        } else {
            progressDialog = ProgressDialog.show(context, "", "正在注册....", true, false);
            TaskCallback taskCallback = new TaskCallback(context);
            new RegisterTask(registerHandler, username, pwd, "", payInfo, taskCallback, isRemenber).start();
        }
    }

    final void showRegisterView(Activity activity) {
        loginLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.VISIBLE);
        resetLayout.setVisibility(View.GONE);
        this.accountEditText = (EditText) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "sdk_account_number"));
        this.passwordEditText = (EditText) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "sdk_account_password"));
        this.registerRememberCheckBox = (CheckBox) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "sdk_remenber_password"));
        // After this call registerButton holds the register view's submit button, not the login
        // view's button that opens the register layout.
        this.registerButton = (Button) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "sdk_toregisterbtn"));
        this.autoRegisterButton = (Button) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "sdk_autobtn"));
        this.autoRegisterButton.setOnClickListener(new AutoRegisterClickListener(this,
                activity));
        this.returnButton = (Button) this.loginView.findViewById(ResourceUtil
                .getResourceId(activity, "id", "sdk_return"));
        this.returnButton.setOnClickListener(new BackToLoginClickListener(this
                , activity));
        this.registerButton
                .setOnClickListener(new RegisterClickListener(this, activity));
        // 注册返回键监听
        loginView.setOnKeyListener(new RegisterBackKeyListener(this));
    }

    final void showResetPwdView(Activity activity) {
        loginLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.GONE);
        resetLayout.setVisibility(View.VISIBLE);
        this.accountEditText = (EditText) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "repwd_account_number"));
        this.passwordEditText = (EditText) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "repwd_account_password"));
        this.confirmPasswordEditText = (EditText) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "repwd_account_password1"));
        this.resetButton = (Button) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "repwdbtn"));
        this.returnButton = (Button) loginView.findViewById(ResourceUtil.getResourceId(activity, "id", "repwd_return"));
        // Prefills the account with the last saved username.
        this.accountEditText.setText(PrefsUtil.getCookie(activity, "username"));
        this.returnButton.setOnClickListener(new ReturnToLoginClickListener(this, activity));
        this.resetButton.setOnClickListener(new ResetPasswordClickListener(this, activity));
        // 注册返回键监听
        loginView.setOnKeyListener(new ResetBackKeyListener(this));
    }

    /**
     * Must precede show; the activity stored here is also what the handlers use for toasts and
     * prefs.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The static fields are replaced on every call. Any open popup is dismissed first, so only one
     * exists at a time.
     */
    public void show(Activity activity, PayInfo pay, Handler callbackHandler) {
        LoginRegisterDialog.payInfo = pay;
        LoginRegisterDialog.callbackHandler = callbackHandler;
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
        loginView = this.layoutInflater.inflate(ResourceUtil.getResourceId(activity, "layout", "sdk_login_register"), null);
        popupWindow = new PopupWindow(this.loginView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.popupWindow.setFocusable(true);
        this.loginView.setFocusableInTouchMode(true);
        // The popup is anchored below the decor view and then shifted up by its full height. For
        // example, a decor height of 1920 gives a y offset of -1920, which aligns the popup's top
        // with the screen's top.
        this.popupWindow.showAsDropDown(activity.getWindow().getDecorView(), 0, -activity.getWindow().getDecorView().getHeight());
        showLoginView(activity);
    }

    /**
     * Does no validation of its own; ResetPasswordClickListener applies the length checks before
     * calling it. The two passwords are passed to the task without being compared here.
     */
    public void resetPassword(Context context, String userName,
                              String newPassword, String repeatPassword) {
        progressDialog = ProgressDialog.show(context, "", "正在重置密码....", true, false);
        TaskCallback taskCallback = new TaskCallback(context);
        new ResetPasswordTask(resetHandler, userName, newPassword,
                repeatPassword, taskCallback).start();
    }
}
