/*
 * Binds a list of soval questions to rows showing a zero-based row number, question text, subject
 * label, exam label and a favourite icon. getView inflates row_by_row only when no recycled view
 * is given, caches the found views in a Holder tag and sets fonts and the click listener once.
 * Later binds only refresh the data. Tapping the icon runs Fav, which flips that item's flag in
 * the list, on the icon and through Db.FavSoval.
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

public class sovalatAdapterRowByRow extends BaseAdapter {
    /**
     * Stored by reference, not copied, so the caller's list and the Fav flags written here are the
     * same objects; getCount and getView need it non-null.
     */
    public ArrayList<soval> items;
    Context c;
    /**
     * Db and both fonts are read from MainActivity's static fields when the adapter is
     * constructed, so those must be set before then.
     */
    myDatabase Db= MainActivity.Db;
    Typeface FontZ=MainActivity.FontZ , FontM=MainActivity.FontM;

    public sovalatAdapterRowByRow(Context c, ArrayList<soval> mainItems)
    {

        this.c=c;
        items=mainItems;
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
        soval item=items.get(position);
        TextView RowNumber=null,QustionText=null,QType=null,KType=null;
        ImageView Fav=null;
        View v = convertView;
        // Fonts and the listener are applied only at inflation; a recycled view keeps them, so the
        // else branch only fetches the cached views.
        if(v==null) {
            v = LayoutInflater.from(c).inflate(R.layout.row_by_row, null);
            Fav = (ImageView) v.findViewById(R.id.RowByRowFav);
            RowNumber = (TextView) v.findViewById(R.id.RowByRowRnumber);
            QustionText = (TextView) v.findViewById(R.id.RowByRowQText);
            QType = (TextView) v.findViewById(R.id.RowByRowQType);
            KType = (TextView) v.findViewById(R.id.RowByRowTKonkur);
            Holder hold = new Holder(RowNumber, QustionText, QType, KType, Fav);
            v.setTag(hold);
            Tools.ChengFont(QType,FontZ,0);
            Tools.ChengFont(KType,FontZ,0);
            Tools.ChengFont(RowNumber,FontZ,1);
            Tools.ChengFont(QustionText,FontM,0);
            Fav.setOnClickListener(Favclick);
        }
        else {
            Holder hold = (Holder) v.getTag();
            RowNumber = hold.RowNumber;
            QustionText = hold.QustionText;
            QType = hold.QType;
            KType = hold.KType;
            Fav = hold.Fav;
        }

        // the row position is read back in Fav(View)
        Fav.setTag(position);

        Tools.setSovalFav(item.Fav, Fav);

        Tools.setReshte(item.Type,QType);

        KType.setText(item.getKonkor());

        QustionText.setText(item.Qusttion);

        // Shows the zero-based position, so the first row reads 0.
        RowNumber.setText(position+"");

        return v;
    }
    View.OnClickListener Favclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fav(v);
        }
    };

    private void Fav(View v) {
        int pos = (int) v.getTag();
        int f = items.get(pos).Fav;
        // Any value other than 0 counts as on: 0 becomes 1, while 1 or 2 becomes 0.
        f = f==0?1:0;
        Tools.setSovalFav(f, (ImageView) v);
        // Updating the list item too keeps the icon correct when this row is rebound after
        // scrolling.
        items.get(pos).Fav=f;
        Db.FavSoval(items.get(pos).ID,f);

    }

    class Holder
    {
        TextView RowNumber,QustionText,QType,KType;
        ImageView Fav;
        public Holder(TextView RowNumber,TextView QustionText, TextView QType, TextView KType,ImageView Fav)
        {

            this.RowNumber=RowNumber;
            this.QustionText=QustionText;
            this.QType=QType;
            this.KType=KType;
            this.Fav=Fav;
        }
    }

}
