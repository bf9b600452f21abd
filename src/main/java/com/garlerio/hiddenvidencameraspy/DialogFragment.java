/*
 * Shows a two-choice prompt whose NO and YES labels, and its background layout, send clicks here;
 * each click becomes an index that is passed to the host activity's onDialogSelected. The activity
 * must implement OnSelectedButtonListener, because onClick casts it directly.
 */
package com.garlerio.hiddenvidencameraspy;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog, container, false);  // Inflate the layout for this fragment
        LinearLayout linearLayout = rootView.findViewById(R.id.dialogLayout);
        // Taps on the background layout are routed here too and map to -1, so they reach the
        // activity but pick neither choice.
        linearLayout.setOnClickListener(DialogFragment.this);
        TextView textViewNO = rootView.findViewById(R.id.textViewNO);
        TextView textViewYES = rootView.findViewById(R.id.textViewYES);
        TextView textView = rootView.findViewById(R.id.textViewDialog);
        // Every call loads the font from assets again, so the three labels each get their own
        // Typeface object.
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"font.ttf"));
        textViewNO.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"font.ttf"));
        textViewYES.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"font.ttf"));
        textViewNO.setOnClickListener(DialogFragment.this);
        textViewYES.setOnClickListener(DialogFragment.this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int buttonIndex = translateIdToIndex(view.getId());
        // The cast fails with ClassCastException if the hosting activity does not implement
        // OnSelectedButtonListener.
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onDialogSelected(buttonIndex);
    }

    /**
     * Maps a view id to the index the activity expects: NO gives 1, YES gives 2, and any other id,
     * such as the background layout, gives -1.
     */
    int translateIdToIndex(int id) {
        int index = -1;
        switch (id) {
            case R.id.textViewNO:
                index = 1;
                break;
            case R.id.textViewYES:
                index = 2;
                break;
            default:
                break;
        }
        return index;
    }
}
