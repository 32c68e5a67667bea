/*
 * Shows three membership plans, tracks which one is chosen, and starts an Alipay order for it
 * through UserUtil, while also showing the user's phone number and membership label. Tapping a
 * card sets exactly one of the plan flags and restyles all three cards; only the pay tap turns the
 * flag into a month count, plan name and price. Paying needs a logged-in user, and otherwise a
 * toast is shown and LoginActivity opens. The header is refreshed in onResume, in setLoginState,
 * and after setAlipaySuccess is called with true.
 */
package com.peldevik.jpq.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityVipBinding;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;
import com.zalrotia.adcommon.util.ToastUtils;

public class VipActivity extends BaseActivity<ActivityVipBinding, BaseViewModel> {
    /**
     * Each card tap sets one of these true and the other two false; initData starts with one_year
     * true.
     */
    private boolean one_year,three_month,one_month;
    /**
     * These defaults match the one-year plan; each pay tap overwrites them from the current flag.
     */
    private int order_month = 12;
    private String vip_name = "一年会员";
    private String money = "68.88";
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();

    }

    @Override
    public void initData() {
        super.initData();
        // Sets the status bar colour and makes the layout fit the system windows.
        ImmersionBar.with(this)
                .reset()
                .statusBarColor("#F0F4F7")
                .fitsSystemWindows(true)
                .init();

        // Struck-through list prices. Each span covers the whole string: "￥199.99" has 7
        // characters, giving 0 to 7, and the two shorter prices have 6.
        SpannableString spannableString01 = new SpannableString("￥199.99");
        SpannableString spannableString02 = new SpannableString("￥49.99");
        SpannableString spannableString03 = new SpannableString("￥19.99");
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString01.setSpan(strikethroughSpan, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString02.setSpan(strikethroughSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString03.setSpan(strikethroughSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tv14.setText(spannableString01);
        binding.tv24.setText(spannableString02);
        binding.tv34.setText(spannableString03);

        one_year = true;
        binding.rll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one_year = true;
                three_month = false;
                one_month = false;
                // false means chosen, so the tapped card gets the highlighted look and the other
                // two are dimmed.
                setTextColorAndBg(false,binding.rll1,binding.tv11,binding.tv12,binding.tv13,binding.tv14);
                setTextColorAndBg(true,binding.rll2,binding.tv21,binding.tv22,binding.tv23,binding.tv24);
                setTextColorAndBg(true,binding.rll3,binding.tv31,binding.tv32,binding.tv33,binding.tv34);
            }
        });
        binding.rll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one_year = false;
                three_month = true;
                one_month = false;
                setTextColorAndBg(true,binding.rll1,binding.tv11,binding.tv12,binding.tv13,binding.tv14);
                setTextColorAndBg(false,binding.rll2,binding.tv21,binding.tv22,binding.tv23,binding.tv24);
                setTextColorAndBg(true,binding.rll3,binding.tv31,binding.tv32,binding.tv33,binding.tv34);
            }
        });
        binding.rll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one_year = false;
                three_month = false;
                one_month = true;
                setTextColorAndBg(true,binding.rll1,binding.tv11,binding.tv12,binding.tv13,binding.tv14);
                setTextColorAndBg(true,binding.rll2,binding.tv21,binding.tv22,binding.tv23,binding.tv24);
                setTextColorAndBg(false,binding.rll3,binding.tv31,binding.tv32,binding.tv33,binding.tv34);
            }
        });
        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferencesUtil.isLogin()) {

                    // If none of the flags is true, the values from the previous tap or the
                    // defaults are kept.
                    if (one_year) {
                        //一年会员
                        order_month = 12;
                        vip_name = "一年会员";
                        money = "68.88";
                    } else if (three_month) {
                        //三个月会员
                        order_month = 3;
                        vip_name = "三个月会员";
                        money = "18.88";
                    } else if (one_month) {
                        //一个月会员
                        order_month = 1;
                        vip_name = "一个月会员";
                        money = "6.88";
                    }
                    // The order is sent with the chosen name, price and month count. All three
                    // callbacks are empty; the visible response to a successful payment is in
                    // setAlipaySuccess.
                    UserUtil.alipayOrder(vip_name, money,
                            order_month, VipActivity.this, new UserUtil.CallBack() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFail() {

                                }

                                @Override
                                public void loginFial() {

                                }
                            });
                } else {
                    // Not logged in: no order is made, the user is told to log in first and
                    // LoginActivity opens.
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(VipActivity.this,LoginActivity.class));
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so a login done in LoginActivity
        // appears in the header on return.
        initLoginUI();
    }

    private void initLoginUI() {
        // When logged in, the header is filled from the fetched user data: levels 1, 2 and 3 each
        // get their own card label and any other level gets the join prompt. When logged out, the
        // name is cleared and the prompt is shown.
        if (SharedPreferencesUtil.isLogin()) {
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean dataBean) {
                    binding.tvUserName.setText(dataBean.getMobile());
                    if (dataBean.getUserLevel() == 1) {
                        binding.tvVipString.setText("黄金会员卡");
                    } else if (dataBean.getUserLevel() == 2) {
                        binding.tvVipString.setText("白金会员卡");
                    } else if (dataBean.getUserLevel() == 3) {
                        binding.tvVipString.setText("钻石会员卡");
                    } else {
                        binding.tvVipString.setText("开通会员 畅享更多福利");
                    }
                }
            });
        } else {
            binding.tvUserName.setText("");
            binding.tvVipString.setText("开通会员 畅享更多福利");
        }
    }

    @Override
    public void setLoginState(boolean loginState) {
        super.setLoginState(loginState);
        // Applies the same header mapping as initLoginUI whenever the login state is reported
        // here.
        if (loginState) {
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean dataBean) {
                    binding.tvUserName.setText(dataBean.getMobile());
                    if (dataBean.getUserLevel() == 1) {
                        binding.tvVipString.setText("黄金会员卡");
                    } else if (dataBean.getUserLevel() == 2) {
                        binding.tvVipString.setText("白金会员卡");
                    } else if (dataBean.getUserLevel() == 3) {
                        binding.tvVipString.setText("钻石会员卡");
                    } else {
                        binding.tvVipString.setText("开通会员 畅享更多福利");
                    }
                }
            });
        } else {
            binding.tvUserName.setText("");
            binding.tvVipString.setText("开通会员 畅享更多福利");
        }
    }

    /**
     * Styles one plan card and its four texts. unchosen true gives the grey unchosen look on
     * black_bg. false gives the highlighted chosen look on xuanzhong_bg.
     */
    private void setTextColorAndBg(boolean unchosen,RelativeLayout rll,TextView tv1,TextView tv2,TextView tv3,TextView tv4){
        // All four texts get the same colour, so a card looks uniformly dimmed or highlighted.
        if (unchosen) {
            rll.setBackground(getResources().getDrawable(R.drawable.black_bg));
            tv1.setTextColor(Color.parseColor("#BABCC2"));
            tv2.setTextColor(Color.parseColor("#BABCC2"));
            tv3.setTextColor(Color.parseColor("#BABCC2"));
            tv4.setTextColor(Color.parseColor("#BABCC2"));
        } else {
            rll.setBackground(getResources().getDrawable(R.drawable.xuanzhong_bg));
            tv1.setTextColor(Color.parseColor("#4D6080"));
            tv2.setTextColor(Color.parseColor("#4D6080"));
            tv3.setTextColor(Color.parseColor("#4D6080"));
            tv4.setTextColor(Color.parseColor("#4D6080"));
        }
    }

    @Override
    public void setAlipaySuccess(boolean alipaySuccessState) {
        super.setAlipaySuccess(alipaySuccessState);
        // A false state does nothing here; only success shows the toast and reloads the header.
        if (alipaySuccessState) {
            ToastUtils.show("支付成功");
            paySuccess();
        }
    }

    private void paySuccess() {
        // Fetches the user info again so the header reflects the newly bought level.
        UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
            @Override
            public void getUserInfo(UserModel.DataBean dataBean) {
                binding.tvUserName.setText(dataBean.getMobile());
                // There is no else branch, so a level outside 1 to 3 leaves the label as it was
                // instead of showing the join prompt.
                if (dataBean.getUserLevel() == 1) {
                    binding.tvVipString.setText("黄金会员卡");
                } else if (dataBean.getUserLevel() == 2) {
                    binding.tvVipString.setText("白金会员卡");
                } else if (dataBean.getUserLevel() == 3) {
                    binding.tvVipString.setText("钻石会员卡");
                }
            }
        });
    }
}
