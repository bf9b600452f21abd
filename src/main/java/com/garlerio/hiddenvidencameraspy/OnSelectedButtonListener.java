/*
 * Contract the activity implements so each fragment can report which button index was pressed.
 */
package com.garlerio.hiddenvidencameraspy;

public interface OnSelectedButtonListener {
    void onEndClickButton(int buttonIndex);
    void onStartFragmentSelected(int buttonIndex);
    void onCameraFragment(int button);
    void onDialogSelected(int button);}
