/*
 * Shows the question list in one of two fragments, side-by-side or row-by-row, swapped by two
 * buttons, while a third button opens SearchDialog. The initial list comes from Db.getAllSovalat
 * with a clause chosen by intent extras and is kept in the static mainItems. Whenever SearchDialog
 * calls UpdateList, the list is replaced and forwarded to each attached fragment. CurrentFragmen
 * records which fragment is current so onResume can restore it. The two attached flags decide
 * whether a transaction adds a fragment or only shows it.
 */
package ir.cybezo.Kingzabankonkur.SovalatKonkur;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import ir.cybezo.Kingzabankonkur.MainActivity;
import ir.cybezo.Kingzabankonkur.R;
import ir.cybezo.Kingzabankonkur.myDatabase;

import java.util.ArrayList;

public class sovalat_konkur_activity extends  AppCompatActivity implements RunOnFragments
{
	public myDatabase Db;
	/**
	 * Public and static, so it is shared by every instance of this screen; onCreate and UpdateList
	 * replace it as a whole rather than editing it.
	 */
	public static ArrayList<soval>  mainItems=new ArrayList<soval>();
	static Fragment  SideBySideFragment;
	static RowByRowFragment  RowByRowFrag;
	/**
	 * Copy of the wrong-answers extra: 1 selects wrong-answer mode, and -1 means the extra was
	 * absent.
	 */
	static int IsWrongansw=0;
	
	
	SearchDialog Dialog; 
	ImageView SideBySideButt ;
	ImageView SearchButt ;
	ImageView RowByRowButt;
	
	FragmentManager fragmentManager =null;
	/**
	 * 0 means the side-by-side fragment is current and 1 the row-by-row one; set by addSidebySide
	 * and addRowbyRow.
	 */
	int CurrentFragmen=0;
	boolean isSideBySideAttached=false;
	boolean isRowByRowAttached=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.sovalat_konkor_list);
	    int fav=getIntent().getIntExtra("ir.develogeramer.zaban.fav", -1);
	    int Wrong=getIntent().getIntExtra("ir.develogeramer.zaban.wrong", -1);
	    IsWrongansw=Wrong;
	    Db=MainActivity.Db;
	    findViewById(R.id.sovalatbackButt).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	    
	      fragmentManager = getSupportFragmentManager();
	    SideBySideButt=(ImageView)findViewById(R.id.GetSideBySide); 
	    RowByRowButt=(ImageView)findViewById(R.id.GetRowByRow); 
	    SearchButt=(ImageView)findViewById(R.id.Serch); 
	    Dialog=new SearchDialog(this);
	    SideBySideFragment= new SideBySideFragment();
	    RowByRowFrag=new RowByRowFragment();
	    // Favourites take precedence: if both extras equal 1, only the favourites clause is used.
	    if(fav==1)
	    mainItems= Db.getAllSovalat(" where Question.IsFav=1");
	    else if(Wrong==1)
	      mainItems= Db.getAllSovalat(" where Question.WrongAnswCount==1");
	    else
	      mainItems= Db.getAllSovalat("");
	   
	    SideBySideButt.setOnClickListener(SideBySideClickListener);
	    RowByRowButt.setOnClickListener(RowByRowClickListener);
	    
	    
	   
	    SearchButt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Dialog.Show();
				
			}
		});
	    
	    
	    findViewById(R.id.sovalatbackButt).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	    
	}
	View.OnClickListener RowByRowClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			addRowbyRow();
			RowByRowButt.setImageResource(R.drawable.row_by_row_on);
			SideBySideButt.setImageResource( R.drawable.furhome_off);
			
		}
	};
	View.OnClickListener SideBySideClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			addSidebySide();
			SideBySideButt.setImageResource(R.drawable.furhome_on);
			RowByRowButt.setImageResource( R.drawable.row_by_row_off);
		}
	};
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The flags are cleared before re-adding, to match onSaveInstanceState, which removes both
		// fragments; the current fragment is then added again.
		isSideBySideAttached=false;
		isRowByRowAttached=false;
		  if(CurrentFragmen==0)
		   addSidebySide();
		  
		  if(CurrentFragmen==1)
		   addRowbyRow();
	}
	
	@Override
	public void finish() {
		
		super.finish();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Closes the search dialog and removes both fragments before calling super, so the saved
		// state holds neither fragment and onResume re-adds the current one.
		Dialog.Dismis();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.remove(SideBySideFragment);
		
		transaction.remove(RowByRowFrag);
		transaction.commit();
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	
	/**
	 * Hides the other fragment only if it was added, adds this one on first use, then shows it.
	 * Switching therefore hides fragments instead of removing them.
	 */
	public void addRowbyRow() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		 if(isSideBySideAttached)
		 transaction.hide(SideBySideFragment);
		
		 if(!isRowByRowAttached)
		 {
		     transaction.add(R.id.ListFragmentStage, RowByRowFrag,"RowByRowFragment");
		     isRowByRowAttached=true;
		 }
		 
		      transaction.show(RowByRowFrag);
		      transaction.commit();
		      CurrentFragmen=1;
	}
	public void addSidebySide() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		 if(isRowByRowAttached)
		 transaction.hide(RowByRowFrag);
		
		 if(!isSideBySideAttached)
		 {
		     transaction.add(R.id.ListFragmentStage, SideBySideFragment,"SideBySideFragment");
		     transaction.show(SideBySideFragment);
		    isSideBySideAttached=true;
		 }
		 
		      transaction.show(SideBySideFragment);
		      transaction.commit();
		      CurrentFragmen=0;
	}
	@Override
	public void UpdateList(ArrayList<soval> items) {
		mainItems=items;
		if(isSideBySideAttached)
		((RunOnFragments)SideBySideFragment).UpdateList(mainItems);
		
		if(isRowByRowAttached)
		RowByRowFrag.UpdateList(mainItems);
		
	}
  
}
