/*
 * Turns taps on the camera screen's eight buttons into an int index for the host activity.
 * onCreateView points every button at this one listener, and onClick maps the view id through
 * translateIdToIndex and hands the result to onCameraFragment. The lock flag is the only state: it
 * decides what buttons 1 and 7 report, and onViewCreated reads it to strip their marks, so calling
 * setLock(false) before the view is built gives an unlocked screen.
 */
package com.garlerio.hiddenvidencameraspy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Camera screen: back (0) and buttons 1 to 7. While locked, buttons 1 and 7 carry a lock mark and
 * report 1 and 7; unlocked they report -1, which only plays the hit sound.
 */
public class CameraFragment extends Fragment implements View.OnClickListener {

    /**
     * Starts true, so a new fragment stays locked until setLock(false) is called.
     */
    private boolean lock = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_camera, container, false);
        int[] ids = {R.id.buttonBack, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7};
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(CameraFragment.this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has returned, when getView() is set, so unLock can reach the
        // buttons.
        if (!lock) {
            unLock();
        }
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /**
     * Clears every compound drawable of buttons 1 and 7 but leaves lock as it is, so clicks on
     * them give -1 only once setLock(false) is also called; getView() must not be null here.
     */
    public void unLock() {
        ((Button) getView().findViewById(R.id.button1)).setCompoundDrawables(null, null, null, null);
        ((Button) getView().findViewById(R.id.button7)).setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the host activity does not implement
        // OnSelectedButtonListener.
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onCameraFragment(translateIdToIndex(view.getId()));
    }

    /**
     * Example: button1 gives 1 while lock is true and -1 after setLock(false); an id not listed
     * also gives -1.
     */
    int translateIdToIndex(int id) {
        int index = -1;
        switch (id) {
            case R.id.buttonBack:
                index = 0;
                break;
            case R.id.button1:
                index = lock ? 1 : -1;
                break;
            case R.id.button2:
                index = 2;
                break;
            case R.id.button3:
                index = 3;
                break;
            case R.id.button4:
                index = 4;
                break;
            case R.id.button5:
                index = 5;
                break;
            case R.id.button6:
                index = 6;
                break;
            case R.id.button7:
                index = lock ? 7 : -1;
                break;
            default:
                break;
        }
        return index;
    }
}
