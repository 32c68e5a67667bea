/*
 * Lets the user preview and choose a tone from a free list and a VIP-only list, then hands the
 * chosen name back to the calling screen. initParam builds both adapters' rows and loads all
 * thirteen sounds into one SoundPool, and initData needs those adapters when it attaches them and
 * their click handlers. Tapping a row plays its sound by looking up a key in soundDefault, clears
 * every select flag in both lists so only one row is marked across them, and stores the row's name
 * in selectName. Confirm returns selectName as "toneName" with RESULT_OK, while the close icon
 * finishes without setting a result.
 */
package com.peldevik.jpq.ui.activity;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldevik.jpq.BaseApplication;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.RecycToneAdapter;
import com.peldevik.jpq.databinding.ActivityToneBinding;
import com.peldevik.jpq.model.RecycToneBean;
import com.peldevik.jpq.util.DialogUtils;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToneActivity extends BaseActivity<ActivityToneBinding, BaseViewModel> {
    private RecycToneAdapter normalAdapter;
    private RecycToneAdapter vipAdapter;
    private int selectPosition = 0;
    /**
     * Matches the first free row, so confirming without tapping any row returns this name.
     */
    private String selectName = "重音咚";

    /**
     * Maps keys 1 to 13 to the sound IDs returned by SoundPool.load. Keys 1-6 follow the free list
     * order and 7-13 the VIP list order, and both click handlers compute keys from row positions
     * on that basis.
     */
    HashMap<Integer, Integer> soundDefault = new HashMap<>();
    private SoundPool mSoundPool;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_tone;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Row order here must match the load order in initSoundPool, because a row's position
        // alone picks its sound key.
        List<RecycToneBean> normal_datas = new ArrayList<>();
        List<RecycToneBean> vip_datas = new ArrayList<>();
        normal_datas.add(new RecycToneBean("重音咚", false));
        normal_datas.add(new RecycToneBean("电报音", false));
        normal_datas.add(new RecycToneBean("中琴音", false));
        normal_datas.add(new RecycToneBean("轻快板", false));
        normal_datas.add(new RecycToneBean("中快板", false));
        normal_datas.add(new RecycToneBean("轻琴音", false));
        vip_datas.add(new RecycToneBean("滴滴音", false));
        vip_datas.add(new RecycToneBean("架子鼓", false));
        vip_datas.add(new RecycToneBean("牛铃音", false));
        vip_datas.add(new RecycToneBean("轻鼓音", false));
        vip_datas.add(new RecycToneBean("深沉音", false));
        vip_datas.add(new RecycToneBean("时钟音", false));
        vip_datas.add(new RecycToneBean("重快板", false));
        // Both lists share one row layout, and every row starts unselected.
        normalAdapter = new RecycToneAdapter(R.layout.layout_item_recyc_tone, normal_datas);
        vipAdapter = new RecycToneAdapter(R.layout.layout_item_recyc_tone, vip_datas);

        initSoundPool();
    }

    @Override
    public void initData() {
        super.initData();
        binding.recycNormal.setLayoutManager(new LinearLayoutManager(this));
        binding.recycNormal.setAdapter(normalAdapter);
        binding.recycVip.setLayoutManager(new LinearLayoutManager(this));
        binding.recycVip.setAdapter(vipAdapter);
        normalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (mSoundPool != null) {
                    // A free row at position p plays key p+1; the third row (position 2) gives key
                    // 3, loaded from zhongqinyin3. The arguments are full left and right volume,
                    // priority 0, no loop and normal playback rate.
                    mSoundPool.play(soundDefault.get(position+1), 1, 1, 0, 0, 1);
                }

                List<RecycToneBean> normal_datas = adapter.getData();
                List<RecycToneBean> vip_datas = vipAdapter.getData();
                // Flags in both lists are cleared and both adapters are refreshed, so a highlight
                // left in the other list is also redrawn.
                for (RecycToneBean recycToneBean : normal_datas) {
                    recycToneBean.setSelect(false);
                }
                for (RecycToneBean recycToneBean : vip_datas) {
                    recycToneBean.setSelect(false);
                }
                normal_datas.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                vipAdapter.notifyDataSetChanged();
                selectPosition = position;
                selectName = normal_datas.get(position).getName();
            }
        });

        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (mSoundPool != null) {
                    // The offset 6 skips the six free keys: VIP position 0 gives key 7 (didi3) and
                    // position 6 gives key 13 (zhongkuaiban3).
                    mSoundPool.play(soundDefault.get(position+6+1), 1, 1, 0, 0, 1);
                }
                // The preview sound plays whether or not the user is VIP; only the selection is
                // gated. For a non-VIP tap the selection stays as it was and a dialog is shown
                // whose confirm opens VipActivity.
                if (SharedPreferencesUtil.isVip()) {
                    List<RecycToneBean> vip_datas = adapter.getData();
                    List<RecycToneBean> normal_datas = normalAdapter.getData();
                    for (RecycToneBean recycToneBean : vip_datas) {
                        recycToneBean.setSelect(false);
                    }
                    for (RecycToneBean recycToneBean : normal_datas) {
                        recycToneBean.setSelect(false);
                    }
                    vip_datas.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    normalAdapter.notifyDataSetChanged();
                    selectPosition = position;
                    selectName = vip_datas.get(position).getName();
                } else {
                    new DialogUtils().showVip(ToneActivity.this, new DialogUtils.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(ToneActivity.this,VipActivity.class));
                        }
                    });
                }
            }
        });

        binding.ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This intent has no target; it only carries the result back to the caller.
                Intent intent = new Intent();
                intent.putExtra("toneName", selectName);
                setResult(RESULT_OK, intent);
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
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native resources the pool holds for its loaded sounds.
        mSoundPool.release();
    }

    private void initSoundPool() {
        // 创建SoundPool
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and above use the builder; older versions use the constructor below. Both
            // paths allow up to 12 streams at once.
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(12);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
        /*
         * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
         * 第二个参数：int streamType：AudioManager中描述的音频流类型
         * 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用 0 作为默认。
         */
            mSoundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 5);
        }

        // Each load returns a sound ID that is stored under its key; the final argument 1 is the
        // load priority.
        soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e3, 1));

        soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.dianbao3, 1));

        soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongqinyin3, 1));

        soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.qingkuaiban3, 1));

        soundDefault.put(5, mSoundPool.load(BaseApplication.getContext(), R.raw.claves3, 1));

        soundDefault.put(6, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin3, 1));

        soundDefault.put(7, mSoundPool.load(BaseApplication.getContext(), R.raw.didi3, 1));

        soundDefault.put(8, mSoundPool.load(BaseApplication.getContext(), R.raw.jiazigu3, 1));

        soundDefault.put(9, mSoundPool.load(BaseApplication.getContext(), R.raw.cowbell3, 1));

        soundDefault.put(10, mSoundPool.load(BaseApplication.getContext(), R.raw.drum3, 1));

        soundDefault.put(11, mSoundPool.load(BaseApplication.getContext(), R.raw.shenchenyin3, 1));

        soundDefault.put(12, mSoundPool.load(BaseApplication.getContext(), R.raw.shizhongyin3, 1));

        soundDefault.put(13, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongkuaiban3, 1));

    }
}
