/*
 * Runs a timed quiz over questions loaded from AzmoonActivity.Db, showing one question at a time,
 * with four check boxes that act as a single choice. Back and Next move CurrentAzmoon, and
 * getAzmoon draws the question at that index. The click listener stores each choice in that
 * question's whichIsCheked. A timer thread started in onResume and stopped in onPause counts
 * MTime:STime down, updating the screen on the main thread through a Handler. A Next press on the
 * last question, or the countdown running out, calls getResult, which scores every question and
 * hands the result to AzmoonActivity.
 */
package ir.cybezo.Kingzabankonkur.Azmoon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import ir.cybezo.Kingzabankonkur.AzmoonActivity;
import ir.cybezo.Kingzabankonkur.MainActivity;
import ir.cybezo.Kingzabankonkur.R;
import ir.cybezo.Kingzabankonkur.Tools;
import ir.cybezo.Kingzabankonkur.sovalatAzmoon;

import java.util.ArrayList;

public class AzmoonAzmoonPageFragment extends Fragment{
    /**
     * Number of questions asked. It sizes the database request, the total time, the Next bounds
     * and the scoring loop, so sovalat must hold at least this many entries.
     */
    public  int TedadSovalat = 5 ;
    Typeface FontM,FontZ;
    TextView Soval,Number,PageTimer,QType,KType,Qyear;
    TextView Back,Next;
    CheckBox Ga,Gb,Gc,Gd;
    /**
     * Increased by getWrongAnswers for each wrong question; nothing in this class sets it back to
     * zero.
     */
    int WrongAnsw = 0;

    sovalatAzmoon[] sovalat;
    /**
     * Index into sovalat of the question on screen, starting at 0.
     */
    int CurrentAzmoon;
    public int TimerTime = 1;   // seconds per question
    /**
     * Minutes and seconds left; they are set once in onViewCreated and counted down by
     * TimerTheread.
     */
    int MTime,STime;
    Thread Timer;
    TimerTheread TimerRunable = new TimerTheread();

    public ArrayList<Integer> getWrongAnswers(){
        ArrayList<Integer> WrongAnswersID = new ArrayList<>();
        for(int i=0; i<TedadSovalat;i++ ){
            sovalatAzmoon temp = sovalat[i];
            // Compares the stored choice with Javab. The stored choice is 1 to 4, or -1 after the
            // selected box is unchecked.
            if(temp.whichIsCheked != temp.Javab){
                WrongAnswersID.add(temp.ID);
                WrongAnsw++;
            }
        }
        return WrongAnswersID;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached for the fragment by its
        // manager.
        return inflater.inflate(R.layout.azmoon_page_soval,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Soval=(TextView) view.findViewById(R.id.AzmoonQuestiontext);
        Ga = (CheckBox) view.findViewById(R.id.AzmoonCheckA);
        Gb = (CheckBox) view.findViewById(R.id.AzmoonCheckB);
        Gc = (CheckBox) view.findViewById(R.id.AzmoonCheckC);
        Gd = (CheckBox) view.findViewById(R.id.AzmoonCheckD);
        Number = (TextView) view.findViewById(R.id.AzmoonQnumber);
        PageTimer = (TextView) view.findViewById(R.id.AzmoonTimer);
        QType = (TextView) view.findViewById(R.id.AzmoonQtype);
        KType = (TextView) view.findViewById(R.id.AzmoonKnkurType);
        Qyear = (TextView) view.findViewById(R.id.AzmoonQyear);
        // Must be loaded before getAzmoon(0) below, which reads sovalat[0].
        sovalat = AzmoonActivity.Db.select4Azmoon(TedadSovalat,"");

        Next = (TextView) view.findViewById(R.id.AzmoonNext);
        Back = (TextView) view.findViewById(R.id.AzmoonBack);

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays at 0 on the first question. Moving back always leaves the last question,
                // so Next gets its ordinary label again.
                CurrentAzmoon = (CurrentAzmoon-1)<0?CurrentAzmoon:(CurrentAzmoon-1);
                Next.setText("بعدی");
                getAzmoon(CurrentAzmoon);
            }
        });
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last question Next scores the quiz instead of moving. Otherwise it
                // advances and, on reaching the last index, takes the finishing label. With 5
                // questions, a press at index 3 moves to 4 and changes the label, and the next
                // press calls getResult.
                if(CurrentAzmoon == TedadSovalat-1){
                    getResult();
                }
                else {
                    CurrentAzmoon = (CurrentAzmoon + 1) >= TedadSovalat ? CurrentAzmoon : (CurrentAzmoon + 1);
                    Next.setText(CurrentAzmoon == TedadSovalat - 1 ? "پایان" : "بعدی");
                    getAzmoon(CurrentAzmoon);
                }
            }
        });

        FontM= MainActivity.FontM;
        FontZ= MainActivity.FontZ;
        // Total time is TimerTime seconds per question. With 1 second and 5 questions that is 5
        // seconds, giving MTime 0 and STime 5.
        MTime = (TimerTime*TedadSovalat)/60;
        STime = (TimerTime*TedadSovalat)%60;

        getAzmoon(0);
        setChekedChengListeners();
        setFonts();
    }
    private void setFonts(){
        Tools.ChengFont(Soval,FontM,0);
        Tools.ChengFont(Ga,FontM,0);
        Tools.ChengFont(Gb,FontM,0);
        Tools.ChengFont(Gc,FontM,0);
        Tools.ChengFont(Gd,FontM,0);
        Tools.ChengFont(Number,FontZ,1);
        Tools.ChengFont(PageTimer,FontZ,0);
        Tools.ChengFont(QType,FontZ,0);
        Tools.ChengFont(KType,FontZ,0);
        Tools.ChengFont(Next,FontZ,0);
        Tools.ChengFont(Back,FontZ,0);
        Tools.ChengFont(Qyear,FontZ,0 );
    }
    /**
     * Makes the four boxes behave as one choice: checking a box records 1 to 4 for A to D and
     * unchecks the others. It is a click listener, so the setChecked calls here and in getAzmoon
     * do not trigger it.
     */
    View.OnClickListener Cheked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            boolean isChecked = ((CheckBox) v).isChecked();
            if(isChecked){
                if (id == R.id.AzmoonCheckA)
                    sovalat[CurrentAzmoon].whichIsCheked=1;
                else
                    Ga.setChecked(false);

                if (id == R.id.AzmoonCheckB)
                    sovalat[CurrentAzmoon].whichIsCheked=2;
                else
                    Gb.setChecked(false);

                if (id == R.id.AzmoonCheckC)
                    sovalat[CurrentAzmoon].whichIsCheked=3;
                else
                    Gc.setChecked(false);

                if (id == R.id.AzmoonCheckD)
                    sovalat[CurrentAzmoon].whichIsCheked=4;
                else
                    Gd.setChecked(false);
            }
            else {
                // Unchecking the selected box clears the answer.
                sovalat[CurrentAzmoon].whichIsCheked=-1;
            }
        }
    };
    private void setChekedChengListeners(){
        Ga.setOnClickListener(Cheked);
        Gb.setOnClickListener(Cheked);
        Gc.setOnClickListener(Cheked);
        Gd.setOnClickListener(Cheked);
    }
    /**
     * Fills the views from sovalat[i] and checks the box that matches the stored answer, so
     * returning to a question shows the earlier choice. i must be from 0 to TedadSovalat-1.
     */
    private void getAzmoon(int i){
        sovalatAzmoon temp = sovalat[i];

        Tools.setReshte(temp.QType,QType);
        KType.setText(temp.getKonkur());
        Soval.setText(temp.Soval);
        Qyear.setText("سال"+temp.Sal);
        Ga.setText(temp.GozineA);
        Gb.setText(temp.GozineB);
        Gc.setText(temp.GozineC);
        Gd.setText(temp.GozineD);
        Number.setText((i+1)+"");
        int Chekd = temp.whichIsCheked;
        Ga.setChecked(Chekd==1);
        Gb.setChecked(Chekd==2);
        Gc.setChecked(Chekd==3);
        Gd.setChecked(Chekd==4);
        CurrentAzmoon=i;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Read by the timer thread. Clearing it and interrupting the thread on pause ends the loop at
     * once, and onResume starts a new thread. MTime and STime are kept, so the countdown continues
     * from where it stopped.
     */
    boolean Active=true;
    @Override
    public void onPause() {
        Active = false;
        // Timer is created in onResume, which runs before any onPause.
        Timer.interrupt();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        Active = true;
        // A new Thread is made each time because a thread that has ended cannot be started again.
        // The Runnable and its Handler are reused.
        Timer = new Thread(TimerRunable);
        Timer.start();
    }

    class TimerTheread implements Runnable {

        /**
         * Posts to the main looper because views are updated on the main thread, not on the timer
         * thread.
         */
        Handler handler = new Handler(Looper.getMainLooper());
        @Override
        public void run() {
            // One tick per second. Starting at 5:0, the first tick shows 4:59. Starting at 0:5, it
            // shows 0:4 down to 0:0, then MTime goes to -1 and the loop ends.
            while (MTime >= 0 && Active){
                STime--;
                if(STime<0){
                    MTime--;
                    STime = 59;
                }
                // Skips the update on the step where MTime has reached -1. The posted code reads
                // MTime and STime when it runs, not when it is posted.
                if(MTime >= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Turns the text red as the last minute begins. Starting from 1:0, the
                            // first tick gives 0:59.
                            if(MTime == 0 && STime == 59) {
                                PageTimer.setTextColor(Color.parseColor("#FF1723"));
                            }
                            PageTimer.setText(MTime + ":" + STime);
                        }
                    });
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // Reached with Active still true only when the time ran out. An interrupt from onPause
            // returns early, and Active set to false skips this call. getResult then runs on this
            // timer thread.
            if (Active)
                getResult();
        }
    }

    /**
     * getWrongAnswers runs first because Java evaluates arguments left to right, so WrongAnsw
     * already includes this call's count when it is passed.
     */
    public void getResult(){
        ((AzmoonActivity)getActivity()).ResultPage(getWrongAnswers(),WrongAnsw,TedadSovalat,false);
    }
}
