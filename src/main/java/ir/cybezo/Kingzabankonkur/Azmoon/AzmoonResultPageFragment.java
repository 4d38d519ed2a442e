/*
 * Shows the score from the public fields, which the caller must set before the view is created. It
 * offers two actions: opening the wrong questions through AzmoonActivity, or closing the activity.
 */
package ir.cybezo.Kingzabankonkur.Azmoon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.cybezo.Kingzabankonkur.AzmoonActivity;
import ir.cybezo.Kingzabankonkur.MainActivity;
import ir.cybezo.Kingzabankonkur.R;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.soval;
import ir.cybezo.Kingzabankonkur.Tools;

import java.util.ArrayList;

public class AzmoonResultPageFragment extends Fragment {
    public int WrongCount;
    public int Tedadsovalat;
    public ArrayList<soval> WrongSovals;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching, so the fragment manager adds the view
        // itself.
        return inflater.inflate(R.layout.challange_azmoon_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView PageText = (TextView) view.findViewById(R.id.ResultpageText);
        // Correct answers are Tedadsovalat minus WrongCount. With 5 questions and 2 wrong, it
        // shows 3 of 5.
        PageText.setText("شما به " + (Tedadsovalat - WrongCount) + " از " + Tedadsovalat + "سوال پاسخ صحیح داده اید. ");

        TextView PageEshkalat = (TextView) view.findViewById(R.id.ResultPageEshkalat);
        PageEshkalat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWrongAnsw();
            }
        });
        TextView PageExit = (TextView) view.findViewById(R.id.ResultPageExit);
        PageExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit finishes the hosting activity and leaves the quiz.
                getActivity().finish();
            }
        });

        Tools.ChengFont(PageText, MainActivity.FontZ, 0);
        Tools.ChengFont(PageEshkalat, MainActivity.FontZ, 1);
        Tools.ChengFont(PageExit, MainActivity.FontZ, 1);
    }

    /**
     * Calls WrongAnswerFragment on a new thread, not the UI thread, and passes WrongSovals as the
     * caller set it.
     */
    private void ShowWrongAnsw() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ((AzmoonActivity) getActivity()).WrongAnswerFragment(WrongSovals);
            }
        }).start();
    }
}
