/*
 * Inflates the start screen, sends taps on its camera and link buttons to this one listener, and
 * passes the index from translateIdToIndex to the host activity's onStartFragmentSelected; it
 * holds no state of its own.
 */
package com.garlerio.hiddenvidencameraspy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Start screen: the camera button (1) and the link button (2), handed to OnSelectedButtonListener.
 */
public class StartFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_start, container, false);
        rootView.findViewById(R.id.buttonCamera).setOnClickListener(StartFragment.this);
        rootView.findViewById(R.id.buttonLink).setOnClickListener(StartFragment.this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the host activity does not implement
        // OnSelectedButtonListener.
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onStartFragmentSelected(translateIdToIndex(view.getId()));
    }

    /**
     * Example: buttonCamera gives 1 and buttonLink gives 2; any other id falls through to -1.
     */
    int translateIdToIndex(int id) {
        int index = -1;
        switch (id) {
            case R.id.buttonCamera:
                index = 1;
                break;
            case R.id.buttonLink:
                index = 2;
                break;
            default:
                break;
        }
        return index;
    }
}
