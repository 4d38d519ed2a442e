/*
 * Callback through which a screen or fragment receives a replacement question list.
 */
package ir.cybezo.Kingzabankonkur.SovalatKonkur;

import java.util.ArrayList;

public interface RunOnFragments
{
	 void UpdateList(ArrayList<soval> items);
}
