/*
 * Hosts the Azmoon screens in one container. It swaps fragments as the user goes from the first
 * page to the question page, then to the result page and then to the list of wrongly answered
 * questions. Each step first puts the LoadingFragment in the container through ShowLoading. A new
 * thread then replaces it with the next fragment and clears LoadingFragment.Load, which ends the
 * Loading image loop. The fragment instances are created once in onCreate and reused, and their
 * public fields are set before each transaction so the incoming fragment finds its input. Wrong
 * answers are read and updated through the shared database taken from MainActivity.Db.
 */
package ir.cybezo.Kingzabankonkur;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import ir.cybezo.Kingzabankonkur.Azmoon.AzmoonAzmoonPageFragment;
import ir.cybezo.Kingzabankonkur.Azmoon.AzmoonFristPageFragment;
import ir.cybezo.Kingzabankonkur.Azmoon.AzmoonResultPageFragment;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.RowByRowFragment;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.soval;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.sovalat_konkur_activity;

import java.util.ArrayList;

public class AzmoonActivity extends AppCompatActivity  {

    RelativeLayout FragmentHolder;

    AzmoonAzmoonPageFragment azmoonAzmoon;
    AzmoonResultPageFragment azmoonResult;
    RowByRowFragment wronganwserFrag;
    LoadingFragment load;
    FragmentManager fragmanager;
    Fragment startAzmoon;

    /**
     * Set by AzmoonPage and read later by getWrongAnswers to decide whether the wrong answers are
     * also written back to the Question table.
     */
    private boolean SaveinDb;

    /**
     * Copied from MainActivity.Db in onCreate, so MainActivity must have created its database
     * before this activity is started.
     */
    static public myDatabase Db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.azmoonpage);

        FragmentHolder=(RelativeLayout) findViewById(R.id.AzmoonPageAzmoonHolder);
        azmoonAzmoon=new AzmoonAzmoonPageFragment();
        fragmanager=getSupportFragmentManager();
        startAzmoon=new AzmoonFristPageFragment();
        azmoonResult=new AzmoonResultPageFragment();
        wronganwserFrag=new RowByRowFragment();
        load=new LoadingFragment();
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null)
            fristPage();
        Db=MainActivity.Db;
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    public void fristPage(){
        FragmentTransaction transaction=fragmanager.beginTransaction();
        transaction.add(R.id.AzmoonPageAzmoonHolder,startAzmoon,"startPage");
        transaction.commit();
    }
    public void ShowLoading(){
        load.run=false;
        FragmentTransaction transaction=fragmanager.beginTransaction();
        transaction.replace(R.id.AzmoonPageAzmoonHolder,load,"Loading");
        transaction.commit();
    }
    /**
     * Wanws is stored on the list fragment before the commit, so the fragment already has its
     * items when it attaches. The loading fragment and the result page are removed in the same
     * transaction that brings the list in.
     */
    public void WrongAnswerFragment(final ArrayList<soval> Wanws){
        ShowLoading();

        new Thread(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction=fragmanager.beginTransaction();
                wronganwserFrag.items=Wanws;
                transaction.remove(load);
                transaction.remove(azmoonResult);
                transaction.replace(R.id.AzmoonPageAzmoonHolder,wronganwserFrag,"wrongAnswers");
                transaction.commit();
                // Clearing the static flag lets the while loop in Loading.run end after its
                // current three-frame pass.
                LoadingFragment.Load=false;
            }
        }).start();

    }
    /**
     * Tedad becomes the question fragment's count and Time its timer value. SaveinDb is kept on
     * the activity until ResultPage reaches getWrongAnswers.
     */
    public void AzmoonPage(int Tedad,int Time,boolean SaveinDb){

        azmoonAzmoon.TedadSovalat=Tedad;
        azmoonAzmoon.TimerTime=Time;
        this.SaveinDb=SaveinDb;

        ShowLoading();

        new Thread(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction=fragmanager.beginTransaction();

                transaction.remove(load);
                transaction.replace(R.id.AzmoonPageAzmoonHolder,azmoonAzmoon,"azmoonAzmoonPage");
                transaction.commit();

                LoadingFragment.Load=false;
            }
        }).start();




    }
    /**
     * The wrong questions are read from the database on the calling thread before the loading
     * fragment appears, so the result fragment's fields are filled before it is attached.
     */
    public void ResultPage(ArrayList<Integer> Ids,int WrongAnswCount,int Tedadsovalat,boolean B){

        azmoonResult.WrongSovals=getWrongAnswers(Ids,B);
        azmoonResult.WrongCount=WrongAnswCount;
        azmoonResult.Tedadsovalat=Tedadsovalat;
        ShowLoading();

        new Thread(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction=fragmanager.beginTransaction();

                transaction.remove(load);
                transaction.remove(azmoonAzmoon);

                transaction.replace(R.id.AzmoonPageAzmoonHolder,azmoonResult,"Resultpage");
                LoadingFragment.Load=false;
                transaction.commit();
            }
        }).start();

    }

    /**
     * Returns the Question rows whose IDs are listed. With an empty Ids list no SQL runs and an
     * empty list comes back. For example, Ids [4, 9] build the condition " Question.ID=4 Or
     * Question.ID=9", which is used both in the update and in the select.
     */
    public ArrayList<soval> getWrongAnswers(ArrayList<Integer> Ids, Boolean B){
        String where="";
        ArrayList<soval> WrongSovals=new ArrayList<>();
        if (Ids.size()>0) {
            int Count = Ids.size();

            // Builds "Question.ID=a Or Question.ID=b ..." from the given ids
            for (int i = 0; i < Count; i++) {
                where += (i == 0 ? " Question.ID=" + String.valueOf(Ids.get(i)) : " Or Question.ID=" + String.valueOf(Ids.get(i)));
            }
            // Only when SaveinDb was passed as true does each listed question get
            // WrongAnswCount=1, and this happens before the rows are read back.
            if(SaveinDb && Ids.size()>0) {
                Db.DB.execSQL("Update Question set WrongAnswCount=1 where " + where);
            }
            WrongSovals = Db.getAllSovalat(" where " + where);
        }

        // Only a non-empty result replaces the static sovalat_konkur_activity.mainItems, so an
        // exam with no wrong answers leaves that shared list as it was.
        if(WrongSovals.size()>0)
            sovalat_konkur_activity.mainItems=WrongSovals;

        return WrongSovals;

    }

}
