/*
 * Plays one of four short sound samples by key through a shared SoundPool, and also switches the
 * camera torch on and off and drives the vibrator. getInstance lazily builds one shared object,
 * and its constructor creates the pool and loads the sample set picked by the GlobalConfig flags.
 * playMusicForID maps a key from 1 to 4 to the pool's sample id and plays it. recyc releases the
 * pool and clears the shared reference, so the next getInstance builds a fresh pool and reads the
 * flags again. The torch keeps its open Camera from openLightShow until closeLightShow releases
 * it.
 */
package com.peldevik.jpq.util;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;

import com.peldevik.jpq.BaseApplication;
import com.peldevik.jpq.R;
import com.peldevik.jpq.global.GlobalConfig;

import java.io.IOException;
import java.util.HashMap;

/**
 * 描述：音频播放工具类
 **/
public class SoundUtils {
    //单例
    private static volatile SoundUtils instance;
    //音频池
    private SoundPool mSoundPool;
    /**
     * Maps keys 1 to 4 to the sample ids that SoundPool.load returns; in every sample set key 1 is
     * the nosound resource and keys 2 to 4 are that set's three samples.
     */
    private HashMap<Integer, Integer> soundDefault = new HashMap<>();
    //开启手电筒 关闭手电筒
    private Camera m_Camera;
    //开启震动  关闭震动
    private Vibrator vibrator;

    //构造函数中初始化音频池
    public SoundUtils() {
        // Samples are loaded only here, so a change to the GlobalConfig flags has no effect on an
        // existing instance; it takes effect after recyc and a new getInstance.
        initSoundPool();
    }

    public static SoundUtils getInstance() {
        // Double-checked locking: the unlocked check avoids taking the lock once the instance
        // exists, and the second check inside the lock stops two threads from both constructing
        // one; volatile makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (SoundUtils.class) {
                if (instance == null) {
                    instance = new SoundUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化音频池
     */
    private void initSoundPool() {
        // SoundPool.Builder exists from API 21; older devices use the legacy constructor. Both
        // paths allow 4 streams at once on the music stream.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(4);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述音频流的常量
             * 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 5);
        }
        // The flags are tested in this order and each matching block clears the map before filling
        // it, so when several flags are true the last matching block wins; for example, with
        // isDefault and isDIDI both true the didi samples stay loaded. When no flag is true the
        // map stays empty, and playMusicForID then has no sample id for any key.
        if (GlobalConfig.isDefault) {
            soundDefault.clear();
            // load returns a sample id at once while decoding continues in the background, so a
            // play straight after construction can be silent until loading ends.
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e3, 1));
        }
        if (GlobalConfig.isDIANBAOYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.dianbao1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.dianbao2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.dianbao3, 1));
        }
        if (GlobalConfig.isQINGKUAIBAN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.qingkuaiban1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.qingkuaiban2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.qingkuaiban3, 1));
        }
        if (GlobalConfig.isZHONGQINYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongqinyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongqinyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongqinyin3, 1));
        }
        if (GlobalConfig.isMEDIUMKUAIBAN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.claves1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.claves2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.claves3, 1));
        }
        if (GlobalConfig.isZHONGKUAIBAN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongkuaiban1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongkuaiban2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongkuaiban3, 1));
        }
        if (GlobalConfig.isQINQINGYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin3, 1));
        }
        if (GlobalConfig.isDIDI) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.didi1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.didi2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.didi3, 1));
        }
        if (GlobalConfig.isJIAZIGU) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.jiazigu1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.jiazigu2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.jiazigu3, 1));
        }
        if (GlobalConfig.isNIULINGYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.cowbell1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.cowbell2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.cowbell3, 1));
        }
        if (GlobalConfig.isQINGUYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.drum1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.drum2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.drum3, 1));
        }
        if (GlobalConfig.isQINQINGYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin3, 1));
        }
        if (GlobalConfig.isSHENCHENYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.shenchenyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.shenchenyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.shenchenyin3, 1));
        }
        if (GlobalConfig.isSHIZHONGYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.shizhongyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.shizhongyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.shizhongyin3, 1));
        }
    }

    /**
     * 播放音频
     *
     * @id 播放哪一个音频
     */
    public void playMusicForID(int id) {
        // The null check covers use after recyc. Arguments: left and right volume 1, priority 0,
        // loop 0 (play once) and rate 1 (normal speed). The id must be a key from 1 to 4 that is
        // in soundDefault, because the looked-up Integer is unboxed to an int.
        if (mSoundPool != null)
            mSoundPool.play(soundDefault.get(id), 1, 1, 0, 0, 1);
    }

    /**
     * 开启光亮显示
     */
    public void openLightShow(Context context) {
        // The Camera is opened only on the first call and kept in m_Camera, so repeated calls
        // reuse it until closeLightShow releases it.
        if (m_Camera == null)
            m_Camera = Camera.open();
        Camera.Parameters mParameters = m_Camera.getParameters();
        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        m_Camera.setParameters(mParameters);
        try {
            // Supplies a preview target that is never shown, so startPreview can run without any
            // view on screen; the torch mode set above is applied while that preview runs.
            m_Camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
        }
        m_Camera.startPreview();
    }

    /**
     * 关闭光亮显示
     */
    public void closeLightShow() {
        // Does nothing when no camera is held. It turns the flash off, stops the preview and
        // releases the camera, then clears the field so the next openLightShow opens the camera
        // again.
        if (m_Camera != null) {
            Camera.Parameters mParameters = m_Camera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            m_Camera.setParameters(mParameters);
            m_Camera.stopPreview();
            m_Camera.release();
            m_Camera = null;
        }
    }

    /**
     * 震动间隔
     */
    public void shake(Context context, long delayTime) {
        // The Vibrator is fetched from the first context passed in and reused on later calls.
        // vibrate runs one buzz lasting delayTime milliseconds.
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(delayTime);
    }

    /**
     * 释放资源
     */
    public void recyc() {
        // Clearing instance makes the next getInstance build a new object with a new pool.
        // Releasing and nulling mSoundPool makes playMusicForID on an old reference do nothing.
        // The camera is not touched here, so closeLightShow must be called on its own.
        if (instance != null)
            instance = null;
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

}
