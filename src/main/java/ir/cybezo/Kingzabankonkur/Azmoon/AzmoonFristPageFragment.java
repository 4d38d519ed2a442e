package ir.cybezo.Kingzabankonkur.Azmoon;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import ir.cybezo.Kingzabankonkur.AzmoonActivity;
import ir.cybezo.Kingzabankonkur.MainActivity;
import ir.cybezo.Kingzabankonkur.R;
import ir.cybezo.Kingzabankonkur.Tools;

public class AzmoonFristPageFragment extends Fragment{

    EditText Time,Tedad;
    Typeface FontZ = MainActivity.FontZ;

    /**
     * Passed to AzmoonPage. It follows the checkbox each time the box changes.
     */
    private boolean saveindb = true;

    /**
     * Keeps the question count between 5 and 50. The check runs only when text is inserted, and a
     * single typed digit is left for the next one; the focus listener raises it to 5. The
     * replacement text is in range, so the watcher does not loop.
     */
    TextWatcher WatchTedad = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(count > 0 && Integer.parseInt(s.toString())>50){
                Tedad.setText("50");
            }
            else if(count > 0 && s.length() > 1 && Integer.parseInt(s.toString())<5){
                Tedad.setText("5");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Keeps the time between 30 and 60, checked the same way as the count, so 45 can be typed digit
     * by digit.
     */
    TextWatcher WatchTime = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(count > 0 && Integer.parseInt(s.toString())>60){
                Time.setText("60");
            }
            else if(count > 0 && s.length() > 1 && Integer.parseInt(s.toString())<30){
                Time.setText("30");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.azmoon_frist_page,null);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Time = (EditText) v.findViewById(R.id.AzmoonTime);
        Tedad = (EditText) v.findViewById(R.id.AzmoonTedadSovalat);
        Time.addTextChangedListener(WatchTime);
        Tedad.addTextChangedListener(WatchTedad);


        Time.setOnFocusChangeListener(focusChangeListener);
        Tedad.setOnFocusChangeListener(focusChangeListener);

        CheckBox ZakhriPasokhHayeEshtebah = (CheckBox) v.findViewById(R.id.AzmoonZakhriPasokhHayeEshtebah);
        ZakhriPasokhHayeEshtebah.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 saveindb = isChecked;
            }
        });

        v.findViewById(R.id.AzmoonT8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the fields gives an empty or too small one its minimum. They are then
                // parsed and AzmoonPage is called on a new thread, not the UI thread.
                Tedad.clearFocus();
                Time.clearFocus();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ((AzmoonActivity) getActivity()).AzmoonPage(Integer.parseInt(Tedad.getText().toString()),
                                Integer.parseInt(Time.getText().toString()),
                                saveindb);
                    }
                }).start();
            }
        });

        ChengFonts(v);
    }

    private void ChengFonts(View v){
        Tools.ChengFont((TextView)v.findViewById(R.id.AzmoonT1),FontZ,1);
        Tools.ChengFont((TextView)v.findViewById(R.id.AzmoonT2),FontZ,1);
        Tools.ChengFont((TextView)v.findViewById(R.id.AzmoonT3),FontZ,1);

        Tools.ChengFont((TextView)v.findViewById(R.id.AzmoonT4),FontZ,0);
        Tools.ChengFont((TextView)v.findViewById(R.id.AzmoonT5),FontZ,0);
        Tools.ChengFont((TextView)v.findViewById(R.id.AzmoonT6),FontZ,0);
        Tools.ChengFont((TextView)v.findViewById(R.id.AzmoonT7),FontZ,0);
        Tools.ChengFont((TextView)v.findViewById(R.id.AzmoonT8),FontZ,0);
    }

    /**
     * A field that is left empty or below its minimum gets the minimum (5 or 30) when it loses
     * focus. Deleting text is not checked by the watchers.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int Id = v.getId();
            if(!hasFocus) {
                if (Id == R.id.AzmoonTedadSovalat) {
                    if (String.valueOf(Tedad.getText()).length() <= 0 || Integer.parseInt(String.valueOf(Tedad.getText())) < 5)
                        Tedad.setText("5");
                }
                else if (Id == R.id.AzmoonTime) {
                    if (String.valueOf(Time.getText()).length() <= 0 || Integer.parseInt(String.valueOf(Time.getText())) < 30)
                        Time.setText("30");
                }
            }
        }
    };

}
