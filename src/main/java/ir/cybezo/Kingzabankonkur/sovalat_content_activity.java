/*
 * Shows one question from the static sovalat_konkur_activity.mainItems list in full: number,
 * subject, exam label, text, four options and a favourite icon. onCreate reads the starting index
 * from the intent extra, finds the views, sets listeners and fonts, then calls getSoval. getSoval
 * fills every view and records the index in CurrentQ. The Next/Back buttons and the favourite icon
 * all work from CurrentQ, so getSoval must run before any of them is used.
 */
package ir.cybezo.Kingzabankonkur;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ir.cybezo.Kingzabankonkur.SovalatKonkur.soval;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.sovalat_konkur_activity;

public class sovalat_content_activity extends AppCompatActivity {

    /**
     * Intent extra key under which the starting question index is expected.
     */
    public static String SovalatContentExteraKey="ir.cybezo.sovalat.key";

    myDatabase Db;
    /**
     * Stays -1 until getSoval first runs; after that it holds the index shown on screen.
     */
    int CurrentQ=-1;
    Typeface FontZ=MainActivity.FontZ , FontM=MainActivity.FontM;
    TextView Qn,QT,Knkur,QText,Next,Back;
    CheckBox Cga,Cgb,Cgd,Cgj;
    ImageView Fav;
    /**
     * Read once when the activity object is created, so wrap-around uses the list size at that
     * moment, and mainItems must already exist then.
     */
    private int SizeSovalat = sovalat_konkur_activity.mainItems.size();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sovalat_content_page);


        Db=MainActivity.Db;

        // With no extra the index is -1, and getSoval would then fail on mainItems.get(-1), so the
        // caller must pass a valid index.
        int x =getIntent().getIntExtra(SovalatContentExteraKey,-1);

        findViews();
        findViewById(R.id.SovalatBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Next.setOnClickListener(NextBack);
        Back.setOnClickListener(NextBack);


        setFonts();
        getSoval(x);
        Fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soval temp = sovalat_konkur_activity.mainItems.get(CurrentQ) ;
                int f  =temp.Fav;
                // Same toggle as the list adapters: 0 becomes 1 and any other value becomes 0; the
                // list item is updated too, so later reads of mainItems see the new flag.
                f= f==0?1:0;

                Fav.setImageResource(f==0?R.drawable.favoff:R.drawable.favon);
                Db.FavSoval(temp.ID,f);

                temp.Fav=f;

            }
        });
    }

    // moves to the next or previous question, wrapping around at both ends
    View.OnClickListener NextBack=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.SovalatNextSoval:
                    int c=CurrentQ+1;
                    // Example with 10 questions: from index 9, c is 10, which becomes 0.
                    if(c>= SizeSovalat)
                        c=0;
                    getSoval(c);
                    break;
                case R.id.SovalatBacksoval:
                    c=CurrentQ-1;
                    // Example with 10 questions: from index 0, c is -1, which becomes 9.
                    if(c<0)
                        c= SizeSovalat-1;
                    getSoval(c);
                    break;
            }
        }
    };


    private void setFonts() {
        Tools.ChengFont(Qn,FontZ,1);
        Tools.ChengFont(QT,FontZ,0);
        Tools.ChengFont(Knkur,FontZ,0);
        Tools.ChengFont(Next,FontZ,0);
        Tools.ChengFont(Back,FontZ,0);
        Tools.ChengFont(Cga,FontZ,0);
        Tools.ChengFont(Cgb,FontZ,0);
        Tools.ChengFont(Cgj,FontZ,0);
        Tools.ChengFont(Cgd,FontZ,0);
        Tools.ChengFont(QText,FontM,0);
    }

    private void findViews() {
        Qn=(TextView)findViewById(R.id.SovalatQN);
        QT=(TextView)findViewById(R.id.SovalatQType);
        Knkur=(TextView)findViewById(R.id.SovalatQK);
        QText=(TextView)findViewById(R.id.SovalatQText);
        Cga=(CheckBox)findViewById(R.id.SovalCheckA);
        Cgb=(CheckBox)findViewById(R.id.SovalCheckB);
        Cgd=(CheckBox)findViewById(R.id.SovalCheckDal);
        Cgj=(CheckBox)findViewById(R.id.SovalCheckJim);
        Fav=(ImageView) findViewById(R.id.SovalatFav);
        Next=(TextView) findViewById(R.id.SovalatNextSoval);
        Back=(TextView)findViewById(R.id.SovalatBacksoval);
    }


    private void getSoval(int x)
    {

        soval temp= sovalat_konkur_activity.mainItems.get(x);


        // Shows the zero-based index, so the first question reads 0.
        Qn.setText(x + "");
        Tools.setReshte(temp.Type, QT);
        Knkur.setText(temp.getKonkor());
        QText.setText(temp.Qusttion);

        Cga.setText(temp.GozineA);
        Cgb.setText(temp.GozineB);
        Cgj.setText(temp.GozineJim);
        Cgd.setText(temp.GozineDal);


        int f = temp.Fav;
        if(f==0)
            Fav.setImageResource(R.drawable.favoff);
        else
            Fav.setImageResource(R.drawable.favon);

        int Pasokh  =temp.Answer;

        // Answer values 1 to 4 check A, B, Jim and Dal in that order, so 3 maps to Cgj and 4 to
        // Cgd; any other value leaves all four unchecked.
        Cga.setChecked(Pasokh == 1);
        Cgb.setChecked(Pasokh==2);
        Cgj.setChecked(Pasokh==3);
        Cgd.setChecked(Pasokh==4);


        // Set only after every view is filled for x, so CurrentQ always matches what is shown.
        CurrentQ=x;

    }





}
