/*
 * Callbacks for stages of an ad's life: loaded, shown, clicked, succeeded, dismissed and failed,
 * each returning nothing.
 */
package com.zalrotia.adcommon.ad.stimulate;

public interface StimulateAdInterface {

    void onStimulateAdLoaded(int s);

    void onStimulateAdPresent();

    void onStimulateAdClick();

    void onStimulateAdSuccess();

    void onStimulateAdDismissed();

    void onStimulateAdFailed(String s);
}
