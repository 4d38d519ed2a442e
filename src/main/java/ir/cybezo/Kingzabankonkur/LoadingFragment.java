package ir.cybezo.Kingzabankonkur;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shown by AzmoonActivity between the exam steps. Its image is cycled by Loading while Load is set.
 */
public class LoadingFragment extends Fragment {

    /**
     * Read by Loading.run on its own thread. Set when the view appears; cleared by AzmoonActivity
     * once the next step is committed, and when the view goes.
     */
    public static boolean Load = false;
    /**
     * Whether this showing has started its Loading thread. ShowLoading clears it before each showing.
     */
    public boolean run = false;
    /** The background colour thread of the current view, interrupted when the view goes. */
    Thread colors;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loading, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, on the main thread, whose looper it posts the colors to.
        colors = new Thread(new Tools.ChengBackgroundColorTheread((RelativeLayout) view));
        colors.start();
        if (!run) {
            run = true;
            Load = true;
            new Thread(new Loading((ImageView) view.findViewById(R.id.LoadingImage))).start();
        }
    }

    @Override
    public void onDestroyView() {
        Load = false;
        colors.interrupt();
        super.onDestroyView();
    }
}
