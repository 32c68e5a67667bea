/*
 * Builds a three-tab screen and prepares metronome audio. initParam creates the three fragments,
 * their tab icons and the pager adapter. initData then binds that adapter, so initParam must run
 * first or adapter and bgLists are still null. initData also styles the status bar and gives each
 * tab a custom icon view whose selected state follows the chosen tab. It reads two raw sound
 * resources into byte arrays and builds a Methonome with them, plus a thread that wraps it.
 * onDestroy leaves EventBus only if this activity is registered.
 */
package com.peldevik.jpq.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.ViewPagerAdapter;
import com.peldevik.jpq.databinding.ActivityMainBinding;
import com.peldevik.jpq.ui.fragment.FirstFragment;
import com.peldevik.jpq.ui.fragment.SecondFragment;
import com.peldevik.jpq.ui.fragment.SettingFragment;
import com.peldevik.jpq.view.Methonome;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<ActivityMainBinding, BaseViewModel> {


    private ViewPagerAdapter adapter;
    private List<Drawable> bgLists;
    private FirstFragment firstFragment;
    private SecondFragment secondFragment;
    private SettingFragment settingFragment;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * One empty title per fragment, so each tab shows its custom icon view rather than title text.
     */
    List<String> tab_texts = new ArrayList<>();

    @Override
    public void initParam() {
        super.initParam();


        // The order must match the fragment order below, because initData pairs tab i with
        // bgLists.get(i).
        bgLists = new ArrayList<>();
        bgLists.add(getResources().getDrawable(R.drawable.selector_tab_first));
        bgLists.add(getResources().getDrawable(R.drawable.selector_tab_second));
        bgLists.add(getResources().getDrawable(R.drawable.selector_tab_setting));


        tab_texts.add("");
        tab_texts.add("");
        tab_texts.add("");

        List<Fragment> fragments = new ArrayList<>();
        firstFragment = FirstFragment.newInstance();
        secondFragment = SecondFragment.newInstance();
        settingFragment = SettingFragment.newInstance();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(settingFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tab_texts);

    }






    @Override
    public void initData() {
        super.initData();


        ImmersionBar.with(this)
                .reset()
                .statusBarColor("#F0F4F7")
                .fitsSystemWindows(true)
                .init();

        binding.viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is showing.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tablayout.setupWithViewPager(binding.viewPager);

        // setupWithViewPager above creates one tab per adapter page, so getTabAt(i) has a tab for
        // each i below getCount().
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            // Replaces the default tab view, so the icon background set next is what the selection
            // listener toggles.
            tab.setCustomView(R.layout.layout_tab_item);
            tab.getCustomView().findViewById(R.id.iv_tab_bg).setBackground(bgLists.get(i));

        }

        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The icon backgrounds are selectors, so setting the selected flag switches the
                // drawn state. Tab clicks also move the pager to the same position.
                tab.getCustomView().findViewById(R.id.iv_tab_bg).setSelected(true);
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.iv_tab_bg).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Used here only as the read chunk size in getPCMBytesFromInputStream; the same value is
        // passed to the Methonome as its sample rate.
        final int PCM_SAMPLE_RATE = 44100;
        try (InputStream tickFileIS = getResources().openRawResource(R.raw.tick);
             InputStream tockFileIS = getResources().openRawResource(R.raw.tock)) {
            // Each read must succeed for its array to be replaced. If the tock read throws after
            // the tick read finished, accentSignal holds the tick bytes and beatSignal stays the
            // empty array.
            accentSignal = getPCMBytesFromInputStream(PCM_SAMPLE_RATE, tickFileIS);
            beatSignal = getPCMBytesFromInputStream(PCM_SAMPLE_RATE, tockFileIS);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Built from whatever the reads produced, so it can receive empty arrays when the
        // resources fail to load.
        metronome = new Methonome(PCM_SAMPLE_RATE, accentSignal, beatSignal);
        metronome.setBPM(bpm);
        metronome.setAccent(false);
        metronome.setBeat(beat);
        // Wraps the metronome, which must be a Runnable. Nothing shown here starts the thread.
        playThread = new Thread(metronome);
        isFirstClick = true;


    }

    /**
     * Initialised to empty arrays so a failed resource read still leaves non-null signals for the
     * Methonome.
     */
    private byte[] accentSignal = new byte[0];
    private byte[] beatSignal = new byte[0];
    private int bpm = 100;
    private int beat = 4;

    /**
     * Copies the whole stream into memory in chunks of up to sampleRate bytes until read returns
     * -1. For example, a 100000-byte resource could arrive as 44100, 44100 and 11800 bytes. The
     * stream is not closed here; the try-with-resources in initData closes it.
     */
    private byte[] getPCMBytesFromInputStream(final int sampleRate, final InputStream inStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[sampleRate];
        while ((nRead = inStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, nRead);
        }
        return buffer.toByteArray();
    }

    private boolean isFirstClick;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    private Thread playThread;
    private Methonome metronome;


}
