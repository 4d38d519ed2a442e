/*
 * Runnable meant for a background thread; it animates an ImageView through three drawables while
 * LoadingFragment.Load stays true. Each frame is posted to the main looper and followed by a 200
 * ms sleep. The flag is checked only after a full pass of three frames, so after it is cleared the
 * animation can go on for up to about 600 ms.
 */
package ir.cybezo.Kingzabankonkur;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

public class Loading implements Runnable {
    ImageView Loading;

    public Loading(ImageView loading) {
        Loading = loading;
    }
    /**
     * Bound to the main looper, so setImageResource runs on the UI thread even though run() works
     * on another thread.
     */
    Handler handelr=new Handler(Looper.getMainLooper());
    public boolean Run=false;
    @Override
    public void run() {
            int x = 0;
            // Cycles through the three loading images while loading is active
            while (LoadingFragment.Load) {
                x++;
                SetLoadingImg loadingImg = new SetLoadingImg();
                try {

                    Log.d("BoooM", x + "");
                    loadingImg.img = 0;
                    handelr.post(loadingImg);
                    Thread.sleep(200);
                    loadingImg.img = 1;
                    handelr.post(loadingImg);
                    Thread.sleep(200);
                    loadingImg.img = 2;
                    handelr.post(loadingImg);

                    Thread.sleep(200);
                }catch (Exception e){}
            }

    }

    /**
     * Runs on the main thread and shows load1, load2 or load3 for img 0, 1 or 2; any other value
     * leaves the image unchanged.
     */
    class SetLoadingImg implements Runnable {
        int img = 0;
        @Override
        public void run() {
            if (img == 0) {
                Loading.setImageResource(R.drawable.load1);
            }else if( img==1){
                Loading.setImageResource(R.drawable.load2);
            }else if(img==2){
                Loading.setImageResource(R.drawable.load3);
            }
        }
    }
}
