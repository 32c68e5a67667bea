/*
 * Registers or logs in with the phone and password typed on the screen. Both buttons first check
 * that neither field is empty. They then show a waiting dialog that cannot be cancelled and call
 * UserUtil. The callback always dismisses the dialog before answered decides the result. A
 * successful login closes the screen. A successful registration only shows a toast, so the user
 * logs in next.
 */
package com.peldevik.jpq.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityLoginBinding;
import com.peldevik.jpq.view.LoadProgressDialog;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.ToastUtils;

/**
 * 注册/登录: phone and password, registered or logged in against the app's server.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, BaseViewModel> {
    /**
     * Created in initData and shared by both buttons, so it must exist before either button can be
     * clicked.
     */
    private LoadProgressDialog progressDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        // 0 supplies no binding variable id to the base activity.
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        progressDialog = new LoadProgressDialog(this, "请稍候...");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filled()) {
                    progressDialog.show();
                    UserUtil.login(phone(), password(), new UserUtil.ResultCallBack() {
                        @Override
                        public void onResult(UserModel model) {
                            progressDialog.dismiss();
                            if (answered(model)) {
                                ToastUtils.show("登录成功");
                                finish();
                            }
                        }
                    });
                }
            }
        });
        binding.tvRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filled()) {
                    progressDialog.show();
                    // On success the screen stays open, since the user still has to log in with
                    // the same fields.
                    UserUtil.regist(phone(), password(), new UserUtil.ResultCallBack() {
                        @Override
                        public void onResult(UserModel model) {
                            progressDialog.dismiss();
                            if (answered(model)) {
                                ToastUtils.show("注册成功，请登录");
                            }
                        }
                    });
                }
            }
        });
    }

    private String phone() {
        // The phone number is trimmed, while the password is taken as typed, spaces included.
        return binding.etPhone.getText().toString().trim();
    }

    private String password() {
        return binding.etPassword.getText().toString();
    }

    private boolean filled() {
        // A phone made only of spaces trims to empty and fails here. A password of spaces still
        // passes.
        if (TextUtils.isEmpty(phone()) || TextUtils.isEmpty(password())) {
            ToastUtils.show("请输入手机号和密码");
            return false;
        }
        return true;
    }

    /**
     * True on success; otherwise tells the user the server's reason.
     */
    private boolean answered(UserModel model) {
        // A null model is reported as a network failure.
        if (model == null) {
            ToastUtils.show("网络连接失败");
            return false;
        }
        // Any code other than 200 counts as failure, and the server's msg text is shown as the
        // reason.
        if (model.getCode() != 200) {
            ToastUtils.show(model.getMsg());
            return false;
        }
        return true;
    }

    @Override
    public void onStimulateSuccessCall() {
    }

    @Override
    public void onStimulateSuccessDissmissCall() {
    }
}
