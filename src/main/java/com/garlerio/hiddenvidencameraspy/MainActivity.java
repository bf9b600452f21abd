/*
 * Hosts the app's fragments in one container, starting with StartFragment, and receives every
 * fragment's button events through OnSelectedButtonListener. It sets up an AdMob interstitial that
 * reloads after each close, and initialises Unity Ads. A completed rewarded video clears the lock
 * flag passed to CameraFragment. Each handled button plays a short hit sound from a SoundPool,
 * which is released in onDestroy. The dialog is tracked by the tag "dialog_fragment", and
 * onBackPressed closes it before allowing normal back navigation.
 */
package com.garlerio.hiddenvidencameraspy;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements OnSelectedButtonListener {
        private InterstitialAd mInterstitialAd;
        /**
         * Starts true and is only set false after a Unity video is shown; every CameraFragment
         * created later receives this value as its lock state.
         */
        private boolean mVideoAD1;
        public static final int HIT_SOUND_ID = 1;
        public SoundPool soundPool;
        public Map<Integer,Integer> soundMap;
        public int volume;
       @Override
       protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.activity_main);
           MobileAds.initialize(getApplicationContext(),getString(R.string.AdMob_banner_bottom));
           mInterstitialAd = new InterstitialAd(getApplicationContext());
           mInterstitialAd.setAdUnitId(getString(R.string.AdMob_banner_full));
           // Reloading on close keeps an ad ready for the next show() in onStartFragmentSelected
           // or onBackPressed.
           mInterstitialAd.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                   requestNewInterstitial();
               }
           });
           requestNewInterstitial();
           UnityAds.initialize(this, getString(R.string.Unity_ID), null);
           mVideoAD1 = true;
           initializeSoundEffects(this);
           FragmentManager fragmentManager = getSupportFragmentManager();
           FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
           StartFragment startFragment = new StartFragment();
           // After a recreation the fragment manager restores the earlier fragments, so a new
           // StartFragment is added only on first launch; the commit then runs on an empty
           // transaction.
           if (savedInstanceState == null) fragmentTransaction.add(R.id.layout, startFragment,"start_fragment");
           fragmentTransaction.commit();
       }

       private void requestNewInterstitial() {
           AdRequest adRequest = new AdRequest.Builder()
                   .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                   .addTestDevice(getString(R.string.ID_DEVICE))
                   .build();
           mInterstitialAd.loadAd(adRequest);
       }

    private void initializeSoundEffects(Context context){
        // Lets at most two sounds play at once; the volume is read a single time here, so later
        // changes to the music volume are not picked up.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC,100); // MAX_STREAMS = 2
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<>();
        soundMap.put(HIT_SOUND_ID, soundPool.load(context, R.raw.hit,1));
    }
    private void playSound() {
        if (soundPool != null) {
            soundPool.play(HIT_SOUND_ID, volume, volume, 1, 0, 1f);
        }
    }
    @Override
    protected void onDestroy() {
        // The pool is created in onCreate, so it is non-null here unless onCreate failed before
        // initializeSoundEffects.
        soundPool.release();
        super.onDestroy();
    }

       @Override
       public void onEndClickButton(int buttonIndex) {

       }

       @Override
       public void onStartFragmentSelected(int buttonIndex) {
               playSound();
               // Index 1 shows an interstitial if one is loaded, then opens the camera screen.
               // Index 2 opens the string resource as a link with ACTION_VIEW.
               switch (buttonIndex){
                        case 1:
                               if (mInterstitialAd.isLoaded()) {
                                   mInterstitialAd.show();
                               }
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            CameraFragment cameraFragment = new CameraFragment();
                            cameraFragment.setLock(mVideoAD1);
                            fragmentTransaction.replace(R.id.layout,cameraFragment,"camera_Fragment");
                            // Adding to the back stack lets super.onBackPressed() return from the
                            // camera screen to the start screen.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                            break;
                        case 2:
                           Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                           linkIntent.setData(Uri.parse(getString(R.string.garlerio)));
                           startActivity(linkIntent);
                               break;
                        default:break;
               }
       }
    @Override
    public void onCameraFragment(int button) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DialogFragment dialogFragment = new DialogFragment();
        // Button 0 goes back, and 1 and 7 add the dialog over R.id.dialogLayout; every other value
        // only plays the sound.
        switch (button){
            case 0:  playSound(); onBackPressed();break;
            case 1:   playSound();fragmentTransaction.add(R.id.dialogLayout,dialogFragment,"dialog_fragment");fragmentTransaction.commit();break;
            case 7:   playSound();fragmentTransaction.add(R.id.dialogLayout,dialogFragment,"dialog_fragment");fragmentTransaction.commit();break;
            default: playSound();
        }
    }

    @Override
    public void onDialogSelected(int button) {
        playSound();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (button){
            // Index 1 (NO) removes the dialog found by tag; this assumes the dialog is currently
            // attached.
            case 1: fragmentTransaction.remove(fragmentManager.findFragmentByTag("dialog_fragment")); fragmentTransaction.commit();break;
            case 2: {
                // Both checks must be true; otherwise the dialog stays open and a short toast asks
                // the user to wait.
                if(UnityAds.isInitialized() & UnityAds.isReady()) {
                        UnityAds.show(this);
                        mVideoAD1 = false;
                        fragmentTransaction.remove(fragmentManager.findFragmentByTag("dialog_fragment")); fragmentTransaction.commit();
                        // Looks up the camera screen by the tag given in onStartFragmentSelected,
                        // passes the cleared lock flag to it, then unlocks it.
                        CameraFragment cameraFragment = (CameraFragment) fragmentManager.findFragmentByTag("camera_Fragment");
                        cameraFragment.setLock(mVideoAD1);
                        cameraFragment.unLock(); break;
                    }

                else Toast.makeText(this,getString(R.string.wait),Toast.LENGTH_SHORT).show();
            }
            break;default:break;
        }
    }
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A null result means no dialog is open, so back shows a loaded interstitial and then does
        // the normal back step. A visible dialog is removed instead. A dialog that exists but is
        // not visible leaves back doing nothing.
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag("dialog_fragment");
        if (dialogFragment == null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            super.onBackPressed();
        }
        else if (dialogFragment.isVisible()){
            fragmentTransaction.remove(dialogFragment); fragmentTransaction.commit();
        }
    }
}
