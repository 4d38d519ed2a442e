/*
 * Binds a list of Word objects to loghatiew rows, showing each word, its translation and a
 * favourite icon. The owning activity assigns items directly before calling setAdapter. getView
 * reuses rows through a Holder stored in the row's tag. Tapping the icon or long-pressing the row
 * both go through Fav, which flips the item's fav flag, swaps the icon, shows a toast and saves
 * the value with favWord.
 */
package ir.cybezo.Kingzabankonkur.Word;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.cybezo.Kingzabankonkur.MainActivity;
import ir.cybezo.Kingzabankonkur.R;
import ir.cybezo.Kingzabankonkur.Tools;
import ir.cybezo.Kingzabankonkur.myDatabase;

import java.util.ArrayList;

public class WordAdapter extends BaseAdapter {
    /**
     * The Word objects are changed in place by Fav, so redrawn rows keep the toggled flag without
     * reloading.
     */
    ArrayList<Word> items = new ArrayList<>();
    myDatabase Db;

    Typeface FontZ;
    Typeface FontM;
    Context c;


    public WordAdapter(Context c) {
        this.c = c;
        Db = MainActivity.Db;
        FontZ = Typeface.createFromAsset(c.getAssets(), "fonts/Z.ttf");
        FontM = Typeface.createFromAsset(c.getAssets(), "fonts/M.ttf");


    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Word item = items.get(position);

        TextView Word, Translation;
        ImageView Fav;

        // Fonts are applied only when a row is inflated, because a recycled row still carries
        // them.
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.loghatiew, null);
            Word = (TextView) convertView.findViewById(R.id.loghatWrod);
            Translation = (TextView) convertView.findViewById(R.id.loghatTranslation);
            Fav = (ImageView) convertView.findViewById(R.id.loghatfav);
            convertView.setTag(new Holder(Word, Translation, Fav));
            Tools.ChengFont(Word, FontM, 0);
            Tools.ChengFont(Translation, FontM, 0);
        } else {
            Holder hold = (Holder) convertView.getTag();
            Word = hold.Word;
            Translation = hold.Translation;
            Fav = hold.Fav;
        }
        // The position is rewritten on every bind because a recycled icon may belong to a
        // different row now; for example, a view first used at position 0 and reused at 12 gets
        // tag 12, which Fav reads back.
        Fav.setTag(position);
        Fav.setOnClickListener(favClick);
        CHengFav(item.fav, Fav);
        Word.setText(item.Word);
        Translation.setText(item.Translation);
        // The row's tag is its Holder, so a long press toggles that row's icon; returning false
        // leaves the event unconsumed.
        convertView.setOnLongClickListener(LongClick);
        return convertView;
    }


    View.OnClickListener favClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fav(v);
        }
    };
    View.OnLongClickListener LongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Holder hold = (Holder) v.getTag();
            Fav(hold.Fav);
            return false;
        }
    };


    /**
     * Toggles by case: 0 becomes 1 and shows "Added", any other value becomes 0. The icon, the
     * in-memory item and the stored flag are all updated, keyed by the item's ID.
     */
    public void Fav(View v) {
        int p = (int) v.getTag();
        Word temp = items.get(p);
        int F = temp.fav;
        if (F == 0) F = 1;
        else F = 0;
        if (F == 1)
            Toast.makeText(c, "Added to Favorits", Toast.LENGTH_SHORT).show();
        else Toast.makeText(c, "Removed from Favorits", Toast.LENGTH_SHORT).show();

        CHengFav(F, (ImageView) v);
        temp.fav = F;
        Db.favWord(temp.ID, F);
    }

    /**
     * Zero shows the off image and any other value shows the on image.
     */
    public void CHengFav(int Fav, ImageView v) {
        if (Fav == 0) v.setImageResource(R.drawable.fav_loghat_off);
        else v.setImageResource(R.drawable.fav_loghat_on);
    }


    /**
     * Caches a row's three child views so findViewById runs only once per inflated row.
     */
    class Holder {
        public TextView Word;
        public TextView Translation;
        public ImageView Fav;

        public Holder(TextView W, TextView T, ImageView f) {
            this.Word = W;
            this.Translation = T;
            this.Fav = f;
        }
    }
}
