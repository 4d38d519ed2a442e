/*
 * Builds a filter dialog in which each checkbox fills one slot of three string arrays (question
 * type, exam track, year) with an SQL condition, or empties it. Pressing the search button joins
 * the filled slots into a WHERE clause via CreatSerchStringe and passes it to Db.getAllSovalat.
 * The resulting list goes to the owning activity's UpdateList, and then the dialog closes. Two
 * radio buttons set isJustFavs, which adds a favourites condition. The arrays must exist before
 * any checkbox can fire, and the clause reflects whatever state the listeners have left in them.
 */
package ir.cybezo.Kingzabankonkur.SovalatKonkur;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.cybezo.Kingzabankonkur.MainActivity;
import ir.cybezo.Kingzabankonkur.R;
import ir.cybezo.Kingzabankonkur.Tools;
import ir.cybezo.Kingzabankonkur.myDatabase;

public class SearchDialog
{
	/**
	 * Owning screen; it receives the search results through UpdateList.
	 */
	sovalat_konkur_activity activity;
	AlertDialog Dialog;
	RadioButton radioFavAll;
	RadioButton RadioJustFavs;
	
	myDatabase Db;
	/**
	 * Read from MainActivity once, when this object is created; Dismis clears only this copy.
	 */
	Typeface FontZ=MainActivity.FontZ;
	
	/**
	 * Each slot belongs to one checkbox and holds either an SQL condition or an empty string. The
	 * slot counts (3 question types, 4 exam tracks, 5 years) must match the loop bounds in
	 * CreatSerchStringe.
	 */
	String[] konkurType;
	String[] Qtype;
	String[] years;
	
	/**
	 * Set only by FavChekers; false means favourites are not filtered.
	 */
	boolean isJustFavs=false;
	
	
   public SearchDialog(sovalat_konkur_activity c)
   {
	   activity=c;
	   Db=c.Db;
	   // Inflated without a parent because the AlertDialog attaches it through setView.
	   View v=LayoutInflater.from(c).inflate(R.layout.serch_dialog,null);
	   AlertDialog.Builder DialogBiuld=new AlertDialog.Builder(c);
	   DialogBiuld.setView(v);
	   Dialog=DialogBiuld.create();
	   
	   v.findViewById(R.id.serchSearchBut).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// The clause is built at click time, so it reflects every checkbox change made
					// since the dialog was shown.
					c.UpdateList(Db.getAllSovalat(CreatSerchStringe()));
			         Dialog.dismiss();
				}

			});
	   // Filled with empty strings rather than nulls because CreatSerchStringe calls length() on
	   // every slot.
	   Qtype=new String[]{"","",""};
	   konkurType=new String[]{"","","",""};
	   years=new String[]{"","","","",""};
	   radioFavAll=(RadioButton)v.findViewById(R.id.serchRadioFavAll);
	   RadioJustFavs=(RadioButton)v.findViewById(R.id.serchRadioJustFavs);
	   // Listeners are attached only after the arrays and radio fields exist, because the handlers
	   // write to them.
	   SetCheckedChengListeners(v);
	   FontChenger=new ChengDialogFont(v);
	   Tools.Run(FontChenger);
   }
  
   ChengDialogFont FontChenger;
  
   /**
    * Registers the shared CheckbBxClicked handler on all twelve filter checkboxes, which it tells
    * apart by view id, and FavChekers on the two radio buttons.
    */
   public void SetCheckedChengListeners(View v)
   {
	   
	  CheckBox kt=( CheckBox) v.findViewById(R.id.KonkurTypeEnsani);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  kt=( CheckBox) v.findViewById(R.id.KonkurTypeRiazi);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  
	  kt=( CheckBox) v.findViewById(R.id.KonkurTypeTajrobi);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  

	  kt=( CheckBox) v.findViewById(R.id.KonkurTypeTakhasosi);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  kt=( CheckBox) v.findViewById(R.id.Konkuryear90);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  kt=( CheckBox) v.findViewById(R.id.Konkuryear91);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  kt=( CheckBox) v.findViewById(R.id.Konkuryear92);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  kt=( CheckBox) v.findViewById(R.id.Konkuryear93);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  kt=( CheckBox) v.findViewById(R.id.Konkuryear94);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  kt=( CheckBox) v.findViewById(R.id.QTypeCloseTest);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  kt=( CheckBox) v.findViewById(R.id.QTypeGeramer);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  kt=( CheckBox) v.findViewById(R.id.QTypeLoghat);
	  kt.setOnCheckedChangeListener(CheckbBxClicked);
	  
	  radioFavAll.setOnCheckedChangeListener(FavChekers);
	  RadioJustFavs.setOnCheckedChangeListener(FavChekers);
	   
	   
   }
   
   
   
  public void Show()
  { 
	  Dialog.show();
	 
  }
  
  /**
   * Joins the non-empty slots within each group with OR, wraps each group in parentheses, and
   * chains the groups with "and" in the order type, track, year. Example: with QTypeLoghat,
   * QTypeGeramer and year 92 checked, the result is " where (Question.type=<QTypeLoghat> OR
   * Question.type=<QTypeGeramer>) and (Question.year=92) ORDER BY year,type". With nothing checked
   * and all questions selected, it returns the same empty clause that onCreate uses for the full
   * list.
   */
  public String  CreatSerchStringe()
  {
	 String Qt="";
	 String Ky="";
	 String Kt="";
	 String  temp;
	  for(int i=0;i<3;i++)
	  {
		  temp=Qtype[i];
		  if(temp.length()>0)
		  {
			  // The OR separator is added only when Qt already holds something, so a single
			  // selection has no leading OR.
			  Qt=Qt+ ((Qt.length()>0)?" OR ":"")+temp;
		  }
	  }
	  
	  if(Qt.length()>0)
	    Qt="("+Qt+")";
	  
	  
	  
	  for(int i=0;i<4;i++)
	  {
		  temp=konkurType[i];
		  if(temp.length()>0)
		  {
			  Kt=Kt+ ((Kt.length()>0)?" OR ":"")+temp;
		  }
	  }
	  
	  if(Kt.length()>0)
	    Kt="("+Kt+")";
	  
	  
	  
	  
	  
	  for(int i=0;i<5;i++)
	  {
		  temp=years[i];
		  if(temp.length()>0)
		  {
			  Ky=Ky+ ((Ky.length()>0)?" OR ":"")+temp;
		  }
	  }
	  
	  if(Ky.length()>0)
	    Ky="("+Ky+")";
	  
	  
	  String SearchString="";
	  
	  
	  
	  SearchString+=Qt;
	  
	  // Empty groups are skipped, and "and" is inserted only between two non-empty parts.
	  SearchString+=((Kt.length()>0 && SearchString.length()>0)?" and ":"")+Kt;
	  
	  
	  SearchString+=((Ky.length()>0 && SearchString.length()>0)?" and ":"")+Ky;
	  
	  // The favourites condition is appended here only when another filter exists; a
	  // favourites-only search is handled by the else-if below.
	  if(isJustFavs && SearchString.length()>0)
		  SearchString+=" and IsFav=1";
		  
		  
		  if(SearchString.length()>0)
			  SearchString=" where "+SearchString+" ORDER BY year,type";
		  else if(isJustFavs)
			  SearchString="where "+"IsFav=1 ORDER BY year,type";
		  else
			  SearchString="";
	  
	  return SearchString;
  }
  
  /**
   * One handler serves all filter checkboxes. Each id writes its own fixed slot when checked and
   * empties it when unchecked, so toggling a box twice leaves the arrays as they were. Slot index,
   * not handling order, decides the OR order: for example, Riazi is slot 0 even though Ensani is
   * handled first.
   */
  CompoundButton.OnCheckedChangeListener CheckbBxClicked=new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		  CheckBox c=(CheckBox)buttonView;
		  int i=c.getId();
		switch (i) {
		case R.id.KonkurTypeEnsani:
			 if(isChecked)
				 konkurType[2]="Question.Reshte="+MainActivity.KTypeEnsani;
			 else
				 konkurType[2]="";	
			break;
		case R.id.KonkurTypeRiazi:
			 if(isChecked)
				 konkurType[0]="Question.Reshte="+MainActivity.KTypeRiazi;
			 else
				 konkurType[0]="";			
			break;
		case R.id.KonkurTypeTajrobi:
			 if(isChecked)
				 konkurType[1]="Question.Reshte="+MainActivity.KTypeTajrobi;
			 else
				 konkurType[1]="";			
			break;
		case R.id.KonkurTypeTakhasosi:
			 if(isChecked)
				konkurType[3]="Question.Reshte="+MainActivity.KTypeTakhasosi;
			 else
				 konkurType[3]="";
			break;
			
		case R.id.Konkuryear94:
			 if(isChecked)
				 years[4]="Question.year="+94;
			 else
				 years[4]="";
			break;
		case R.id.Konkuryear93:
			if(isChecked)
				 years[3]="Question.year="+93;
			 else
				 years[3]="";
			break;	
		case R.id.Konkuryear92:
			 if(isChecked)
				 years[2]="Question.year="+92;
			 else
				 years[2]="";
			break;
		case R.id.Konkuryear91:
			 if(isChecked)
				 years[1]="Question.year="+91;
			 else
				 years[1]="";
			break;
		case R.id.Konkuryear90:
			 if(isChecked)
				 years[0]="Question.year="+90;
			 else
				 years[0]="";
			break;
			
		case R.id.QTypeLoghat:
			 if(isChecked)
				 Qtype[0]="Question.type="+MainActivity.QTypeLoghat;
			 else
				 Qtype[0]="";
			break;
		 case R.id.QTypeGeramer:
			 if(isChecked)
				 Qtype[1]="Question.type="+MainActivity.QTypeGeramer;
			 else
				 Qtype[1]="";
			break;
		 case R.id.QTypeCloseTest:
			 if(isChecked)
				 Qtype[2]="Question.type="+MainActivity.QTypeCloseTest;
			 else
				 Qtype[2]="";
			break;

		default:
			break;
		}
			
		}
	};
	/**
	 * Keeps the two radio buttons mutually exclusive by hand: checking one unchecks the other.
	 * Unchecking the other calls this handler again with isChecked false, which is ignored, so the
	 * calls do not loop.
	 */
	CompoundButton.OnCheckedChangeListener FavChekers=new CompoundButton.OnCheckedChangeListener() {
	
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			int ChekedId=buttonView.getId();
		      if(isChecked)
		      {
		    	  if(ChekedId==R.id.serchRadioJustFavs)
		    	  {
		    		  isJustFavs=true;
		    		  radioFavAll.setChecked(false);
		    	  }
		    	  else if(ChekedId==R.id.serchRadioFavAll)
		    	  {
		    		  isJustFavs=false;
		    		  RadioJustFavs.setChecked(false);
		    	  }
		    	  
		    	  
		      }
		
		}
	};

  /**
   * Called from the activity's onSaveInstanceState. Afterwards the font runnable and this font
   * copy are null, while the view and filter arrays are kept.
   */
  public void  Dismis()
  {
	  Dialog.cancel();
	  Dialog.dismiss();
	  FontChenger=null;
	  FontZ=null;
  }
  
 /**
  * Runnable passed to Tools.Run. It applies FontZ to the dialog's thirteen labels in normal style
  * and to the search button in bold. It holds only the inflated view, so it can run after the
  * constructor has returned.
  */
 class ChengDialogFont implements Tools.RunThisMethodOnUi
  {
	  View view;
	  public ChengDialogFont(View v)
	  {
		  view=v;
	  }
	@Override
	public void run() {
		
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT1), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT2), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT3), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT4), FontZ,Typeface.NORMAL);
		
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT5), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT6), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT7), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT8), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT9), FontZ,Typeface.NORMAL);
		
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT10), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT11), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT12), FontZ,Typeface.NORMAL);
		Tools.ChengFont((TextView)view.findViewById(R.id.serchT13), FontZ,Typeface.NORMAL);
		
		Tools.ChengFont((TextView)view.findViewById(R.id.serchSearchBut), FontZ,Typeface.BOLD);
		
	 }
 }

}
