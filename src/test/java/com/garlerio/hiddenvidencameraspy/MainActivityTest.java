/*
 * Drives MainActivity through clicks and back presses under Robolectric and checks the result by
 * fragment tag, back stack count, sound pool, toasts, started intents and the lock marks on
 * buttons 1 and 7. JUnit builds a new instance for each test, so the field initializers give every
 * test a freshly resumed activity. Each helper idles the main looper after acting, so that queued
 * fragment transactions and posted work finish before the asserts run. The unlock test depends on
 * the stubbed UnityAds, which turns ready one second after initialize.
 */
package com.garlerio.hiddenvidencameraspy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so its start screen already
     * exists when a test begins.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * Reassigned after recreate(), because the helpers read views and fragments through this
     * field.
     */
    private MainActivity activity = controller.get();

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks queued on the main looper, such as fragment transactions committed by the
        // click.
        shadowOf(getMainLooper()).idle();
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Index 0 is the left drawable; a non-null value there counts as the lock mark.
     */
    private Object lockMark(int id) {
        return ((Button) activity.findViewById(id)).getCompoundDrawables()[0];
    }

    private boolean locked() {
        return lockMark(R.id.button1) != null && lockMark(R.id.button7) != null;
    }

    @Test
    public void startsOnStartScreen() {
        // The start fragment must sit in the container with id R.id.layout.
        assertEquals(R.id.layout, ((StartFragment) fragment("start_fragment")).getId());
    }

    @Test
    public void cameraButtonOpensLockedCameraScreen() {
        click(R.id.buttonCamera);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.hit));
        // Fragment tags are matched exactly, so the case in "camera_Fragment" matters.
        assertTrue(((CameraFragment) fragment("camera_Fragment")).isVisible());
        assertFalse(fragment("start_fragment").isAdded());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(locked());
        // Recreating the activity checks that the restored state keeps the start fragment removed
        // and the lock marks in place.
        activity = controller.recreate().get();
        assertFalse(fragment("start_fragment").isAdded());
        assertTrue(locked());
    }

    @Test
    public void linkButtonViewsAddress() {
        click(R.id.buttonLink);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.garlerio)), intent.getData());
    }

    @Test
    public void backButtonAndBackKeyReturnToStartScreenThenLeave() {
        click(R.id.buttonCamera);
        click(R.id.buttonBack);
        assertTrue(fragment("start_fragment").isVisible());
        click(R.id.buttonCamera);
        // The first back press pops the camera screen's back stack entry; the second, with the
        // stack empty, finishes the activity.
        back();
        assertTrue(fragment("start_fragment").isVisible());
        assertNull(fragment("camera_Fragment"));
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedButtonsOpenDialogInCameraScreen() {
        click(R.id.buttonCamera);
        for (int id : new int[] {R.id.button1, R.id.button7}) {
            click(id);
            // The dialog's view must be placed inside the camera fragment's dialogLayout container
            // rather than in a separate window.
            assertSame(fragment("camera_Fragment").getView().findViewById(R.id.dialogLayout),
                    fragment("dialog_fragment").getView().getParent());
            click(R.id.textViewNO);
        }
    }

    @Test
    public void noAndBackCloseDialogWhileBackgroundTapKeepsIt() {
        click(R.id.buttonCamera);
        click(R.id.button1);
        click(R.id.textViewNO);
        assertNull(fragment("dialog_fragment"));
        assertTrue(locked());
        click(R.id.button7);
        // A tap on the dialog's own root view must leave the dialog open.
        fragment("dialog_fragment").getView().performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment("dialog_fragment").isVisible());
        back();
        assertNull(fragment("dialog_fragment"));
        assertTrue(fragment("camera_Fragment").isVisible());
        assertTrue(locked());
    }

    @Test
    public void yesUnlocksOnlyOnceVideoIsReady() {
        click(R.id.buttonCamera);
        click(R.id.button1);
        // The video is not ready yet, so this YES only shows the wait toast and keeps both the
        // dialog and the lock marks.
        click(R.id.textViewYES);
        assertEquals(activity.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        assertNotNull(fragment("dialog_fragment"));
        assertTrue(locked());
        // One second on the looper runs the stub's delayed task, so the second YES finds the video
        // ready.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.textViewYES);
        assertNull(fragment("dialog_fragment"));
        assertNull(lockMark(R.id.button1));
        assertNull(lockMark(R.id.button7));
        // Once unlocked, buttons 1 and 7 must open no dialog.
        click(R.id.button1);
        click(R.id.button7);
        assertNull(fragment("dialog_fragment"));
        click(R.id.buttonBack);
        // A new camera screen must still come up unlocked, so the unlocked state outlives the
        // fragment.
        click(R.id.buttonCamera);
        assertNull(lockMark(R.id.button1));
    }

    @Test
    public void otherCameraButtonOnlyPlaysHitSound() {
        click(R.id.buttonCamera);
        // Clears the hit played by opening the camera screen, so the next check sees only the
        // button3 tap.
        shadowOf(activity.soundPool).clearPlayed();
        click(R.id.button3);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.hit));
        assertNull(fragment("dialog_fragment"));
        assertTrue(fragment("camera_Fragment").isVisible());
    }
}
