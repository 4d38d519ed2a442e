/*
 * Static helpers shared by the screens. They label a TextView with a colour and text for question
 * types 0 to 2, set a favourite icon, apply a typeface and return the shorter side of the screen.
 * Run posts to the main looper, which then starts a new thread that calls the callback, so the
 * callback itself runs off the UI thread. ChengBackgroundColorTheread moves a layout's background
 * colour one channel step every 150 ms toward random targets and posts each colour through its
 * handler.
 */
package ir.cybezo.Kingzabankonkur;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class Tools  {


    public static int GeramerColor= Color.parseColor("#bbf1ff");
    public static int LoghatColor=Color.parseColor("#f3ff6a");
    public static int CloseColor=Color.parseColor("#ff5252");
    /**
     * Number 0, 1 or 2 selects LoghatColor, GeramerColor or CloseColor together with a matching
     * label; any other number leaves the view unchanged.
     */
    public static void setReshte(int Number,TextView Reshte){
        switch (Number){
            case 0:
                Reshte.setTextColor(LoghatColor);
                Reshte.setText("\u0644\u063a\u062a");
                break;

            case 1:
                Reshte.setTextColor(GeramerColor);
                Reshte.setText("\u06af\u0631\u0627\u0645\u0631");
                 break;
            case 2:
                Reshte.setTextColor(CloseColor);
                Reshte.setText("\u06a9\u0644\u0648\u0633 \u062a\u0633\u062a");
                break;
        }
    }

    /**
     * Reads the system display metrics, so the result is in pixels; for example, a 1080 by 1920
     * screen gives 1080.
     */
    public static int getFitRectangle(){
        int W =  Resources.getSystem().getDisplayMetrics().widthPixels;
        int H = Resources.getSystem().getDisplayMetrics().heightPixels;

        return (H<W)? H:W;
    }

    /**
     * A fav of 0 shows the off icon and 1 shows the on icon; any other value leaves the image as
     * it was.
     */
    public static void setSovalFav(int fav,ImageView img){
        if(fav==0)
            img.setImageResource(R.drawable.favesmall_off);
        if(fav==1)
             img.setImageResource(R.drawable.favsmall_on);
    }
   /**
    * Bold==1 passes Typeface.BOLD; any other value keeps the font's default style.
    */
   public static void ChengFont(TextView text,Typeface font,int Bold){
        if(Bold==1)
            text.setTypeface(font,Typeface.BOLD);
        else
            text.setTypeface(font);
    }

    /**
     * The main-thread post only starts a worker thread, and onUi.run itself executes on that new
     * thread, so it must not touch views directly.
     */
    static public void Run(final RunThisMethodOnUi onUi){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        onUi.run();
                    }
                }).start();
            }
        });
    }

    /**
     * Thread that calls the given callback once from run.
     */
    private static class RUNUITHERAD extends Thread {
        RunThisMethodOnUi onUi;
        public RUNUITHERAD(RunThisMethodOnUi onUi){this.onUi=onUi;}
        @Override
        public void run() {
            onUi.run();
        }
    }
    static public interface RunThisMethodOnUi{
        public void run();
    }

    static class ChengBackgroundColorTheread implements Runnable{

        /**
         * Static, so all instances share one current colour, starting at (30, 20, 55).
         */
        static int CurR=30,CurG=20,CurB=55;
        static Random rand=new Random();
        int Red=0,Green=0,Blue=0;
        /**
         * A Handler built without a looper binds to the constructing thread's looper, so this
         * object must be created on a thread that has one, such as the main thread, for the posted
         * colour updates to reach the view.
         */
        Handler handler=new Handler();
        RelativeLayout Rele;
        public ChengBackgroundColorTheread(RelativeLayout Rele){
            this.Rele=Rele;
        }

        /**
         * Targets fall in the ranges red 0 to 79, green 15 to 94 and blue 10 to 89.
         */
        public void  CreateNewColor(){
            Red=rand.nextInt(80);
            Green=rand.nextInt(80)+15;
            Blue=rand.nextInt(80)+10;
        }
        // Moves the current color one step toward the target, picking a new target when reached
        public void ChengColor(){
            if(CurR==Red && CurG==Green && CurB==Blue){

                CreateNewColor();
            }
            // Only one channel moves per call: red first, then green, then blue. For example, from
            // (30, 20, 55) toward (32, 20, 50) the calls give (31, 20, 55), then (32, 20, 55),
            // then blue falls to 50 one step at a time, and after that a new target is drawn.
            if(CurR!=Red)
                 CurR=CurR<Red?CurR+1:CurR-1;
            else if(CurG!=Green)
                CurG=CurG<Green?CurG+1:CurG-1;
            else if(CurB!=Blue)
                CurB=CurB<Blue?CurB+1:CurB-1;
        }

        @Override
        public void run() {

            // Runs until the thread is interrupted.
            while (true){
                try {
                    Thread.sleep(150);
                    ChengColor();

                    // The posted runnable reads the static CurR, CurG and CurB when the main
                    // thread runs it, not when it was posted.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Rele.setBackgroundColor(Color.rgb(CurR,CurG,CurB));
                        }
                    });

                } catch (InterruptedException e) {
                    return;
                }

            }
        }
    }
}
