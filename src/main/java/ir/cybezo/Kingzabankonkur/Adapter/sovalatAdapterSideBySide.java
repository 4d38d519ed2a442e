/*
 * Binds the same soval list as the row-by-row adapter, but each side_by_side_veiw cell shows only
 * the zero-based number, subject, exam label and favourite icon, without the question text. Views
 * are found once per inflated cell and kept in a Holder tag, and fonts and the click listener are
 * set only then. Tapping the icon calls Fav, which uses the position stored in the icon's tag to
 * flip that item's flag.
 */
package ir.cybezo.Kingzabankonkur.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.cybezo.Kingzabankonkur.MainActivity;
import ir.cybezo.Kingzabankonkur.R;
import ir.cybezo.Kingzabankonkur.SovalatKonkur.soval;
import ir.cybezo.Kingzabankonkur.Tools;
import ir.cybezo.Kingzabankonkur.myDatabase;

import java.util.ArrayList;

public class sovalatAdapterSideBySide extends BaseAdapter {
    /**
     * Stored by reference, so flags changed in Fav are seen by whoever else holds this list.
     */
    public ArrayList<soval> items;
    Context c;
    myDatabase Db;
    Typeface FontZ=MainActivity.FontZ , FontM=MainActivity.FontM;

    public sovalatAdapterSideBySide(Context c, ArrayList<soval> mainItems)
    {
        this.c=c;
        // Taken from MainActivity's static field at construction, so it must already be set.
        Db=MainActivity.Db;
        items=mainItems;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        soval item=items.get(position);
        View v = convertView;
        ImageView Fav;
        TextView RowNumber,QT,TKonkur;
        // Only a fresh inflation sets fonts and the listener; recycled cells already carry both.
        if(v==null)
        {
            v= LayoutInflater.from(c).inflate(R.layout.side_by_side_veiw,null);
            Fav=(ImageView) v.findViewById(R.id.sideBysideFav);
            RowNumber=(TextView) v.findViewById(R.id.sidBysidRowNumber);
            QT=(TextView)v.findViewById(R.id.sideBysideQType);
            TKonkur=(TextView)v.findViewById(R.id.sidBysideQKonkur);
            Tools.ChengFont(QT,FontZ,0);
            Tools.ChengFont(TKonkur,FontZ,0);
            Tools.ChengFont(RowNumber,FontZ,1);
            Fav.setOnClickListener(Favclick);
            Holder holder = new Holder(RowNumber,QT,TKonkur,Fav);
            v.setTag(holder);
        }
        else {
            Holder holder = (Holder) v.getTag();
            RowNumber=holder.RowNumber;
            QT=holder.QT;
            TKonkur=holder.TKonkur;
            Fav=holder.Fav;
        }

        // the row position is read back in Fav(View)
        Fav.setTag(position);
        Tools.setSovalFav(item.Fav,Fav);
        TKonkur.setText(item.getKonkor());
        Tools.setReshte(item.Type,QT);
        // Zero-based, so the first cell reads 0.
        RowNumber.setText(position+"");

        return v;
    }
    View.OnClickListener Favclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fav(v);
        }
    };
    public void Fav(View v) {
        int pos = (int) v.getTag();
        int f = items.get(pos).Fav;
        // 0 becomes 1 and any other value becomes 0, so a stored 2 turns off.
        f = f==0?1:0;
        Tools.setSovalFav(f, (ImageView) v);
        // Writing the flag back to the item makes the next bind of this cell show the new state.
        items.get(pos).Fav=f;
        Db.FavSoval(items.get(pos).ID,f);

    }

    class Holder
    {
        TextView RowNumber = null, QT = null, TKonkur = null;
        ImageView Fav;

        public Holder(TextView RowNumber,TextView QT, TextView TKonkur , ImageView img)
        {
            this.RowNumber=RowNumber;
            this.QT=QT;
            this.TKonkur=TKonkur;
            Fav=img;
        }

    }
}
