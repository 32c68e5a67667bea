/*
 * Backs the feedback screen. The two text fields hold what the user typed, and the commands close
 * the screen, open QQ or a mail app for support, or send the feedback through UserUtil.feedback.
 */
package com.zalrotia.adcommon.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.zalrotia.adcommon.app.Contants;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingCommand;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.JumpUtils;
import com.zalrotia.adcommon.util.ToastUtils;

public class FeedBackViewModel extends BaseViewModel {
    //联系方式
    public ObservableField<String> phoneEmailContent = new ObservableField<>("");
    //反馈内容
    public ObservableField<String> inputContent = new ObservableField<>("");

    public FeedBackViewModel(Context context) {
        super(context);
    }

    public BindingCommand backClick = new BindingCommand(new Runnable() {
        @Override
        public void run() {
            // The context is the screen's activity, so this closes the feedback screen.
            finish();
        }
    });

    public BindingCommand qqClick = new BindingCommand(new Runnable() {
        @Override
        public void run() {
            new JumpUtils(context).jumpQQ(Contants.QQ);
        }
    });

    public BindingCommand emailClick = new BindingCommand(new Runnable() {
        @Override
        public void run() {
            new JumpUtils(context).jump(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Contants.EMAIL)), "请先安装邮件应用");
        }
    });

    public BindingCommand sumbitClick = new BindingCommand(new Runnable() {
        @Override
        public void run() {
            // Null or empty content stops here with a prompt and sends nothing; the contact may be
            // empty.
            if (TextUtils.isEmpty(inputContent.get())) {
                ToastUtils.show("请输入反馈内容");
                return;
            }
            // The answer comes back on the main thread, so the toast and finish run directly.
            UserUtil.feedback(inputContent.get(), phoneEmailContent.get(), new UserUtil.ResultCallBack() {
                @Override
                public void onResult(UserModel model) {
                    // Only code 200 counts. A null answer from an unreachable server, like any
                    // other code, shows the failure toast and keeps the text for another try.
                    if (model != null && model.getCode() == 200) {
                        ToastUtils.show("感谢您的反馈");
                        finish();
                    } else {
                        ToastUtils.show("提交失败，请稍后再试");
                    }
                }
            });
        }
    });
}
