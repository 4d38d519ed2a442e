/*
 * SQLiteAssetHelper subclass for the database "Zabandb", version 1, which holds the question,
 * answer-option, word and macaddress tables. Each method builds its SQL by string concatenation
 * and runs it on the writable database. Cursor rows are copied by column position into soval,
 * sovalatAzmoon or Word objects, so each SELECT's column order must match the indexes read. Most
 * methods also store the writable handle in the public DB field, which AzmoonActivity uses
 * directly.
 */
package ir.cybezo.Kingzabankonkur;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import ir.cybezo.Kingzabankonkur.SovalatKonkur.soval;
import ir.cybezo.Kingzabankonkur.Word.Word;

import java.util.ArrayList;

public class myDatabase extends SQLiteAssetHelper {

     /**
      * Null until one of the assigning methods runs. AzmoonActivity calls execSQL on it directly
      * and so relies on an earlier call, such as IsMacMatch from MainActivity.
      */
     public SQLiteDatabase DB=null;

    public myDatabase(Context context) {
        super(context, "Zabandb", null, 1);
    }

      /**
       * The first form applies when Qurey is the "" literal and orders all rows by year, then
       * type. Otherwise Qurey is appended after the join, as when AzmoonActivity passes " where
       * Question.ID=4 Or Question.ID=9".
       */
      public ArrayList<soval> getAllSovalat(String Qurey) {
        String s="";
        if(Qurey=="")
           s = " Select Question.ID,Question.Qustion,GozineAlef,GozineBe,GozineJim,GozineDal," +
                "Reshte,year,type,IsFav,Gozineha.WichIsAnswer from Question inner join Gozineha on Question.ID=Gozineha.ID ORDER BY year,type";
        else
            s="Select Question.ID,Question.Qustion,GozineAlef,GozineBe,GozineJim,GozineDal," +
                    "Reshte,year,type,IsFav,Gozineha.WichIsAnswer from Question inner join Gozineha on Question.ID=Gozineha.ID "+Qurey;

        ArrayList<soval> items=new ArrayList<>();
        Cursor c=getWritableDatabase().rawQuery(s,null);
        c.moveToFirst();
        int Count=c.getCount();

        // Indexes 0 to 10 follow the SELECT list order. The loop runs getCount times, so an empty
        // result yields an empty list.
        for (int i=0;i<Count;i++,c.moveToNext()){
            soval temp=new soval();
            temp.ID=c.getInt(0);
            temp.Qusttion=c.getString(1);
            temp.GozineA=c.getString(2);
            temp.GozineB=c.getString(3);
            temp.GozineJim=c.getString(4);
            temp.GozineDal=c.getString(5);
            temp.Reshte=c.getInt(6);
            temp.year=c.getInt(7);
            temp.Type=c.getInt(8);
            temp.Fav=c.getInt(9);
            temp.Answer=c.getInt(10);
            items.add(temp);

        }
        c.close();

        return items;
    }
/**
 * Writes Fav into IsFav for the one question with this ID; the icon helper Tools.setSovalFav
 * recognises only 0 and 1.
 */
public void FavSoval(int ID,int Fav){

    DB=getWritableDatabase();
    DB.execSQL("update Question set IsFav="+Fav+" where ID="+ID);

}
    /**
     * Returns an array of exactly Tedad questions in random order, drawn from the join of Question
     * and Gozineha and filtered by Where.
     */
    public sovalatAzmoon[] select4Azmoon(int Tedad,String Where){

        DB=getWritableDatabase();

        sovalatAzmoon[] sovalat=new sovalatAzmoon[Tedad];
        Cursor c=DB.rawQuery("Select count(*) from Question where Question.TestCount =0",null);
        c.moveToFirst();
        int count=c.getInt(0);
        c.close();
        // When fewer than Tedad questions still have TestCount 0, all of those are set to 1 before
        // the selection.
        if (count<Tedad){
            DB.execSQL("UPDATE Question Set TestCount=1 where Question.TestCount=0");

        }
        // Where sits between the join and ORDER BY random(), so it must be empty or a complete
        // WHERE clause; the order changes on each call.
        c=DB.rawQuery("select Question.ID,Question.Qustion,Question.year,Question.type,Gozineha.GozineAlef,"+
                "Gozineha.GozineBe,Gozineha.GozineJim,Gozineha.GozineDal,Gozineha.WichIsAnswer from Question  "+
        "INNER JOIN Gozineha on Question.ID=Gozineha.ID "+ Where+" ORDER BY random()", null);
        c.moveToFirst();
            // Reads Tedad rows without checking getCount, so the query must return at least Tedad
            // rows.
            for (int i = 0; i < Tedad; i++) {
                sovalatAzmoon temp=new sovalatAzmoon();
                temp.ID=c.getInt(0);
                temp.Soval=c.getString(1);
                temp.Sal=c.getInt(2);
                // The type column is read as a string and parsed, so it must hold an integer.
                temp.QType=Integer.parseInt(c.getString(3));
                temp.GozineA=c.getString(4);
                temp.GozineB=c.getString(5);
                temp.GozineC=c.getString(6);
                temp.GozineD=c.getString(7);
                temp.Javab=c.getShort(8);
                sovalat[i]=temp;
                c.moveToNext();
            }
        c.close();
    return sovalat;
    }


    /**
     * where is either empty for all words or a complete WHERE clause placed before the
     * alphabetical ORDER BY. Columns 0, 1, 2 and 4 are read, with column 4 as the favourite flag.
     */
    public ArrayList<Word> selectAllwords(String where){
        DB=getWritableDatabase();
        ArrayList<Word> Words=new ArrayList<>();
        String Query="select * from Words ORDER BY Words.Word ";
        if(where!="")
            Query="select * from Words "+where+" ORDER BY Words.Word";
        Cursor c=DB.rawQuery(Query,null);
        c.moveToFirst();
        int count=c.getCount();
        for (int i=0;i<count;i++){
            Word temp=new Word();
            temp.ID=c.getInt(0);
            temp.Word=c.getString(1);
            temp.Translation=c.getString(2);
            temp.fav=c.getInt(4);
            Words.add(temp);
            c.moveToNext();
        }
        c.close();
        return Words;
    }
    public void favWord(int ID,int Fav){
        DB=getWritableDatabase();
        DB.execSQL("update Words set IsFav="+Fav+" where ID="+ID);
    }

    // Stores the MAC address on first call; afterwards reports whether it matches the stored one
    public boolean IsMacMatch(String mac){

        // Starts true, so the first call, which finds the table empty and inserts mac, accepts the
        // device.
        boolean z=true;
        DB=getWritableDatabase();
        Cursor c=DB.rawQuery("select * from macaddress",null);
        if(c.getCount()==0){
            DB.execSQL("INSERT into macaddress (macaddress)values('"+mac+"')");
        }
        else {
            c.moveToFirst();
            String Dbmac;
            // Only the first column of the first row is compared, using equals, so a difference in
            // letter case counts as a mismatch.
            Dbmac = c.getString(0);
            z = Dbmac.equals(mac) ? true : false;
        }

        return z;
    }

}
