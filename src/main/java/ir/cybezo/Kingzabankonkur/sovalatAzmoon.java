/*
 * Holds one exam question as myDatabase.select4Azmoon fills it: text, four options, answer number
 * in Javab, year in Sal and type in QType. whichIsCheked starts at -1. getKonkur returns a fixed
 * string, and getSal puts a fixed label before Sal.
 */
package ir.cybezo.Kingzabankonkur;

public  class sovalatAzmoon

  {
    public int Postion;
    public String Soval;
    public int Sal;
    public int Javab;
    public String GozineA;
    public String GozineB;
    public String GozineC;
    public String GozineD;
    public int Knkur;
    public int Reshte;
    public int QType;
    public int whichIsCheked=-1;
    public int ID;
    public String getKonkur(){

        return "ریاضی";
    }
    public String getSal(){
        return " سال "+Sal;
    }

}
