/*
 * Serializable record for one exam question: four option texts, the answer number, ids and filter
 * values, plus a label builder.
 */
package ir.cybezo.Kingzabankonkur.SovalatKonkur;

import java.io.Serializable;

public class soval implements Serializable
{  public String GozineA;
   public String GozineB;
   public String GozineJim;
   public String GozineDal;
   public int Answer;
   public String Qusttion;
   public int ID;
   public int Fav;
   public int Type;
   public int Reshte;
   public int year;
   public soval()
   {}
   public soval(int id,int reshte,int year,int answer,String qusttion)
   {
	   ID=id;
	   Reshte=reshte;
	   this.year=year;
	   Answer=answer;
	   Qusttion=qusttion;
   }
   
   /**
    * Appends a track word chosen by Reshte 0 to 3, then the year. Any other Reshte, such as 5,
    * adds no track word, giving the base text followed directly by the year.
    */
   public String getKonkor()
   {
	   String temp="\u06a9\u0646\u06a9\u0648\u0631";
	   if(Reshte==0)
		   temp+=" \u0631\u06cc\u0627\u0636\u06cc ";
	   else if(Reshte==1)
		   temp+=" \u062a\u062c\u0631\u0628\u06cc ";
	   else if(Reshte==2)
		   temp+=" \u0627\u0646\u0633\u0627\u0646\u06cc ";
	   else if(Reshte==3)
		   temp+=" \u062a\u062e\u0635\u0635\u06cc ";
	   
	   return temp+year;
	   
   }
   
}
